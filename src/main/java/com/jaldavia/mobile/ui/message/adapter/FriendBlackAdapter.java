/*
 * Binds each blocked user (UserBaseInfo) into an item_friend_black row showing nickname, avatar,
 * gender icon, the prefixed user number and a divider that is hidden on the last row. Taps on the
 * whole row go to the one OnRecyclerItemClickListener set through setListener. The remove button
 * is registered as a child click, so the base adapter's item-child listener handles it instead.
 */
package com.jaldavia.mobile.ui.message.adapter;

import android.view.View;
import android.widget.ImageView;

import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.bean.UserBaseInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FriendBlackAdapter extends BaseQuickAdapter<UserBaseInfo, BaseViewHolder> {

    /**
     * Null until setListener is called; row taps are ignored while it is null.
     */
    private OnRecyclerItemClickListener listener;

    public FriendBlackAdapter() {
        super(R.layout.item_friend_black);
    }

    private void notifyItemClick(BaseViewHolder holder, UserBaseInfo item, View view) {
        if (listener != null) {
            // The position is read from getLayoutPosition when the tap happens, not captured
            // during convert.
            listener.onItemClick(holder.getLayoutPosition(), item);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, UserBaseInfo userBaseInfo) {
        holder.setText(R.id.tv_nick, userBaseInfo.getNick()).addOnClickListener(R.id.tv_remove_black);
        ImageLoadUtils.loadImage200(mContext, userBaseInfo.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar), R.dimen.black_list_avatar_size);
        ImageView imageView = holder.getView(R.id.iv_gender);

        // Each rebind replaces the row's click listener, so a recycled holder reports the item it
        // shows now.
        holder.itemView.setOnClickListener(view -> notifyItemClick(holder, userBaseInfo, view));
        // Every row but the last shows the divider; with 3 items, rows 0 and 1 show it and row 2
        // hides it.
        if (holder.getLayoutPosition() != getItemCount() - 1) {
            holder.setVisible(R.id.divider, true);
        } else {
            holder.setVisible(R.id.divider, false);
        }
        // Gender 1 shows the male icon and 2 the female icon. Any other value hides the icon with
        // INVISIBLE, so the row keeps its space.
        if (userBaseInfo.getGender() == 1) {
            imageView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_gender_male));
            imageView.setVisibility(View.VISIBLE);
        } else if (userBaseInfo.getGender() == 2) {
            imageView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_gender_female));
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
        holder.setText(R.id.tv_user_no, ResUtils.getText(R.string.user_no_prefix) + userBaseInfo.getNo());
    }

    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position, UserBaseInfo userBaseInfo);
    }
}
