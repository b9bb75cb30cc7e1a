/*
 * A confirm-style dialog with a title, a message, an optional underlined link that opens a web
 * page, and either Cancel/OK buttons or a single OK button. Setters only store values; onCreate
 * inflates the layout and fillViews copies them into the views. Button clicks go to the
 * OnDialogClickListener and then dismiss the dialog unless auto-dismiss is off. A message may
 * carry a link target after a "?ReportSchemeRoute=" marker, which is split off into route.
 * applyOrientation sizes the window from the screen and rotates the content view so the dialog can
 * be drawn sideways.
 */
package com.jaldavia.mobile.common.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.base.core.BaseApp;
import com.base.core.listener.OnSingleClickListener;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;

public class BaseDialog extends AppCompatDialog {

    /**
     * Receives button clicks; while the dialog is detached from its window it is parked in
     * detachedListener and set to null.
     */
    private OnDialogClickListener listener;
    private boolean autoDismiss = true;
    private String cancelText, okText;


    private String message;
    private String title;
    /**
     * Link target, set directly or split out of a message by parseSchemeRoute; the link is hidden
     * when it is empty.
     */
    protected String route;
    /** Whether the route link shows for a set route (it does unless turned off). */
    private boolean routeEnabled = true;
    private boolean titleVisible = true;
    private boolean messageVisible = true;
    private boolean singleButton;
    protected View contentView;
    /**
     * Half the difference between the content view's width and height, set by setLayoutSize and
     * used by animateRotation as the shift for a 90 or 270 degree turn.
     */
    private int offset;
    /**
     * Integer.MAX_VALUE means no override; any other value, zero or negative included, replaces
     * the message's top margin.
     */
    private int messageTopMargin = Integer.MAX_VALUE;
    /**
     * In pixels; zero or below keeps the layout's own size.
     */
    private int messageTextSize = -1;

    /**
     * In scaled pixels; zero keeps the layout's own size.
     */
    private int titleSize;
    private boolean cancelHidden = false;
    private boolean cancelOnBack;
    public BaseDialog(Context context, String message) {
        super(context);
        parseSchemeRoute(message);
    }

    public BaseDialog(Context context, OnDialogClickListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Adapts a listener whose callbacks take the dialog, so both listener kinds go through the
     * same OnDialogClickListener path.
     */
    public BaseDialog(Context context, OnDialogListener listener) {
        super(context);
        this.listener = new OnDialogClickListener() {
            @Override
            public void onOk() {
                listener.onOk(BaseDialog.this);
            }

            @Override
            public void onCancel() {
                listener.onCancel(BaseDialog.this);
            }
        };
    }

    public BaseDialog(Context context, String message, OnDialogClickListener listener) {
        super(context);
        parseSchemeRoute(message);
        this.listener = listener;
    }

    /**
     * When true, onCreate lays the dialog out as for Surface.ROTATION_90.
     */
    private boolean landscape = false;
    /**
     * Reset to false when a rotation animation ends.
     */
    protected boolean animating = false;
    protected int  messageGravity = Gravity.CENTER;
    /**
     * Reads the window size set by setWindowLayout and swaps it for sideways rotations, giving the
     * unrotated shape the content view needs before it is turned.
     */
    private Size getOrientedSize(int rotation) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        int layoutWidth;
        int layoutHeight;
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            layoutWidth = layoutParams.height;
            layoutHeight = layoutParams.width;
        } else {
             layoutWidth = layoutParams.width;
            layoutHeight = layoutParams.height;
        }

        return new Size(layoutWidth, layoutHeight);
    }

    /**
     * The origin is fixed at zero, so the size is the full system display metrics.
     */
    private Size getScreenSize() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int startX = 0;
        int startY = 0;
        int endX = dm.widthPixels;
        int endY = dm.heightPixels;
        return new Size(endX - startX, endY - startY);
    }

    /**
     * For a 1080 x 1920 screen in ROTATION_0 this gives 864 x 480 (four fifths of the width by a
     * quarter of the height); in ROTATION_90 it gives 480 x 864.
     */
    protected void setWindowLayout(Window window, int rotation) {
        window.setGravity(Gravity.CENTER);

        Size screenSize = getScreenSize();
        int width, height;
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            width = screenSize.getHeight() / 4;
             height = screenSize.getWidth() * 4 / 5;
        } else {
             width = screenSize.getWidth() * 4 / 5;
             height = screenSize.getHeight() / 4;
        }
        window.setLayout(width, height);
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public void setMessage(String string) {
        this.parseSchemeRoute(string);
    }

    /** The route the dialog's link opens (shown only when set). */
    public void setSchemeRoute(String route) {
        this.route = route;
    }

    public void setMessageTopMargin(int messageTopMargin) {
        this.messageTopMargin = messageTopMargin;
    }

    public void setMessageGravity(int messageGravity) {
        this.messageGravity = messageGravity;
    }

    public void setMessageTextSize(int messageTextSize) {
        this.messageTextSize = messageTextSize;
    }

    public void setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Must run after onCreate, since it uses contentView, which is only assigned there.
     */
    public void applyOrientation(int rotation) {
        if (getWindow() == null) return;
        setWindowLayout(getWindow(), rotation);
        Size orientedSize = getOrientedSize(rotation);
        setLayoutSize(orientedSize.getWidth(), orientedSize.getHeight());
        animateRotation(contentView, rotation);
    }

    private void setLayoutSize(int width, int height) {
        contentView.getLayoutParams().width = width;
        contentView.getLayoutParams().height = height;
        contentView.setLayoutParams(contentView.getLayoutParams());
        // For 864 x 480 the offset is 432 - 240 = 192.
        offset =  width / 2 - height / 2;
    }

    /**
     * Rotates the content view in place to match the given screen rotation.
     */
    private void animateRotation(View view, int rotation) {
        // Surface rotation constants run 0 to 3, so ROTATION_90 gives 90 degrees and ROTATION_270
        // gives 270.
        int rotationDegree = 90 * rotation;
        int translationX = 0, translationY = 0;

        // A turned view still spins about its own centre, so it is moved left and down by offset,
        // e.g. -192 and +192 for an 864 x 480 view.
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            translationY = offset;
            translationX = -offset;
        }

        view.animate()
                .rotation(rotationDegree)
                .translationX(translationX)
                .translationY(translationY)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(0)
                .setListener(new AnimatorListenerAdapter(){
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                    }
                });
    }

    /**
     * "Hello?ReportSchemeRoute=abc" becomes message "Hello" and route "abc"; without the marker
     * the whole string becomes the message and route keeps its earlier value.
     */
    private void parseSchemeRoute(String msg) {
        try {
            if (msg!=null && msg.contains("?ReportSchemeRoute=")) {
                this.message = msg.substring(0,msg.indexOf("?ReportSchemeRoute="));
                this.route = msg.substring(msg.indexOf("?ReportSchemeRoute=")+"?ReportSchemeRoute=".length());
            }else {
                this.message = msg;
            }
        }catch (Exception e){
            this.message = msg;
        }
    }
    /**
     * Each view is looked up by id and skipped if the layout lacks it; empty text values leave the
     * layout's default text in place.
     */
    private void fillViews() {

        TextView txtTitle = findViewById(R.id.dialog_title);
        TextView txtMessage = findViewById(R.id.dialog_message);

        TextView txtCancel = findViewById(R.id.dialog_cancel);
        TextView txtOk = findViewById(R.id.dialog_ok);
        TextView routeView = findViewById(R.id.dialog_route);

        if (routeView != null){
            // The route link is hidden when no route is set or setRouteEnabled(false) was called.
            if (TextUtils.isEmpty(route) || !routeEnabled){
                routeView.setVisibility(View.GONE);
            }else {
                routeView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                routeView.setVisibility(View.VISIBLE);
                routeView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(@Nullable View v) {
                        try {
                            // The web page opens over the top activity in the app's stack; if
                            // there is none or it is finishing, the click does nothing and the
                            // dialog stays open.
                            Activity activity = BaseApp.gStack.getTopActivity();
                            if (activity != null && !activity.isFinishing()){
                                CommonWebViewActivity.start(activity,route);
                                BaseDialog.this.dismiss();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

        }
        if (txtTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                txtTitle.setText(title);
            }
            if (titleSize != 0) {
                txtTitle.setTextSize(titleSize);
            }
            if(!titleVisible)
                txtTitle.setVisibility(View.GONE);

        }
        if (txtMessage != null) {
            txtMessage.setGravity(messageGravity);
            if (!TextUtils.isEmpty(message)) {
                txtMessage.setVisibility(View.VISIBLE);
                txtMessage.setText(message);
            } else {
                txtMessage.setVisibility(View.GONE);
            }
            // setTitleVisible(false) / messageVisible false hides the message even when it has
            // text, overriding the check above.
            if(!messageVisible)
               txtMessage.setVisibility(View.GONE);

            if (messageTopMargin != Integer.MAX_VALUE) {
                // set margin top for message text.
                ViewGroup.LayoutParams messageParams = txtMessage.getLayoutParams();
                // The margin is only changed when the parent gives margin-capable layout params;
                // otherwise the value is dropped.
                if (messageParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) messageParams).topMargin = messageTopMargin;
                }
            }

            if (messageTextSize > 0) {
                txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
            }
        }
        if (!TextUtils.isEmpty(cancelText) && txtCancel != null) {
            txtCancel.setText(cancelText);
        }
        if (txtCancel != null) {
            // The handler is set even when the cancel button is hidden, so it still works if the
            // view is shown later.
            txtCancel.setOnClickListener((view) -> onCancelClick(view));

            if (cancelHidden)
                txtCancel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(okText)) {
            if (txtOk != null) {
                txtOk.setText(okText);
            }
        }
        if (txtOk != null) {
            txtOk.setOnClickListener((view) -> onOkClick(view));
        }

        TextView txtSingle = findViewById(R.id.dialog_single_ok);
        View layoutDouble = findViewById(R.id.dialog_double_buttons);
        // Single-button mode switches between this button and the Cancel/OK row, so the layout has
        // to have both views whenever it has the single button.
        if (txtSingle != null) {
            if (singleButton) {
                txtSingle.setVisibility(View.VISIBLE);
                layoutDouble.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(okText)) {
                    txtSingle.setText(okText);
                }
                txtSingle.setOnClickListener((view) -> onSingleOkClick(view));
            } else {
                txtSingle.setVisibility(View.GONE);
                layoutDouble.setVisibility(View.VISIBLE);
            }
        }

    }

    /** Whether the buttons close the dialog after notifying the listener (the default). */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * Each button tells the listener first and then dismisses, so the listener runs while the
     * dialog is still showing.
     */
    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        if (autoDismiss) dismiss();
    }

    private void onOkClick(View view) {
        if (listener != null) {
            listener.onOk();
        }
        if (autoDismiss) dismiss();
    }

    private void onSingleOkClick(View view) {
        if (listener != null) {
            listener.onOk();
        }
        if (autoDismiss) dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.DialogAnimation);
        }

        setContentView(R.layout.dialog_base);
        // contentView is assigned here, before applyOrientation, which resizes and rotates it.
        this.contentView = findViewById(R.id.dialog_content);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        if (getWindow() != null) {
            int res = android.R.color.transparent;
            getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), res)));
        }
        if (landscape) applyOrientation(Surface.ROTATION_90);
        // Runs last, once the layout is inflated, so the stored setter values reach the views.
        fillViews();
    }

    public void setRoute(String msg) {
        this.route = msg;
    }

    public void setRouteEnabled(boolean routeEnabled) {
        this.routeEnabled = routeEnabled;
    }

    /** Back closes the dialog even when it is set not cancelable. */
    public void setCancelOnBack(boolean cancelOnBack) {
        this.cancelOnBack = cancelOnBack;
    }

    @Override
    public void onBackPressed() {
        if (cancelOnBack) {
            // cancel() fires the dialog's own cancel listener, not OnDialogClickListener.onCancel.
            cancel();
            return;
        }
        super.onBackPressed();
    }
    public void setTitleVisible(boolean visibility) {
        titleVisible = visibility;
    }
    public void setCancelHidden(boolean hidden) {
        cancelHidden = hidden;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    /**
     * Holds the listener between detach and the next attach, so a dismissed dialog that is shown
     * again still gets its callbacks.
     */
    private OnDialogClickListener detachedListener;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A listener set while detached takes precedence over the parked one.
        if (listener == null) {
            listener = detachedListener;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            detachedListener = listener;
            listener = null;
        }
    }

    public interface OnDialogClickListener {

        void onOk();

        void onCancel();
    }

}
