/*
 * Settings screen that inflates its layout, looks up the toolbar and four item rows, titles the
 * toolbar and gives each row its action. The account row opens a router path, the privilege and
 * about rows start activities directly, and log out posts the event through CoreUtils and closes
 * the screen. findView fills the view fields that setView and setListener read, so it has to run
 * before those two.
 */
package com.jaldavia.user.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.base.core.common.CommonEvent;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.me.setting.activity.AboutActivity;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.baseview.BaseActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.privilege.PrivilegeSettingActivity;
import com.dalvenix.core.CoreUtils;

/**
 * Settings, opened from the "me" page: account and binding, privacy, about, and log out. Log out
 * sends the same global logout event as the "Logout" deep link.
 */
public class SettingActivity extends BaseActivity {

    private BaseToolBar toolBar;
    private View accountItem;
    private View privilegeItem;
    private View aboutItem;
    private View logoutItem;

    /**
     * Android rejects starting an activity from a non-activity context, such as the application,
     * unless FLAG_ACTIVITY_NEW_TASK is set. An activity context does not need the flag.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_activity_setting;
    }

    @Override
    public void findView() {
        toolBar = findViewById(R.id.user_setting_toolbar);
        accountItem = findViewById(R.id.user_setting_account);
        privilegeItem = findViewById(R.id.user_setting_privilege);
        aboutItem = findViewById(R.id.user_setting_about);
        logoutItem = findViewById(R.id.user_setting_logout);
    }

    @Override
    public void setView() {
        toolBar.setTitle(getString(R.string.user_setting_title));
    }

    @Override
    public void setListener() {
        toolBar.setOnLeftImgBtnClickListener(this::finish);
        // The routed page gets no extras.
        accountItem.setOnClickListener(v -> RouterManager.INSTANCE.openPage("/MGSet/BindAccount", null));
        privilegeItem.setOnClickListener(v -> startActivity(new Intent(this, PrivilegeSettingActivity.class)));
        aboutItem.setOnClickListener(v -> AboutActivity.start(this));
        logoutItem.setOnClickListener(v -> {
            CoreUtils.send(new CommonEvent.OnGlobalLogout(false));
            finish();
        });
    }
}
