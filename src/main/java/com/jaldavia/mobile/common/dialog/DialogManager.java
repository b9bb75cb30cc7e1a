/*
 * Keeps the one dialog it last showed in mDialog, along with two flags, cancelable and
 * cancel-on-outside-touch, which are applied to that dialog and to each dialog shown later. Every
 * show method builds a dialog and passes it to showDialog, which first dismisses the previous one
 * and then shows the new one only if the context can still host a window. dismissDialog and its
 * two aliases close the current dialog and forget it.
 */
package com.jaldavia.mobile.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelridor.erban.libcommon.widget.ButtonItem;

import java.util.List;

/**
 * Shows one dialog at a time for a screen: OK/cancel and confirm dialogs (BaseDialog), progress
 * and loading dialogs (BaseProgressDialog), plain messages and lists of button items. Showing a
 * new dialog closes the previous one.
 */
public class DialogManager {

    /** OK / cancel choice of a dialog. */
    public interface OnDialogClickListener {
        void onOk();

        void onCancel();
    }

    private final Context mContext;
    private Dialog mDialog;
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;

    public DialogManager(Context context) {
        mContext = context;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        // Also applied to a dialog already open, so the change takes effect at once.
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    public void setCanceledOnClickOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    /**
     * False before the first dialog and after a dismiss, since dismissDialog clears mDialog.
     */
    public boolean isDialogShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    private boolean canShow(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A finishing or destroyed activity has no usable window, so its dialog is left
            // unshown.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    private void showDialog(Dialog dialog) {
        dismissDialog();
        // Recorded even when not shown, so a later dismissDialog still clears it; its isShowing
        // check makes that harmless.
        mDialog = dialog;
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        // The check is made on the manager's own context, also for a progress dialog built on
        // another context passed in.
        if (canShow(mContext)) {
            dialog.show();
        }
    }

    private BaseDialog messageDialog(CharSequence message, OnDialogClickListener listener) {
        // A null message becomes an empty text and a null listener is passed on as null rather
        // than wrapped; otherwise the wrapper forwards both choices to this manager's listener
        // type.
        return new BaseDialog(mContext, message == null ? "" : message.toString(), listener == null ? null : new BaseDialog.OnDialogClickListener() {
            @Override
            public void onOk() {
                listener.onOk();
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    public void showOkCancelDialog(CharSequence message, OnDialogClickListener listener) {
        showDialog(messageDialog(message, listener));
    }

    /**
     * A confirm dialog has an OK and a cancel button, like showOkCancelDialog.
     */
    public void showConfirmDialog(CharSequence message, OnDialogClickListener listener) {
        showOkCancelDialog(message, listener);
    }

    /**
     * A single OK button.
     */
    public void showMessage(CharSequence message, OnDialogClickListener listener) {
        BaseDialog dialog = messageDialog(message, listener);
        dialog.setSingleButton(true);
        showDialog(dialog);
    }

    public void showProgressDialog(Context context) {
        showProgressDialog(context, null);
    }

    public void showProgressDialog(Context context, String message) {
        // A null context falls back to the one the manager was built with.
        showDialog(new BaseProgressDialog(context == null ? mContext : context, message));
    }

    public void showLoadingDialog(Context context) {
        showProgressDialog(context, null);
    }

    public void showLoadingDialog(Context context, String message, boolean cancelable) {
        // The flag is swapped only around this show, so it affects this dialog alone: with the
        // manager cancelable and false passed here, this dialog cannot be cancelled but the next
        // one can.
        boolean cancelableBefore = mCancelable;
        mCancelable = cancelable;
        showProgressDialog(context, message);
        mCancelable = cancelableBefore;
    }

    public void showLoading(Context context) {
        showProgressDialog(context, null);
    }

    public void showLoading(Context context, String message) {
        showProgressDialog(context, message);
    }

    public void show(Context context) {
        showProgressDialog(context, null);
    }

    public void showButtonItemsDialog(List<ButtonItem> items, String cancelText) {
        showButtonItemDialog(items, cancelText, true);
    }

    /**
     * A list of buttons, each running its item's action and closing the dialog, and a cancel
     * button at the bottom.
     */
    public void showButtonItemDialog(List<ButtonItem> items, String cancelText, boolean cancelable) {
        AppCompatDialog dialog = new AppCompatDialog(mContext);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        if (items != null) {
            for (ButtonItem item : items) {
                TextView button = itemView(item.getTitle());
                button.setOnClickListener(v -> {
                    // Dismissing before the action lets the action open another dialog through
                    // this manager without it being closed straight away.
                    dismissDialog();
                    if (item.getOnClickListener() != null) {
                        item.getOnClickListener().onClick();
                    }
                });
                layout.addView(button);
            }
        }
        TextView cancel = itemView(cancelText);
        cancel.setOnClickListener(v -> dismissDialog());
        layout.addView(cancel);
        // Full width and as tall as its buttons, placed at the bottom of the window below.
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        boolean cancelableBefore = mCancelable;
        mCancelable = cancelable;
        showDialog(dialog);
        mCancelable = cancelableBefore;
    }

    private TextView itemView(String title) {
        TextView view = new TextView(mContext);
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Each row is 50dp high, e.g. 100 px at density 2.
        int height = (int) (50 * mContext.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    public void dismissDialog() {
        if (mDialog != null) {
            // Whether dismiss succeeds or throws, mDialog is cleared below, so the manager does
            // not keep a stale dialog.
            try {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (IllegalArgumentException ignored) {
                // the window was already gone with its activity
            }
            mDialog = null;
        }
    }

    public void dismissLoadingDialog() {
        dismissDialog();
    }

    public void dismiss() {
        dismissDialog();
    }
}
