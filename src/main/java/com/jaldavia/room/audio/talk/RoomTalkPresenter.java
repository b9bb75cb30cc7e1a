/*
 * Feeds the room chat view from the talk control's message list and from EventBus events delivered
 * on the main thread. The full list is shown once after entering the room, and again whenever the
 * talk type changes, filtered by that type. Live messages are filtered the same way as they
 * arrive. Other handlers clear, delete, translate or patch messages in place and then ask the view
 * to redraw. Most of them return early when no view is attached.
 */
package com.jaldavia.room.audio.talk;

import android.text.TextUtils;

import com.base.core.im.custom.bean.IMCustomAttachment;
import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.room.talk.RoomTalkEvent;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.custommessage.RoomFollowTipsMsgAttachment;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.dalvenix.core.log.L;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomTalkPresenter extends RoomBasePresenter<IRoomTalkView> {

    private String TAG = "RoomTalkPresenter";
    /**
     * Set only after the welcome list has actually been shown, so the entry triggers keep retrying
     * until the room is entered and the list has messages.
     */
    private boolean mIsShowEnterMessage; //防止重复展示欢迎文本消息

    /**
     * Called from onCreate, joinRoomSuccess and OnAddDefaultMessageFinish in whatever order they
     * happen; synchronized so two callers cannot both pass the flag check before it is set.
     */
    private synchronized void showEnterRoomMessage() {
        L.info(TAG, "showEnterRoomMessage");
        if (getView() == null) {
            return;
        }
        if (mRoomSession.getRoomEnterInfo().isEnterRoom()) { //已经进入房间
            if (!mIsShowEnterMessage) { //如果欢迎语消息已经展示过了，则不在展示
                List<RoomMessage> roomTalks = getTalkMessage();
                    if (roomTalks != null && roomTalks.size() > 0) {
                        mIsShowEnterMessage = true;
                        showTalkMessages(mRoomSession.getTalkInfo().getTalkType());
                    }
            }
        }
    }

    /**
     * Talk type 2 keeps room talk types 2, 9 and 1005, and type 1 keeps 1011, 1003 and 9. Any
     * other value passes the control's list object unfiltered. For example, with type 1 a list of
     * types 2, 9, 1011 becomes 9, 1011 in the same order.
     */
    private void showTalkMessages(int talkTpes) {
        if (getView() == null) {
            return;
        }
        List<RoomMessage> showMessages;
        if (talkTpes == 2) {
            showMessages = new ArrayList<>();
            List<RoomMessage> messages = getTalkMessage();
            for (int i = 0, size = messages.size(); i < size; i++) {
                if (messages.get(i).getRoomTalkType() == 2 || messages.get(i).getRoomTalkType() == 9 ||messages.get(i).getRoomTalkType() == 1005) {
                    showMessages.add(messages.get(i));
                }
            }
        } else if (talkTpes == 1) {
            showMessages = new ArrayList<>();
            List<RoomMessage> messages = getTalkMessage();
            for (int i = 0, size = messages.size(); i < size; i++) {
                if (messages.get(i).getRoomTalkType() == 1011 || messages.get(i).getRoomTalkType() == 1003 || messages.get(i).getRoomTalkType() == 9) {
                    showMessages.add(messages.get(i));
                }
            }
        } else {
            showMessages = getTalkMessage();
        }
        getView().showMessages(showMessages);
    }

    /**
     * Returns the list held by the talk control rather than a copy made here, so in-place
     * attachment changes below are what the view redraws.
     */
    public List<RoomMessage> getTalkMessage() {
        return mRoomBasicMgr.getTalkCtrl().getRoomMessages();
    }

    @Override
    public void joinRoomSuccess() {
        showEnterRoomMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatCleanMsg(RoomEvent.OnRoomCleanMsg onRoomCleanMsg) {
        if (getView() == null) {
            return;
        }
        try {
            String roomId = onRoomCleanMsg.getMessage();
            String myRoomId = getRoomId() + "";
            boolean isCur = !TextUtils.isEmpty(roomId) && roomId.equals(myRoomId);
            if (isCur) {
                getView().clearTalk();
            }
        } catch (Exception e) {
            L.error(TAG, e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        showEnterRoomMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteRoomMsg(RoomAction.OnDeleteRoomMsg onDeleteTalkMessage) {
        if (getView() == null) {
            return;
        }
        getView().deleteMessage(onDeleteTalkMessage.getMsgId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstGiftSend(RoomEvent.FirstSendGiftResultEvent event) {
        // Reacts only to a successful first gift send.
        if (getView() == null || !event.isSuccess()) {
            return;
        }
        getView().onFirstGift();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageTranslate(RoomAction.OnMessageTranslate onMessageTranslate) {
        if (getView() == null) {
            return;
        }
        getView().showTranslate(onMessageTranslate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomSendMessageFailed(RoomTalkEvent.OnRoomSendMessageFailed onRoomSendMessageFailed) {
        // Only logs the failure, plus the exception when one is attached; the view is not touched.
        L.info(TAG, "onRoomSendMessageFailed");
        Throwable exception = onRoomSendMessageFailed.getException();
        if (exception != null) {
            L.warn(TAG, "onRoomSendMessageFailed exception: ", exception);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomTalkTypeChange(RoomAction.OnRoomTalkTypeChange onRoomTalkTypeChange) {
        L.info(TAG, "onRoomTalkTypeChange");
        // Refilters using the type carried by the event rather than the one stored in the session.
        showTalkMessages(onRoomTalkTypeChange.getTalkType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDefaultMessage(RoomTalkEvent.OnAddDefaultMessageFinish onAddDefaultMessageFinish) {
        L.info(TAG, "onShowDefaultMessage");
        showEnterRoomMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowTalkMessage(RoomEvent.OnRoomShowTalkMessage roomMessage) {
        if (getView() == null) {
            return;
        }
        // Live messages are filtered by the current talk type: 1 admits only 1003, 1011 and 9, 2
        // admits only 2, 1005 and 9, any other value admits all.
        if(mRoomSession.getTalkInfo().getTalkType() == 1){
            if (roomMessage.getMessage().getRoomTalkType() == 1003 || roomMessage.getMessage().getRoomTalkType() == 1011 || roomMessage.getMessage().getRoomTalkType() == 9) {
                getView().addMessage(roomMessage.getMessage());
            }
        }else if(mRoomSession.getTalkInfo().getTalkType() == 2){
            if (roomMessage.getMessage().getRoomTalkType() == 2 || roomMessage.getMessage().getRoomTalkType() == 1005 || roomMessage.getMessage().getRoomTalkType() == 9) {
                getView().addMessage(roomMessage.getMessage());
            }
        }else {
            getView().addMessage(roomMessage.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFollowTipsStatus(RoomEvent.UpdateRoomTalkFollowTipsStatusEvent event) {
        if (getView() == null) {
            return;
        }
        List<RoomMessage> roomTalksOld = getTalkMessage();
        if (roomTalksOld == null || roomTalksOld.size() <= 0) {
            return;
        }
        // Updates only the first follow-tips attachment found and redraws once; if that message's
        // attachment is not a RoomFollowTipsMsgAttachment, the view is still redrawn without a
        // change.
        for (int i = 0, size = roomTalksOld.size(); i < size; i++) {
            IMCustomAttachment customAttachment = roomTalksOld.get(i).getAttachment();
            // 65: follow tips message
            if (customAttachment != null
                    && customAttachment.getFirst() == 65) {
                if (customAttachment instanceof RoomFollowTipsMsgAttachment) {
                    ((RoomFollowTipsMsgAttachment) customAttachment)
                            .setFollowed(getRoomInfo().isWhetherFollow());
                }
                getView().refreshTalk();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateShareItem(RoomEvent.OnUpdateShareItem onUpdateShareItem) {
        if (getView() == null) {
            return;
        }
        List<RoomMessage> roomTalksOld = getTalkMessage();
        if (roomTalksOld == null || roomTalksOld.size() <= 0) {
            return;
        }

        // Rewrites the second field of the first attachment whose second is 17 to 20, then
        // redraws; later matches are left alone.
        for (int i = 0, size = roomTalksOld.size(); i < size; i++) {
            IMCustomAttachment customAttachment = roomTalksOld.get(i).getAttachment();
            if (customAttachment != null
                    && customAttachment.getSecond() == 17) {
                customAttachment.setSecond(20);
                getView().refreshTalk();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStealthEnterRoomEvent(RoomEvent.UserStealthEnterRoomEvent userStealthEnterRoomEvent) {
        // Builds a message of talk type 9, which both filters above admit, and adds it to the talk
        // control obtained via IRoomService; it needs no attached view.
        RoomMessage roomTalk = new RoomMessage();
        roomTalk.setTalkType(9);
        roomTalk.setContent(ResUtils.getString(R.string.room_stealth_enter_tips));
        roomTalk.setContentColor(R.color.room_stealth_enter_text);
        SC.get(IRoomService.class).getRoomBasicMgr().getTalkCtrl().addRoomMessage(roomTalk);
    }

    public void removeMsg(RoomMessage message) {
        // Removes the message from the control's list only; the view is not refreshed here.
        mRoomBasicMgr.getTalkCtrl().removeRoomMessage(message);
    }
}
