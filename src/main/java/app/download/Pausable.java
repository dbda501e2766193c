/*
 * Callback for pausing work; TaskStarter implements it by marking its task PAUSED.
 */
package app.download;

public interface Pausable {
    void onPause();
}
