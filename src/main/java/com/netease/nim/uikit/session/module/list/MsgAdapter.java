/*
 * Holds the message list of a chat and makes one row object per RecyclerView holder. A view type
 * number is the index of a row class in viewTypes, assigned as getItemViewType first meets each
 * class; onCreateViewHolder builds that class by reflection and binds messages through it.
 * appendOrUpdate and indexOf find messages by uuid, and the report map remembers chosen messages
 * by uuid, in the order they were tapped.
 */
package com.netease.nim.uikit.session.module.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderText;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages of a chat: one view type per row kind (the kind NimUIKit has registered for the
 * message's attachment class; text rows otherwise), and, in report mode, the messages chosen.
 */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, MsgAdapter.Holder> {

    /**
     * Pairs the RecyclerView holder with its row object, which binds each message placed in it.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase row;

        Holder(View view, MsgViewHolderBase row) {
            super(view);
            this.row = row;
        }
    }

    /**
     * Position in this list is the view type number: if the first message is a text row it gets 0,
     * and a later invitation row gets 1.
     */
    private final List<Class<? extends MsgViewHolderBase>> viewTypes = new ArrayList<>();
    /**
     * Keys are uuids, so the same message chosen twice is held once, and insertion order gives
     * choosing order.
     */
    private final Map<String, IMMessage> reportChosen = new LinkedHashMap<>();
    private boolean report;

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data) {
        super(recyclerView, data);
    }

    private Class<? extends MsgViewHolderBase> rowKindOf(IMMessage message) {
        // A null from the registry, meaning no kind is registered for this attachment class, falls
        // back to text.
        Class<? extends MsgViewHolderBase> kind = NimUIKit.getMsgItemViewHolder(message.getAttachment());
        return kind != null ? kind : MsgViewHolderText.class;
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> kind = rowKindOf(mData.get(position));
        int type = viewTypes.indexOf(kind);
        if (type < 0) {
            viewTypes.add(kind);
            type = viewTypes.size() - 1;
        }
        return type;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MsgViewHolderBase row;
        try {
            // The row class needs a public constructor taking BaseMultiItemFetchLoadAdapter; when
            // reflection fails the row becomes a text row.
            row = viewTypes.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            row = new MsgViewHolderText(this);
        }
        return new Holder(row.createView(parent), row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.row.convert(mData.get(position), position);
    }

    /** Adds a message at the end, or refreshes its row if it is shown already. */
    public void appendOrUpdate(IMMessage message) {
        // Finding by uuid means a message object sent again, or a status update of it, replaces
        // the row in place.
        int index = indexOf(message.getUuid());
        if (index >= 0) {
            mData.set(index, message);
            notifyItemChanged(index);
        } else {
            mData.add(message);
            notifyItemInserted(mData.size() - 1);
        }
    }

    public int indexOf(String uuid) {
        // Linear scan from the top; the first message whose uuid equals the given one wins, or -1
        // when none does.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    // ---- report mode ----

    public boolean isReport() {
        return report;
    }

    public void setReport(boolean report) {
        this.report = report;
        // Leaving report mode empties the choice; the full refresh lets every row redraw with or
        // without its chosen state.
        if (!report) {
            reportChosen.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isReportChosen(IMMessage message) {
        return reportChosen.containsKey(message.getUuid());
    }

    /** Chooses the message for the report, or un-chooses it; returns how many are chosen. */
    public int toggleReportChosen(IMMessage message) {
        // remove gives null only when the uuid was not chosen, so that case adds it. Choosing A
        // and B gives 2; tapping A again gives 1.
        if (reportChosen.remove(message.getUuid()) == null) {
            reportChosen.put(message.getUuid(), message);
        }
        int index = indexOf(message.getUuid());
        // A chosen message no longer in the list is toggled without any row to refresh.
        if (index >= 0) {
            notifyItemChanged(index);
        }
        return reportChosen.size();
    }

    public List<IMMessage> getReportChosen() {
        return new ArrayList<>(reportChosen.values());
    }

    /** Drops the chosen messages that are no longer in the list; returns how many stay chosen. */
    public int keepShownReportChosen() {
        // Removing through keySet drops the map entries; a message removed from the list since
        // being chosen stops counting.
        reportChosen.keySet().removeIf(uuid -> indexOf(uuid) < 0);
        return reportChosen.size();
    }
}
