/*
 * A base activity for paged list screens that get pull-to-refresh and load-more from a
 * SmartRefreshLayout. onCreate runs in a fixed order: set the layout, find the views, create the
 * adapter, attach it, set up listeners, show loading, then load data. Subclasses provide the
 * layout, adapter, listeners and initData. initData is expected to read currentPage, which refresh
 * resets and load-more advances.
 */
package com.jaldavia.mobile.base.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.base.IMvpBaseView;

public abstract class BaseMvpListActivity<T extends BaseQuickAdapter, V extends IMvpBaseView, P extends AbstractMvpPresenter<V>> extends BaseMvpActivity<V, P>
        implements OnRefreshListener, OnLoadMoreListener {

    /**
     * The page that refresh returns to; both counters start at 1.
     */
    protected int startPage = 1;
    protected int currentPage = 1;

    RecyclerView recyclerView;
    protected T adapter;

    private void initViews() {
        // The subclass layout must contain both ids; this runs after setContentView.
        recyclerView = findViewById(R.id.b4);
        SmartRefreshLayout refreshLayout = findViewById(R.id.L4);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    protected abstract T createAdapter();

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before loading, so a screen on page 1 asks initData for page 2.
        currentPage += 1;
        initData();
    }

    @Override
    public void onRetry() {
        showLoading();
        // Reloads the current page without changing the counter.
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Returns to the first page, for example from 3 back to 1.
        currentPage = startPage;
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //1，设置布局
        setContentView(getLayoutId());
        //2, 初始化view
        initViews();
        //3, 创建Adapter
        adapter = createAdapter();
        // The adapter's own load-more is turned off, so paging comes only from the refresh layout.
        adapter.setEnableLoadMore(false);
        //4, 配置RecyclerView 和 Adapter
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //5, 设置其他配置，主要是Adapter上的Listener
        setupListeners();
        //6，loading加载界面显示
        showLoading();
        //7，加载默认数据
        initData();
    }

    protected abstract int getLayoutId();

    /**
     * 加载默认数据
     */
    protected abstract void initData();

    /**
     * 设置监听器
     */
    protected abstract void setupListeners();
}
