/*
 * Feeds banner pages to a rolling pager. Each page is an ImageView that shows either a fixed local
 * drawable or a remote picture, and tapping it either posts an event or opens a web page. Both
 * choices depend on whether the banner's skip URL equals the string checked below.
 */
package com.jaldavia.room.audio.entrance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.core.redpacket.bean.ActionDialogInfo;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.jaldavia.service.api.room.RoomEvent;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.dalvenix.core.CoreUtils;

import java.util.List;

public class RoomBannerAdapter extends StaticPagerAdapter {
    /**
     * Held by reference and never copied. A null list yields zero pages.
     */
    private List<ActionDialogInfo> banners;
    private Context context;
    private LayoutInflater inflater;

    public RoomBannerAdapter(List<ActionDialogInfo> list, Context context) {
        this.context = context;
        this.banners = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        List<ActionDialogInfo> list = this.banners;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public View getView(ViewGroup viewGroup, final int i) {
        // The position i comes from the pager and is assumed to be within getCount().
        final ActionDialogInfo actionDialogInfo = this.banners.get(i);
        ImageView imageView = (ImageView) this.inflater.inflate(R.layout.a, viewGroup, false);
        // Banners with this skip URL use a bundled drawable and no network load. All other banners
        // load their alert picture, showing a placeholder drawable until it arrives.
        if ("MGRoomOpenBox".equals(actionDialogInfo.getSkipUrl())) {
            imageView.setImageResource(R.drawable.N);
        } else {
            ImageLoadUtils.loadImageWithPlaceholder(this.context, actionDialogInfo.getAlertWinPic(), imageView, R.drawable.g);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                RoomBannerAdapter.this.onBannerClick(actionDialogInfo, view);
            }
        });
        return imageView;
    }

    /**
     * The special skip URL posts a RoomEvent instead of navigating, and this path is not
     * throttled. Any other URL opens a web activity, but only when CommonConstant.canClick()
     * allows it, which keeps quick repeated taps from opening it again.
     */
    private void onBannerClick(ActionDialogInfo actionDialogInfo, View view) {
        if ("MGRoomOpenBox".equals(actionDialogInfo.getSkipUrl())) {
            CoreUtils.send(new RoomEvent.OnShowWishView());
        } else if (CommonConstant.canClick()) {
            CommonWebViewActivity.start(this.context, actionDialogInfo.getSkipUrl());
        }
    }
}
