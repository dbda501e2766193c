/*
 * Checked exception that wraps the cause of a failed download; TaskStarter wraps each IOException
 * in one.
 */
package app.download;

public class DownloadError extends Exception {
    public DownloadError(Throwable cause) {
        super(cause);
    }
}
