package com.pelridor.xchat_framework.common;

import android.app.Activity;

import java.io.Serializable;

/**
 * One entry of a chat session's action panel (icon and title resources); onClick runs it on the
 * session the panel has set.
 */
public abstract class BaseAction implements Serializable {
    private final int iconResId;
    private final int titleId;
    private transient Container container;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public Activity getActivity() {
        return container == null ? null : container.activity;
    }

    public String getAccount() {
        return container == null ? null : container.account;
    }

    public abstract void onClick();

    public void release() {
        container = null;
    }
}
