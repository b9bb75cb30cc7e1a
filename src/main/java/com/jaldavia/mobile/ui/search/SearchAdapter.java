/*
 * Binds user search results to rows of layout D: avatar, title, gender icon, an optional tag
 * label, nick and an ID line. The follow image calls the user service's follow with the row's uid
 * and nick. Tapping view D1 opens that user's info and then reports the row position to
 * itemListener. setSearchKeyword stores a keyword that convert then writes into the ID view of
 * each bound row.
 */
package com.jaldavia.mobile.ui.search;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.base.core.home.HomeRoomkt;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.base.callback.BaseAdapterItemListener;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.IUserService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchAdapter extends BaseQuickAdapter<HomeRoomkt, BaseViewHolder> {
    private Context context;

    /**
     * Holds only the ID view of the row bound last, since convert reassigns it on every bind.
     */
    private TextView idView;
    private String keyword;
    /**
     * Optional; set by the caller and checked for null before each use.
     */
    public BaseAdapterItemListener itemListener;

    public SearchAdapter (Context context){
        super(R.layout.D);
        context.getResources().getDimensionPixelOffset(R.dimen.k);
        this.context=context;
    }
    private static void followUser (HomeRoomkt homeRoomkt, View view){
        SC.get(IUserService.class).getMgr().follow(homeRoomkt.getUid(), homeRoomkt.getNick());
    }
    private void onUserClick (HomeRoomkt homeRoomkt, BaseViewHolder helper, View view){

        SC.get(IUserModuleSvr.class).showUserInfo(context, homeRoomkt.getUid());
        if (itemListener != null) {
            // getAdapterPosition is read when the click happens, so it gives the row's position at
            // that moment, not at bind time.
            itemListener.onItemClick(helper.getAdapterPosition());
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, HomeRoomkt homeRoomkt) {
        ImageView imgHead = helper.getView(R.id.e);

        FrameLayout labContainer=helper.getView(R.id.r4);

        ImageLoadUtils.loadImage(mContext,homeRoomkt.getAvatar(),imgHead);
        TextView boxView = helper.getView(R.id.v4);
        TextView tagNameView = helper.getView(R.id.u4);
        ImageView img = helper.getView(R.id.F4);
        // Only a null title hides the box; an empty title still shows an empty box.
        if (homeRoomkt.getTitle()!=null){
            boxView.setVisibility(View.VISIBLE);
            boxView.setText(homeRoomkt.getTitle());
        }else {
            boxView.setVisibility(View.GONE);
        }
        img.setOnClickListener(v -> followUser(homeRoomkt,v));
        ImageView tagImageView = helper.getView(R.id.t4);
        ImageView gender = helper.getView(R.id.D4);
        // Gender 2 picks drawable k and 1 picks j; any other value clears the icon so a recycled
        // row doesn't keep the last one.
        if (homeRoomkt.getGender() == 2){
            gender.setImageDrawable(context.getDrawable(R.drawable.k));
        }else if (homeRoomkt.getGender() == 1){
            gender.setImageDrawable(context.getDrawable(R.drawable.j));
        }else {
            gender.setImageDrawable(null);
        }
        // The label shows only when the tag picture URL is non-empty, and the tag name is only set
        // in that case.
        if (TextUtils.isEmpty(homeRoomkt.getTagPict())) {
            labContainer.setVisibility(View.GONE);
        } else {
            labContainer.setVisibility(View.VISIBLE);
            tagNameView.setText(homeRoomkt.getTagName());
            ImageLoadUtils.loadImageAuto(context,homeRoomkt.getTagPict(),tagImageView);
        }
        TextView textView = helper.getView(R.id.c6);
        textView.setText(homeRoomkt.getNick());
        idView = helper.getView(R.id.L1);
        helper.setText(R.id.L1, "ID:" + homeRoomkt.getUserNo());
        helper.setOnClickListener(R.id.D1,v -> onUserClick(homeRoomkt,helper,v));

        // With a keyword set, the "ID:" text written above is replaced by the keyword itself, in
        // every row.
        if (!TextUtils.isEmpty(keyword)) {
            idView.setText(keyword);
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    void setSearchKeyword(String keyword) {
        this.keyword = keyword;
        // An empty keyword is stored but triggers no rebind, so rows keep the old keyword text
        // until they are bound again.
        if (!TextUtils.isEmpty(keyword)) {
            notifyDataSetChanged();
        }
    }

}
