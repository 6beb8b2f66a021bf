/*
 * Callback pair for an upload: the total size is reported first, then incremental byte counts as
 * data goes out.
 */
package unnamed;

/**
 * 上传进度: called on the request's worker thread, onTotalLength once, then onWritten with
 * the bytes written since the last call.
 */
public interface UploadProgressListener {

    void onTotalLength(long length);

    void onWritten(long writelen);
}
