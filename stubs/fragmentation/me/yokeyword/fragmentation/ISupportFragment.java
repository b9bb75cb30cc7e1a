// Stand-in for Fragmentation (me.yokeyword): a fragment that reports support visibility, lazy init,
// back presses and fragment results through its SupportFragmentDelegate.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    SupportFragmentDelegate getSupportDelegate();

    default ExtraTransaction extraTransaction() { return getSupportDelegate().extraTransaction(); }

    default void enqueueAction(Runnable runnable) { getSupportDelegate().enqueueAction(runnable); }

    default void post(Runnable runnable) { getSupportDelegate().post(runnable); }

    void onEnterAnimationEnd(Bundle savedInstanceState);

    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    FragmentAnimator onCreateFragmentAnimator();

    default FragmentAnimator getFragmentAnimator() { return getSupportDelegate().getFragmentAnimator(); }

    default void setFragmentAnimator(FragmentAnimator fragmentAnimator) { getSupportDelegate().setFragmentAnimator(fragmentAnimator); }

    default void setFragmentResult(int resultCode, Bundle bundle) { getSupportDelegate().setFragmentResult(resultCode, bundle); }

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    void onNewBundle(Bundle args);

    default void putNewBundle(Bundle newBundle) { getSupportDelegate().putNewBundle(newBundle); }

    boolean onBackPressedSupport();
}
