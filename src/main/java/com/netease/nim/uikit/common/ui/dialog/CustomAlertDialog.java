/*
 * Builds a list dialog from items added one by one, pairing each item with its listener by index.
 * Items and listeners sit in two parallel lists that addItem and clearData always change together,
 * so the index of a tapped item finds its own listener.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu dialog: a title and a list of items, each running its own action when tapped.
 */
public class CustomAlertDialog {

    public interface onSeparateItemClickListener {
        void onClick();
    }

    private final Context context;
    private CharSequence title;
    private final List<CharSequence> items = new ArrayList<>();
    private final List<onSeparateItemClickListener> listeners = new ArrayList<>();
    /**
     * Only the dialog from the latest show; dismiss reaches that one alone.
     */
    private AlertDialog dialog;

    public CustomAlertDialog(Context context) {
        this.context = context;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void addItem(CharSequence item, onSeparateItemClickListener listener) {
        items.add(item);
        listeners.add(listener);
    }

    public void clearData() {
        items.clear();
        listeners.clear();
    }

    public void show() {
        if (context == null) {
            return;
        }
        // A new dialog is built on each show from the current items, so items added later appear
        // only on the next show.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items.toArray(new CharSequence[0]), (d, which) -> {
                    onSeparateItemClickListener listener = listeners.get(which);
                    // An item added with a null listener does nothing when tapped.
                    if (listener != null) {
                        listener.onClick();
                    }
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
