package com.netease.nim.uikit.ait;

/**
 * Told when text is put into or taken out of the input at a position (the @-mention helper
 * edits the input through it).
 */
public interface AitTextChangeListener {

    void onTextAdd(String content, int start, int length);

    void onTextDelete(int start, int length);
}
