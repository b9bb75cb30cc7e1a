/*
 * Holds two lazily created helpers, a DialogManager and a status layer. The status layer is a
 * white FrameLayout added once to android.R.id.content and reused by every show method. Each show
 * call clears the layer, shows it again and adds either a ProgressBar or a centered TextView. Only
 * the network error text gets a click listener, which leads to onRetry and then retryLoad.
 * hideStatus empties and hides the layer, and onDestroy dismisses the DialogManager's dialog if
 * that manager was ever created.
 */
package com.jaldavia.mobile.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.base.core.utils.BellToast;
import com.jaldavia.app.R;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.language.LanguageUtil;

/**
 * Base of the app's plain screens: view lookup, toasts, a lazily made DialogManager, the soft
 * keyboard, and a status layer over the content (loading, no data, network error; tapping the
 * network error calls onRetry).
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private DialogManager mDialogManager;
    /**
     * Created on the first show call and kept for the activity's lifetime; it is hidden, never
     * removed.
     */
    private FrameLayout mStatusLayer;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language wrapper must be in place before any resources or strings are read, which is
        // why it is applied here rather than in onCreate.
        super.attachBaseContext(LanguageUtil.INSTANCE.wrapContext(newBase));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // The cast is unchecked, so asking for the wrong type fails with a ClassCastException at
        // the caller's assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The tool bar's back button closes this screen.
     */
    protected void bindToolBarBack(BaseToolBar toolBar) {
        if (toolBar != null) {
            toolBar.setOnLeftImgBtnClickListener(this::finish);
        }
    }

    protected void initTitleBar(BaseToolBar toolBar) {
        bindToolBarBack(toolBar);
    }

    /**
     * Adds a view on top of the content (e.g. a status bar spacer).
     */
    public void addView(View view) {
        // Views added here become the last child of the content frame, so they are drawn on top of
        // the screen's layout.
        ViewGroup content = findViewById(android.R.id.content);
        if (content != null && view != null) {
            content.addView(view);
        }
    }

    public DialogManager getDialogManager() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(this);
        }
        return mDialogManager;
    }

    public void toast(String message) {
        BellToast.showToast(message);
    }

    public void toast(int resId) {
        BellToast.showToast(getString(resId));
    }

    public void showToastMessage(String message) {
        toast(message);
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    private FrameLayout statusLayer() {
        if (mStatusLayer == null) {
            mStatusLayer = new FrameLayout(this);
            mStatusLayer.setBackgroundColor(Color.WHITE);
            // Being clickable, the layer takes taps itself, so the content underneath cannot be
            // touched while it is shown.
            mStatusLayer.setClickable(true);
        }
        // The layer is attached only when it has no parent yet, so repeated show calls never add
        // it twice.
        if (mStatusLayer.getParent() == null) {
            ViewGroup content = findViewById(android.R.id.content);
            if (content != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The layer starts below the screen's title bar, so its back button stays in reach.
                View titleBar = findTitleBar(content);
                if (titleBar != null) {
                    // getBottom is still 0 if the bar has not been laid out yet; the listener
                    // below moves the layer down once layout finishes.
                    params.topMargin = titleBar.getBottom();
                    titleBar.addOnLayoutChangeListener((bar, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                        // requestLayout runs only when the bottom actually changed, so a layout
                        // pass that leaves the bar where it was triggers no further pass.
                        if (params.topMargin != bottom) {
                            params.topMargin = bottom;
                            mStatusLayer.requestLayout();
                        }
                    });
                }
                content.addView(mStatusLayer, params);
            }
        }
        // Clearing the old children and listener ensures that only the network error status
        // responds to taps.
        mStatusLayer.removeAllViews();
        mStatusLayer.setOnClickListener(null);
        mStatusLayer.setVisibility(View.VISIBLE);
        return mStatusLayer;
    }

    /**
     * Looks for a BaseToolBar among the group's direct children, and otherwise recurses only into
     * the first child. For example, content → LinearLayout root → BaseToolBar is found, but a tool
     * bar inside the root's second child is not, and the layer then starts at the top.
     */
    private static View findTitleBar(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof BaseToolBar) {
                return child;
            }
        }
        return group.getChildCount() > 0 && group.getChildAt(0) instanceof ViewGroup
                ? findTitleBar((ViewGroup) group.getChildAt(0)) : null;
    }

    private void showStatusText(String text, boolean retry) {
        FrameLayout layer = statusLayer();
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        layer.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (retry) {
            // The whole layer is the tap target, not just the text.
            layer.setOnClickListener(v -> onRetry());
        }
    }

    public void showLoading() {
        FrameLayout layer = statusLayer();
        layer.addView(new ProgressBar(this), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showDefaultLoading() {
        showLoading();
    }

    public void showNoData() {
        showNoData(getString(R.string.no_data));
    }

    public void showNoData(CharSequence message) {
        // A null message shows an empty text view and not the text "null".
        showStatusText(message == null ? "" : message.toString(), false);
    }

    public void showNetworkErr() {
        showStatusText(getString(R.string.network_error), true);
    }

    public void showNetworkError() {
        showNetworkErr();
    }

    public void hideStatus() {
        if (mStatusLayer != null) {
            // The layer stays attached, so the next show call reuses it and its top margin.
            mStatusLayer.removeAllViews();
            mStatusLayer.setVisibility(View.GONE);
        }
    }

    public void removeStatusFragment() {
        hideStatus();
    }

    /**
     * Called when the network error status is tapped.
     */
    public void onRetry() {
        // retryLoad does nothing in this class, so subclasses override either method to reload.
        retryLoad();
    }

    public void retryLoad() {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, while the activity still has its window.
        if (mDialogManager != null) {
            mDialogManager.dismissDialog();
        }
        super.onDestroy();
    }
}
