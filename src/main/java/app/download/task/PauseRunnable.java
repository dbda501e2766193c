/*
 * When run, calls the task's pauser if one is set; with no pauser it does nothing.
 */
package app.download.task;

public class PauseRunnable implements Runnable {
    public final DownloadTask task;

    public PauseRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (null != task.pauser) {
            task.pauser.onPause();
        }
    }
}
