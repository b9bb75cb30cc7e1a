/*
 * Maps a chat tip about one user's action toward another between ten fields and the JSON data
 * object of a custom room message, and shows it as a chat line at dispatch. packData and parseData
 * share the same ten keys, so a field added to one must be added to the other for the round trip
 * to hold. Dispatch retypes the RoomMessage itself before posting it, so the chat receives it
 * under talk type 1007 rather than the type it arrived with.
 */
package com.jaldavia.service.api.custommessage;

import com.alibaba.fastjson.JSONObject;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.room.talk.RoomTalkEvent;
import com.dalvenix.core.CoreUtils;

/**
 * A tip row of the room chat (first 2 or 12): who did it (uid, nick, noble level, name
 * colour), at whom (targetUid, targetNick), whether it was a follow, the rule text and time.
 * Dispatching shows it in the chat.
 */
public class RoomTipAttachment extends IMCustomAttachment {
    private long uid;
    private String nick;
    private int nobleLevel;
    /**
     * Packed and parsed as an int under "vipPro"; this class only passes it through.
     */
    private int vipPro;
    private String sendGuessRankColor;
    private long targetUid;
    private String targetNick;
    /**
     * A message without this key reads as false.
     */
    private boolean attention;
    private String rule;
    /**
     * Stored as sent; this class neither checks nor converts its unit.
     */
    private long time;

    public RoomTipAttachment() {
    }

    public RoomTipAttachment(int first, int second) {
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

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public int getVipPro() {
        return vipPro;
    }

    public void setVipPro(int vipPro) {
        this.vipPro = vipPro;
    }

    public String getSendGuessRankColor() {
        return sendGuessRankColor;
    }

    public void setSendGuessRankColor(String sendGuessRankColor) {
        this.sendGuessRankColor = sendGuessRankColor;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("nick", nick);
        data.put("nobleLevel", nobleLevel);
        data.put("vipPro", vipPro);
        data.put("sendGuessRankColor", sendGuessRankColor);
        data.put("targetUid", targetUid);
        data.put("targetNick", targetNick);
        data.put("attention", attention);
        data.put("rule", rule);
        data.put("time", time);
        return data;
    }

    /**
     * Missing numbers read as 0, strings as null and attention as false, so an incomplete tip
     * still builds.
     */
    @Override
    protected void parseData(JSONObject data) {
        uid = data.getLongValue("uid");
        nick = data.getString("nick");
        nobleLevel = data.getIntValue("nobleLevel");
        vipPro = data.getIntValue("vipPro");
        sendGuessRankColor = data.getString("sendGuessRankColor");
        targetUid = data.getLongValue("targetUid");
        targetNick = data.getString("targetNick");
        attention = data.getBooleanValue("attention");
        rule = data.getString("rule");
        time = data.getLongValue("time");
    }

    @Override
    public void dispatch(RoomMessage message) {
        super.dispatch(message);
        // The talk type must be set before the send, because the event carries this same message
        // object. The change to 1007 stays on that object for every later reader, not just this
        // event.
        message.setTalkType(1007);
        CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(message));
    }
}
