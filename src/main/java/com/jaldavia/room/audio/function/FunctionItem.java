/*
 * Mutable holder for one grid entry: an integer type code that selects the click action, plus a
 * display title and a drawable resource id.
 */
package com.jaldavia.room.audio.function;

public class FunctionItem {
    private int type;
    private String title;
    private int iconRes;

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
