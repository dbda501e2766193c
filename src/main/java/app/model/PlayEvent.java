/*
 * Wraps the fragment that listeners post on EventBus to be opened.
 */
package app.model;

import me.yokeyword.fragmentation.SupportFragment;

public class PlayEvent {
    public SupportFragment payload;

    public PlayEvent(SupportFragment fragment) {
        this.payload = fragment;
    }
}
