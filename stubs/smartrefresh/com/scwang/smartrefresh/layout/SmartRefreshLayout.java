// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): holds its content in a pull-to-refresh layout and asks for more when the content is scrolled or pulled past its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final SwipeRefreshLayout swipe;
    private final int touchSlop;
    private View content;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean loading;
    private boolean noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // No refresh listener on the pull-to-refresh layout: it calls one only when its spinner's view animation ends,
        // which never comes where nothing draws (Robolectric); a pull refreshes as it is released (dispatchTouchEvent).
        swipe = new SwipeRefreshLayout(context);
        swipe.setOnChildScrollUpCallback((parent, child) -> child != null && scrolledDown(child));
        super.addView(swipe, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Children (from XML or code) go into the pull-to-refresh layout; the first is the content. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (swipe == null || child == swipe) {
            super.addView(child, index, params);
            return;
        }
        swipe.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (content == null) {
            content = child;
            watchContent(child);
        }
    }

    /** Whether the content, or a list shown inside it, is scrolled down from its top: a pull down then scrolls it back. */
    private static boolean scrolledDown(View view) {
        if (!view.isShown()) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scrolledDown(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void watchContent(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        onContentScrolled();
                    }
                }
            });
        } else {
            view.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (y > oldY) {
                    onContentScrolled();
                }
            });
        }
    }

    private void onContentScrolled() {
        if (enableAutoLoadMore && content != null && !content.canScrollVertically(1)) {
            requestLoadMore();
        }
    }

    /**
     * A drag upwards at the end of the content asks for more, also when the content doesn't fill the layout; a pull down
     * released past the spinner's distance (the pull-to-refresh layout then starts refreshing) refreshes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean wasRefreshing = swipe.isRefreshing();
            boolean handled = super.dispatchTouchEvent(event);
            if (!wasRefreshing && swipe.isRefreshing()) {
                onPulledDown();
            }
            return handled;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY - event.getY() > touchSlop * 3 && content != null && !content.canScrollVertically(1)
                        && (enableLoadMoreWhenContentNotFull || content.canScrollVertically(-1))) {
                    requestLoadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void requestLoadMore() {
        if (!enableLoadMore || loadMoreListener == null || loading || noMoreData || swipe.isRefreshing()) {
            return;
        }
        loading = true;
        loadMoreListener.onLoadMore(this);
    }

    private void onPulledDown() {
        noMoreData = false;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            swipe.setRefreshing(false);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(@Nullable OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(@Nullable OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(@Nullable OnRefreshLoadMoreListener listener) {
        this.refreshListener = listener;
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        swipe.setEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        this.enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        this.enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** This layout shows no load-more footer over the content, so the content never needs to scroll back after a load. */
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        swipe.setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    /** Shows the refresh spinner and calls the refresh listener, as a pull would. */
    @Override
    public boolean autoRefresh() {
        if (!swipe.isEnabled() || swipe.isRefreshing()) {
            return false;
        }
        swipe.setRefreshing(true);
        post(this::onPulledDown);
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return swipe.isRefreshing();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}
