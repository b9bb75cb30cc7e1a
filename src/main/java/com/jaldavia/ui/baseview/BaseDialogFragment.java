/*
 * Dialog fragment base that plugs into the Fragmentation library through a
 * SupportFragmentDelegate, forwarding each ISupportFragment call to it. onCreateView installs a
 * lifecycle factory on the given inflater, inflates content from getContentViewId or
 * getContentView, and calls findView; onViewCreated then calls setView and setListener. Lifecycle
 * callbacks are relayed to a LifecycleViewMgr, which receives the views registered during
 * inflation. A caller-set bundle survives recreation through the saved state, and onStart sizes
 * and places the dialog window when isSetWindow is overridden to return true.
 */
package com.jaldavia.ui.baseview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jaldavia.ui.R;
import com.dalvenix.core.log.L;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseDialogFragment extends DialogFragment implements ISupportFragment {
    /**
     * Key under which mBundle is saved and restored; it is kept apart from the fragment's
     * arguments.
     */
    private static final String KEY_BUNDLE = "DIALOG_FRAGMENT_KEY.BUNDLE";
    protected static final String TAG = "BaseDialogFragment";
    protected Activity mActivity;
    private Bundle mBundle;
    protected View mContentView;
    /**
     * Created together with the fragment, so it exists before any lifecycle callback reaches it.
     */
    final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);
    protected Handler mHandler;
    private boolean mIsRestoreFromMemory;
    private LifecycleViewMgr mLifecycleViewMgr;

    public int getContentViewId() {
        return 0;
    }

    public View getContentView() {
        return null;
    }

    protected int getGravity() {
        // Used only by setWindow, and only when isSetWindow returns true.
        return 80;
    }

    protected int getHeight() {
        return -2;
    }

    public void initBefore() {
    }

    @Override
    public boolean isSupportVisible() {
        return this.mDelegate.isSupportVisible();
    }

    public void setListener() {
    }

    public void setView() {
    }

    public BaseDialogFragment() {
        this.mLifecycleViewMgr = new LifecycleViewMgr();
        this.mIsRestoreFromMemory = false;
        // The Handler is bound to the looper of the thread that constructs the fragment.
        this.mHandler = new Handler();
    }

    @Override
    public void enqueueAction(Runnable runnable) {
        this.mDelegate.enqueueAction(runnable);
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return this.mDelegate.extraTransaction();
    }

    public void findView() {
    }

    /**
     * Returns null before onCreateView and after the view is destroyed, since mContentView is
     * cleared then.
     */
    public View findViewById(int i) {
        View view = this.mContentView;
        if (view != null) {
            return view.findViewById(i);
        }
        return null;
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return this.mDelegate.getFragmentAnimator();
    }

    public String getTagText() {
        return getClass().getSimpleName();
    }

    public Bundle getBundle() {
        return this.mBundle;
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return this.mDelegate;
    }

    @Override
    @Nullable
    public View getView() {
        // Returns the content view tracked here instead of the framework's, so it is null once
        // onDestroyView or onDestroy has run.
        return this.mContentView;
    }

    protected int getWidth() {
        return -1;
    }

    public boolean isAttached() {
        return this.mActivity != null;
    }

    @Deprecated
    public boolean isCanBackDrawView() {
        return false;
    }

    protected boolean isDimAmount() {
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

    @Override
    public boolean onBackPressedSupport() {
        return this.mDelegate.onBackPressedSupport();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // A non-null saved state means the fragment is being recreated; a bundle set with
            // setBundle before this point is kept over the saved one.
            this.mIsRestoreFromMemory = true;
            if (this.mBundle == null) {
                this.mBundle = bundle.getBundle(KEY_BUNDLE);
            }
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return this.mDelegate.onCreateFragmentAnimator();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        L.info(TAG, "onCreateView: " + this);
        initBefore();
        // Must run before inflation so that custom views created while inflating are registered
        // with mLifecycleViewMgr.
        ActivityHelper.installLifecycleFactory(layoutInflater, this.mLifecycleViewMgr);
        if (getContentViewId() != 0) {
            this.mContentView = layoutInflater.inflate(getContentViewId(), viewGroup, false);
        } else {
            this.mContentView = getContentView();
        }
        findView();
        // The manager is told the view exists only after inflation and findView have completed.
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
        // Clearing the reference makes isViewDestroyed true and findViewById return null until a
        // new view is created.
        this.mContentView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing it makes isAttached return false.
        this.mActivity = null;
    }

    @Override
    public void onEnterAnimationEnd(@Nullable Bundle bundle) {
        this.mDelegate.onEnterAnimationEnd(bundle);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle bundle) {
        this.mDelegate.onFragmentResult(requestCode, resultCode, bundle);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle bundle) {
        this.mDelegate.onLazyInitView(bundle);
    }

    @Override
    public void onNewBundle(Bundle bundle) {
        this.mDelegate.onNewBundle(bundle);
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
        // Only a non-null bundle is saved; onCreate reads it back under the same key.
        Bundle args = this.mBundle;
        if (args != null) {
            bundle.putBundle(KEY_BUNDLE, args);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied at onStart, and only when a subclass opts in through
        // isSetWindow.
        if (isSetWindow()) {
            setWindow();
        }
        this.mLifecycleViewMgr.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.mLifecycleViewMgr.onStop();
    }

    @Override
    public void onSupportInvisible() {
        this.mDelegate.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        this.mDelegate.onSupportVisible();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        setView();
        setListener();
    }

    @Override
    public void post(Runnable runnable) {
        this.mDelegate.post(runnable);
    }

    @Override
    public void putNewBundle(Bundle bundle) {
        this.mDelegate.putNewBundle(bundle);
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public void setFragmentResult(int i, Bundle bundle) {
        this.mDelegate.setFragmentResult(i, bundle);
    }

    public void setBundle(Bundle bundle) {
        this.mBundle = bundle;
    }

    protected void setWindow() {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.dialog_window_animation);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Gravity, width and height come from overridable getters, so subclasses size and
                // place the dialog without touching the window.
                attributes.gravity = getGravity();
                attributes.width = getWidth();
                attributes.height = getHeight();
                window.setAttributes(attributes);
                // Returning true removes the dimming behind the dialog by setting its amount to 0.
                if (isDimAmount()) {
                    window.setDimAmount(0.0f);
                }
                if (isTransparent()) {
                    // getBackgroundColor must return a color resource id, since it is resolved
                    // through ContextCompat.getColor.
                    window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), getBackgroundColor())));
                }
            }
        }
    }

    protected int getBackgroundColor() {
        return android.R.color.transparent;
    }

    protected boolean isSetWindow() {
        return false;
    }

    protected boolean isTransparent() {
        return true;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Any exception from show is swallowed, so a failed show leaves no dialog and raises
        // nothing to the caller.
        try {
            super.show(fragmentManager, tag);
        } catch (Exception unused) {
        }
    }
}
