/*
 * Binds NIM friend entries into data-bound list_item_friend rows with nickname, gender icon,
 * subtitle and avatar. When an entry has no name, the adapter looks it up in NimUserInfoCache. On
 * a cache miss it asks IUserCore for that user and blanks the row; on a hit it binds the cached
 * info through bindUserInfo. Avatar taps open the user's profile through IUserModuleSvr, except
 * for one fixed account.
 */
package com.jaldavia.mobile.ui.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.base.core.im_cache.NimUserInfoCache;
import com.base.core.user.IUserCore;
import com.jaldavia.app.R;
import com.jaldavia.app.databinding.ListItemFriendBinding;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.base.bindadapter.BaseAdapter;
import com.jaldavia.mobile.base.bindadapter.BindingViewHolder;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.JavaUtil;

public class FriendListAdapter extends BaseAdapter<NimUserInfo> {

    public FriendListAdapter(int layoutResId, int bindingVariable) {
        super(layoutResId, bindingVariable);
    }

    @Override
    protected void convert(BindingViewHolder helper, NimUserInfo item) {
        // The base convert runs first, so its binding variable is set before the views are
        // adjusted here.
        super.convert(helper, item);
        ListItemFriendBinding binding = (ListItemFriendBinding) helper.getBinding();
        binding.avatar.setOnClickListener(v -> {
            onAvatarClick(item, v);
        });

        ImageView ivGender = helper.getView(R.id.iv_gender);
        MarqueeTextView tvContent = helper.getView(R.id.tv_nick);

        // An empty name counts as info not yet loaded, so the cached copy is used in place of the
        // item itself.
        if (TextUtils.isEmpty(item.getName())) {
            NimUserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(item.getAccount());
            if (userInfo == null) {
                // The fetch is requested with the flag true, and its result is not used here; the
                // row stays blank until a later bind finds the user in the cache.
                CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(JavaUtil.strToLong(item.getAccount()), true);
                // Every field is cleared because a recycled holder may still show a previous
                // user's data.
                binding.subtitle.setVisibility(View.INVISIBLE);
                tvContent.setText("");
                ivGender.setVisibility(View.INVISIBLE);
                binding.avatar.setImageDrawable(null);
            } else {
                bindUserInfo(userInfo, binding, ivGender, tvContent);
            }
        } else {
            bindUserInfo(item, binding, ivGender, tvContent);
        }

    }

    private void onAvatarClick(NimUserInfo item, View v) {
        String account = item.getAccount();
        // Tapping the avatar of this one account does nothing; any other account is parsed to a
        // uid and opened as a profile.
        if ("90000000".equals(account)) {
            return;
        }
        long uid = JavaUtil.strToLong(account);
        SC.get(IUserModuleSvr.class).showUserInfo(mContext, uid);
    }

    private void bindUserInfo(NimUserInfo item, ListItemFriendBinding binding, ImageView ivGender, MarqueeTextView tvContent) {
        binding.subtitle.setVisibility(View.VISIBLE);
        ivGender.setVisibility(View.VISIBLE);
        // A gender value of 1 picks the male icon. Every other value gets the female icon, and the
        // icon is always visible after this method.
        if (item.getGenderEnum().getValue().intValue() == 1) {
            ivGender.setBackground(mContext.getResources().getDrawable(R.drawable.ic_gender_male));
        } else {
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setBackground(mContext.getResources().getDrawable(R.drawable.ic_gender_female));
        }
        tvContent.setText(item.getName());
        ImageLoadUtils.loadImage200(mContext, item.getAvatar(), binding.avatar, R.dimen.friend_list_avatar_size);
    }

}
