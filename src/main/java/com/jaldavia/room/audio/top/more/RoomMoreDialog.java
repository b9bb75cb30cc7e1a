/*
 * Shows a full-screen room menu whose clicks manage or report the room, minimize the room screen,
 * exit the room, or just close the menu. Each path posts events through CoreUtils.send, and the
 * minimize and exit paths also log a "100006" event with different action codes. RoomMorePresenter
 * answers the owner and video-room questions that pick the icons, labels, visible rows and exit
 * route, and it clears video data on exit. The binding made in getContentView is state that
 * setListener and onCreate both read, so it must exist before they run.
 */
package com.jaldavia.room.audio.top.more;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.base.core.BaseApp;
import com.base.core.user.CoreUserEvent;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.ui.common.widget.dialog.CommonPopupDialog;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.audio.setting.manager.RoomManagerActivity;
import com.jaldavia.room.databinding.RoomDialogTopMoreBinding;
import com.jaldavia.room.video.home.LiveCloseDialog;
import com.jaldavia.service.api.MgUserLocalDataManager;
import com.jaldavia.service.api.app.AppEvent;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.erban.libcommon.widget.ButtonItem;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class RoomMoreDialog extends MVPBaseDialog<IMoreView, RoomMorePresenter> implements IMoreView, View.OnClickListener {
    private static final String TAG = "RoomMoreDialog";
    /**
     * Created in getContentView; setListener and onCreate dereference it, so they throw a
     * NullPointerException if they run before inflation.
     */
    private RoomDialogTopMoreBinding binding;

    public RoomMoreDialog(@NonNull Context context) {
        super(context, R.style.c);
    }

    /**
     * Lets the window draw into the display cutout on its short edges; the attribute exists only
     * from API 28 (P), so the version check is needed, and older devices keep their default
     * layout.
     */
    private void setCutoutMode(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    @Override
    public void findView() {

    }

    @Override
    public View getContentView() {
        binding = RoomDialogTopMoreBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void setView() {

    }

    @Override
    public void setListener() {
        binding.layoutTwo.setOnClickListener(this);
        binding.layoutThree.setOnClickListener(this);
        binding.layoutOne.setOnClickListener(this);
        binding.divider.setOnClickListener(this);
    }

    @Override
    protected RoomMorePresenter createPresenter() {
        return new RoomMorePresenter();
    }

    /**
     * The owner of a video room gets a LiveCloseDialog instead of leaving at once, while everyone
     * else posts room event 2 and OnLeaveRoom. Video data is cleared and this menu is dismissed in
     * both branches, including the owner case where leaving still waits on the other dialog.
     */
    public void leaveRoom() {
        if (mPresenter.isRoomOwner() && mPresenter.isVideoRoom()) {
            new LiveCloseDialog(getContext()).show();
        } else {
            L.debug("orin", "RoomAction.OnLeaveRoom 6");
            sendRoomEvent(2);
            CoreUtils.send(new RoomAction.OnLeaveRoom());
        }
        mPresenter.cleanVideoData();
        dismiss();
    }

    public void closeRoomUi() {
        L.debug("orin", "RoomAction.OnCloseRoomUI 6");
        CoreUtils.send(new RoomAction.OnCloseRoomUI());
        dismiss();
    }

    /**
     * Posts the report request with a null first argument and 1; onClick calls it directly and the
     * popup menu uses it as an action.
     */
    public void showReportView() {
        CoreUtils.send(new CoreUserEvent.OnShowReportView(null, 1));
    }

    private static void showWarning() {
        CoreUtils.send(new CoreUserEvent.OnWarningShow());
    }

    /**
     * Callback handed to showVisitorTips: it opens the account view on the given activity's
     * fragment manager and returns null in place of Unit.
     */
    private static Unit showAccountView2(FragmentActivity it) {
        SC.get(IUserModuleSvr.class).showAccountView(it.getSupportFragmentManager());
        return null;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The owner opens room management, a user whose uid is in the room's official
        // administrator list gets the warning/report popup, and anyone else goes straight to
        // reporting. The menu is dismissed in all three cases. Example: a non-owner with uid 42
        // and an official list of [42, 7] sees the popup.
        if (i == R.id.Ci) {
            long uId = SC.get(IUserService.class).getProfile().getUserInfo().getUid();
            List<Long> officialList = SC.get(IRoomService.class).getRoomSession().getRoomInfo().getOfficialAdministratorUidList();
            if (mPresenter.isRoomOwner()) {
                RoomManagerActivity.start(getContext());
            } else if (!ListUtils.isEmpty(officialList) && officialList.contains(uId)) {
                showPopupMenu();
            } else {
                showReportView();
            }
            dismiss();

        } else if (i == R.id.Di) {
            L.info(TAG, "Minimize");
            closeRoomUi();
            sendRoomEvent(1);
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new BaseLogAction("6")));

        } else if (i == R.id.xi) {
            L.info(TAG, "exit room");
            // ROOM_KILL_TIME is reset to 0 before the visitor check, so it is cleared even when
            // that check stops the exit.
            Config.getInstance(BaseApp.gContext).setLong("ROOM_KILL_TIME", 0L);
            // A true result ends the click here: the room is not left, nothing is logged and the
            // menu stays open.
            if (MgUserLocalDataManager.INSTANCE.showVisitorTips(RoomMoreDialog::showAccountView2)) {
                return;
            }
            leaveRoom();
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new BaseLogAction("7")));

        } else if (i == R.id.Zf) {
            dismiss();

        }

    }

    /**
     * No-op action for the item passed to the popup separately from the list.
     */
    private static void doNothing() {
    }

    /**
     * Anchors the popup to the top activity from BaseApp.gStack rather than to this dialog's
     * context. It returns silently when there is no top activity or it is finishing, and any
     * exception while building or showing the popup is printed and swallowed.
     */
    private void showPopupMenu() {
        try {
            if (BaseApp.gStack.getTopActivity() == null) {
                return;
            }
            Activity activity = BaseApp.gStack.getTopActivity();
            if (activity.isFinishing()) {
                return;
            }
            List<ButtonItem> register = new ArrayList<>();
            register.add(new ButtonItem(ResUtils.getText(R.string.x3), RoomMoreDialog::showWarning));

            register.add(new ButtonItem(ResUtils.getText(R.string.u3), this::showReportView));
            CommonPopupDialog dialog = new CommonPopupDialog(activity, "", register,
                    new ButtonItem(ResUtils.getText(R.string.w0), RoomMoreDialog::doNothing));
            dialog.setCancelable(true);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps an integer origin code in an AppEvent.RoomEvent and posts it; leaveRoom sends 2 and
     * the minimize click sends 1.
     */
    private void sendRoomEvent(int from) {
        AppEvent.RoomEvent event = new AppEvent.RoomEvent();
        event.setValue(from);
        CoreUtils.send(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setCanceledOnTouchOutside(true);
        // imageThree and textView get owner or non-owner resources, and layoutThree is hidden only
        // when the user owns a video room.
        if (mPresenter.isRoomOwner()) {
            binding.imageThree.setImageResource(R.drawable.u5);
            binding.textView.setText(ResUtils.getText(R.string.G5));
        } else {
            binding.imageThree.setImageResource(R.drawable.v5);
            binding.textView.setText(ResUtils.getText(R.string.B6));
        }
        if (mPresenter.isVideoRoom() && mPresenter.isRoomOwner()) {
            binding.layoutThree.setVisibility(View.GONE);

        } else {
            binding.layoutThree.setVisibility(View.VISIBLE);
        }
    }

    private void setupWindow() {
        //全屏透明背景，白色状态栏
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable());
            getWindow().setLayout(-1, -1);
            getWindow().addFlags(-2147483648);
            getWindow().setStatusBarColor(-1);
            getWindow().addFlags(-2147483648);
            getWindow().setStatusBarColor(-1);
            getWindow().getDecorView().setSystemUiVisibility(256);
            setCutoutMode(getWindow());
        }
    }
}
