/*
 * Carries content, actionText, isWhitelist, action and prettyId, written by packData and read back
 * by parseData under the same five keys.
 */
package com.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.dalvenix.core.log.L;

/**
 * 部分文字可点击的自定义消息 体
 */
public class PartClickableTxtAttachment extends CustomAttachment {
    private static final String TAG = "PartClickableTxtAttach";
    /**
     * Named codes for action, 0 to 3; parseData stores any integer it receives without checking
     * that range.
     */
    public interface Actions {
        int NOT_ALLOW_RENEW = 0; //不允许续费
        int JUST_FOR_SVIP_CHARGE = 1; //只允许SVIP充值
        int FOR_ALL_TO_RENEW = 2; //允许所有人续费
        int TO_RENEW = 3; //去续费
    }

    private String content;
    private String actionText;
    private int isWhitelist;
    private int action;
    private long prettyId;

    public PartClickableTxtAttachment(int first, int second) {
        super(first, second);
    }

    public int getAction() {
        return action;
    }

    public String getActionText() {
        return actionText;
    }

    public String getContent() {
        return content;
    }

    public int getIsWhitelist() {
        return isWhitelist;
    }

    public long getPrettyId() {
        return prettyId;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();

        data.put("content", content);
        data.put("actionText", actionText);
        data.put("isWhitelist", isWhitelist);
        data.put("action", action);
        data.put("prettyId",prettyId);

        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // Null data leaves all five fields at their previous values.
        if(data != null){
            try{
                content = data.getString("content");
                actionText = data.getString("actionText");
                // getInteger and getLong return boxed values, so a missing isWhitelist, action or
                // prettyId throws on unboxing; the catch logs it and fields read later keep their
                // previous values.
                isWhitelist = data.getInteger("isWhitelist");
                action = data.getInteger("action");
                prettyId = data.getLong("prettyId");
            }catch (Exception e){
                e.printStackTrace();
                L.f(TAG, "parseData " + e.getMessage());
            }
        }
    }
}
