// Stand-in for EasyPopup (com.zyyoona7.lib): a popup window built from a layout and shown beside an anchor view.
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {

    /** Vertical places: 0 centred on the anchor, 1 above it, 2 below it, 3 top edges aligned, 4 bottom edges aligned. */
    public static final int VERTICAL_CENTER = 0;
    public static final int VERTICAL_ABOVE = 1;
    public static final int VERTICAL_BELOW = 2;
    public static final int VERTICAL_ALIGN_TOP = 3;
    public static final int VERTICAL_ALIGN_BOTTOM = 4;
    /** Horizontal places: 0 centred, 1 left of it, 2 right of it, 3 left edges aligned, 4 right edges aligned. */
    public static final int HORIZONTAL_CENTER = 0;
    public static final int HORIZONTAL_LEFT = 1;
    public static final int HORIZONTAL_RIGHT = 2;
    public static final int HORIZONTAL_ALIGN_LEFT = 3;
    public static final int HORIZONTAL_ALIGN_RIGHT = 4;

    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private boolean focusAndOutsideEnable = true;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    /** true: the popup takes focus and a touch outside it dismisses it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup createPopup() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        return this;
    }

    public View getView(int viewId) {
        return contentView == null ? null : contentView.findViewById(viewId);
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (popupWindow == null) {
            createPopup();
        }
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int offsetY;
        switch (vertGravity) {
            case VERTICAL_ABOVE:
                offsetY = -anchor.getHeight() - height;
                break;
            case VERTICAL_ALIGN_TOP:
                offsetY = -anchor.getHeight();
                break;
            case VERTICAL_ALIGN_BOTTOM:
                offsetY = -height;
                break;
            case VERTICAL_CENTER:
                offsetY = -anchor.getHeight() / 2 - height / 2;
                break;
            default:
                offsetY = 0;
                break;
        }
        int offsetX;
        switch (horizGravity) {
            case HORIZONTAL_LEFT:
                offsetX = -width;
                break;
            case HORIZONTAL_RIGHT:
                offsetX = anchor.getWidth();
                break;
            case HORIZONTAL_ALIGN_RIGHT:
                offsetX = anchor.getWidth() - width;
                break;
            case HORIZONTAL_CENTER:
                offsetX = anchor.getWidth() / 2 - width / 2;
                break;
            default:
                offsetX = 0;
                break;
        }
        popupWindow.showAsDropDown(anchor, offsetX + x, offsetY + y);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
