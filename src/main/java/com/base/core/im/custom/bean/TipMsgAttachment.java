/*
 * Wraps a single text string as the payload of a custom attachment, written and read under the key
 * "content".
 */
package com.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.dalvenix.core.log.L;

public class TipMsgAttachment extends CustomAttachment{

    private static final String TAG = "GroupSystemMsg";

    private String content;

    public String getContent() {
        return content;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data= new JSONObject();
        data.put("content",content);
        return data;
    }

    @Override
    protected void parseData(JSONObject json) {
        super.parseData(json);
        // A null json leaves content unchanged. A read failure is only logged, under a tag that
        // differs from the class name.
        if(json !=null){
            try{
                content=json.getString("content");
            }catch (Exception e){
                L.f(TAG,"parse Data err: " + e.getMessage());
            }
        }
    }

    public void setContent(String content) {
        this.content = content;
    }
}
