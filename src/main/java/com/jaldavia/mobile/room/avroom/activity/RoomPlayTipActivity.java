/*
 * Lets the user edit the room's play tip. setView pre-fills the text field from the current room
 * info, and the toolbar's right button sends the text to the room service's setting controller
 * while a progress dialog is shown. The outcome comes back through @Subscribe handlers on the main
 * thread or through the IRoomSettingView callbacks. Those handlers dismiss the dialog, and on
 * success they also show a toast and close the screen. Registration with CoreUtils happens in
 * onCreate and is undone in onDestroy, so events only reach a live activity.
 */
package com.jaldavia.mobile.room.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.base.core.room.presenter.RoomSettingPresenter;
import com.base.core.room.view.IRoomSettingView;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.app.databinding.ActivityRoomPlayTipBinding;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.common.dialog.BaseProgressDialog;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.bean.RoomSettingBean;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.CoreUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomPlayTipActivity extends MVPBaseActivity<IRoomSettingView, RoomSettingPresenter> implements IRoomSettingView {

    private ActivityRoomPlayTipBinding binding;
    private BaseProgressDialog progressDialog;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The text is not trimmed, so whitespace-only input such as "  " passes the TextUtils.isEmpty
     * check and is saved. Empty input shows a toast and returns before any dialog appears.
     */
    private void savePlayTip() {
        String playTip = binding.tipInput.getText().toString();
        if (TextUtils.isEmpty(playTip)) {
            BellToast.showToast(ResUtils.getText(R.string.j3));
            return;
        }
        // The dialog is shown before the request so the success and failure handlers have
        // something to dismiss. Nothing here blocks a second tap from sending another save.
        getProgressDialog().show();
        RoomSettingBean bean = new RoomSettingBean();
        bean.setPlayInfo(playTip);
        // The save goes straight to the room service rather than through the presenter, so its
        // result arrives as a room update event.
        SC.get(IRoomService.class).getRoomBasicMgr().getSettingCtrl().saveRoomSetting(bean);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomPlayTipActivity.class));
    }

    @Override
    public void findView() {

    }

    @Override
    public View getContentView() {
        // binding is assigned only here, and setListener and setView dereference it, so they rely
        // on this having run first.
        binding = ActivityRoomPlayTipBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so both event handlers
        // stay active for the activity's whole lifetime.
        CoreUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CoreUtils.unregister(this);
    }

    @Override
    public void onSaveRoomPlayTipFailView(String error) {
        // getProgressDialog creates the dialog on demand and never returns null, so this check
        // always passes.
        if (getProgressDialog() != null) {
            getProgressDialog().dismiss();
        }
        BellToast.showToast(error);
    }

    @Override
    public void onSaveRoomPlayTipSuccessView() {
        if (getProgressDialog() != null) {
            getProgressDialog().dismiss();
        }
        BellToast.showToast(ResUtils.getText(R.string.q3));
        finish();
    }

    /**
     * A failed update only hides the dialog, with no message, and leaves the screen open so the
     * user can try again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePlayTipFailed(RoomEvent.OnUpdateRoomInfoFailed event) {
        if (getProgressDialog() != null) {
            getProgressDialog().dismiss();
        }
    }

    /**
     * A successful update reuses the view callback: dismiss the dialog, show a toast, then finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePlayTipSuccess(RoomEvent.OnUpdateRoomInfoSuccess event) {
        onSaveRoomPlayTipSuccessView();
    }

    @NonNull
    @Override
    protected RoomSettingPresenter createPresenter() {
        return new RoomSettingPresenter();
    }

    /**
     * Created lazily and reused, so each activity instance has at most one progress dialog.
     */
    public BaseProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(this);
        }
        return progressDialog;
    }

    @Override
    public void setListener() {
        binding.toolbar.setOnBackBtnListener(this::onBackClick);
        binding.toolbar.setOnRightImgBtnClickListener(this::savePlayTip);
    }

    @Override
    public void setView() {
        // Puts the cursor at the end of the existing tip, e.g. "abc" gives selection 3. An empty
        // tip leaves the field as the layout defines it.
        String playInfo = SC.get(IRoomService.class).getRoomSession().getRoomInfo().getPlayInfo();
        if (!TextUtils.isEmpty(playInfo)) {
            binding.tipInput.setText(playInfo);
            binding.tipInput.setSelection(playInfo.length());
        }
    }
}
