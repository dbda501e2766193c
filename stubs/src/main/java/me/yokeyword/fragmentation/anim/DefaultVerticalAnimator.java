// Stand-in for Fragmentation's DefaultVerticalAnimator (no animation is played).
package me.yokeyword.fragmentation.anim;

public class DefaultVerticalAnimator extends FragmentAnimator {
}
