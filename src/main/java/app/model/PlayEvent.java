package app.model;

import lib.fragment.core.StackFragment;

/**
 * Carries the fragment that a receiver of this event is expected to show.
 */
public class PlayEvent {
    public StackFragment payload;

    public PlayEvent(StackFragment fragment) {
        this.payload = fragment;
    }
}
