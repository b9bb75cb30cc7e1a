/*
 * Describes one function entry as a mutable holder: two resource ids, text, type and group codes,
 * a red-dot flag with a message count, and an untyped payload. visible starts true while every
 * other field starts at Java's default (false, 0 or null), so a new item reports visible until
 * setVisible(false) is called. @Keep from androidx keeps the class from being stripped or renamed
 * by code shrinking.
 */
package com.jaldavia.service.api.room.bean;

import androidx.annotation.Keep;

/**
 * 房间功能item公用类
 */
@Keep
public class FunctionItem {
    private boolean visible = true;
    private boolean showRedDot;
    private int itemResId;
    private int downloadResId;
    private String itemText;
    private int itemType;
    private int groupType;
    private int msgCount;

    /**
     * Accepts any object, and getOtherData returns it as Object. The reader must cast it to the
     * type the writer stored, and a wrong cast fails at runtime with ClassCastException.
     */
    private Object otherData;

    public int getDownloadResId() {
        return downloadResId;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getItemResId() {
        return itemResId;
    }

    public String getItemText() {
        return itemText;
    }

    public int getItemType() {
        return itemType;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public Object getOtherData() {
        return otherData;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setDownloadResId(int downloadResId) {
        this.downloadResId = downloadResId;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setItemResId(int itemResId) {
        this.itemResId = itemResId;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setOtherData(Object otherData) {
        this.otherData = otherData;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
