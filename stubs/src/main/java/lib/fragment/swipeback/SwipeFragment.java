// Replacement for Fragmentation's SwipeBackFragment: a StackFragment with the swipe-back settings holder (no swipe gesture).
package lib.fragment.swipeback;

import lib.fragment.core.StackFragment;

public class SwipeFragment extends StackFragment {
    public SwipeDelegate swipeDelegate = new SwipeDelegate();

    public static class SwipeDelegate {
        public SwipeLayout swipeLayout = new SwipeLayout();
    }

    public static class SwipeLayout {
        public float parallaxOffset;

        public void setParallaxOffset(float offset) {
            parallaxOffset = offset;
        }
    }
}
