/*
 * Owner-seat bar for a room: a frame layout that inflates its own binding, forwards taps to the
 * presenter and implements the callbacks the presenter drives. Avatar and badge taps go through
 * onClick with per-id debouncing, while the container opens a hi dialog. Presenter requests come
 * back as dialogs: confirmations whose OK calls continueOperate, a remove-host dialog whose OK
 * calls removeHost, and the popup menu. simpleMode narrows the bar, hides avatar and badge, and
 * suppresses rank and music updates until it is turned off.
 */
package com.jaldavia.room.audio.owner;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.base.core.BaseApp;
import com.base.core.listener.OnSingleClickListener;
import com.base.core.utils.ResUtils;
import com.base.core.utils.ViewExtKt;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.common.dialog.BaseDialog;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.room.avroom.activity.RoomPlayTipActivity;
import com.jaldavia.mobile.ui.common.widget.dialog.CommonPopupDialog;
import com.jaldavia.mobile.ui.rank.RankManage;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.exhibition.RoomTopicPop;
import com.jaldavia.room.databinding.RoomViewOwnerBinding;
import com.jaldavia.room.hi.RoomHiDialog;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.app.log.LogRoomMicAction;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.ui.baseview.BaseFrameLayout;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.util.JsonParserUtil;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.erban.libcommon.widget.ButtonItem;

import java.util.List;

public class RoomOwnerView extends MVPBaseFrameLayout<IOwnerView, RoomOwnerPresenter> implements IOwnerView, View.OnClickListener {

    private RoomViewOwnerBinding binding;
    /**
     * When true, rank and music-flag updates are skipped and the hi button stays hidden; it is
     * changed only through setSimpleMode.
     */
    private boolean simpleMode;
    /**
     * Debounces clicks per view id; onClick sets the window for each id.
     */
    private LimitClickUtils clickLimiter = new LimitClickUtils();

    public RoomOwnerView(@NonNull Context context) {
        super(context);
        initBinding(context);
    }

    public RoomOwnerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public RoomOwnerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    private void initBinding(Context context) {
        // Runs in every constructor and attaches the layout to this view, so binding is set once
        // construction returns.
        binding = RoomViewOwnerBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        binding.avatar.setOnClickListener(this);
        binding.badge.setOnClickListener(this);
        binding.container.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(@Nullable View view) {
                RoomHiDialog hiDialog = new RoomHiDialog();
                Bundle args = new Bundle();
                hiDialog.setArguments(args);
                // Casts the context to AppCompatActivity, so this view must be created with such
                // an activity's context; the dialog gets an empty argument bundle.
                hiDialog.show(((AppCompatActivity)getContext()).getSupportFragmentManager(), "RoomHiDialog");
            }
        });
    }

    @Override
    protected void initUi() {
        refreshRankButton();
        refreshHiButton();
    }

    @Override
    @NonNull
    protected RoomOwnerPresenter createPresenter() {
        return new RoomOwnerPresenter();
    }

    private static void logMenuClick() {
        SC.get(IAppSvr.class)
                .getLogCtrl()
                .logEvents("100006", JsonParserUtil.toJson(new LogRoomMicAction("26", -1)));
    }

    private static void logMenuCancel(DialogInterface dialog) {
        // Logs the same event as logMenuClick, so cancelling by back press or an outside tap is
        // recorded like tapping the extra button.
        SC.get(IAppSvr.class)
                .getLogCtrl()
                .logEvents("100006", JsonParserUtil.toJson(new LogRoomMicAction("26", -1)));
    }

    @Override
    public void onRoomEntered() {
        // The music flag follows whether the caller is on a mic; the hi button follows the
        // caller's roles.
        setMusicShow(mPresenter.isSelfOnMic());
        refreshHiButton();
    }

    @Override
    public void refreshOwnerButtons() {
        refreshHiButton();
    }

    public void showTopicOrTip() {
        if (mPresenter.isRoomOwner() || mPresenter.isSelfAdmin()) {
            // 管理员显示房间tips，普通用户显示房间公告
            RoomPlayTipActivity.start(getActivity());
        } else {
            // The popup is anchored on the avatar with a 10dp offset converted to pixels.
            new RoomTopicPop(getContext()).showOnAnchor(binding.avatar, 2, 3, 0, DensityUtil.dp2px(getContext(), 10.0F));
        }
    }

    @Override
    public void setInviteHintVisible(boolean visible) {
        // 邀请上麦小红点
        if (binding!=null) {
            ViewExtKt.vg(binding.divider, visible);
        }
    }

    @Override
    public void refreshRankButton() {
        if (!simpleMode) {
            // The badge shows only if the room's area has the audio rank feature; in simple mode
            // this is skipped, and setSimpleMode has already hidden the badge.
            int visibility = RankManage.hasMediaFeature(mPresenter.getRoomInfo().getArea(), "audio") ? View.VISIBLE : View.GONE;
            if (binding != null) {
                binding.badge.setVisibility(visibility);
            }
        }
    }

    @Override
    public void setMusicShow(boolean showMusic) {
        if (!simpleMode) {
            // Stores the flag in shared config under ROOM_MUSIC_SHOW rather than toggling a view.
            // In simple mode the stored value stays as setSimpleMode wrote it.
            Config.getInstance(BaseApp.getContext()).setBoolean("ROOM_MUSIC_SHOW", showMusic);
        }
    }

    @Override
    public void showConfirmDialog(long uid, int type, String text) {
        DialogManager dialogManager = new DialogManager(getContext());
        // Cancel does nothing; OK hands the same uid and type back to the presenter, which
        // performs the action.
        dialogManager.showOkCancelDialog(text, new DialogManager.OnDialogClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onOk() {
                mPresenter.continueOperate(uid, type);
            }
        });
    }

    @Override
    public void refreshHiButton() {
        // Shown for a host, owner, admin, official or guild admin, or anchor, and never in simple
        // mode.
        boolean show = !simpleMode && (mPresenter.isOnHost() || mPresenter.isRoomOwner() || mPresenter.isSelfAdmin()
                || mPresenter.isSelfOfficialAdmin() || mPresenter.isSelfGuildAdmin() || mPresenter.isAnchor() );
        ViewExtKt.vg(binding.container, show);
    }

    @Override
    public void showUserInfoDialog2(long uid) {
        SC.get(IUserModuleSvr.class).showUserInfoDialog(getContext(), uid);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One id gets a window of 1000 and all others 500; a click within its window is logged and
        // dropped.
        int limit = id == R.id.N9 ? 1000 : 500;
        if (clickLimiter.isFastClick(id, limit)) {
            L.warn(BaseFrameLayout.TAG, "id click too fast " + id);
            return;
        }
        if (id == R.id.wh) {
            // 房间公告，房主和管理员房间tips，普通用户房间公告
            showTopicOrTip();
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new BaseLogAction("8")));
            return;
        }
        if (id == R.id.N9) {
            // Sends a show-rankings event carrying this room's area and id.
            CoreUtils.send(new HomeEvent.OnShowRankings(mPresenter.getRoomInfo().getArea(), 0, mPresenter.getRoomInfo().getRoomId()));
            return;
        }

    }

    @Override
    public void showPopupMenu(List<ButtonItem> itemList, int selectedIndex) {
        // Adds one extra button alongside the presenter's items; tapping it or cancelling the
        // dialog logs the same event. The selectedIndex argument is not used.
        ButtonItem buttonItem = new ButtonItem(ResUtils.getText(R.string.w0), () -> logMenuClick());
        CommonPopupDialog commonPopupDialog = new CommonPopupDialog(getContext(), "", itemList, buttonItem);
        commonPopupDialog.setOnCancelListener(dialog -> logMenuCancel(dialog));
        commonPopupDialog.setCancelable(true);
        commonPopupDialog.setCanceledOnTouchOutside(true);
        // An exception from show() is printed and swallowed, so the menu simply does not appear.
        try {
            commonPopupDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setSimpleMode(boolean simpleMode) {
        this.simpleMode = simpleMode;
        // Simple mode shrinks the bar to wrap its content; normal mode fills the parent.
        int width = simpleMode ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        View root = binding.getRoot();
        if (root!=null) {
            root.getLayoutParams().width = width;
        }
        ViewExtKt.vg(binding.avatar, !simpleMode);
        // Writes the flag directly so it is set even in simple mode, where setMusicShow does
        // nothing. Leaving simple mode stores true until the next setMusicShow.
        Config.getInstance(BaseApp.getContext()).setBoolean("ROOM_MUSIC_SHOW", !simpleMode);

        // Entering simple mode hides the badge; leaving it recomputes the badge from the rank
        // feature.
        if (simpleMode) {
            ViewExtKt.vg(binding.badge, !simpleMode);
        } else {
            refreshRankButton();
        }
        refreshHiButton();
    }

    @Override
    public void showRemoveHostDialog(long uid) {
        // OK calls removeHost for uid; cancel does nothing.
        BaseDialog baseDialog = new BaseDialog(getContext(), BaseApp.getContext().getResources().getString(R.string.P5), new BaseDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onOk() {
                mPresenter.removeHost(uid);
            }
        });
        baseDialog.show();
    }
}
