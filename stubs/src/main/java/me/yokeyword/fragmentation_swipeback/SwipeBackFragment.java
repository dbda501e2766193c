// Replacement for Fragmentation's SwipeBackFragment: a SupportFragment that keeps the swipe-back parallax offset (no swipe gesture).
package me.yokeyword.fragmentation_swipeback;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {
    public float parallaxOffset;

    public void setParallaxOffset(float offset) {
        parallaxOffset = offset;
    }
}
