package app.download;

/** The running download of a task, which can be paused or cancelled. */
public interface TaskHandle extends Pausable, Cancelable {
}
