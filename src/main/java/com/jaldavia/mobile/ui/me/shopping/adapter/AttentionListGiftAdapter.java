/*
 * Binds AttentionInfo rows into the share-fans item layout, showing an avatar, a name and a give
 * button. Tapping the button passes that row's account and name to giveAction.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.view.View;

import com.base.core.user.bean.AttentionInfo;
import com.jaldavia.app.R;
import com.jaldavia.app.databinding.ListItemShareFansBinding;
import com.jaldavia.mobile.base.bindadapter.BaseAdapter;
import com.jaldavia.mobile.base.bindadapter.BindingViewHolder;
import com.jaldavia.mobile.utils.ImageLoadUtils;

public class AttentionListGiftAdapter extends BaseAdapter<AttentionInfo> {
    /**
     * Set by the caller; while it is null, give taps do nothing.
     */
    public IGiveAction giveAction;

    public interface IGiveAction {
        void onGive(String binderId, String nickname);
    }

    public AttentionListGiftAdapter(int layoutResId, int variableId) {
        super(layoutResId, variableId);
    }

    @Override
    protected void convert(BindingViewHolder helper, AttentionInfo item) {
        super.convert(helper, item);
        ListItemShareFansBinding binding = (ListItemShareFansBinding) helper.getBinding();

        ImageLoadUtils.loadAvatar(mContext, item.getAvatar(), binding.iconOne);
        String name = item.getName();
        // Captured per bind so each button reports its own row, even after the view is recycled
        // for another item.
        String uid = item.getAccount();
        binding.nameText.setText(name);
        binding.shareButton.setText(mContext.getString(R.string.i4));
        binding.shareButton.setOnClickListener((View v) -> {
            onGiveClick(uid, name, v);
        });
    }

    private void onGiveClick(String binderId, String nickname, View view) {
        if (giveAction != null) {
            giveAction.onGive(binderId, nickname);
        }
    }
}
