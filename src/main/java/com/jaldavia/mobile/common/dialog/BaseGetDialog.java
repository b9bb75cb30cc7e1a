/*
 * An information dialog with a title, a message, an image loaded from a URL and one OK button.
 * onCreate inflates the layout and fillViews applies the stored values; OK notifies the listener
 * and then always dismisses. The listener is dropped when the dialog leaves its window and is
 * never restored.
 */
package com.jaldavia.mobile.common.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;

public class BaseGetDialog extends AppCompatDialog {

    private OnDialogClickListener listener;
    private String okText;


    private String message;
    private String title;
    private String imageUrl;

    /**
     * In scaled pixels; zero keeps the layout's own size.
     */
    private int titleSize;

    public BaseGetDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    public BaseGetDialog(Context context, OnDialogClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public BaseGetDialog(Context context, String message, OnDialogClickListener listener) {
        super(context);
        this.message = message;
        this.listener = listener;
    }



    private void fillViews() {

        TextView txtTitle = findViewById(R.id.get_dialog_title);
        TextView txtMessage = findViewById(R.id.get_dialog_message);
        ImageView imageView = findViewById(R.id.get_dialog_image);

        TextView txtOk = findViewById(R.id.get_dialog_ok);

        if (txtTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                txtTitle.setText(title);
            }
            if (titleSize != 0) {
                txtTitle.setTextSize(titleSize);
            }

        }
        if (txtMessage != null) {
            // An empty or null message hides the message view entirely.
            if (!TextUtils.isEmpty(message)) {
                txtMessage.setVisibility(View.VISIBLE);
                txtMessage.setText(message);
            } else {
                txtMessage.setVisibility(View.GONE);
            }
        }

        if (txtOk != null) {
            if (!TextUtils.isEmpty(okText)) {
                txtOk.setText(okText);
            }
            txtOk.setOnClickListener((view)-> onOkClick(view));
        }

        // No image is loaded for an empty or null URL, so the image view keeps its layout content.
        if (!TextUtils.isEmpty(imageUrl)){
            ImageLoadUtils.loadImageAuto(getContext(), imageUrl,imageView);
        }


    }


    /**
     * Unlike a cancel, OK dismisses the dialog even when no listener is set.
     */
    private void onOkClick(View view) {
        if (listener!=null){
            listener.onOk();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.DialogAnimation);
        }

        setContentView(R.layout.dialog_base_get);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        if (getWindow() != null) {
            int res = android.R.color.transparent;
            getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), res)));
        }
        fillViews();
    }



    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once cleared, the listener is gone for good, so showing this dialog again gives OK no
        // callback.
        if (listener != null) {
            listener = null;
        }
    }

    public interface OnDialogClickListener {

        void onOk();

    }
}
