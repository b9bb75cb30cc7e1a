/*
 * A progress dialog with a transparent background and an optional message line, which closes on a
 * touch outside. The message is applied when the layout is built and can be replaced by
 * showWithMessage.
 */
package com.jaldavia.mobile.common.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.jaldavia.app.R;

public class BaseProgressDialog extends AppCompatDialog {

    private String message;
    private TextView messageView;

    public BaseProgressDialog(Context context) {
        super(context);
    }

    public BaseProgressDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    private void bindViews(){
        messageView = findViewById(R.id.progress_message);

        if(!TextUtils.isEmpty(message) && messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_progress);
        setCanceledOnTouchOutside(true);
        if (getWindow() != null) {
            int res = android.R.color.transparent;
            getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), res)));
        }
        bindViews();
    }

    /**
     * Before the first show, messageView is null and the message is only stored, so bindViews
     * shows it during onCreate; later calls update the visible text. An empty argument keeps the
     * previous message.
     */
    public void showWithMessage(String message) {
        if(!TextUtils.isEmpty(message)) this.message = message;

        if(!TextUtils.isEmpty(message) && messageView != null)
            messageView.setText(this.message);

        super.show();

    }
}
