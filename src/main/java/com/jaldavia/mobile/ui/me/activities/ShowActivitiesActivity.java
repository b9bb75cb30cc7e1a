/*
 * Shows a pull-to-refresh list of AlertInfo entries fetched through FindSquarePresenter, and opens
 * a target when an entry is tapped. The presenter answers through onActivitiesLoaded or
 * onLoadError, and both clear the loading status and the refresh spinner. A pull, or retryLoad,
 * shows the loading state and sends the same request again. Before loaded data is displayed it is
 * reshaped: the first entry gets item type 1, and when there are at least two entries a new entry
 * of item type 2 is inserted at index 1.
 */
package com.jaldavia.mobile.ui.me.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.core.find.AlertInfo;
import com.jaldavia.app.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.activity.BaseMvpActivity;
import com.jaldavia.mobile.presenter.find.FindSquarePresenter;
import com.jaldavia.mobile.presenter.find.IFindSquareView;
import com.jaldavia.mobile.ui.find.adapter.FindActivityAdapter;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.ui.BaseToolBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.util.List;

@CreatePresenter(FindSquarePresenter.class)
public class ShowActivitiesActivity extends BaseMvpActivity<IFindSquareView, FindSquarePresenter> implements IFindSquareView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    private FindActivityAdapter adapter;

    BaseToolBar toolbar;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private void initViews() {
        toolbar = (BaseToolBar) findViewById(R.id.toolbar);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    private void loadActivities() {
        getMvpPresenter().showActivities();
    }

    private void setupContent() {
        initTitleBar(toolbar);

        refreshLayout.setOnRefreshListener(this);

        adapter = new FindActivityAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShowActivitiesActivity.class));
    }

    @Override
    public void retryLoad() {
        onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_activities);
        initViews();
        // setupContent must run after initViews because it uses the bound views, and before
        // loadActivities so the adapter exists when results are delivered.
        setupContent();
        loadActivities();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.adapter == null || ListUtils.isListEmpty(this.adapter.getData())) {
            return;
        }
        // This reads from the field, not from the adapter parameter of the same name, and position
        // must fall inside that field's data.
        AlertInfo item = (AlertInfo)this.adapter.getData().get(position);
        // Skip type 3 opens the skip URL in CommonWebViewActivity, and type 2 passes the id parsed
        // from that URL to CommonConstant.exitRoomWithContext. Any other type does nothing.
        if (item.getSkipType() == 3) {
            CommonWebViewActivity.start(this, item.getSkipUrl());
        } else if (item.getSkipType() == 2) {
            CommonConstant.exitRoomWithContext(this, JavaUtil.parseId(item.getSkipUrl()));
        }
    }

    @Override
    public void onRefresh() {
        showLoading();
        getMvpPresenter().showActivities();
    }

    @Override
    public void onActivitiesLoaded(List<AlertInfo> activities) {
        hideStatus();
        refreshLayout.setRefreshing(false);
        if (ListUtils.isListEmpty(activities)) {
            showNoData(getResources().getString(R.string.no_data));
        } else {
            // The incoming list is changed in place, so it must be mutable. Example: three entries
            // become four, in this order: the marked first entry, the new type 2 entry, then the
            // other two. A single entry is only marked.
            activities.get(0).setItemType(1);

            if (activities.size() > 1) {
                AlertInfo advertise = new AlertInfo();
                advertise.setItemType(2);
                activities.add(1, advertise);
            }

            adapter.setNewData(activities);
        }
    }

    @Override
    public void onLoadError(String msg) {
        hideStatus();
        refreshLayout.setRefreshing(false);
        showNoData(getResources().getString(R.string.no_data));
    }
}
