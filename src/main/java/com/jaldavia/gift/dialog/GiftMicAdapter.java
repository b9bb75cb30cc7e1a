/*
 * Binds microphone seat members, one layout per member, for choosing gift recipients. The seat
 * value picks how a row looks. -1 shows a special entry with its own icon and the select view, and
 * hides the round avatar frame. -99 is labelled "B", and any other value shows a 1-based seat
 * number. isSelected drives the selection overlay and the frame's background color.
 */
package com.jaldavia.gift.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaldavia.gift.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.gift.bean.MicMember;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundFrameLayout;

public class GiftMicAdapter extends BaseQuickAdapter<MicMember, BaseViewHolder> {
    public GiftMicAdapter() {
        super(R.layout.o);
    }

    @Override
    protected void convert(BaseViewHolder holder, MicMember member) {
        ImageView avatar = holder.getView(R.id.R0);
        View mLayoutSelect = holder.getView(R.id.Q1);
        TextView tvNum = holder.getView(R.id.x1);
        ImageView ivVain = holder.getView(R.id.O1);
        ImageView llSelect = holder.getView(R.id.P1);
        RoundFrameLayout rianvatar = holder.getView(R.id.e);
        ImageLoadUtils.loadImage(mContext, member.getAvatar(), avatar);
        // For the -1 entry the select view stays visible whatever isSelected says, and the number
        // text is cleared.
        if (member.getPosition() == -1) {
            tvNum.setText("");
            ivVain.setVisibility(View.VISIBLE);
            llSelect.setVisibility(View.VISIBLE);
            rianvatar.setVisibility(View.GONE);
        } else {
            if (member.getPosition() == -99) {
                tvNum.setText("B");
            } else {
                // Seats are stored 0-based and shown 1-based; for example, position 0 is shown as
                // "1".
                tvNum.setText(String.valueOf(member.getPosition() + 1));
            }
            ivVain.setVisibility(View.GONE);
            rianvatar.setVisibility(View.VISIBLE);
            llSelect.setVisibility(member.isSelected() ? View.VISIBLE : View.GONE);
            // A selected member gets color 0 (fully transparent), so the frame fill disappears;
            // unselected members get R.color.f.
            rianvatar.getDelegate()
                    .setBackgroundColor(member.isSelected() ? 0 : ContextCompat.getColor(rianvatar.getContext(),R.color.f))
            ;
        }

        // Set outside the branches, so this overlay follows isSelected for every member, including
        // the -1 entry.
        mLayoutSelect.setVisibility(member.isSelected() ? View.VISIBLE : View.GONE);
    }
}
