/*
 * Shows an about screen with the app's version and five tappable agreement and policy labels, each
 * of which opens its page in the shared web view activity. onCreate inflates the layout and then
 * calls three setup steps in order. findView binds the views and registers this activity as the
 * click listener. initView wires the toolbar's back action, and initData fills in the version
 * text.
 */
package com.jaldavia.mobile.ui.me.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.DeviceIdUtil;
import com.base.core.WebUrl;
import com.jaldavia.app.R;
import com.jaldavia.mobile.base.activity.BaseActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.ui.BaseToolBar;

import java.util.Locale;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    BaseToolBar toolBar;
    ImageView logoImage;
    TextView titleText, versionText, userAgreementText, privacyPolicyText, broadcastProtocolText, communityProtocolText, rechargeProtocolText;

    /**
     * Launches with a plain intent that carries no extras, so the screen needs no input from the
     * caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    /**
     * The ids looked up here are the same ids that onClick compares against, so a renamed layout
     * id must change in both places. The logo and title get no listener.
     */
    private void findView() {
        toolBar = (BaseToolBar) findView(R.id.tool_bar);
        logoImage = (ImageView) findView(R.id.logo_image);
        titleText = (TextView) findView(R.id.title_text);
        versionText = (TextView) findView(R.id.version_text);
        userAgreementText = (TextView) findView(R.id.user_agreement_text);
        privacyPolicyText = (TextView) findView(R.id.privacy_policy_text);
        broadcastProtocolText = (TextView) findView(R.id.broadcast_protocol_text);
        communityProtocolText = (TextView) findView(R.id.community_protocol_text);
        rechargeProtocolText = (TextView) findView(R.id.recharge_protocol_text);
        userAgreementText.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        broadcastProtocolText.setOnClickListener(this);
        communityProtocolText.setOnClickListener(this);
        rechargeProtocolText.setOnClickListener(this);
    }

    private void initData() {
        // The version name read for the application is inserted into the format string from
        // resources, using the default locale.
        versionText.setText(String.format(Locale.getDefault(), getString(R.string.about_version_format), DeviceIdUtil.getLocalVersionName(getApplication())));
    }

    private void initView() {
        bindToolBarBack(toolBar);
    }
    public void openCommunityProtocol() {
        CommonWebViewActivity.start(this, WebUrl.COMMUNITY_PROTOCOL_URL);
    }

    public void openRechargeProtocol() {
        CommonWebViewActivity.start(this, WebUrl.RECHARGE_PROTOCOL_URL);
    }

    public void openBroadcastProtocol() {
        CommonWebViewActivity.start(this, WebUrl.BROCADCAST_PROTOCOL_URL);
    }

    /**
     * The privacy URL comes from a method call rather than a constant, so it is resolved each time
     * the label is tapped.
     */
    public void openPrivacyPolicy() {
        CommonWebViewActivity.start(this, WebUrl.getPrivacyPolicyUrl());
    }

    public void openUserAgreement() {
        CommonWebViewActivity.start(this, "https://front.app.example/mbapp/userAgreement");
    }

    @Override
    public void onClick(View view) {
        // The base class's handler runs first. Any view id that matches none of the five labels
        // falls through and nothing more happens.
        super.onClick(view);
        int id = view.getId();

        if (id == R.id.user_agreement_text) {
            openUserAgreement();
        } else if (id == R.id.privacy_policy_text) {
            openPrivacyPolicy();
        } else if (id == R.id.broadcast_protocol_text) {
            openBroadcastProtocol();
        } else if (id == R.id.community_protocol_text) {
            openCommunityProtocol();
        } else if (id == R.id.recharge_protocol_text) {
            openRechargeProtocol();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // findView must run before initData, because initData writes to versionText, which stays
        // null until findView assigns it.
        findView();
        initView();
        initData();
    }

}
