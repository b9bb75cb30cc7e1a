/*
 * Shows one tab of the home hall as a two-column room grid, with pull-to-refresh and load-more. On
 * lazy init it reads its tab id, shows six blank placeholder items, and asks the presenter for the
 * first page. The presenter sends its result events back through showHotRooms or showEmptyView,
 * carrying a tab id; each page instance drops the ones for other tabs. The cursor field links the
 * calls: an empty cursor means the next result replaces the grid, and a non-empty one means it is
 * appended. Each result stores the cursor for the next load-more.
 */
package com.jaldavia.home.home.hall.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.BaseApp;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.R;
import com.jaldavia.home.home.hall.HomeAdapter;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.LogRoomInfo;
import com.jaldavia.service.api.app.log.LogRoomInfoAction;
import com.jaldavia.service.api.home.bean.HallRoomBean;
import com.jaldavia.service.api.home.bean.HomeHotBean;
import com.jaldavia.service.api.room.RoomConstants;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePageFragment extends MVPBaseFragment<IPageView, HomePagePresenter> implements IPageView {

    /**
     * Created once, on the first setAdapter call (normally with the placeholders), and reused for
     * every later page.
     */
    private HomeAdapter adapter;
    /**
     * Read from the "tabId" argument; stays 0 if the fragment has no arguments.
     */
    private int tabId;
    /**
     * Paging token from the last result (hotBean.getValue()). It starts as null and is set to ""
     * by onRefresh; both count as "first page" in setAdapter.
     */
    private String cursor;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    /**
     * Set only when a result is applied to an existing adapter. Reset by onRefresh, so an empty
     * first page after a refresh can still fall through to showEmptyView.
     */
    private boolean hasLoaded = false;

    /**
     * The bounds check covers clicks that arrive after the list has been replaced by a shorter
     * one. Placeholder items, or any room with a roomId of 0 or less, do nothing, so only real
     * rooms open.
     */
    private void onRoomItemClick(BaseQuickAdapter adapter, View view, int position) {
        int dataSize = adapter.getData().size();
        if (dataSize <= position) {
            return;
        }
        HallRoomBean hallRoomBean = (HallRoomBean) adapter.getData().get(position);
        L.logFormat(TAG,"setOnItemClickListener uid: %d",hallRoomBean.getUid());
        if (hallRoomBean.getRoomId() > 0) {
            RoomTicket roomTicket = new RoomTicket();
            roomTicket.setRoomId(hallRoomBean.getRoomId());
            roomTicket.setRoomUid(hallRoomBean.getUid());
            roomTicket.setOwnerCover(hallRoomBean.getCover());
            HashMap<String, Object> map = new HashMap<>();
            map.put("enter_scene", "房间列表");
            roomTicket.setBundleParams(map);
            // Rooms whose type equals RoomConstants.startLevel open as live rooms; every other
            // type opens as an audio room with a source type set.
            if (hallRoomBean.getType() == RoomConstants.startLevel) {
                roomTicket.setType(0);
                SC.get(IRoomModulesSvr.class).enterLiveRoom(getContext(), roomTicket);
            } else {
                roomTicket.setSourceType(1000029L);
                SC.get(IRoomModulesSvr.class).enterAudioRoom(getContext(), roomTicket);
            }
            //点击埋点
            SC.get(IAppSvr.class).getLogCtrl()
                    .logEvents("100002", JsonParserUtil.toJson(new LogRoomInfoAction("9"
                            , new LogRoomInfo(
                                hallRoomBean.getRoomId(),
                                hallRoomBean.getType() == 1 ? 2 : 1,
                                hallRoomBean.getOnlineNum(),
                                0,
                                hallRoomBean.getUid(),
                                hallRoomBean.getTagId(),
                                0,
                                position,
                                2, ""
                            )
                    )));
        }
    }

    /**
     * Pull-down uses the same path as a page reselect: it clears the cursor so the result replaces
     * the grid.
     */
    private void onPullRefresh(RefreshLayout refreshLayout) {
        onRefresh();
    }

    /**
     * Sends the stored cursor so the service returns the page after the last one shown.
     */
    private void onPullLoadMore(RefreshLayout refreshLayout) {
        presenter.requestRoomData(tabId, cursor);
    }

    /**
     * Ends both refresh and load-more spinners, whichever one started the request, and hides the
     * empty view. For example, on the first result after lazy init the cursor is still null, so
     * isEmpty is true and setNewData swaps the six placeholders for the rooms. When a later
     * load-more result arrives, the cursor holds the previous page's value, so the rooms are
     * appended.
     */
    private void setAdapter(List<HallRoomBean> roomBeanList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        if (null == adapter) {
            adapter = new HomeAdapter(roomBeanList);
            // Stable ids and a null item animator reduce flicker when the whole data set is
            // replaced or notified.
            adapter.setHasStableIds(true);
            GridWrapContentLLManager layoutmanager = new GridWrapContentLLManager(getContext(), 2);
            // Horizontal and vertical spacing of 5dp between grid cells, converted to pixels with
            // the application context.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dip2px(BaseApp.gContext, 5), DensityUtil.dip2px(BaseApp.gContext, 5), false));
            recyclerView.setLayoutManager(layoutmanager);
            recyclerView.setItemAnimator(null);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this::onRoomItemClick);
        } else {
            hasLoaded = true;
            if (TextUtils.isEmpty(cursor)) {
                adapter.setNewData(roomBeanList);
            } else {
                // Appends in place and then refreshes the whole list, so the adapter keeps its own
                // list instance.
                adapter.getData().addAll(roomBeanList);
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }

    @Override
    public void findView() {
        L.log(TAG, "findView");
        recyclerView = (RecyclerView) findViewById(R.id.y7);
        emptyView = (LinearLayout) findViewById(R.id.f7);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.w4);
    }

    @Override
    public void initBefore() {

    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public int getContentViewId() {
        return R.layout.r0;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (getArguments() != null) {
            tabId = getArguments().getInt("tabId");
            // placeholder items shown until the first room data arrives
            List<HallRoomBean> list = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                list.add(new HallRoomBean());
            }
            setAdapter(list);
        }
        presenter.requestRoomData(tabId, cursor);
    }

    /**
     * Clearing the cursor before the request makes setAdapter replace the data rather than append
     * it. Clearing hasLoaded lets an empty response show the empty view.
     */
    public void onRefresh() {
        hasLoaded = false;
        cursor = "";
        presenter.requestRoomData(tabId, cursor);
    }

    @Override
    public void setListener() {

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
        refreshLayout.setOnLoadMoreListener(this::onPullLoadMore);

    }

    @Override
    public void setView() {

    }

    @Override
    public void onPageSelected(int page) {
        if (tabId == page) {
            onRefresh();
        }
    }

    @Override
    public void showEmptyView(int tabId) {
        // Failure events for other tabs are ignored, as in showHotRooms.
        if (tabId != this.tabId) {
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (emptyView != null) {
            // a first item without uid means only placeholders are shown
            if (adapter == null || ListUtils.isEmpty(adapter.getData()) || (adapter.getData().get(0)).getUid() <= 0) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showHotRooms(HomeHotBean hotBean, int tabId) {
        if (tabId != this.tabId) {
            return;
        }
        if (hotBean == null) {
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (hotBean.getPopularRoomList() != null && hotBean.getPopularRoomList().size() > 0) {
            if (recyclerView != null) {
                setAdapter(hotBean.getPopularRoomList());
            }
        } else {
            // An empty page counts as empty only when nothing has been loaded yet. An empty
            // load-more page after real data leaves the grid as it is.
            if (adapter == null || ListUtils.isEmpty(adapter.getData()) || !hasLoaded) {
                showEmptyView(tabId);
            }
        }
        // Stored after setAdapter has used the old value, so the append-or-replace choice follows
        // the request's cursor and not the response's.
        cursor = hotBean.getValue();
    }
}
