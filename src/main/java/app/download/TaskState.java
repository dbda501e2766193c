/*
 * Lifecycle states of a download task; TaskStarter's read loop continues only while RUNNING.
 */
package app.download;

public enum TaskState {
    QUEUED, RUNNING, PAUSED, COMPLETED, CANCELLED, FAILED
}
