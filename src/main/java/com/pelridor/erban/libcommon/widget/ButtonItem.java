package com.pelridor.erban.libcommon.widget;

/**
 * One entry of a button list dialog: its text and what a click does.
 */
public class ButtonItem {

    public interface OnClickListener {
        void onClick();
    }

    public String title;
    public OnClickListener listener;
    /** Layout of the button's TextView and its text appearance (-1: the layout's own). */
    public int layoutRes = com.jaldavia.app.R.layout.layout_common_popup_dialog_button;
    public int textAppearance = -1;

    public ButtonItem(String title) {
        this.title = title;
    }

    public ButtonItem(String title, OnClickListener onClickListener) {
        this.title = title;
        this.listener = onClickListener;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public OnClickListener getOnClickListener() {
        return listener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.listener = onClickListener;
    }
}
