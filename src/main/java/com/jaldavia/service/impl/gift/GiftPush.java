/*
 * Turns gift pushes from the event bus into gift messages for the room chat and into gift
 * animation events. The constructor registers the object, which is what lets its @Subscribe
 * handlers receive room, login, connection and upgrade events. Magic gifts are split into one
 * message per target and queued in the session's gift list. They then play one at a time:
 * playNextMagicGift takes the head of the queue and waits out its duration on the main thread, and
 * onMagicGiftFinished posts the chat line and animation before starting the next one. Multi-target
 * gifts are copied once per target, and lucky gifts are rebuilt from their payload.
 */
package com.jaldavia.service.impl.gift;

import com.base.core.BaseApp;
import com.base.core.bean.IMChatRoomMember;
import com.base.core.gift.GiftMessage;
import com.base.core.gift.SendGiftInfo;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.pay.IPayCore;
import com.base.core.room.talk.RoomTalkEvent;
import com.base.core.utils.GiftUtl;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.custommessage.GiftAttachment;
import com.jaldavia.service.api.custommessage.MagicAttachment;
import com.jaldavia.service.api.custommessage.MultiGiftAttachment;
import com.jaldavia.service.api.gift.GiftEvent;
import com.jaldavia.service.api.gift.bean.GiftLucky;
import com.jaldavia.service.api.gift.bean.GiftMagicInfo;
import com.jaldavia.service.api.gift.bean.GiftUpgradeInfo;
import com.jaldavia.service.api.gift.bean.TargetMagicGift;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;
import com.dalvenix.core.util.NetworkUtil;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftPush {
    /**
     * Holds the queue of pending magic gift messages; onGiftMagicMsg and playNextMagicGift use it
     * without a null check, so setGiftSession must run before magic gifts arrive.
     */
    private GiftSession giftSession;
    /**
     * Used to reload tabs and to apply upgrade info; onGiftUpgradeInfoMsg calls it without a null
     * check, so setGiftManager must run first.
     */
    private GiftManager giftManager;

    public GiftPush() {
        // Without this registration none of the @Subscribe handlers below would receive events.
        CoreUtils.register(this);
    }

    @Subscribe
    public void onEnterRoomSuccess(RoomEvent.OnEnterRoomSuccess event) {
        // The null check covers a room entry that happens before setGiftSession has been called;
        // otherwise the session is cleared on every successful room entry.
        if (giftSession != null) {
            giftSession.clearSession();
        }
    }

    @Subscribe
    public void onLoginSuccess(UserEvent.OnLoginSuccess event) {
        // Tabs are reloaded only when a manager is set and the device reports a network
        // connection; otherwise the login event is ignored.
        if (giftManager != null && NetworkUtil.isConnected(BaseApp.getContext())) {
            giftManager.loadTabs();
        }
    }

    @Subscribe
    public void onGiftAllMsg(ConnectEvent.OnGiftAllMsg event) {

        // The cast relies on this event always carrying a GiftAttachment.
        GiftAttachment attachment = (GiftAttachment) event.getRoomMessage().getAttachment();

        // 只处理其他房间的礼物，类型 6 除外
        if (attachment.getGiftMessage() != null && attachment.getGiftMessage().getRoomId() != SC.get(IRoomService.class).getRoomSession().getRoomInfo().getRoomId()
                && attachment.getGiftMessage().getGiftType() != 6) {
            GiftMessage giftMessage = attachment.getGiftMessage();
            giftMessage.setAllEffect(true);
            // Person count is the number of target uids, or 1 when the list is null; three targets
            // give 3, and an empty non-null list gives 0.
            giftMessage.setPersonCount(giftMessage.getTargetUids() != null ? giftMessage.getTargetUids().size() : 1);
            // The message object from the attachment is changed in place and posted as it is, not
            // as a copy.
            CoreUtils.send(new GiftEvent.OnShowBigGift(giftMessage));
        }
    }

    /**
     * 魔法礼物
     */
    @Subscribe
    public void onGiftMagicMsg(ConnectEvent.OnGiftMagicMsg event) {
        MagicAttachment attachment = (MagicAttachment) event.getRoomMessage().getAttachment();

        // Only a positive current room id filters messages: if the current room is 100, a message
        // for room "200" is dropped; if the current id is 0, every magic gift is accepted.
        if (getCurrentRoomId() > 0 && getCurrentRoomId() != JavaUtil.toLong(event.getRoomMessage().getRoom_id())) {
            L.warn("GiftService", "onGiftMagicMsg roomId: " + event.getRoomMessage().getRoom_id());
            return;
        }
        GiftMagicInfo giftMagicInfo = attachment.getGiftMagicInfo();
        if (giftMagicInfo != null) {
            List<TargetMagicGift> targetMagicGift = giftMagicInfo.getTargetMagicGift();
            if (!ListUtils.isEmpty(targetMagicGift)) {
                // Each target entry becomes its own GiftMessage. Sender data such as uid, nick,
                // avatar, levels, bubble and taillight come from the outer info. Gift id, count,
                // price, picture and language come from the entry.
                for (int i = 0; i < targetMagicGift.size(); i++) {
                    TargetMagicGift gift = targetMagicGift.get(i);
                    GiftMessage giftMessage = new GiftMessage();
                    giftMessage.setUid(giftMagicInfo.getUid());
                    giftMessage.setGiftNum(gift.getGiftNum());
                    giftMessage.setGiftId(gift.getGiftId());
                    giftMessage.setTargetUid(gift.getTargetUid());
                    giftMessage.setTargetNick(gift.getTargetNick());
                    giftMessage.setTargetAvatar(gift.getTargetAvatar());
                    giftMessage.setNewUser(giftMagicInfo.isNewUser());
                    giftMessage.setNick(giftMagicInfo.getNick());
                    giftMessage.setGoldPrice(gift.getGoldPrice());
                    giftMessage.setGiftVggUrl(giftMagicInfo.getGiftVggUrl());
                    giftMessage.setAvatar(giftMagicInfo.getAvatar());
                    // The entry's name is resolved with the entry's language, while the box name
                    // below uses the outer info's name and language.
                    giftMessage.setGiftName(GiftUtl.getGiftName(gift.getGiftName(), gift.getLanguage()));
                    giftMessage.setGiftMagicVggUrl(gift.getGiftVggUrl());
                    giftMessage.setGiftBoxName(GiftUtl.getGiftName(giftMagicInfo.getGiftName(), giftMagicInfo.getLanguage()));
                    giftMessage.setMagicGift(true);
                    giftMessage.setGiftUrl(gift.getGiftPic());
                    giftMessage.setExperLevel(giftMagicInfo.getExperLevel());
                    giftMessage.setNobleLevel(giftMagicInfo.getNobleLevel());
                    // The duration is stored as the message time, which playNextMagicGift later
                    // reads as seconds of delay.
                    giftMessage.setTime(giftMagicInfo.getDuration());
                    giftMessage.setBubbleUrl(giftMagicInfo.getBubbleUrl());
                    giftMessage.setTaillightUrl(giftMagicInfo.getTaillightUrl());
                    giftMessage.setTaillightToastUrl(giftMagicInfo.getTaillightToastUrl());
                    giftMessage.setTaillightWidth(giftMagicInfo.getTaillightWidth());
                    giftMessage.setTaillightHeight(giftMagicInfo.getTaillightHeight());
                    giftMessage.setBubbleEdgeInsets(giftMagicInfo.getBubbleEdgeInsets());
                    giftMessage.setLanguage(gift.getLanguage());
                    giftMessage.setNewUserLevel(giftMagicInfo.getNewUserLevel());
                    giftMessage.setWealthLevel(giftMagicInfo.getWealthLevel());

                    // Appending to the end keeps playback in arrival order.
                    giftSession.getGiftMessages().add(giftMessage);
                }
                // Playback starts only after every target has been queued; if a gift is already
                // playing this call returns at once, and the running chain picks up the new
                // entries later.
                playNextMagicGift(event.getRoomMessage().getImChatRoomMember());
            }
        }
    }

    /**
     * Copies a lucky-gift payload field by field, including obtained coins and diamond count, into
     * a GiftMessage used for both the chat line and the animation.
     */
    private GiftMessage buildGiftMessage(GiftLucky event) {
        GiftMessage giftMessage = new GiftMessage();
        giftMessage.setRoomId(event.getRoomId());
        giftMessage.setUid(event.getSendUid());
        giftMessage.setGiftNum(event.getGiftNum());
        giftMessage.setGiftId(event.getGiftId());
        giftMessage.setTargetUid(event.getReceiveUid());
        giftMessage.setTargetNick(event.getReceiveNick());
        giftMessage.setTargetAvatar(event.getReceiveAvatar());
        giftMessage.setNick(event.getSendNick());
        giftMessage.setAvatar(event.getSendAvatar());
        giftMessage.setGiftName(event.getGiftName());
        giftMessage.setRoomId(event.getRoomId());
        giftMessage.setUserNo(event.getSendUserNo());
        giftMessage.setGiftUrl(event.getGiftUrl());
        giftMessage.setObtainCoins(event.getObtainCoins());
        giftMessage.setExperLevel(event.getExperLevel());
        giftMessage.setNobleLevel(event.getNobleLevel());
        giftMessage.setNobleMaxLevel(event.getNobleMaxLevel());
        giftMessage.setDistanceNobleExperience(event.getDistanceNobleExperience());
        giftMessage.setUpgradeNobleExperience(event.getUpgradeNobleExperience());
        giftMessage.setUserNobleExperience(event.getUserNobleExperience());
        giftMessage.setBubbleUrl(event.getBubbleUrl());
        giftMessage.setTaillightUrl(event.getTaillightUrl());
        giftMessage.setTaillightToastUrl(event.getTaillightToastUrl());
        giftMessage.setTaillightWidth(event.getTaillightWidth());
        giftMessage.setTaillightHeight(event.getTaillightHeight());
        giftMessage.setBubbleEdgeInsets(event.getBubbleEdgeInsets());
        giftMessage.setLanguage(event.getGiftLanguage());
        giftMessage.setNewUserLevel(event.getNewUserLevel());
        giftMessage.setDiamondNum(event.getDiamondNum());
        giftMessage.setWealthLevel(event.getWealthLevel());
        return giftMessage;
    }

    private GiftMessage copyGiftMessage(GiftMessage msg) {
        // A JSON round trip gives each target a separate object, so setting target fields on it
        // leaves the attachment's shared message unchanged.
        String s = JsonParserUtil.toJson(msg);
        return JsonParserUtil.fromJson(s, GiftMessage.class);
    }


    /**
     * True from the moment a magic gift starts until its delayed finish runs; it keeps more than
     * one magic gift from playing at the same time.
     */
    private volatile boolean playing = false;

    private void playNextMagicGift(IMChatRoomMember member) {
        // Returns when a gift is already playing or the queue is empty; because
        // onMagicGiftFinished calls back here, the queue drains one gift per cycle.
        if (playing || ListUtils.isEmpty(giftSession.getGiftMessages())) {
            return;
        }
        playing = true;


        // Takes the head of the queue, which is the oldest queued target.
        GiftMessage object = giftSession.getGiftMessages().remove(0);

        MagicAttachment attachment = new MagicAttachment(36, 1);

        RoomMessage roomMessage = new RoomMessage();
        roomMessage.setTalkType(1003);
        roomMessage.setRoom_id(String.valueOf(getCurrentRoomId()));
        roomMessage.setGiftMessage(object);
        // The local id is the current time in milliseconds.
        roomMessage.setLocalId(String.valueOf(System.currentTimeMillis()));
        roomMessage.setAttachment(attachment);
        roomMessage.setImChatRoomMember(member);

        // Only the sender is shown the magic view; every client gets the chat line and the
        // animation once the delay ends.
        if (object.getUid() == getCurrentUid()) {
            //显示魔法礼物
            CoreUtils.send(new GiftEvent.OnShowGiftMagicView(object));
        }

        // The delay is time × 1000 ms, so a duration of 5 waits 5000 ms, and a duration of 0 runs
        // on the next main-thread turn.
        CoreUtils.runInMainThreadDelay(() -> {
            onMagicGiftFinished(roomMessage, object, member);
        }, object.getTime() * 1000l);
    }

    private void onMagicGiftFinished(RoomMessage roomMessage, GiftMessage giftMessage, IMChatRoomMember member) {


        // After the delay, the chat line is posted first, then a one-item animation with the
        // all-mic flag set to false.
        CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(roomMessage));
        List<GiftMessage> giftMessages = new ArrayList<>();
        giftMessages.add(giftMessage);
        CoreUtils.send(new GiftEvent.OnShowGiftMultiAnimation(giftMessages, false));
        // The flag must be cleared before the call below; otherwise playNextMagicGift would return
        // at once and the rest of the queue would never play.
        playing = false;
        playNextMagicGift(member);
    }


    @Subscribe
    public void onGiftMultiMsg(ConnectEvent.OnGiftMultiMsg event) {
        L.info("GiftService", "onGiftMultiMsg roomId: " + event.getRoomMessage().getRoom_id());
        // Uses the same room filter as magic gifts: messages for another room are dropped only
        // while the current room id is positive.
        if (getCurrentRoomId() > 0 && getCurrentRoomId() != JavaUtil.toLong(event.getRoomMessage().getRoom_id())) {
            L.warn("GiftService", "onGiftMultiMsg roomId: " + event.getRoomMessage().getRoom_id());
            return;
        }
        /**
         * 如果多人赠送礼物，非全麦时需要在公屏上分别发送显示
         */
        MultiGiftAttachment giftAttachmentMulti = (MultiGiftAttachment) event.getRoomMessage().getAttachment();
        giftAttachmentMulti.setTime(System.currentTimeMillis());
        // The shared message's member list supplies the targets; the attachment's second value
        // decides the all-mic case, which is a value of 33.
        List<SendGiftInfo> targetUids = giftAttachmentMulti.getGiftMessage().getMembers();
        int guardAuthority = giftAttachmentMulti.getSecond();

        List<GiftMessage> list = new ArrayList<>();
        if (targetUids != null && targetUids.size() > 0) {
            for (int i = 0; i < targetUids.size(); i++) {
                // Each target works on its own copy, so target fields set in one pass do not leak
                // into the next.
                GiftMessage giftMessage = copyGiftMessage(giftAttachmentMulti.getGiftMessage());

                giftMessage.setTargetUid(targetUids.get(i).getTargetUid());
                giftMessage.setTargetNick(targetUids.get(i).getTargetNick());
                giftMessage.setTargetAvatar(targetUids.get(i).getTargetAvatar());
                // The user number comes from the current room info, not from the event.
                giftMessage.setUserNo(SC.get(IRoomService.class).getRoomSession().getRoomInfo().getUserNo());
                giftMessage.setAllMic(guardAuthority == 33);
                giftMessage.setRoomId(JavaUtil.toLong(event.getRoomMessage().getRoom_id()));
                list.add(giftMessage);
                // When not all-mic, each target gets its own chat line. All of these lines share
                // one attachment object, whose time is reset on every pass. Adding the loop index
                // to the local id keeps ids distinct within one millisecond: a base of 1000 gives
                // 1000, 1001, 1002.
                if (guardAuthority != 33) {
                    RoomMessage roomMessageFragmentMulti = new RoomMessage();
                    roomMessageFragmentMulti.setTalkType(1003);
                    roomMessageFragmentMulti.setRoom_id(String.valueOf(getCurrentRoomId()));
                    giftAttachmentMulti.setTime(System.currentTimeMillis());
                    roomMessageFragmentMulti.setAttachment(giftAttachmentMulti);
                    roomMessageFragmentMulti.setImChatRoomMember(event.getRoomMessage().getImChatRoomMember());
                    roomMessageFragmentMulti.setGiftMessage(giftMessage);
                    roomMessageFragmentMulti.setLocalId(String.valueOf(System.currentTimeMillis() + i));

                    CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(roomMessageFragmentMulti));
                }
            }
        } else {
            L.info("GiftService", "targetUids is null.");
            // With no members, the attachment's own message is used directly rather than a copy,
            // and a single chat line is posted unless the gift is all-mic.
            GiftMessage g = giftAttachmentMulti.getGiftMessage();
            g.setAllMic(guardAuthority == 33);
            g.setRoomId(JavaUtil.toLong(event.getRoomMessage().getRoom_id()));
            list.add(g);
            RoomMessage r = new RoomMessage();
            r.setTalkType(1003);
            r.setRoom_id(String.valueOf(getCurrentRoomId()));
            giftAttachmentMulti.setTime(System.currentTimeMillis());
            r.setAttachment(giftAttachmentMulti);
            r.setGiftMessage(g);
            r.setImChatRoomMember(event.getRoomMessage().getImChatRoomMember());
            if (guardAuthority != 33) {
                CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(r));
            }
        }

        // In the all-mic case no per-target lines are posted; the incoming room message itself is
        // set to talk type 1003 and posted once.
        if (guardAuthority == 33) {
            event.getRoomMessage().setTalkType(1003);
            CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(event.getRoomMessage()));
        }
        //动画展示
        if (!ListUtils.isEmpty(list) && giftAttachmentMulti.getGiftMessage().getGiftType() != 6) {
            CoreUtils.send(new GiftEvent.OnShowGiftMultiAnimation(list, guardAuthority == 33));
        }

    }

    @Subscribe
    public void onGiftUpgradeInfoMsg(GiftUpgradeInfo event) {
        // Upgrade info is handed straight to the manager.
        giftManager.updateUpgradeInfo(event);
    }

    /**
     * ThreadMode.MAIN delivers this handler on the main thread, where the gold update and the
     * posts below run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveLuckyGiftMsg(ConnectEvent.OnLiveLuckyGiftMsg event) {
        GiftLucky giftLucky = event.getGiftLucky();
        // Only the sender's gold balance is increased, by the coins obtained from the lucky gift.
        if (giftLucky.getSendUid() == getCurrentUid()) {
            CoreManager.getCore(IPayCore.class).addGold(giftLucky.getObtainCoins());
        }
        GiftMessage giftMessage = buildGiftMessage(giftLucky);

        List<GiftMessage> list = new ArrayList<>();
        list.add(giftMessage);

        RoomMessage roomMessage = new RoomMessage();
        IMCustomAttachment attachment = new IMCustomAttachment(51, 1);
        roomMessage.setAttachment(attachment);
        roomMessage.setTalkType(1003);
        roomMessage.setRoom_id(String.valueOf(getCurrentRoomId()));
        roomMessage.setGiftMessage(giftMessage);
        roomMessage.setLocalId(String.valueOf(System.currentTimeMillis()));
        attachment.setTime(System.currentTimeMillis());
        // Posts the chat line first, then a one-item animation for the same message.
        CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(roomMessage));
        //动画展示
        CoreUtils.send(new GiftEvent.OnShowGiftMultiAnimation(list, false));

    }

    /**
     * 获取当前房间
     */
    private long getCurrentRoomId() {
        // Reads through room service, session and room info with no null checks, so it depends on
        // all three being present.
        return SC.get(IRoomService.class).getRoomSession().getRoomInfo().getRoomId();
    }

    /**
     * 获取当前UserID
     */
    private long getCurrentUid() {
        // Reads the uid through the user service profile and user info, with no null checks.
        return SC.get(IUserService.class).getProfile().getUserInfo().getUid();
    }

    /**
     * Injects the manager; until this runs, login tab reloads are skipped and upgrade info cannot
     * be applied.
     */
    public void setGiftManager(GiftManager giftManager) {
        this.giftManager = giftManager;
    }

    /**
     * Injects the session; until this runs, room-entry clears are skipped and magic gifts cannot
     * be queued.
     */
    public void setGiftSession(GiftSession giftSession) {
        this.giftSession = giftSession;
    }
}
