/*
 * Shows a popup at a screen position computed from the anchor's on-screen location and the popup's
 * size, using the numeric vertical and horizontal codes. The shorter showOnAnchor overloads pass
 * zero offsets, and fitInScreen true where they don't take it. The full overload measures the
 * content and places the popup horizontally, then vertically. It then adds the offsets, clamps
 * into the anchor window's visible frame if asked, and calls showAtLocation with no gravity.
 */
package com.jaldavia.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow placed relative to an anchor view.
 * Vertical position: 0 centre, 1 above, 2 below, 3 top edges aligned, 4 bottom edges aligned.
 * Horizontal position: 0 centre, 1 left of, 2 right of, 3 left edges aligned, 4 right edges
 * aligned. x and y are added offsets; fitInScreen keeps the popup inside the screen.
 */
public class RelativePopupWindow extends PopupWindow {

    public RelativePopupWindow(Context context) {
        super(context);
    }

    public RelativePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void showOnAnchor(View anchor, int vertPos, int horizPos) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0, true);
    }

    public void showOnAnchor(View anchor, int vertPos, int horizPos, boolean fitInScreen) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0, fitInScreen);
    }

    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y) {
        showOnAnchor(anchor, vertPos, horizPos, x, y, true);
    }

    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        // Clipping is set before the null check, so it changes even when nothing is shown.
        setClippingEnabled(fitInScreen);
        View content = getContentView();
        if (content == null || anchor == null) {
            return;
        }
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A positive width means an explicit pixel size. WRAP_CONTENT and MATCH_PARENT are
        // negative, so for them, and for 0, the measured size is used.
        int popupWidth = getWidth() > 0 ? getWidth() : content.getMeasuredWidth();
        int popupHeight = getHeight() > 0 ? getHeight() : content.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        switch (horizPos) {
            case 1:
                left -= popupWidth;
                break;
            case 2:
                left += anchorWidth;
                break;
            case 3:
                break;
            case 4:
                left += anchorWidth - popupWidth;
                break;
            default:
                // Centring uses integer division: an anchor at x 100 that is 80 wide, with a popup
                // 120 wide, gives 100 + (80 - 120) / 2 = 80.
                left += (anchorWidth - popupWidth) / 2;
                break;
        }
        switch (vertPos) {
            case 1:
                top -= popupHeight;
                break;
            case 2:
                // Below the anchor: an anchor top of 200 and a height of 40 give top 240.
                top += anchorHeight;
                break;
            case 3:
                break;
            case 4:
                top += anchorHeight - popupHeight;
                break;
            default:
                top += (anchorHeight - popupHeight) / 2;
                break;
        }
        left += x;
        top += y;
        if (fitInScreen) {
            Rect frame = new Rect();
            anchor.getWindowVisibleDisplayFrame(frame);
            if (frame.width() > 0) {
                // Clamps so the popup fits: min keeps its right edge inside, and max keeps its
                // left edge inside and wins when the popup is wider than the frame. With a frame
                // from 0 to 1080 and a popup 120 wide, left 1000 becomes 960.
                left = Math.max(frame.left, Math.min(left, frame.right - popupWidth));
            }
            if (frame.height() > 0) {
                top = Math.max(frame.top, Math.min(top, frame.bottom - popupHeight));
            }
        }
        showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, left, top);
    }
}
