/*
 * Maps one square chat line between its seven fields and the JSON data object of a custom room
 * message, then posts it to the square at dispatch. packData writes each field under its own name
 * and parseData reads the same names back. The two stay a round trip only while their key lists
 * match.
 */
package com.jaldavia.service.api.custommessage;

import com.alibaba.fastjson.JSONObject;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.base.core.im.custom.bean.RoomMessage;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.service.api.connect.ConnectEvent;

/**
 * A square chat line (first 15 or 45): the sender, their levels and name colour, the text,
 * the price paid and when it was sent. Dispatching hands it to the square.
 */
public class PublicChatRoomAttachment extends IMCustomAttachment {
    private long uid;
    private String nick;
    private String avatar;
    private String content;
    /**
     * Kept as an int, and parseData reads it with getIntValue, so a missing price becomes 0.
     */
    private int price;
    /**
     * A colour value passed through as text; this class neither checks nor parses it.
     */
    private String sendGuessRankColor;
    private long sendTime;

    public PublicChatRoomAttachment() {
    }

    public PublicChatRoomAttachment(int first, int second) {
        super(first, second);
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getSendGuessRankColor() {
        return sendGuessRankColor;
    }

    public void setSendGuessRankColor(String sendGuessRankColor) {
        this.sendGuessRankColor = sendGuessRankColor;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("nick", nick);
        data.put("avatar", avatar);
        data.put("content", content);
        data.put("price", price);
        data.put("sendGuessRankColor", sendGuessRankColor);
        data.put("sendTime", sendTime);
        return data;
    }

    /**
     * Numbers missing from data read as 0 and strings as null, so a line with no uid or sendTime
     * gets 0 rather than failing.
     */
    @Override
    protected void parseData(JSONObject data) {
        uid = data.getLongValue("uid");
        nick = data.getString("nick");
        avatar = data.getString("avatar");
        content = data.getString("content");
        price = data.getIntValue("price");
        sendGuessRankColor = data.getString("sendGuessRankColor");
        sendTime = data.getLongValue("sendTime");
    }

    /**
     * The inherited dispatch runs first, and the square event then carries the whole RoomMessage.
     */
    @Override
    public void dispatch(RoomMessage message) {
        super.dispatch(message);
        CoreUtils.send(new ConnectEvent.OnSquareMsg(message));
    }
}
