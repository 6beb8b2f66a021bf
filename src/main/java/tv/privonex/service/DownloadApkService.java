/*
 * Bound service that downloads packages on background threads and broadcasts progress to remote
 * callbacks. A client registers a ProgressCallback, then calls notifyEvent with a source code and
 * a url; if the code matches a source and that url is not already running, a DownloadTask thread
 * starts. The runningTasks set is shared by binder threads and download threads, which is why it
 * is synchronized and why each url is removed in a finally block whatever the outcome. Progress
 * goes out through one synchronized method, because RemoteCallbackList allows only one broadcast
 * at a time.
 */
package tv.privonex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import unnamed.ApiConfig;
import unnamed.FileUtil;
import unnamed.Logger;
import unnamed.ProgressCallback;
import unnamed.ServiceInterface;

/**
 * 安装包下载. Bound by VersionCheckTask: notifyEvent(source code, url) downloads url into
 * "download/<source>.apk" under the app's external files folder and reports the progress to the
 * registered callbacks.
 */
public class DownloadApkService extends Service {

    /**
     * The packages this service downloads; code is notifyEvent's event code.
     */
    public enum ApkSource {
        /**
         * Adding a constant adds a source. notifyEvent matches on code, and the file is named from
         * the lower-cased constant name, so BEKE writes beke.apk.
         */
        BEKE(1);

        public final int code;

        ApkSource(int code) {
            this.code = code;
        }
    }

    /**
     * RemoteCallbackList holds callbacks across processes and drops those whose process dies.
     */
    private final RemoteCallbackList<ProgressCallback> callbacks = new RemoteCallbackList<ProgressCallback>();

    // the urls being downloaded
    private final Set<String> runningTasks = Collections.synchronizedSet(new HashSet<String>());

    private final ServiceInterface.Stub binder = new ServiceInterface.Stub() {
        @Override
        public boolean isTaskRunning(String name) {
            // The set holds urls, so this is true while a download of that url is in progress.
            return runningTasks.contains(name);
        }

        @Override
        public void registerCallback(ProgressCallback cb) {
            callbacks.register(cb);
        }

        @Override
        public void unregisterCallback(ProgressCallback cb) {
            callbacks.unregister(cb);
        }

        /**
         * A url that is already downloading is not started again.
         */
        @Override
        public void notifyEvent(int eventCode, String eventData) {
            for (ApkSource source : ApkSource.values()) {
                // add returns false for a url already present, so checking and inserting are one
                // atomic step and two quick calls start only one thread. An unknown event code
                // starts nothing.
                if (source.code == eventCode && runningTasks.add(eventData)) {
                    new Thread(new DownloadTask(source, eventData)).start();
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // kill unregisters every callback, so no client stays referenced after the service ends.
        callbacks.kill();
        super.onDestroy();
    }

    /**
     * percent is the percentage done ("0" to "100"), code the source's code and totalSize the
     * file's length in bytes (-1 while the server hasn't given it).
     */
    private synchronized void reportProgress(int percent, int code, int totalSize) {
        // beginBroadcast must be paired with finishBroadcast. Synchronizing keeps two download
        // threads from nesting broadcasts, which RemoteCallbackList forbids.
        int count = callbacks.beginBroadcast();
        for (int i = 0; i < count; i++) {
            // A failed call to one client is logged, and the loop goes on to the remaining
            // clients.
            try {
                callbacks.getBroadcastItem(i).onProgress(String.valueOf(percent), code, totalSize);
            } catch (RemoteException e) {
                Logger.logException(e);
            }
        }
        callbacks.finishBroadcast();
    }

    private class DownloadTask implements Runnable {
        private ApkSource source;
        private String url;

        DownloadTask(ApkSource source, String url) {
            this.source = source;
            this.url = url;
        }

        @Override
        public void run() {
            try {
                download();
            } catch (IOException e) {
                Logger.logException(e);
            } finally {
                // Removing the url in finally lets a failed download be requested again.
                runningTasks.remove(url);
            }
        }

        /**
         * A GET through the request layer's host setting; the progress is reported each time the
         * percentage changes, and 100 once the file is complete.
         */
        private void download() throws IOException {
            // resolve may swap in the 'privonex.host' override while keeping the url's path and
            // query.
            HttpURLConnection conn = (HttpURLConnection) new URL(ApiConfig.resolve(url)).openConnection();
            // Asking for the length opens the connection. The value is -1 when the server gives no
            // length, which turns off in-loop reports.
            int total = conn.getContentLength();
            // The name depends only on the source, so each new download of a source truncates and
            // overwrites the earlier file.
            File file = new File(FileUtil.getDir(DownloadApkService.this, "download"),
                    source.name().toLowerCase() + ".apk");
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            int done = 0;
            // Starting at -1 makes the first chunk always report, even at 0%.
            int percent = -1;
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // The product is computed in long: for a 30 000 000-byte file at 25 000 000
                    // bytes done, the int product would pass 2^31-1, but the long gives 83.
                    // Reporting only on a new whole percent caps the reports at 101.
                    if (total > 0 && done * 100L / total != percent) {
                        percent = (int) (done * 100L / total);
                        reportProgress(percent, source.code, total);
                    }
                }
            } finally {
                // Both streams close even when reading or writing fails; the exception then
                // reaches run and is logged, and no 100 is sent.
                in.close();
                out.close();
            }
            // Only an unknown length reaches this line, since a known one already reported 100 in
            // the loop. For 5 000 000 bytes read with no length, it reports (100, 1, 5000000).
            if (percent != 100) {
                reportProgress(100, source.code, done);
            }
        }
    }
}
