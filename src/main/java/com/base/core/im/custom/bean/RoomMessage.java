/*
 * Models one chat-room message as a plain holder: a talk type and a second-level type, room data,
 * text content with a color and an optional translation, the speaker, and one slot for each kind
 * of payload, such as a gift, broadcast, invite, room entry, call data, custom body or attachment.
 * Getters and setters are the whole interface, and callers fill only the slots their message type
 * uses. A clock-based local id is set by the no-argument constructor or filled in lazily by
 * getLocalId. getItemType lets a multi-type list adapter pick the row layout.
 */
package com.base.core.im.custom.bean;

import android.text.TextUtils;

import androidx.annotation.ColorRes;

import com.base.core.bean.IMChatRoomMember;
import com.base.core.bean.InviteVo;
import com.base.core.bean.VipProActivate;
import com.base.core.gift.GiftMessage;
import com.base.core.im.custom.bean.message.BroadcastBean;
import com.base.core.im.custom.bean.message.CallUserPushUserBO;
import com.base.core.im.custom.bean.message.CoupleEnterBean;
import com.base.core.im.custom.bean.message.CustomBean;
import com.base.core.im.custom.bean.message.RoomCallHiData;
import com.base.core.manager.message.IRoomTalkMessage;
import com.base.core.translate.Translation;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalvenix.core.log.L;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so the type of each object field must
 * itself be Serializable or writing fails.
 */
public class RoomMessage implements Serializable,IRoomTalkMessage, MultiItemEntity {
    /**
     * 房间消息的本地id
     */
    private String mLocalId;
    /** 消息id */
    private String msgId;
    /** 消息本身的类型 */
    private int mTalkType;
    private String room_id;
    private String content;
    private String route;
    /**
     * Transient, so translation state is not serialized. A deserialized copy comes back with a
     * null translation and isTranslating false.
     */
    private transient Translation msgTranslation;
    private transient boolean isTranslating;
    private int roomType;

    /**
     * 说话人
     */
    private IMChatRoomMember imChatRoomMember;
    /**
     * 内容的颜色
     */
    @ColorRes
    private int contentColor = 0xFFFFFFFF;
    /**
     * 游戏的等级颜色
     */
    private String guessRankColor;
    /**
     * 自定义消息体
     */
    private IMCustomAttachment attachment;
    /**
     * 礼物信息
     */
    private GiftMessage giftMessage;
    /**
     * 房间的公共广播消息
     */
    private BroadcastBean broadcastBean;
    /**
     * 是否是被叫人
     */
    private int ifCallUser;
    /**
     * 被叫人被勾选的用户
     */
    private CallUserPushUserBO callUser;

    private RoomCallHiData hiData;

    /**
     * 消息的列表项类型
     */
    private int itemType;
    /**
     * 上麦邀请的信息
     */
    private InviteVo coupleInviteInfo;
    /**
     * 进房间的信息
     */
    private CoupleEnterBean coupleEnterInfo;
    private VipProActivate vipProActivate;
    /**
     * 自定义消息内容
     */
    private CustomBean custom;

    /**
     * 二级类别
     */
    private int secondTalkType;
    /**
     * Stored and returned exactly as set, and not included in toString.
     */
    private String cover;

    /**
     * The local id is the current time in milliseconds as text, so two messages built in the same
     * millisecond share one id.
     */
    public RoomMessage() {
        setLocalId(System.currentTimeMillis() + "");
    }

    public IMCustomAttachment getAttachment() {
        return attachment;
    }

    public BroadcastBean getBroadcastBean() {
        return broadcastBean;
    }

    public CallUserPushUserBO getCallUser() {
        return callUser;
    }

    public String getContent() {
        return content;
    }

    public CoupleEnterBean getCoupleEnterInfo() {
        return coupleEnterInfo;
    }

    public InviteVo getCoupleInviteInfo() {
        return coupleInviteInfo;
    }

    public GiftMessage getGiftMessage() {
        return giftMessage;
    }

    public String getGuessRankColor() {
        return guessRankColor;
    }

    public RoomCallHiData getHiData() {
        return hiData;
    }

    public int getIfCallUser() {
        return ifCallUser;
    }

    public IMChatRoomMember getImChatRoomMember() {
        return imChatRoomMember;
    }

    /**
     * Required by MultiItemEntity. It returns whatever setItemType stored, which is 0 until a
     * value is set.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public String getLocalId() {
        // Covers objects built by the three-argument constructor, which never sets the local id.
        // The first call stores the current millis, and later calls return that same value.
        if (TextUtils.isEmpty(mLocalId)) {
            mLocalId = System.currentTimeMillis() + "";
        }
        return mLocalId;
    }

    public String getMsgId() {
        return msgId;
    }

    public VipProActivate getVipProActivate() { return vipProActivate; }

    @Override
    public int getRoomTalkType() {
        return mTalkType;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getRoute() {
        return route;
    }

    public int getSecondTalkType() {
        return secondTalkType;
    }

    public void setSecondTalkType(int secondTalkType) {
        this.secondTalkType = secondTalkType;
    }

    public void setAttachment(IMCustomAttachment attachment) {
        this.attachment = attachment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CustomBean getCustom() { return custom; }

    public void setCustom(CustomBean custom) { this.custom = custom; }

    public void setBroadcastBean(BroadcastBean broadcastBean) {
        this.broadcastBean = broadcastBean;
    }

    public void setCallUser(CallUserPushUserBO callUser) {
        this.callUser = callUser;
    }

    public void setCoupleEnterInfo(CoupleEnterBean coupleEnterInfo) {
        this.coupleEnterInfo = coupleEnterInfo;
    }

    public void setCoupleInviteInfo(InviteVo coupleInviteInfo) {
        this.coupleInviteInfo = coupleInviteInfo;
    }

    public void setGiftMessage(GiftMessage giftMessage) {
        this.giftMessage = giftMessage;
    }

    public void setGuessRankColor(String guessRankColor) {
        this.guessRankColor = guessRankColor;
    }

    public void setHiData(RoomCallHiData hiData) {
        this.hiData = hiData;
    }

    public void setIfCallUser(int ifCallUser) {
        this.ifCallUser = ifCallUser;
    }

    public void setImChatRoomMember(IMChatRoomMember imChatRoomMember) {
        this.imChatRoomMember = imChatRoomMember;
    }

    @Override
    public void setLocalId(String localId) {
        // Every assignment is logged, including the one made in the no-argument constructor, so
        // building many messages writes one log line each.
        L.a("RoomMessage","setLocalId: id = "+localId);
        mLocalId = localId;
    }

    public void setMsgId(String msgId) { this.msgId = msgId; }

    @Override
    public String toString() {
        // Lists only some fields. Cover, custom, call, invite, translation, color and type values
        // beyond mTalkType do not appear.
        return "RoomMessage{" +
                "mLocalId='" + mLocalId + '\'' +
                "msgId='" + msgId + '\'' +
                ", mTalkType=" + mTalkType +
                ", room_id='" + room_id + '\'' +
                ", content='" + content + '\'' +
                ", route='" + route + '\'' +
                ", imChatRoomMember=" + imChatRoomMember +
                ", attachment=" + attachment +
                ", giftMessage=" + giftMessage +
                ", broadcastBean=" + broadcastBean +
                ", itemType=" + itemType +
                ", guessRankColor='" + guessRankColor + '\'' +
                '}';
    }

    public void setVipProActivate(VipProActivate vipProActivate) {this.vipProActivate = vipProActivate;}

    public void setMsgTranslation(Translation msgTranslation) {
        this.msgTranslation = msgTranslation;
    }

    public Translation getMsgTranslation() {
        return msgTranslation;
    }

    /**
     * Sets the value that getRoomTalkType returns. secondTalkType is a separate field and is not
     * touched here.
     */
    public void setTalkType(int talkType) {
        mTalkType = talkType;
    }

    public boolean isTranslating() {
        return isTranslating;
    }

    public void setTranslating(boolean translating) {
        isTranslating = translating;
    }

    public void setContentColor(@ColorRes int colorRes) {
        contentColor = colorRes;
    }

    public int getContentColor() {
        return contentColor;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    /**
     * Sets only the room id, content and rank color. All other fields keep their defaults, and
     * getLocalId supplies the local id on first use.
     */
    public RoomMessage(String room_id, String content, String guessRankColor) {
        this.room_id = room_id;
        this.content = content;
        this.guessRankColor = guessRankColor;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }
}
