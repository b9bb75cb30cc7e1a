// Stand-in for the NIM SDK (com.netease.nimlib.sdk): turns the JSON of a custom attachment back into the attachment.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
