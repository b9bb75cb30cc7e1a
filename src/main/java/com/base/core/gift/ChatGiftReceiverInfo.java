/*
 * Holds one gift receiver's uid, kept as a String, behind a plain getter and setter.
 */
package com.base.core.gift;

public class ChatGiftReceiverInfo {
    private String receiverUid;

    public String getReceiverUid() {
        return receiverUid;
    }

    public void setReceiverUid(String receiverUid) {
        this.receiverUid = receiverUid;
    }

}
