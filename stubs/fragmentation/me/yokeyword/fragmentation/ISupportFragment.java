// Stand-in for Fragmentation (me.yokeyword.fragmentation): a fragment that hears when it becomes visible or invisible, handles back, and passes results.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {

    SupportFragmentDelegate getSupportDelegate();

    boolean isSupportVisible();

    void onSupportVisible();

    void onSupportInvisible();

    /** Called the first time the fragment becomes visible. */
    void onLazyInitView(@Nullable Bundle savedInstanceState);

    void onEnterAnimationEnd(@Nullable Bundle savedInstanceState);

    FragmentAnimator onCreateFragmentAnimator();

    /** true: the back press was handled here. */
    boolean onBackPressedSupport();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    void onNewBundle(Bundle args);

    default ExtraTransaction extraTransaction() {
        return getSupportDelegate().extraTransaction();
    }

    default void enqueueAction(Runnable runnable) {
        getSupportDelegate().enqueueAction(runnable);
    }

    default void post(Runnable runnable) {
        getSupportDelegate().post(runnable);
    }

    default FragmentAnimator getFragmentAnimator() {
        return getSupportDelegate().getFragmentAnimator();
    }

    default void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        getSupportDelegate().setFragmentAnimator(fragmentAnimator);
    }

    default void setFragmentResult(int resultCode, Bundle bundle) {
        getSupportDelegate().setFragmentResult(resultCode, bundle);
    }

    default void putNewBundle(Bundle newBundle) {
        getSupportDelegate().putNewBundle(newBundle);
    }
}
