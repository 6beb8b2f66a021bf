/*
 * Checks a server for a newer app version off the UI thread, then reacts on the UI thread. The
 * reaction is an optional progress dialog, then an update or install dialog, a notification, or a
 * latest-version toast. fetchVersion runs in the background and returns the POVersion or null, and
 * handleVersion picks the reaction from version_state and the showProgress and silent flags.
 * Downloads go through a bound service: static fields keep the binding, the pending URL and the
 * install mode across task instances, and the shared ServiceConnection sends the pending URL once
 * the service connects.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import tv.privonex.BekeApplication;
import tv.privonex.R;
import tv.privonex.base.po.POCommonResp;
import tv.privonex.base.po.POVersion;
import tv.privonex.service.DownloadApkService;

public class VersionCheckTask extends AsyncTask<String, Void, POVersion> {
	private Context context;
	
	private boolean showProgress;

	private ProgressDialog progressDialog;

	/**
	 * Set by onCancelled; once it is true, handleVersion shows nothing.
	 */
	private boolean cancelled;

	/**
	 * Static, so the last fetched version is shared by every task instance and read by the dialog
	 * click handlers.
	 */
	private static POVersion version;

    private String versionName;

    private int versionCode;

    private boolean silent;

    private static ServiceInterface service;

    /**
     * True between onServiceConnected and onServiceDisconnected; while it is true, downloadApk
     * sends straight to service instead of binding again.
     */
    private static boolean serviceBound;

    /**
     * This field and installMode hold a request made before the service connected;
     * onServiceConnected reads them, so downloadApk sets them before calling bindService.
     */
    private static String downloadUrl;

    private static int installMode;

    /**
     * Static, so the same connection object outlives the task; onServiceConnected completes the
     * download request that downloadApk left behind.
     */
    private static ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            VersionCheckTask.service = null;
            VersionCheckTask.serviceBound = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder bindServiceObj) {
            VersionCheckTask.service = ServiceInterface.Stub.asInterface(bindServiceObj);
            try {
                VersionCheckTask.serviceBound = true;
                // Sends the pending URL; with install mode 1 the app then exits, leaving the
                // download to the service.
                VersionCheckTask.service.notifyEvent(DownloadApkService.ApkSource.BEKE.code,
                        downloadUrl);
                if(installMode == 1) {
                    BekeApplication.exitApp();
                }
            } catch (RemoteException e) {
                // A failed remote call is only logged, and serviceBound stays true.
                Logger.logException(e);
            }
        }
    };

	public VersionCheckTask(Context context,
			boolean showProgress ,
			boolean silent) {
		super();
		
		this.progressDialog = new ProgressDialog(context);
		this.progressDialog.setMessage(context.getString(R.string.check_update_progress_tip));
		this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Backing out of the dialog cancels the task.
				VersionCheckTask.this.cancel(true);
			}
		});
		this.progressDialog.setCanceledOnTouchOutside(false);
		this.showProgress = showProgress;
		this.silent = silent;
		this.context = context;
		
		AppInfo info = new AppInfo(context);
		// A failure reading version info is only printed, leaving versionName null and versionCode
		// 0.
		try {
		    this.versionName = info.getVersionName();
		    this.versionCode = info.getVersionCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	@Override
	protected void onPreExecute() {
		if(showProgress && !silent) {
			if(this.progressDialog != null) {
				this.progressDialog.show();
			}
		}
		super.onPreExecute();
	}

	@Override
	protected POVersion doInBackground(String... params) {
		return fetchVersion(params);
	}
	
	protected POVersion fetchVersion(String... urls) {
		// Without a network, or after cancellation, the result is null, which handleVersion
		// ignores.
		if(!NetworkUtil.isNetworkAvailable(this.context)) {
			return null;
		}
		if(isCancelled()) {
			return null;
		}
		InputStream is = null;
		// Every failure (network, reading or JSON) is logged and yields null, and the finally
		// block closes the stream either way.
		try {
            is = HttpRequester.create(RequestTask.sslSocketFactory)
				.execute("https://m.liveapp.example/version_control", RequestTask.getHeadParams(null), null);

            StreamUtil streamUtil = new StreamUtil();
			String responseStr = new String(streamUtil.readBytes(is), "UTF-8");
			Type type = new TypeToken<POCommonResp<POVersion>>() {}.getType();
            POCommonResp<POVersion> responseVersion = new Gson().fromJson(responseStr, type);
            // Gson returns null for an empty body, so this check keeps getData from throwing.
            if(responseVersion == null) {
                return null;
            }
			return responseVersion.getData();
		} catch (Exception e) {
			Logger.logException(e);
		}finally{
			if(is != null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	@Override
	protected void onCancelled() {
		this.cancelled = true;
		// The dialog is dismissed here because after cancellation AsyncTask calls onCancelled
		// instead of onPostExecute, where it would otherwise be closed.
		if(this.progressDialog != null) {
			this.progressDialog.dismiss();
		}
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(POVersion version) {
		handleVersion(version);
	}
	
	protected void handleVersion(POVersion version) {
		// Dismissed first, so the dialog disappears even when version is null.
		if(showProgress && !silent) {
			if(this.progressDialog != null) {
				this.progressDialog.dismiss();
			}
		}
		if(version == null) {
			return;
		}
		// Writes the static field, so the dialog handlers below see this version.
		this.version = version;
		if(!cancelled) {
			// A version_state of 0 goes to the no-update branch. Example: state 2 with
			// showProgress true shows the forced dialog; state 1, or any other non-zero value,
			// shows the optional install dialog; with showProgress false, any non-zero state only
			// posts a notification. The silent flag hides only the progress dialog and the
			// latest-version toast, not these dialogs.
			if(version != null && this.version.getVersion_state() != 0) {
	            BekeApplication.enabled = true;
				//show install new version dialog.
				if (showProgress) {
				    if(this.version.getVersion_state() == 2) {
		                showUpdateDialog();
		            } else {
		                showInstallDialog();
		            }
				} else {
				    showDownloadNotification(version);
				}
			} else {
				//no update
				if(showProgress && !silent) {
					//show current version is the latest version
					ToastUtil.show(R.string.latest_version);
				}
			}
		}
		super.onPostExecute(version);
	}
	
	/**
	 * 显示安装对话框
	 */
	private void showInstallDialog() {
		// Shows nothing when the server sent no update message.
		if(version == null || !StringUtil.isNotEmpty(version.getUpdate_msg())) {
			return ;
		}
		
		CommonDialog dialog = new CommonDialog.Builder(this.context)
		.setTitle(this.context.getString(R.string.install_dialog_title))
		.setMessage(version.getUpdate_msg())
		.setNegativeButton(version.getUpdate_cancel(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.setPositiveButton(version.getUpdate_upgrade(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // Falls back to a fixed download page when the server gave no download URL;
                    // install mode 0 keeps the app running.
                    if(StringUtil.isNotEmpty(version.getClient_download_url())) {
                        downloadApk(version.getClient_download_url(), 0);
                    } else {
                        downloadApk("https://www.liveapp.example/android/download", 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The hint toast appears even when downloadApk threw, since that exception is only
                // printed.
                ToastUtil.show(R.string.install_miaopai_hint);
            }
        })
		.create();
		
		if(dialog != null && this.context != null) {
			dialog.show();
		}
		
	}

    /**
     * 显示不可取消的强制更新对话框
     */
    private void showUpdateDialog() {
        if(version == null || !StringUtil.isNotEmpty(version.getUpdate_msg())) {
            return ;
        }

        CommonDialog dialog = new CommonDialog.Builder(this.context)
                .setTitle(this.context.getString(R.string.install_dialog_title))
                .setMessage(version.getUpdate_msg())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            if(StringUtil.isNotEmpty(version.getClient_download_url())) {
                                // Install mode 1 makes the app exit once the URL reaches the
                                // service.
                                downloadApk(version.getClient_download_url(), 1);
                            } else {
                                downloadApk("https://www.liveapp.example/android/download", 1);
                            }
                            // If downloadApk throws, dismiss is skipped and the non-cancelable
                            // dialog stays on screen.
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtil.show(R.string.install_miaopai_hint);
                    }
                })
                .create();

        // Made non-cancelable, so the update button is the way out.
        dialog.setCancelable(false);

        if(dialog != null && this.context != null) {
            dialog.show();
        }
    }

    private void downloadApk(String url, int installMode) throws Exception {
        // With the service already bound, the URL goes straight out; otherwise it is parked in
        // static fields and sent by serviceConnection once bindService connects.
        if(serviceBound) {
            service.notifyEvent(DownloadApkService.ApkSource.BEKE.code, url);
            if(installMode == 1) {
                BekeApplication.exitApp();
            }
        } else {
            downloadUrl = url;
            // Writes the static field shared with serviceConnection.
            this.installMode = installMode;
            Intent bindIntent = new Intent(context,
                    DownloadApkService.class);
            context.bindService(bindIntent, serviceConnection,  Context.BIND_AUTO_CREATE);
        }
    }

    private void showDownloadNotification(POVersion version) {
        try {
            NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Tapping the notification opens the download URL with ACTION_VIEW instead of going
            // through the download service.
            intent.setData(Uri.parse(version.getClient_download_url()));

            PendingIntent contentIntent = PendingIntent.getActivity(
                    context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            Notification notification = NotificationUtil.buildNotification(context,
                    version.getUpdate_msg(), contentIntent);
            // A fixed id means a later check replaces this notification instead of adding another.
            nm.notify(432, notification);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
