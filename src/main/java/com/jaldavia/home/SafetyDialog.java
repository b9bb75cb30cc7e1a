/*
 * A dialog whose two buttons both end the whole process through System.exit(0). onCreate sets the
 * layout, binds views, attaches listeners and sets texts in that order. The order matters because
 * the listeners and texts use the fields that bindViews fills. A key listener consumes the back
 * key, and onStart makes the window background transparent.
 */
package com.jaldavia.home;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.base.core.BaseApp;

/**
 * 安全弹窗
 *
 */
public class SafetyDialog extends AppCompatDialog {
    //内容
    TextView contentText;
    //标题
    TextView titleText;
    //拒绝
    TextView cancelButton;
    //同意
    TextView confirmButton;

    public SafetyDialog(Context context) {
        super(context);
    }

    private void bindViews() {
        contentText = findViewById(R.id.s);
        titleText = findViewById(R.id.q);
        confirmButton = findViewById(R.id.p);
        cancelButton = findViewById(R.id.r);
    }

    private static boolean isBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Returns true for both press and release of the back key, consuming them before the
        // dialog's own back handling runs; other keys pass through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    private void onConfirmClicked(View view) {
        exitApp();
    }

    private void onCancelClicked(View view) {
        exitAppFromCancel();
    }

    private void bindListeners() {
        // 监听返回键
        setOnKeyListener(SafetyDialog::isBackKey);
        confirmButton.setOnClickListener(this::onConfirmClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    private void initTexts() {
        contentText.setText(R.string.e);
        titleText.setText(R.string.J1);
    }

    public void exitApp() {
        // System.exit stops the process with status 0, so nothing after this call runs.
        System.exit(0);
    }


    public void exitAppFromCancel() {
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.b);
        bindViews();
        bindListeners();
        initTexts();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // getWindow can return null, so the background is changed only when a window exists.
        if (window != null) {
            int color = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent);
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

}
