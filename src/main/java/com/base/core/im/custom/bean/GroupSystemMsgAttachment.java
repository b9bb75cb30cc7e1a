/*
 * Attachment carrying a message object and an array of user ids, read from and written to the data
 * object under the keys msg and onlyUidList.
 */
package com.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvenix.core.log.L;

public class GroupSystemMsgAttachment extends CustomAttachment {
    private static final String TAG = "GroupSystemMsg";
    private JSONObject msg;
    private JSONArray onlyuids;

    public GroupSystemMsgAttachment(int first, int second) {
        super(first, second);
    }
    public JSONObject getMsg() {
        return msg;
    }

    public JSONArray getOnlyUidList() {
        return onlyuids;
    }


    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("msg", msg);
        // The key is onlyUidList, not the field name, and must stay equal to the key parseData
        // reads.
        data.put("onlyUidList", onlyuids);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // Null data leaves both fields unchanged, and a read failure is logged rather than thrown.
        if (data != null) {
            try {
                msg = data.getJSONObject("msg");
                onlyuids = data.getJSONArray("onlyUidList");
            } catch (Exception e) {
                e.printStackTrace();
                L.f(TAG, "parse Data err: " + e.getMessage());
            }
        }

    }


}
