/*
 * Carries a room face message in the IM custom-attachment format. It holds the sender's display
 * fields and a list of received faces. packData writes each field under a JSON key equal to its
 * name, and parseData reads the same keys back, so a new field must be added to both under the
 * same key. dispatch runs on an incoming message: it hands the message to the base class, marks it
 * as talk type 1005 and posts two bus events, one for the chat list and one with the faces to
 * play.
 */
package com.jaldavia.service.api.custommessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.room.talk.RoomTalkEvent;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.service.api.room.face.FaceReceiveInfo;
import com.jaldavia.service.api.room.face.RoomFaceEvent;
import java.util.List;

/**
 * A face sent in the room (first 9, or 988 for faces with result frames): the sender as
 * the chat row shows them (levels, bubble, tail light) and the faces received. Dispatching
 * shows it in the chat as a face row and plays the faces.
 */
public class FaceAttachment extends IMCustomAttachment {
    private long uid;
    private String nick;
    private String avatar;
    /**
     * The field keeps its wire name is_new_user, which is also its JSON key in packData and
     * parseData.
     */
    private boolean is_new_user;
    private int nobleLevel;
    private int vipPro;
    private int wealthLevel;
    private String bubbleUrl;
    private String bubbleName;
    private String bubbleEdgeInsets;
    private String taillightUrl;
    private String taillightToastUrl;
    private int taillightWidth;
    private int taillightHeight;
    private String mx_url;
    /**
     * The faces this message carries; null when the payload has no list, and dispatch forwards it
     * unchanged.
     */
    private List<FaceReceiveInfo> faceReceiveInfos;

    public FaceAttachment() {
    }

    /**
     * first and second are passed to IMCustomAttachment unchanged; the no-argument constructor is
     * for instances filled later by parseData.
     */
    public FaceAttachment(int first, int second) {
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

    public boolean isIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(boolean is_new_user) {
        this.is_new_user = is_new_user;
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

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public String getBubbleUrl() {
        return bubbleUrl;
    }

    public void setBubbleUrl(String bubbleUrl) {
        this.bubbleUrl = bubbleUrl;
    }

    public String getBubbleName() {
        return bubbleName;
    }

    public void setBubbleName(String bubbleName) {
        this.bubbleName = bubbleName;
    }

    public String getBubbleEdgeInsets() {
        return bubbleEdgeInsets;
    }

    public void setBubbleEdgeInsets(String bubbleEdgeInsets) {
        this.bubbleEdgeInsets = bubbleEdgeInsets;
    }

    public String getTaillightUrl() {
        return taillightUrl;
    }

    public void setTaillightUrl(String taillightUrl) {
        this.taillightUrl = taillightUrl;
    }

    public String getTaillightToastUrl() {
        return taillightToastUrl;
    }

    public void setTaillightToastUrl(String taillightToastUrl) {
        this.taillightToastUrl = taillightToastUrl;
    }

    public int getTaillightWidth() {
        return taillightWidth;
    }

    public void setTaillightWidth(int taillightWidth) {
        this.taillightWidth = taillightWidth;
    }

    public int getTaillightHeight() {
        return taillightHeight;
    }

    public void setTaillightHeight(int taillightHeight) {
        this.taillightHeight = taillightHeight;
    }

    public String getMx_url() {
        return mx_url;
    }

    public void setMx_url(String mx_url) {
        this.mx_url = mx_url;
    }

    public List<FaceReceiveInfo> getFaceReceiveInfos() {
        return faceReceiveInfos;
    }

    public void setFaceReceiveInfos(List<FaceReceiveInfo> faceReceiveInfos) {
        this.faceReceiveInfos = faceReceiveInfos;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("nick", nick);
        data.put("avatar", avatar);
        data.put("is_new_user", is_new_user);
        data.put("nobleLevel", nobleLevel);
        data.put("vipPro", vipPro);
        data.put("wealthLevel", wealthLevel);
        data.put("bubbleUrl", bubbleUrl);
        data.put("bubbleName", bubbleName);
        data.put("bubbleEdgeInsets", bubbleEdgeInsets);
        data.put("taillightUrl", taillightUrl);
        data.put("taillightToastUrl", taillightToastUrl);
        data.put("taillightWidth", taillightWidth);
        data.put("taillightHeight", taillightHeight);
        data.put("mx_url", mx_url);
        // JSON.toJSON nests the list as a JSONArray of objects built from each FaceReceiveInfo's
        // properties, rather than as a string.
        data.put("faceReceiveInfos", JSON.toJSON(faceReceiveInfos));
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The *Value getters give 0 or false for a missing key, so an absent number or flag reads
        // as zero instead of failing; getString gives null.
        uid = data.getLongValue("uid");
        nick = data.getString("nick");
        avatar = data.getString("avatar");
        is_new_user = data.getBooleanValue("is_new_user");
        nobleLevel = data.getIntValue("nobleLevel");
        vipPro = data.getIntValue("vipPro");
        wealthLevel = data.getIntValue("wealthLevel");
        bubbleUrl = data.getString("bubbleUrl");
        bubbleName = data.getString("bubbleName");
        bubbleEdgeInsets = data.getString("bubbleEdgeInsets");
        taillightUrl = data.getString("taillightUrl");
        taillightToastUrl = data.getString("taillightToastUrl");
        taillightWidth = data.getIntValue("taillightWidth");
        taillightHeight = data.getIntValue("taillightHeight");
        mx_url = data.getString("mx_url");
        // The nested array is read back as JSON text and parsed into FaceReceiveInfo objects. A
        // missing key leaves faceReceiveInfos null rather than an empty list.
        String faceReceiveInfosJson = data.getString("faceReceiveInfos");
        faceReceiveInfos = faceReceiveInfosJson == null ? null : JSON.parseArray(faceReceiveInfosJson, FaceReceiveInfo.class);
    }

    @Override
    public void dispatch(RoomMessage message) {
        super.dispatch(message);
        // The talk type is set before the chat event is posted, because the same message object
        // travels in that event and the chat list reads it there.
        message.setTalkType(1005);
        CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(message));
        // The faces go out in a separate event after the chat row, with a list that may be null
        // when the payload had none.
        CoreUtils.send(new RoomFaceEvent.OnReceiveFace(faceReceiveInfos));
    }
}
