/*
 * Event-bus payload carrying the service's player state code.
 */
package app.player;

public class PlaybackStateEvent {

    public int state;

    public PlaybackStateEvent(int state) {
        this.state = state;
    }
}
