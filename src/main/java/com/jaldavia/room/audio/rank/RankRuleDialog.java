/*
 * Shows the rank-rule layout as a dialog whose close icon dismisses it, and clears the window
 * background each time the dialog starts.
 */
package com.jaldavia.room.audio.rank;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.base.core.BaseApp;
import com.jaldavia.room.R;

/**
 * 排行规则弹窗
 */
public class RankRuleDialog extends AppCompatDialog {


    public RankRuleDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setContentView(R.layout.room_dialog_rank_rule);
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getWindow can return null, so the background is only replaced when a window exists; the
        // transparent color lets the layout's own drawing show instead of the default dialog
        // background.
        Window window = getWindow();
        if (window != null) {
            int gray = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent);
            window.setBackgroundDrawable(new ColorDrawable(gray));
        }
    }
}
