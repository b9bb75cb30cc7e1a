/*
 * Carries a notice's six fields as the data object of a custom message. packData writes every
 * field under its own name, and parseData reads the same keys back, so the two methods must change
 * together.
 */
package com.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * A notice message (type 10): title, text, picture and the page it opens; type 4 opens the
 * profile of uid instead.
 */
public class NoticeAttachment extends CustomAttachment {
    private String title;
    private String desc;
    private String picUrl;
    private String webUrl;
    private int type;
    private long uid;

    /**
     * This is the only constructor, and the class has no setters, so parseData is the only code
     * here that fills the fields.
     */
    public NoticeAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("desc", desc);
        data.put("picUrl", picUrl);
        data.put("webUrl", webUrl);
        data.put("type", type);
        data.put("uid", uid);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        desc = data.getString("desc");
        picUrl = data.getString("picUrl");
        webUrl = data.getString("webUrl");
        // getIntValue and getLongValue give 0 for a missing key, so an absent type or uid reads as
        // 0. Missing string fields read as null.
        type = data.getIntValue("type");
        uid = data.getLongValue("uid");
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }
}
