/*
 * Asks for a room password before the user can stay in a room. The confirm button or the
 * keyboard's Done action passes the trimmed text to the room service to re-enter the room. The
 * close button, or cancelling with back, leaves the room, logs an event and dismisses the dialog.
 * Tapping outside does nothing. An event with code "63" is logged when the dialog is created, and
 * one with code "64" on every exit.
 */
package com.jaldavia.mobile.room.avroom.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;

public class InputPwdDialog extends MVPBaseDialog implements View.OnClickListener {

    private EditText inputEdit;
    private TextView confirmView;
    private ImageView closeView;

    public InputPwdDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.h2;
    }

    /**
     * Whitespace-only input trims to empty and only shows a toast. A submit never dismisses the
     * dialog itself, so it stays open while the room service handles re-entry.
     */
    private void submitPassword() {
        String password = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            BellToast.showToast(ResUtils.getText(R.string.I0));
        } else {
            SC.get(IRoomService.class).getRoomBasicMgr().reenterRoomWithPassword(password);
        }
    }

    /**
     * Shared by the close button and the cancel listener. Calling dismiss does not fire the cancel
     * listener, so this does not run twice.
     */
    private void exitRoom() {
        L.info("mira", "exitRoom 1");
        SC.get(IRoomModulesSvr.class).exitRoom();
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100002", JsonParserUtil.toJson(new BaseLogAction("64")));
        dismiss();
    }

    @Override
    protected void initListeners() {
        confirmView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        // Only Done submits, and returning true consumes the action. Other actions return false so
        // the keyboard's default handling goes on.
        inputEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitPassword();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void requestInputFocus() {
        inputEdit.requestFocus();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the same ids that findViews resolved for the confirm and close views.
        int id = v.getId();
        if (id == R.id.p) {
            submitPassword();
        } else if (id == R.id.c8) {
            exitRoom();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops an accidental outside tap from cancelling, which would exit the room. Back still
        // cancels and leads to exitRoom.
        setCanceledOnTouchOutside(false);
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100002", JsonParserUtil.toJson(new BaseLogAction("63")));
        setOnCancelListener(this::onCancel);
    }

    private void onCancel(DialogInterface dialog) {
        exitRoom();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null-guarded in case findViews never ran. Clearing the listeners drops the views'
        // references back to this dialog.
        if (confirmView != null) {
            confirmView.setOnClickListener(null);
        }

        if (closeView != null) {
            closeView.setOnClickListener(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Resizes the window when the keyboard opens, so the input and confirm button stay
            // visible.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }


    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void findViews() {
        // These views must be resolved before initListeners runs, since it uses them without null
        // checks.
        inputEdit = findViewById(R.id.t7);
        confirmView = findViewById(R.id.p);
        closeView = findViewById(R.id.c8);
    }
}
