package com.netease.nim.uikit.session.emoji;

/**
 * Told when an emoji or a sticker is picked in the emoticon panel.
 */
public interface IEmoticonSelectedListener {

    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName);
}
