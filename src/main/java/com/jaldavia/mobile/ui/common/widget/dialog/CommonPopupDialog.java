/*
 * Shows a bottom-sheet menu made of an optional title, a column of tappable text rows separated by
 * dividers, and an optional bottom row. Tapping any row runs that row's listener, if it has one,
 * and then dismisses the dialog. The constructors only store the title, the row list and the
 * bottom item. onCreate inflates the layout, fills it through showTitle, addDivider and addButton,
 * and sets the sheet's peek height from the number of rows. Those three helpers use views that are
 * looked up in onCreate, so they must not be called before the dialog has been created.
 */
package com.jaldavia.mobile.ui.common.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.marqueeview.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelridor.erban.libcommon.widget.ButtonItem;

import java.util.List;

public class CommonPopupDialog extends BottomSheetDialog implements android.view.View.OnClickListener {

    /**
     * The text is wrapped in a bottom item with a null listener, so tapping that row only
     * dismisses the dialog.
     */
    public CommonPopupDialog(Context context, String title, List<ButtonItem> buttons, String bottomText) {
        this(0, context, title, buttons, new ButtonItem(bottomText, null));
    }

    public CommonPopupDialog(Context context, String title, List<ButtonItem> buttons, ButtonItem bottomButtonItem) {
        this(0, context, title, buttons, bottomButtonItem);
    }

    public CommonPopupDialog(Context context, String title, List<ButtonItem> buttons, String bottomText, boolean cancelable) {
        this(0, context, title, buttons, new ButtonItem(bottomText, null));
        this.cancelable = cancelable;
    }

    /**
     * Main constructor; the other constructors pass mode 0. Nothing is inflated here, because all
     * view work waits for onCreate.
     */
    public CommonPopupDialog(int mode, Context context, String title, List<ButtonItem> buttons, ButtonItem bottomButtonItem) {
        super(context, R.style.d);
        dialogContext = context;
        this.mode = mode;
        this.title = title;
        this.buttons = buttons;
        this.bottomItem = bottomButtonItem;
    }

    /**
     * The listener runs first, and the dialog is dismissed even when the item has no listener.
     */
    private void onButtonItemClick(ButtonItem item, View v) {
        if (item.listener != null) {
            item.listener.onClick();
        }
        dismiss();
    }

    /**
     * A null bottom item or a null listener still dismisses the dialog.
     */
    private void onBottomButtonClick(View v) {
        if (bottomItem != null) {
            if (bottomItem.listener != null) {
                bottomItem.listener.onClick();
            }
        }
        dismiss();
    }

    /**
     * Inflates the item's own layout, whose root must be a TextView, and appends it after all
     * current children, dividers included.
     */
    public void addButton(ButtonItem buttonItem) {
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(buttonItem.layoutRes, buttonContainer, false);
        // A value of -1 keeps the text appearance defined by the layout.
        if (buttonItem.textAppearance != -1) {
            textView.setTextAppearance(getContext(), buttonItem.textAppearance);
        }
        textView.setText(buttonItem.title);
        textView.setOnClickListener(v -> onButtonItemClick(buttonItem, v));
        Drawable defaultRipple = getContext().getDrawable(R.drawable.U0);
        textView.setForeground(defaultRipple);
        // The id grows with the child count, so rows added one after another get distinct ids.
        // Dividers count too, so when a title is shown the first button gets offset 1.
        textView.setId(135798642 + buttonContainer.getChildCount());
        buttonContainer.addView(textView, buttonContainer.getChildCount());
    }

    public void addDivider() {
        View divider = LayoutInflater.from(getContext()).inflate(R.layout.b2, buttonContainer, false);
        divider.setVisibility(View.VISIBLE);
        buttonContainer.addView(divider, buttonContainer.getChildCount());
    }

    /**
     * Returns this for chaining. titleView exists only after onCreate has run.
     */
    public CommonPopupDialog showTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    private boolean cancelable = true;
    private Context dialogContext;
    private List<ButtonItem> buttons;
    private String title;
    private int mode;
    private int lastMode;
    private ButtonItem bottomItem;
    /**
     * common button container
     */
    protected ViewGroup buttonContainer;
    private ViewGroup rootView;
    private TextView titleView, bottomButtonView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastMode = mode;
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.a2, null);
        buttonContainer = rootView.findViewById(R.id.X5);
        titleView = rootView.findViewById(R.id.ma);
        bottomButtonView = rootView.findViewById(R.id.o);
        bottomButtonView.setOnClickListener(v -> onBottomButtonClick(v));
        setContentView(rootView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        WindowManager windowManager = (WindowManager) dialogContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.e);
        // A null list counts as empty, so no rows are added and the title and container are left
        // untouched.
        int buttonCount = buttons == null ? 0 : buttons.size();
        if (buttonCount > 0) {
            if (title != null && !title.isEmpty()) {
                showTitle(title);
            }
            buttonContainer.setVisibility(View.VISIBLE);
            // Dividers go between rows and, when a title is shown, also between the title and the
            // first row. A title with three buttons gives divider, button, divider, button,
            // divider, button.
            for (int i = 0; i < buttonCount; i++) {
                if (i == 0) {
                    if (title != null && !title.isEmpty()) addDivider();
                } else {
                    addDivider();
                }
                addButton(buttons.get(i));
            }
        }
        if (bottomItem != null) {
            // The bottom row is made visible only for a non-empty title; otherwise it stays as the
            // layout defines it.
            if (bottomItem.title != null && !bottomItem.title.isEmpty()) {
                bottomButtonView.setVisibility(View.VISIBLE);
                bottomButtonView.setText(bottomItem.title);
            }
        }
        FrameLayout bottomSheet = findViewById(R.id.P2);
        if (bottomSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setSkipCollapsed(false);
            // Peek height is one row dimension for each button plus two more, plus half a dp for
            // each gap between buttons, plus 5 dp. Three buttons give 5 rows, 2 × 0.5 dp and 5 dp.
            // With no buttons the gap term becomes minus half a dp.
            int peekHeight = (int) dialogContext.getResources().getDimension(R.dimen.g) * (buttonCount + 2);
            peekHeight += (buttonCount - 1) * Utils.dip2px(dialogContext, 0.5f);
            peekHeight += Utils.dip2px(dialogContext, 5.0f);
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(peekHeight);
        }
    }

    @Override
    public void onClick(View view) {
    }

}
