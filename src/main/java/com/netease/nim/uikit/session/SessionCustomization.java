package com.netease.nim.uikit.session;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.pelridor.xchat_framework.common.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * How a kind of chat session is set up: the actions of its input panel (in a fixed order: image,
 * gift, then the rest) and whether stickers are offered.
 */
public class SessionCustomization implements Serializable {

    public ArrayList<BaseAction> actions;

    public boolean withSticker;

    /** The attachment a picked sticker is sent as; null when this session sends no stickers. */
    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }
}
