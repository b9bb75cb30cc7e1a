// Stand-in for the NIM SDK (com.netease.nimlib.sdk): the payload of a non-text message.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    /** send: for sending (else for local storage). */
    String toJson(boolean send);
}
