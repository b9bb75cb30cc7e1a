package com.base.core.im.custom.bean;

/**
 * Payload of an IM custom message made by CustomAttachParser; the type codes, the data and the
 * wire form are those of IMCustomAttachment.
 */
public class CustomAttachment extends IMCustomAttachment {

    public CustomAttachment() {
    }

    public CustomAttachment(int first, int second) {
        super(first, second);
    }
}
