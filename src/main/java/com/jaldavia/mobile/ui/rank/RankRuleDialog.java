/*
 * A rank rules dialog that inflates layout W and can be dismissed with back or with a tap outside
 * it. On each start it replaces the window background with a transparent color, so only what the
 * layout draws is seen.
 */
package com.jaldavia.mobile.ui.rank;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.base.core.BaseApp;
import com.jaldavia.app.R;

/**
 * 榜单规则介绍
 */
public class RankRuleDialog extends AppCompatDialog {

    public RankRuleDialog(Context context) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setupContentView();
    }

    private void setupContentView() {
        setContentView(R.layout.W);

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // getWindow can be null, for example before the dialog is attached, so the background
        // change is skipped then.
        if (window != null) {
            // The color is resolved through the app-wide context rather than the dialog's, and it
            // runs again on each onStart.
            int colorCancel = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent);
            Drawable drawable = new ColorDrawable(colorCancel);
            window.setBackgroundDrawable(drawable);
        }
    }
}
