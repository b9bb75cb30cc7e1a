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
    void queryRecommendRoom(HashMap<String, Object> extras);

    void setSignInRemind(int remind);

    void setVisitNoticeNum(int count);

    void setTagList(List<TagModel> tagList);

    void queryPushRoomLiveState(RoomTypeInfo2 roomTypeInfo);

    void queryHomeGames(@NotNull MutableLiveData<List<HomeGame>> games);

    void queryGameFreeData();

    void queryRecommendRoomForCampaign();

    void queryBanner();

    List<TagModel> getTagModels();

    Object pollAppScreenMsg();

    void queryAppIndexShow();

    boolean hasGameFreeGold(String gameId);

    void queryTagData(int tabId);

    void queryLuckyCardInfo(boolean cardEnabled);

    void queryHomeAttention();

    void queryInterestedData();

    void reportCommonBuried(String buriedPoint);

    void queryRoomTypeByTag(int roomType);

    void clearCommentUnread();

    void queryAreaConf();

    CommentNotice getCommentNotice();

    void queryGameStatus();

    void queryHomePagerRoomList(int tabId, String value);

    void queryLobbyChatInfo();

    void queryMyRoom();

    VisitNoticeBean getVisitNotice();

    void queryRoomType();

    void clearVisitNoticeConfigCache();

    void queryGameMessage(int position, long roomId);


    void queryFinancialBackers();

    /**
     * Called by RoomBasicMgr once a room is entered. The home manager keeps no attention list of
     * its own (the followed rooms go to the page in HomeEvent.OnGetHomeAttentionSuccess), so there
     * is nothing to remove here.
     */
    default void removeUserFromLocalAttentionList(long roomId) {
    }

    void queryRecommendRoomInfo();

    void queryMineShow();

    VisitNoticeConfig getVisitNoticeConfig();

    void checkIsOnLine(long roomId, Map<String, Object> params);


    void queryThirdBindInfo();

    void queryGamePop();

    void queryDailyFirstPop();

    void postBuriedData(BuriedPostData postData);

    void queryHomeHotRoomList(int tabId, String value, String region);

    void checkRegisterGiftPackage();

    /**
     * Called by the main screen on resume. The home manager keeps no recommend-dialog state of its
     * own, so there is nothing to record here.
     */
    default void setRecommendShowing(boolean showing) {
    }


    /**
     * isNotifyFan is passed as an int flag, not a boolean, and every argument is positional.
     */
    void openRoom(int entranceType,int type,long roomId,long uid,int isNotifyFan);
    /**
     * The last broadcast, while getSquareRecord holds the last square message or broadcast.
     */
    HomeSquareRecord getBroadcastRecord();
    HomeSquareRecord getSquareRecord();

    void exitSquareRoom(long roomId);
    void fetchVisitNotice(long lastMessageTime);
    void queryTextHeadlinesPrice();

    void queryTopTags(boolean isChange);
    void sendSquareText(long roomId, String text);

    void queryRoomEmoticon(long roomId);

    void enterSquareRoom(long roomId);

    void querySignData();
    void queryGameToken(String gameId, String source, String url);
    /**
     * Seven positional parameters, four of them int, so swapped arguments compile without error.
     */
    void createRoom(String title, int roomType, int tagId, String password, String cover, int coverId, int isNotifyFan);
    void release();

    void reduceCommentUnread(int count);

    void queryBroadcastHistory();

    void sendHeadMsg(String text, int price);

    void deleteRoom(long roomId);

    void openHome();
}
