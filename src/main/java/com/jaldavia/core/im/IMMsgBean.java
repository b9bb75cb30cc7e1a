package com.jaldavia.core.im;

import com.dalvenix.core.util.Json;

/**
 * A message read from the room socket: its raw text and its parsed JSON.
 */
public class IMMsgBean {
    protected String content;
    protected Json msgJson;

    public IMMsgBean(String content) {
        this.content = content;
        this.msgJson = Json.parse(content);
    }

    public IMMsgBean(Json json) {
        this.msgJson = json;
        this.content = json == null ? null : json.toString();
    }

    public String getContent() {
        return content;
    }

    public Json getMsgJson() {
        return msgJson;
    }
}
