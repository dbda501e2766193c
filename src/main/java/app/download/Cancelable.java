/*
 * Callback for cancelling work; TaskStarter implements it by marking its task CANCELLED.
 */
package app.download;

public interface Cancelable {
    void onCancel();
}
