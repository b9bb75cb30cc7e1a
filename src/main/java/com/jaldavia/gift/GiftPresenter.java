/*
 * Presenter for the gift view that turns event bus messages into view calls, with every handler
 * running on the main thread. Each handler first returns when no view is attached, then passes the
 * event's data to the matching IGiftView method. A float info message is first rebuilt as a single
 * GiftMessage and shown through showGifts. The presenter also offers room and chair lookups, and
 * reads chair and boss points from the IGiftModuleSvr service.
 */
package com.jaldavia.gift;

import android.graphics.Point;

import com.base.core.gift.GiftMessage;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.service.api.gift.GiftEvent;
import com.jaldavia.service.api.gift.bean.GiftFloatInfo;
import com.jaldavia.service.api.gift.bean.GiftLuckyBanner;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.room.info.RoomStateInfo;
import com.dalvenix.core.log.L;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftPresenter extends GiftBasePresenter<IGiftView> {
    private String TAG = "GiftPresenter";

    @Override
    public void onCreate() {
        super.onCreate();
        L.a(TAG, "onCreate");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGiftMultiAnimation(GiftEvent.OnShowGiftMultiAnimation onShowGiftMultiAnimation) {
        // Logs the view before the null check, so a detached view shows in the log as null.
        L.c(TAG, "onShowGiftAnimation getView(): %s", getView());
        if (getView() != null) {
            // isRepeat comes from the event and is passed through unchanged.
            getView().showGifts(onShowGiftMultiAnimation.getMessages(),onShowGiftMultiAnimation.isRepeat());
        }

    }
    /**
     * 显示礼物动画
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowBigGift(GiftEvent.OnShowBigGift onShowBigGift) {
        if (getView() == null) {
            return;
        }
        getView().showBigGift(onShowBigGift.getMessage());
    }
    /**
     * 幸运礼物 走马灯
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftLuckyBannerRoute(List<GiftLuckyBanner> onGiftLuckyBannerRoute) {
        if (getView() == null) {
            return;
        }
        // The banner list is handed to the view exactly as posted.
        getView().showLuckyBanner(onGiftLuckyBannerRoute);
    }

    /**
     * 神兽礼物
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGiftMagicView(GiftEvent.OnShowGiftMagicView onShowGiftMagicView) {
        L.a(TAG, "onShowGiftMagicView");
        if (getView() != null) {
            getView().showGiftMagic(onShowGiftMagicView.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftFloatInfoMsg(GiftFloatInfo msg) {
        if (getView() == null) {
            return;
        }
        // Float messages outside an entered room are dropped and never reach the view.
        if(SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom()) {
            // Copies the display fields from msg and sets fixed values: person count 1, gift type
            // 6 and an empty target nickname.
            GiftMessage message = new GiftMessage();
            message.setAvatar(msg.getAvatar());
            message.setGiftNum(msg.getGiftNum());
            message.setPlayType(msg.getGiftPlayType());
            message.setRoomId(msg.getRoomId());
            message.setTargetAvatar(msg.getTargetAvatar());
            message.setGiftPic(msg.getGiftPic());
            message.setGoldPrice(msg.getGoldPrice());
            message.setRoomUid(msg.getRoomUid());
            message.setTargetUid(msg.getTargetUid());
            message.setUid(msg.getUid());
            message.setPersonCount(1);
            message.setGiftVggUrl(msg.getGiftVggUrl());
            message.setMpFourUrl(msg.getGiftMpFourUrl());
            message.setTargetNick("");
            message.setGiftType(6);
            message.setType(msg.getRoomType());
            List<GiftMessage> list = new ArrayList<>();
            list.add(message);
            // Shown as a one-element list with repeat off.
            getView().showGifts(list, false);
        }

    }

    /**
     * 显示礼物动画效果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGiftEffect(GiftEvent.OnShowGiftEffect onShowGiftEffect) {
        if (getView() == null) {
            return;
        }
        getView().showGiftEffect(onShowGiftEffect.getEffectName(), onShowGiftEffect.getEffectType());
    }

    public RoomInfo getRoomInfo() {
        return SC.getService(IRoomService.class).getRoomSession().getRoomInfo();
    }

    public RoomStateInfo getRoomStateInfo() {
        return SC.getService(IRoomService.class).getRoomSession().getRoomStateInfo();
    }

    /**
     * Finds the chair that holds the given player uid in the room's chair info.
     */
    public int getChairPlayerPosition(long uid) {
        return SC.getService(IRoomService.class).getRoomSession().
                getChairsInfo().findChairIdByPlayerId(uid);
    }

    /**
     * i is the chair index that was used when the point was registered with the gift module
     * service.
     */
    public Point getPlayerPoint(int i){

        return SC.getService(IGiftModuleSvr.class).getChairPoint(i);

    }

    public Point getBossPoint(){

        return SC.getService(IGiftModuleSvr.class).getBossPoint();
    }

    /**
     * 清除某一类动画
     * **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCleanAnimEvent(GiftEvent.CleanAnimEvent event){
        if (getView() == null) {
            return;
        }
        // The event's type selects which kind of animation the view clears.
        getView().cleanAnim(event.getType());
    }

}
