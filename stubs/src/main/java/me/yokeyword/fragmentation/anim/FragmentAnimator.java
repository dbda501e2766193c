// Stand-in for Fragmentation's FragmentAnimator: a plain holder of enter/exit animation resources (none are played).
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
    public int enter, exit, popEnter, popExit;
}
