/*
 * Loads ranking data through RankingListModel and hands the results to an IRankingListView. Each
 * refresh method starts an asynchronous request. Its callback checks again that a view is attached
 * before it forwards data or an error message. Unsuccessful responses are not forwarded to the
 * view.
 */
package com.jaldavia.mobile.presenter.rankinglist;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.bean.RankingInfo;
import com.base.core.bean.RoomRankingBean;
import com.jaldavia.mobile.model.rank.RankingListModel;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.Map;

public class RankingListPresenter extends BasePresenter<IRankingListView> {

    private RankingListModel dataSource = new RankingListModel();

    /**
     * Passes the three arguments unchanged to the model; only a successful result reaches
     * showRankingInfo.
     */
    public void refreshData(int rankType, int dateType, String date) {
        dataSource.getRankingList(rankType, dateType, date, new RetrofitManager.MyCallBack<ServiceResult<RankingInfo>>() {

            @Override
            public void onError(Exception e) {
                // The callback runs after the request finishes, so the view is checked for null
                // again at that point.
                if (getView() != null) {
                    getView().showError(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<RankingInfo> response) {
                if (getView() != null) {
                    if (response.isSuccess()) {
                        getView().showRankingInfo(response.getData());
                    }
                }
            }
        });
    }

    /**
     * Uses -1 as a sentinel: a rankType of -1 leaves out type, and a uid of -1 leaves out roomId.
     * A room id overrides the area board. For example, rankType 3 with uid 42 sends type=3 and
     * roomId=42 to the room board URL. When both are -1, the URL stays empty.
     */
    public void refreshRoomData(int rankType, int typeTime, String day, long uid) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        String url = "";
        if (rankType != -1) {
            params.put("type", rankType + "");
            url = UriProvider.getRankAreaRoomBoard();
        }
        // dataType and dateTime are sent whichever endpoint is chosen.
        params.put("dataType", typeTime + "");
        params.put("dateTime", day);
        if (uid != -1) {
            params.put("roomId", uid + "");
            url = UriProvider.getRoomAreaRoomBoard();
        }
        dataSource.getRoomRanking(params, url, new RetrofitManager.MyCallBack<ServiceResult<RoomRankingBean>>() {
            @Override
            public void onError(Exception e) {
                if (getView() != null) {
                    getView().showError(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<RoomRankingBean> response) {
                if (getView() != null) {
                    if (response.isSuccess()) {
                        getView().showRoomRanking(response.getData());
                    }
                }
            }
        });
    }
}
