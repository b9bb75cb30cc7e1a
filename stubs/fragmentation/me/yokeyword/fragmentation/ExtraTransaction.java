// Stand-in for Fragmentation (me.yokeyword.fragmentation): a fragment transaction with extra options, bound to its fragment.
package me.yokeyword.fragmentation;

public class ExtraTransaction {
    private final ISupportFragment fragment;

    ExtraTransaction(ISupportFragment fragment) {
        this.fragment = fragment;
    }

    public ISupportFragment getFragment() {
        return fragment;
    }
}
