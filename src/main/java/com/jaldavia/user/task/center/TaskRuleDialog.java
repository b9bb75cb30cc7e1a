/*
 * Shows a rule layout in a dialog that closes from its close icon and sits on a transparent window
 * background.
 */
package com.jaldavia.user.task.center;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.base.core.BaseApp;
import com.jaldavia.user.R;

/**
 * 任务规则
 */
public class TaskRuleDialog extends AppCompatDialog {

    public TaskRuleDialog(Context context) {
        super(context);
        // Content is set in the constructor, so the close listener is in place before show is
        // called.
        initView();
    }

    private void initView() {
        setContentView(R.layout.I);
        ImageView close = findViewById(R.id.O3);
        close.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // The color comes from the app-wide context; the window check guards against getWindow
            // returning null.
            int color = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent);
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
    }
}
