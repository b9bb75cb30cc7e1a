/*
 * Fragment base built on BaseFragmentation that inflates its content through a cloned inflater
 * carrying a lifecycle factory, so custom IViewLifecycle views register with a LifecycleViewMgr.
 * It also implements the register itself, so subclasses can add or remove views directly. The
 * manager is driven by the fragment lifecycle and by Fragmentation visibility. After onCreateView
 * calls findView, onViewCreated calls setView and then setListener. switchFragment moves between
 * child fragments in the child FragmentManager, hiding or removing the one left, committing and
 * executing pending transactions at once.
 */
package com.jaldavia.ui.baseview;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavia.ui.FragmentUtil;
import com.dalvenix.core.log.L;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseFragment extends BaseFragmentation implements IViewLifecycleRegister {
    /**
     * Key for keeping mBundle across recreation; onSaveInstanceState writes it and onCreate reads
     * it back.
     */
    private static final String KEY_BUNDLE = "FRAGMENT_KEY.BUNDLE";
    private static final String TAG = "BaseFragment";
    protected Activity mActivity;
    private Bundle mBundle;
    protected View mContentView;
    protected Handler mHandler;
    private boolean mIsRestoreFromMemory;
    private LifecycleViewMgr mLifecycleViewMgr;

    public abstract void findView();

    /**
     * Container id used by switchFragment when this fragment is added as a target; 0 by default.
     */
    public int getContainerViewId() {
        return 0;
    }

    public int getContentViewId() {
        return 0;
    }

    public void initBefore() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            this.mIsRestoreFromMemory = true;
            // A bundle set through setBundle before recreation completes is kept instead of the
            // restored one.
            if (this.mBundle == null) {
                this.mBundle = bundle.getBundle(KEY_BUNDLE);
            }
        }
    }

    public abstract void setListener();

    public abstract void setView();

    public BaseFragment() {
        this.mLifecycleViewMgr = new LifecycleViewMgr();
        this.mIsRestoreFromMemory = false;
        // The Handler is bound to the looper of the thread that constructs the fragment.
        this.mHandler = new Handler();
    }

    public View findViewById(int i) {
        View view = this.mContentView;
        if (view != null) {
            return view.findViewById(i);
        }
        return null;
    }

    public Bundle getBundle() {
        return this.mBundle;
    }

    public String getTagText() {
        return getClass().getSimpleName();
    }

    @Override
    @Nullable
    public View getView() {
        // Returns the tracked content view, which is null before onCreateView and after
        // onDestroyView.
        return this.mContentView;
    }

    public boolean isAttached() {
        return this.mActivity != null;
    }

    @Deprecated
    public boolean isCanBackDrawView() {
        return false;
    }

    public boolean isRestoreFromMemory() {
        return this.mIsRestoreFromMemory;
    }

    public boolean isViewDestroyed() {
        return this.mContentView == null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    public boolean onBackPressed() {
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        L.info(TAG, "onCreateView: " + this);
        initBefore();
        // The factory goes on a clone tied to this fragment's context, so the inflater passed in
        // is left unchanged; an inflater can hold only one factory.
        LayoutInflater cloneInContext = layoutInflater.cloneInContext(getContext());
        ActivityHelper.installLifecycleFactory(cloneInContext, this.mLifecycleViewMgr);
        if (getContentViewId() != 0) {
            this.mContentView = cloneInContext.inflate(getContentViewId(), viewGroup, false);
        } else {
            this.mContentView = getContentView();
        }
        findView();
        // Notified only after inflation and findView have finished.
        this.mLifecycleViewMgr.onCreateView2();
        return this.mContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mLifecycleViewMgr.onDestroy();
        this.mContentView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.mLifecycleViewMgr.onDestroyView();
        // Clearing the reference makes isViewDestroyed true and findViewById return null.
        this.mContentView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mActivity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mLifecycleViewMgr.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mLifecycleViewMgr.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Bundle args = this.mBundle;
        // Only a bundle set through setBundle is saved; a null one leaves the state untouched.
        if (args != null) {
            bundle.putBundle(KEY_BUNDLE, args);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.mLifecycleViewMgr.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.mLifecycleViewMgr.onStop();
    }

    @Override
    public void onSupportInvisible() {
        // Becoming invisible calls onRelease on the manager, and becoming visible calls onInit.
        super.onSupportInvisible();
        this.mLifecycleViewMgr.onRelease();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        this.mLifecycleViewMgr.onInit();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        setView();
        setListener();
    }

    @Override
    public void registerLifecycleView(IViewLifecycle iViewLifecycle) {
        this.mLifecycleViewMgr.registerLifecycleView(iViewLifecycle);
    }

    public void setBundle(Bundle bundle) {
        this.mBundle = bundle;
    }

    public void switchFragment(Class<? extends BaseFragment> targetClass, Class<? extends BaseFragment> currentClass, boolean hideCurrent) {
        // Passes no bundle and does not add the switch to the back stack.
        switchFragment(targetClass, currentClass, (Bundle) null, false, hideCurrent);
    }

    @Override
    public void unregisterLifecycleView(IViewLifecycle iViewLifecycle) {
        this.mLifecycleViewMgr.unregisterLifecycleView(iViewLifecycle);
    }

    public void switchFragment(Class<? extends BaseFragment> targetClass, Bundle bundle, boolean addToBackStack, boolean hideCurrent) {
        // A null currentClass makes the switch leave this fragment.
        switchFragment(targetClass, (Class<? extends BaseFragment>) null, bundle, addToBackStack, hideCurrent);
    }

    /**
     * currentClass is the fragment to leave (null means this fragment). addToBackStack adds the
     * target to the back stack, and hideCurrent hides or removes the left fragment. Nothing
     * happens when hideCurrent is set and both classes are equal, when the target is not found,
     * or when both share a tag text.
     */
    public void switchFragment(Class<? extends BaseFragment> targetClass, Class<? extends BaseFragment> currentClass, Bundle bundle, boolean addToBackStack, boolean hideCurrent) {
        BaseFragment baseFragment;
        Log.d("BaseFragment", "switchFragment: " + targetClass + " " + currentClass + " args=" + bundle + " hideCurrent=" + hideCurrent);
        // With hideCurrent false, equal classes still proceed, but the tag check below stops a
        // switch to the same fragment.
        if (!hideCurrent || targetClass != currentClass) {
            if (currentClass == null) {
                baseFragment = this;
            } else {
                // Lookups use this fragment's child manager, so both fragments must be its
                // children; this fragment itself is used only when currentClass is null.
                baseFragment = FragmentUtil.getFragment(currentClass, getChildFragmentManager());
            }
            BaseFragment target = FragmentUtil.getFragment(targetClass, getChildFragmentManager());
            // Tags are the simple class names by default, so two classes with the same simple name
            // count as the same fragment.
            if (target != null && !baseFragment.getTagText().equals(target.getTagText())) {
                // Read from the target, not from this fragment, so each child fragment decides
                // where it is placed.
                int containerViewId = target.getContainerViewId();
                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
                int[] enterExitAnimation = target.getEnterExitAnimation();
                // Custom animations apply only with exactly four ids, passed in order to the
                // FragmentAnimator constructor; any other length keeps the default.
                if (enterExitAnimation != null && enterExitAnimation.length == 4) {
                    beginTransaction.setTransition(4097);
                    target.setFragmentAnimator(new FragmentAnimator(enterExitAnimation[0], enterExitAnimation[1], enterExitAnimation[2], enterExitAnimation[3]));
                }
                // The bundle is set even when null, replacing any bundle the target held.
                target.setBundle(bundle);
                try {
                    // An already added target is only shown; otherwise it is added to its
                    // container under its tag text.
                    if (target.isAdded()) {
                        if (hideCurrent) {
                            // needCacheInMemory chooses hide, which keeps the fragment and its
                            // view in the manager, over remove.
                            if (baseFragment.needCacheInMemory()) {
                                beginTransaction.hide(baseFragment);
                            } else {
                                beginTransaction.remove(baseFragment);
                            }
                        }
                        beginTransaction.show(target);
                        if (addToBackStack) {
                            beginTransaction.addToBackStack(target.getTagText());
                        }
                        // commitAllowingStateLoss lets the switch run after state is saved, and
                        // executePendingTransactions applies it before returning.
                        beginTransaction.commitAllowingStateLoss();
                        childFragmentManager.executePendingTransactions();
                        return;
                    }
                    if (hideCurrent) {
                        if (baseFragment.needCacheInMemory()) {
                            beginTransaction.hide(baseFragment);
                        } else {
                            beginTransaction.remove(baseFragment);
                        }
                    }
                    beginTransaction.add(containerViewId, target, target.getTagText());
                    if (addToBackStack) {
                        beginTransaction.addToBackStack(target.getTagText());
                    }
                    beginTransaction.commitAllowingStateLoss();
                    childFragmentManager.executePendingTransactions();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public View getContentView() {
        return null;
    }

    public int[] getEnterExitAnimation() {
        // Return four animation resource ids to animate switches into this fragment.
        return null;
    }

    /**
     * Override to return true so that switchFragment hides rather than removes this fragment when
     * leaving it.
     */
    public boolean needCacheInMemory() {
        return false;
    }
}
