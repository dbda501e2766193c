package app.download;

/** Progress of a running download, called on the callback executor. */
public interface TaskCallback {
    /**
     * bytesTotal is the Content-Length, or -1 when the server sends none.
     */
    void onProgress(long bytesDone, long bytesTotal);
}
