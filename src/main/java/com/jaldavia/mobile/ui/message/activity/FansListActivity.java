/*
 * Paged list of fans. requestFans asks AttentionCore for a page of 20, and the results come back
 * as event-bus events handled on the main thread and filtered by pageType; the activity is
 * registered in onCreate before the first request and unregistered in onDestroy. Pull-to-refresh
 * restarts at page 1, scrolling to the end loads the next page, follow changes update each entry's
 * friend flag, and the chat button opens a private session.
 */
package com.jaldavia.mobile.ui.message.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.core.im_cache.NimUserInfoCache;
import com.base.core.praise.PraiseEvent;
import com.base.core.user.AttentionCore;
import com.base.core.user.CoreUserEvent;
import com.base.core.user.bean.AttentionInfo;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.base.activity.BaseActivity;
import com.jaldavia.mobile.ui.message.adapter.FansViewAdapter;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.app.log.LogAttentionAction;
import com.jaldavia.service.api.im.IChatModuleSvr;
import com.jaldavia.ui.BaseToolBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> Me-粉丝列表</p>
 *
 */
@Route(path = "/MGMessage/FansList")
public class FansListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

  private BaseToolBar toolBar;
  private RecyclerView recyclerView;
  private SwipeRefreshLayout refreshLayout;
  private FansViewAdapter adapter;
  /**
   * One-based page, advanced by loadNextPage; each success or failure event then overwrites it
   * with the event's page count.
   */
  private int pageIndex = 1;
  /**
   * Shared with the adapter; loading page 1 clears and refills it.
   */
  private List<AttentionInfo> fansList = new ArrayList<>();
  /**
   * Sent with each request and compared with every result event, so results for other page types
   * are ignored.
   */
  private int pageType = 101;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fans_list);
    CoreUtils.register(this);
    toolBar = (BaseToolBar) findView(R.id.toolbar);
    toolBar.setOnBackBtnListener(this::closePage);
    recyclerView = findViewById(R.id.recycler_view);
    refreshLayout = findViewById(R.id.swipe_refresh);
    initList();
    requestFans();
  }

  private void closePage(View view) {
    finish();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    CoreUtils.unregister(this);
  }

  private void loadNextPage() {
    pageIndex++;
    requestFans();
  }

  private void updateCount(int fansCount) {
  }

  private void refreshFans() {
    pageIndex = 1;
    requestFans();
    // Each manual refresh also sends a log event through the app service.
    SC.get(IAppSvr.class).getLogCtrl().logEvents("100005",
        JsonParserUtil.toJson(new BaseLogAction("43")));
  }

  private void requestFans() {
    // The page size 20 must match the size check in onGetFansSuccess that turns off loading more.
    CoreManager.getCore(AttentionCore.class)
        .getFansList(pageIndex, 20, pageType, true);
  }

  private void initList() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new FansViewAdapter(fansList, this);
    // Load-more calls loadNextPage when the list is scrolled to its end.
    adapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
    recyclerView.setAdapter(adapter);
    refreshLayout.setOnRefreshListener(this::refreshFans);
    adapter.setOnItemChildClickListener(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess attentionSuccess) {
    if (adapter == null || ListUtils.isEmpty(adapter.getData())) {
      return;
    }
    // Only the first entry with the event's uid is handled: an unfollow clears its friend flag,
    // the change is logged with action 1 for follow or 2 for unfollow, the list redraws and the
    // loop stops. No match means no log and no redraw.
    for (int i = 0; i < adapter.getData().size(); i++) {
      AttentionInfo attentionInfo = adapter.getData().get(i);
      if (attentionInfo.isMyFriend() && attentionInfo.getUid() == attentionSuccess.getUid()) {
        if (!attentionSuccess.isAttention()) {
          attentionInfo.setMyFriend(false);
        }
      }
      if (attentionInfo.getUid() == attentionSuccess.getUid()) {
        if (attentionSuccess.isAttention()) {
          SC.get(IAppSvr.class).getLogCtrl()
              .logEvents("200000",
                  JsonParserUtil.toJson(new LogAttentionAction("12",
                      attentionInfo.getUserNo(), attentionInfo.getUid(), -1, 1, 1)));
        } else {
          SC.get(IAppSvr.class).getLogCtrl()
              .logEvents("200000",
                  JsonParserUtil.toJson(new LogAttentionAction("12",
                      attentionInfo.getUserNo(), attentionInfo.getUid(), -1, 2, 1)));
        }
        adapter.notifyDataSetChanged();
        break;
      }
    }
    updateCount(adapter.getData().size());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetFansSuccess(CoreUserEvent.OnGetFansSuccess event) {
    if (event.getPageType() != pageType) {
      return;
    }
    pageIndex = event.getPageCount();
    refreshLayout.setRefreshing(false);
    // Empty page: on page 1 show the no-fans state, on later pages end load-more.
    if (ListUtils.isEmpty(event.getInfos())) {
      if (pageIndex == 1) {
        showNoData(getString(R.string.no_fans));
      } else {
        adapter.loadMoreEnd(true);
      }
      updateCount(0);
    } else {
      removeStatusFragment();
      if (!ListUtils.isEmpty(event.getInfos())) {
        NimUserInfoCache.getInstance().addOrUpdateUsers(event.getInfos(), false);
      }
      // Page 1 replaces the data; fewer than 20 results, e.g. 12, means there is no further page,
      // so load-more is turned off. Later pages finish the pending load-more and append their
      // items.
      if (pageIndex == 1) {
        fansList.clear();
        fansList.addAll(event.getInfos());
        adapter.setNewData(fansList);
        if (event.getInfos().size() < 20) {
          adapter.setEnableLoadMore(false);
        }
      } else {
        adapter.loadMoreComplete();
        adapter.addData(event.getInfos());
      }
      updateCount(adapter.getData().size());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetFansFailed(CoreUserEvent.OnGetFansFailed event) {
    if (event.getPageType() != pageType) {
      return;
    }
    pageIndex = event.getPageCount();
    // A first-page failure stops the refresh indicator and shows a network error; a later-page
    // failure marks load-more as failed and shows the message as a toast.
    if (pageIndex == 1) {
      refreshLayout.setRefreshing(false);
      showNetworkError();
    } else {
      adapter.loadMoreFail();
      showToastMessage(event.getMsg());
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Ignores clicks that arrive while no data is loaded.
    if (this.adapter == null || ListUtils.isEmpty(this.adapter.getData())) {
      return;
    }
    AttentionInfo info = (AttentionInfo) this.adapter.getData().get(position);
    if (view.getId() == R.id.btn_chat) {
      // No chat is opened for the one uid 90000000.
      if (90000000L == info.getUid()) {
        return;
      }
      SC.get(IChatModuleSvr.class)
          .startP2PSession(this, String.valueOf(info.getUid()));
    }
  }
}
