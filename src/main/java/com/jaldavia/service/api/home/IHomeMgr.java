package com.jaldavia.service.api.home;

import androidx.lifecycle.MutableLiveData;

import com.jaldavia.service.api.home.bean.BuriedPostData;
import com.jaldavia.service.api.home.bean.CommentNotice;
import com.jaldavia.service.api.home.bean.HomeGame;
import com.jaldavia.service.api.home.bean.HomeSquareRecord;
import com.jaldavia.service.api.home.bean.TagModel;
import com.jaldavia.service.api.home.bean.VisitNoticeBean;
import com.jaldavia.service.api.home.bean.VisitNoticeConfig;
import com.jaldavia.service.api.room.bean.RoomTypeInfo2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * This manager drives home-page loading, polling, reporting and square records; most load methods
 * return nothing, so their results reach callers only through the events in HomeEvent.
 */
public interface IHomeMgr {
    void reportEvent(HashMap<String, Object> map);

    void setSignInRemind(int remind);

    void setVisitNoticeNum(int count);

    void setTagList(List<TagModel> tagList);

    void setRoomType(RoomTypeInfo2 roomTypeInfo2);

    void observeGames(@NotNull MutableLiveData<List<HomeGame>> gamesField);

    /**
     * Pair this with stopPolling, or polling keeps running after the page is gone.
     */
    void startPolling();

    void stopPolling();

    void resetState();

    List<TagModel> getTagModels();

    Object getConfig();

    void refreshRoomList();

    boolean containsTag(String key);

    void setCurrentPage(int currentPage);

    void setRefreshEnabled(boolean enable);

    void loadRecommendRooms();

    void refreshHome();

    void reportCommonBuried(String buriedPoint);

    void setSquareTime(int time);

    void clearCache();

    void loadMoments();

    CommentNotice getCommentNotice();

    void queryGameStatus();

    void updateRoomTag(int id, String tag);

    void loadTopics();

    void loadLobbyChat();

    VisitNoticeBean getVisitNotice();

    void stopRefresh();

    void loadVisitNotice();

    /**
     * roomId is an int here, while other methods in this interface take room ids as long.
     */
    void updateRoomState(int roomId, long uid);


    void loadAnchors();

    /**
     * Called by RoomBasicMgr once a room is entered. The home manager keeps no attention list of
     * its own (the followed rooms go to the page in HomeEvent.OnGetHomeAttentionSuccess), so there
     * is nothing to remove here.
     */
    default void removeUserFromLocalAttentionList(long roomId) {
    }

    void loadTopTabs();

    void loadGameList();

    VisitNoticeConfig getVisitNoticeConfig();

    void sendRoomExtras(long uid, Map<String, Object> extras);


    void loadAttention();

    void queryGamePop();

    void loadSignData();

    void postBuriedData(BuriedPostData postData);

    void reportOpenRoomFailed(int errCode, String rspMsg, String serverVersion);

    void clearRecommend();

    /**
     * Called by the main screen on resume. The home manager keeps no recommend-dialog state of its
     * own, so there is nothing to record here.
     */
    default void setRecommendShowing(boolean showing) {
    }


    /**
     * isUpdate is passed as an int flag, not a boolean, and every argument is positional.
     */
    void updateSquareRecord(int businessSquare,int lastAppliedSquare,long roomId,long nextAnteBySec,int isUpdate);
    /**
     * This returns the previous record, while getSquareRecord returns the current one.
     */
    HomeSquareRecord getLastSquareRecord();
    HomeSquareRecord getSquareRecord();

    void loadUserHome(long uid);
    void fetchVisitNotice(long lastMessageTime);
    void queryTextHeadlinesPrice();

    void setShowSign(boolean show);
    void followTopic(long topicId, String topic);

    void queryRoomEmoticon(long roomId);

    void loadRoomById(long id);

    void loadBanners();
    void openRoomWithScheme(String scheme, String sourceName, String clickRegion);
    /**
     * Seven positional parameters, three of them int, so swapped arguments compile without error.
     */
    void reportExposure(String exposureId, int sourceType, int floorPos, String category, String clickRegionInput, int floorPage, int subPos);
    void release();

    void setTopPrice(int price);

    void queryBroadcastHistory();

    void sendHeadMsg(String text, int price);

    void exitRoom(long roomId);

    void openHome();
}
