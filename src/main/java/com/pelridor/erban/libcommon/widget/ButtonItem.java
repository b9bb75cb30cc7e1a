package com.pelridor.erban.libcommon.widget;

/**
 * One entry of a button list dialog: its text and what a click does.
 */
public class ButtonItem {

    public interface OnClickListener {
        void onClick();
    }

    private String title;
    private OnClickListener onClickListener;

    public ButtonItem(String title) {
        this.title = title;
    }

    public ButtonItem(String title, OnClickListener onClickListener) {
        this.title = title;
        this.onClickListener = onClickListener;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
