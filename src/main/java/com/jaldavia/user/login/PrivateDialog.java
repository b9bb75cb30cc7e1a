/*
 * Shows a consent dialog holding two spanned texts and two buttons. onCreate inflates the layout,
 * looks up the views, wires the buttons and builds the texts, and onStart then makes the window
 * background transparent and installs a back-key listener. Confirm calls the registered
 * OnOkClickedListener and dismisses, while exit dismisses and then ends the process. Inside each
 * text, setAgreementText turns two four-character ranges into colored links that open a web page.
 */
package com.jaldavia.user.login;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.base.core.BaseApp;
import com.base.core.WebUrl;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.user.R;

/**
 * 隐私弹窗
 */
public class PrivateDialog extends AppCompatDialog {
    /**
     * These four views are filled by initViews and stay null until onCreate has set the layout.
     */
    TextView confirmButton;
    TextView exitButton;
    TextView privacyText;
    TextView userAgreementText;
    /**
     * Read by confirm and cleared in onDetachedFromWindow; setting it is optional.
     */
    private OnOkClickedListener okListener;

    public PrivateDialog(Context context) {
        super(context);
    }

    public void setOnOkClickedListener(OnOkClickedListener listener) {
        this.okListener = listener;
    }

    /**
     * Must run after setContentView, or findViewById returns null and the listener and text setup
     * that follow fail.
     */
    private void initViews() {
        userAgreementText = findViewById(R.id.te);
        privacyText = findViewById(R.id.ue);
        exitButton = findViewById(R.id.Jb);
        confirmButton = findViewById(R.id.Kb);
    }

    // 屏蔽返回键
    private static boolean isBackKey(DialogInterface di, int keyCode, KeyEvent event) {
        // Returning true consumes the event, so the dialog's default back handling never runs;
        // every other key returns false and passes through.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return false;
    }

    private void onExitClick(View v) {
        exitApp();
    }

    private void onConfirmClick(View v) {
        confirm();
    }

    private void setKeyListener() {
        // Called from onStart, so the listener is set again on every start; the lambda only
        // forwards to isBackKey.
        setOnKeyListener((di, keyCode, event) -> isBackKey(di, keyCode, event));
    }

    private void setClickListeners() {
        exitButton.setOnClickListener(view->onExitClick(view));
        confirmButton.setOnClickListener(view->onConfirmClick(view));
    }

    /**
     * Marks two ranges in content, each exactly four characters long, as clickable and colored.
     * For example, startIndex1 = 16 covers characters 16 to 19, because the end index 20 is
     * exclusive. content must have at least startIndex + 4 characters, or setSpan throws
     * IndexOutOfBoundsException.
     */
    private void setAgreementText(TextView textView, String content, int startIndex1, int startIndex2) {
        SpannableString itemContentSpan = new SpannableString(content);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The first range opens WebUrl.getPrivacyPolicyUrl in CommonWebViewActivity,
                // started from the application context rather than the dialog's.
                CommonWebViewActivity.start(BaseApp.gContext, WebUrl.getPrivacyPolicyUrl());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link look: it paints the range in the color resource and
                // removes the underline that ClickableSpan draws by default.
                super.updateDrawState(ds);
                ds.setColor(BaseApp.gContext.getResources().getColor(R.color.o));
                ds.setUnderlineText(false);
            }
        };
        itemContentSpan.setSpan(clickableSpan1, startIndex1, startIndex1 + 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The ForegroundColorSpan applies the same color over the same range as the click span's
        // paint.
        itemContentSpan.setSpan(new ForegroundColorSpan(BaseApp.gContext.getResources().getColor(R.color.o)), startIndex1, startIndex1 + 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The second range differs from the first only in the page it opens, a fixed
                // address instead of a WebUrl lookup.
                CommonWebViewActivity.start(BaseApp.gContext, "https://front.chat-app.example/mbapp/userAgreement");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(BaseApp.gContext.getResources().getColor(R.color.o));
                ds.setUnderlineText(false);
            }
        };
        itemContentSpan.setSpan(clickableSpan2, startIndex2, startIndex2 + 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        itemContentSpan.setSpan(new ForegroundColorSpan(BaseApp.gContext.getResources().getColor(R.color.o)), startIndex2, startIndex2 + 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(itemContentSpan);
        // A transparent highlight stops the press tint from showing over the link when it is
        // tapped.
        textView.setHighlightColor(BaseApp.gContext.getResources().getColor(android.R.color.transparent));
        // LinkMovementMethod routes touches on the TextView to the ClickableSpans; without it,
        // taps on the links do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initAgreementTexts() {
        // Offsets are character positions in the loaded strings. Here 16 and 23 mark characters
        // 16–19 and 23–26, and below, 9 and 16 mark 9–12 and 16–19. Editing either string needs
        // matching offsets.
        String agreementContent = BaseApp.gContext.getResources().getString(R.string.g3);
        setAgreementText(userAgreementText, agreementContent, 16, 23);

        String privacyContent = BaseApp.gContext.getResources().getString(R.string.h3);
        setAgreementText(privacyText, privacyContent, 9, 16);
    }

    public void exitApp() {
        // Dismisses first so the window is removed, then kills this process by its own pid;
        // System.exit(0) comes after the kill call.
        dismiss();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public void confirm() {
        // The listener is optional, and the dialog closes either way. The callback runs before
        // dismiss, which keeps it ahead of onDetachedFromWindow clearing the field.
        if (okListener != null) {
            okListener.onOkClicked();

        }
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before initViews, and the views must exist before
        // the click and text setup.
        setContentView(R.layout.M);
        initViews();
        setClickListeners();
        // Outside taps don't cancel, and the back key is consumed, so the two buttons are this
        // class's ways to close the dialog.
        setCanceledOnTouchOutside(false);
        initAgreementTexts();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the listener ends the dialog's reference to the caller once it leaves the
        // window; a later confirm would just dismiss.
        if (this.okListener != null) {
            this.okListener = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // A transparent background makes the layout's own drawing the visible background, in
            // place of the theme's window background.
            int transparentColor = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent);
            window.setBackgroundDrawable(new ColorDrawable(transparentColor));
        }
        setKeyListener();
    }

    /**
     * Called by confirm, once per confirm click, before the dialog dismisses.
     */
    public interface OnOkClickedListener {
        void onOkClicked();
    }
}
