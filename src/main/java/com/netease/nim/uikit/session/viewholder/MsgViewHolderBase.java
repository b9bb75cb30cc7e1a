package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.core.im.message.ImMessageEvent;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * One kind of chat message row. The list makes the row's view once (createView: inflates
 * getContentResId, then inflateContentView looks up its views) and binds each message to it
 * (convert: sets message, then bindContentView fills the views).
 */
public abstract class MsgViewHolderBase {

    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;
    protected int position;

    /** Long press on a child view (a text that takes link taps) counts as a long press on the row. */
    protected final View.OnLongClickListener longClickListener = v -> view != null && view.performLongClick();

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    public View createView(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(getContentResId(), parent, false);
        view.setOnClickListener(v -> {
            // In report mode a tap chooses the message for the report (or un-chooses it).
            if (adapter instanceof MsgAdapter && ((MsgAdapter) adapter).isReport() && message != null) {
                int chosen = ((MsgAdapter) adapter).toggleReportChosen(message);
                CoreUtils.send(new ImMessageEvent.OnHistoryReport(true, chosen > 0));
            } else {
                onItemClick();
            }
        });
        inflateContentView();
        return view;
    }

    public void convert(IMMessage message, int position) {
        this.message = message;
        this.position = position;
        bindContentView();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return view == null ? null : (T) view.findViewById(id);
    }

    public BaseMultiItemFetchLoadAdapter getAdapter() {
        return adapter;
    }

    /** The chat's message list adapter (report mode, chosen messages). */
    public MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }

    /**
     * Whether the message came from the other side (its sender is not the signed-in user).
     */
    protected boolean isReceivedMessage() {
        long uid = SC.get(IUserService.class).getProfile().getUserInfo().getUid();
        return message != null && !TextUtils.equals(message.getFromAccount(), String.valueOf(uid));
    }

    /**
     * A middle item is centred (tips, notices) instead of sitting on the sender's side.
     */
    protected boolean isMiddleItem() {
        return false;
    }

    /** Bubble background of a received message; 0 for none. */
    protected int leftBackground() {
        return 0;
    }

    /** Bubble background of a sent message; 0 for none. */
    protected int rightBackground() {
        return 0;
    }

    protected void onItemClick() {
    }

    /** A message whose content is gone (no attachment left) shows as deleted. */
    protected boolean isDeletedMsg() {
        return message != null && message.getAttachment() == null;
    }
}
