// Stand-in for Fragmentation (me.yokeyword.fragmentation): the four animations of a fragment transaction (0: none).
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
    /**
     * Unlike the library's, these values are fixed at construction and have no setters.
     */
    private final int enter;
    private final int exit;
    private final int popEnter;
    private final int popExit;

    public FragmentAnimator() {
        this(0, 0, 0, 0);
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}
