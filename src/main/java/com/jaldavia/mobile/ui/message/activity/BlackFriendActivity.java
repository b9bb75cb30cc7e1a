/*
 * Screen that hosts FriendBlackFragment in its fragment container, with a toolbar back button that
 * finishes it; start launches it from any Context.
 */
package com.jaldavia.mobile.ui.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.activity.BaseActivity;
import com.jaldavia.mobile.ui.message.fragment.FriendBlackFragment;
import com.jaldavia.ui.BaseToolBar;

/**
 * <p> 黑名单</p>
 *
 */
public class BlackFriendActivity extends BaseActivity {

    private BaseToolBar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_friend);
        toolBar = findViewById(R.id.toolbar);
        toolBar.setOnBackBtnListener(this::closePage);
        // Only on first creation: after recreation the FragmentManager restores the fragment
        // itself, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            // commitAllowingStateLoss lets the commit go through even if the state was already
            // saved.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, FriendBlackFragment.newInstance(), FriendBlackFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }

    private void closePage(View view) {
        finish();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BlackFriendActivity.class);
        context.startActivity(intent);
    }
}
