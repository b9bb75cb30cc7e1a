package com.netease.nim.uikit.session.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.base.core.user.IUserCore;
import com.base.core.user.bean.UserInfo;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.io.Serializable;

/**
 * Base of a chat page: reads the session from the intent ("account", "customization"), lays out the
 * page (getContentViewId) and puts the message fragment (fragment()) in its container.
 */
public abstract class BaseMessageActivity extends AppCompatActivity {

    protected String sessionId;
    protected SessionCustomization customization;
    protected MessageFragment messageFragment;
    /** The other party's profile as the page last learned it (single chats); null until then. */
    protected UserInfo mUserInfo;
    private boolean swipeBackEnable = true;

    public abstract int getContentViewId();

    protected abstract void initToolBar();

    protected abstract MessageFragment fragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        initToolBar();
        parseIntent();
        messageFragment = (MessageFragment) switchContent(fragment());
    }

    protected void parseIntent() {
        if (getIntent() == null) {
            return;
        }
        sessionId = getIntent().getStringExtra("account");
        Serializable custom = getIntent().getSerializableExtra("customization");
        customization = custom instanceof SessionCustomization ? (SessionCustomization) custom : null;
    }

    /** Shows the fragment in its container (MessageFragment.getContainerId), replacing the one there. */
    protected Fragment switchContent(Fragment fragment) {
        int containerId = fragment instanceof MessageFragment ? ((MessageFragment) fragment).getContainerId() : 0;
        if (containerId == 0 || isFinishing()) {
            return fragment;
        }
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
        return fragment;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /** Whether the page may be closed by a side swipe. */
    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    /** Shows a second line under the title (the other party's online state), where the page has an action bar. */
    protected void setSubTitle(String subTitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subTitle);
        }
    }

    public boolean isSwipeBackEnable() {
        return swipeBackEnable;
    }

    /** The other party's profile as the app has it cached (single chats). */
    protected UserInfo getUserInfo() {
        if (mUserInfo != null) {
            return mUserInfo;
        }
        return CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(JavaUtil.toLong(sessionId), true);
    }
}
