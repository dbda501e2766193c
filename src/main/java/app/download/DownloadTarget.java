package app.download;

/** Marker for what a download is enqueued for. */
public interface DownloadTarget {
}
