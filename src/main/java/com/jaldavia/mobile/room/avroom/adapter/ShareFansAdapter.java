/*
 * Binds Json rows carrying avatar, nick, experLevel, uid and a select flag into the list's row
 * layout. roleInfo gives each uid a review type, which picks the action button's look and whether
 * it responds to taps. While editMode is true, rows show a selector instead of the action button,
 * except rows whose review type is 1. Selection is stored on each row's Json item, so it survives
 * rebinding.
 */
package com.jaldavia.mobile.room.avroom.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.juxiao.library_ui.widget.DrawableTextView;
import com.dalvenix.core.util.Json;

import java.util.List;

public class ShareFansAdapter extends BaseQuickAdapter<Json, ShareFansAdapter.ViewHolder> {
    private boolean editMode = false;
    /**
     * Keyed by the uid as a string, as looked up in convert. A value of 1 turns the action button
     * into grey text that ignores taps and keeps the row out of selection.
     */
    public Json roleInfo = new Json();

    /**
     * Optional receiver for action taps. While it is null, taps are ignored.
     */
    public ItemAction itemAction;
    private void onItemActionClick(int reviewType, long uid, View v) {
        if (itemAction == null) {
            return;
        }
        if (reviewType == 1) {
            return;
        }
        itemAction.onFanClick(uid);
    }

    /**
     * Flips the flag inside the item itself and then rebinds every row, not only the tapped one.
     */
    private void toggleSelect(Json item, View v) {
        item.put("select", !item.getBoolean("select"));
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, Json item) {
        ImageLoadUtils.loadImage(mContext, item.getString("avatar"), holder.avatarView);
        holder.nickView.setText(item.getString("nick"));
        holder.levelView.setExperLevel(item.getInt("experLevel"));

        // The lookup uses the uid as a string, while the click handler below uses it as a long.
        int reviewType = roleInfo.getInt(item.getString("uid"));
        // With editMode true, reviewType 1 gives false (action shown, selector hidden), and
        // reviewType 0 gives true (selector shown).
        boolean isEditMode = editMode && reviewType != 1;
        holder.actionView.setVisibility(!isEditMode ? View.VISIBLE : View.GONE);
        holder.selectView.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

        if (reviewType == 1) {
            holder.actionView.setText(ResUtils.getText(R.string.L0));
            holder.actionView.setTextColor(Color.parseColor("#666666"));
            holder.actionView.setBackground(null);
        } else {
            holder.actionView.setText(ResUtils.getText(R.string.K0));
            holder.actionView.setTextColor(Color.WHITE);
            holder.actionView.setBackgroundResource(R.drawable.Y1);
        }

        boolean isSelect = item.getBoolean("select");
        holder.selectView.setImageResource(isSelect ? R.drawable.A1 : R.drawable.B1);

        long uid = item.getLong("uid");

        // Listeners are reset on every bind and capture this row's reviewType and uid, so a
        // recycled view never acts for the row it showed before.
        holder.actionView.setOnClickListener((v) -> onItemActionClick(reviewType, uid, v));
        holder.selectView.setOnClickListener((v) -> toggleSelect(item, v));
    }

    public ShareFansAdapter(@Nullable List<Json> data) {
        super(R.layout.t2, data);
    }

    /**
     * Looks up the row's views once when the holder is built, so convert only assigns content.
     */
    public static class ViewHolder extends BaseViewHolder {
        ImageView avatarView;
        TextView nickView;
        DrawableTextView actionView;
        ImageView selectView;
        LevelView levelView;

        public ViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.i4);
            nickView = itemView.findViewById(R.id.ia);
            actionView = itemView.findViewById(R.id.q);
            selectView = itemView.findViewById(R.id.g5);
            levelView = itemView.findViewById(R.id.G5);
        }
    }

    public interface ItemAction {
        void onFanClick(long uid);
    }
}
