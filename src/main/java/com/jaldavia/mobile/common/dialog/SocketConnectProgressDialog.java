package com.jaldavia.mobile.common.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.jaldavia.app.R;

/**
 * A blocking progress dialog that neither back nor an outside touch can close, so only code can
 * dismiss it.
 */
public class SocketConnectProgressDialog extends AppCompatDialog {

    public SocketConnectProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_socket_connect_progress);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The transparent window background leaves only the layout's own drawing visible.
        if (getWindow() != null) {
            int res = android.R.color.transparent;
            getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), res)));
        }
    }

}
