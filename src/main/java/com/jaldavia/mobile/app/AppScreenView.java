/*
 * A frame layout card that shows a nickname, a gold amount and an avatar from AppScreenData.
 * Tapping the card opens the data's skip URI in the web view activity. Which context starts that
 * activity depends on the activity at the top of the app stack.
 */
package com.jaldavia.mobile.app;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.base.core.BaseApp;
import com.jaldavia.app.databinding.CommonViewScreenAppBinding;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.app.AppScreenData;
import com.jaldavia.ui.baseview.BaseFrameLayout;

public class AppScreenView extends BaseFrameLayout {

    private CommonViewScreenAppBinding binding;

    public AppScreenView(Context context) {
        super(context);
        initBinding(context);
    }

    private void initBinding(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = CommonViewScreenAppBinding.inflate(layoutInflater, this, true);
    }

    /**
     * If the top activity is the web view, the click starts from that activity. It is ignored only
     * when the current URL contains gachaGuess. Otherwise it starts from this view's context.
     */
    private void onItemClicked(AppScreenData appScreenData, View view) {
        Activity topActivity = BaseApp.gStack.getTopActivity();
        if (topActivity instanceof CommonWebViewActivity) {
            String url = ((CommonWebViewActivity) topActivity).getCurrentUrl();
            if (TextUtils.isEmpty(url)) {
                CommonWebViewActivity.start(topActivity, appScreenData.getSkipUri());
                return;
            }
            if (url.contains("gachaGuess")) {
                return;
            }
            CommonWebViewActivity.start(topActivity, appScreenData.getSkipUri());
        } else {
            // The view's own context is used when the top activity is not a web view.
            CommonWebViewActivity.start(getContext(), appScreenData.getSkipUri());
        }
    }

    public void bindData(AppScreenData appScreenData) {
        // Null data is ignored, so the card keeps its earlier content and click listener.
        if (null == appScreenData) return;
        binding.marqueeView.setText(appScreenData.getNick());
        // Concatenating with an empty string makes the amount text, so setText does not treat a
        // number as a resource id.
        binding.titleView.setText("" + appScreenData.getGold());
        ImageLoadUtils.loadImage(getContext(), appScreenData.getAvatar(), binding.avatarView);
        // The listener captures this data, and each bind replaces it.
        binding.container.setOnClickListener(v -> AppScreenView.this.onItemClicked(appScreenData, v));
    }

}
