/*
 * Wraps each fragment's content in its own FrameLayout so a status layer can be stacked over it.
 * onCreateView builds the wrapper and content, onViewCreated then runs the three setup hooks, and
 * the status methods lazily add a full-size white layer to the same wrapper, fill it with a
 * spinner or a message, and hide it again. The fragment is added to CoreManager in onCreate and
 * removed in onDestroy, so that registration outlives any view it recreates.
 */
package com.jaldavia.mobile.base.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.core.utils.BellToast;
import com.jaldavia.app.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;

/**
 * Base of the app's plain fragments. The content comes from getContentViewId (or getContentView)
 * and is kept in mView / rootView; once it exists onFindViews, onSetListener and initiate run in
 * that order. The fragment receives @CoreEvent calls while it lives, and has a status layer over
 * its content (loading, no data, network error).
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    protected View mView;
    protected View rootView;
    private FrameLayout mRoot;
    private FrameLayout mStatusLayer;

    public int getContentViewId() {
        return 0;
    }

    public View getContentView() {
        return null;
    }

    public void onFindViews() {
    }

    public void onSetListener() {
    }

    public void initiate() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreManager.addClient(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = new FrameLayout(inflater.getContext());
        // A non-zero layout id wins over getContentView; the layout is inflated against mRoot only
        // for its layout params and added below. With neither given, mView and rootView stay null
        // and the wrapper is empty.
        View content = getContentViewId() != 0 ? inflater.inflate(getContentViewId(), mRoot, false) : getContentView();
        if (content != null) {
            mRoot.addView(content);
        }
        mView = content;
        rootView = content;
        return mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onFindViews();
        onSetListener();
        initiate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both references belong to the destroyed view; clearing them makes the status methods do
        // nothing until onCreateView builds a new wrapper, and the next statusLayer call then
        // makes a fresh layer.
        mStatusLayer = null;
        mRoot = null;
    }

    @Override
    public void onDestroy() {
        CoreManager.removeClient(this);
        super.onDestroy();
    }

    public void toast(String message) {
        BellToast.showToast(message);
    }

    public void toast(int resId) {
        BellToast.showToast(getString(resId));
    }

    /**
     * A centred text for a list's empty state.
     */
    public View getEmptyView(ViewGroup parent, String text) {
        // Uses the parent's context when one is given; otherwise requireContext, which throws if
        // the fragment is not attached.
        TextView view = new TextView(parent != null ? parent.getContext() : requireContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private FrameLayout statusLayer() {
        // Null before onCreateView and after onDestroyView; callers then show nothing.
        if (mRoot == null) {
            return null;
        }
        if (mStatusLayer == null) {
            mStatusLayer = new FrameLayout(mRoot.getContext());
            mStatusLayer.setBackgroundColor(Color.WHITE);
            mStatusLayer.setClickable(true);
            // Added after the content so it draws above it; being clickable, it takes the taps
            // that would otherwise reach the content beneath.
            mRoot.addView(mStatusLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Each call resets the layer, so a new status replaces the previous one rather than
        // stacking, and a retry listener left by a network error does not survive into a loading
        // or no-data state.
        mStatusLayer.removeAllViews();
        mStatusLayer.setOnClickListener(null);
        mStatusLayer.setVisibility(View.VISIBLE);
        return mStatusLayer;
    }

    private void showStatusText(String text, boolean retry) {
        FrameLayout layer = statusLayer();
        if (layer == null) {
            return;
        }
        TextView textView = new TextView(layer.getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        layer.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (retry) {
            // Only the network error passes retry, so the whole layer becomes one tap target that
            // calls onReloadData.
            layer.setOnClickListener(v -> onReloadData());
        }
    }

    public void showLoading() {
        FrameLayout layer = statusLayer();
        if (layer != null) {
            layer.addView(new ProgressBar(layer.getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void showNoData() {
        showNoData(getString(R.string.no_data));
    }

    public void showNoData(CharSequence message) {
        showStatusText(message == null ? "" : message.toString(), false);
    }

    public void showNetworkErr() {
        showStatusText(getString(R.string.network_error), true);
    }

    public void hideStatus() {
        // The layer is kept, only emptied and hidden, so the next status reuses it.
        if (mStatusLayer != null) {
            mStatusLayer.removeAllViews();
            mStatusLayer.setVisibility(View.GONE);
        }
    }

    /**
     * Called when the network error status is tapped.
     */
    public void onReloadData() {
    }
}
