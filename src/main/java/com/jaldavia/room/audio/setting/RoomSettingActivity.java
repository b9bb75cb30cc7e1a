/*
 * refreshRoomInfo reads the session's current RoomInfo and feeds it through the same setters the
 * presenter calls, so the first draw and later updates take one path. Rows that start screens go
 * through open, which adds a "type" extra only when it is positive. The gold skin switch is
 * reverted on tap and flipped by toggleGoldSkin once the presenter reports success, so its state
 * follows the server rather than the touch.
 */
package com.jaldavia.room.audio.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.cover.RoomCoverDialog;
import com.jaldavia.room.audio.setting.accompany.RoomAccompanyActivity;
import com.jaldavia.room.audio.setting.black.RoomBlackActivity;
import com.jaldavia.room.audio.setting.boss.RoomBossUpMicActivity;
import com.jaldavia.room.audio.setting.host.RoomHostActivity;
import com.jaldavia.room.audio.setting.manager.RoomManagerActivity;
import com.jaldavia.room.audio.setting.mic.RoomUpMicActivity;
import com.jaldavia.room.audio.setting.muting.RoomMutingActivity;
import com.jaldavia.room.audio.setting.name.RoomNameActivity;
import com.jaldavia.room.audio.setting.pwd.RoomPwdActivity;
import com.jaldavia.room.audio.setting.record.KickOutRoomRecordActivity;
import com.jaldavia.room.audio.setting.tag.RoomTagActivity;
import com.jaldavia.room.audio.theme.RoomBgSettingDialog;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.bean.RoomTag;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.ui.mvp.MVPBaseActivity;

import java.util.List;

/**
 * The owner's and admins' room settings: cover, name, password, tag and theme, the mic rules, the
 * room's roles (managers, hosts, boss managers, accompany), the black and mute lists, kick-out
 * records, and the vibe and gold mic skin switches. Each row opens the screen that changes it;
 * the rows follow the room's info as the presenter reports changes.
 */
public class RoomSettingActivity extends MVPBaseActivity<ISettingView, RoomSettingPresenter> implements ISettingView {
    private ImageView coverView;
    private TextView nameView;
    private TextView pwdView;
    private TextView tagView;
    /**
     * Holds the server's gold skin state, not the user's last tap; see the click listener and
     * toggleGoldSkin.
     */
    private Switch goldSkinSwitch;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomSettingActivity.class));
    }

    @NonNull
    @Override
    protected RoomSettingPresenter createPresenter() {
        return new RoomSettingPresenter();
    }

    @Override
    public View getContentView() {
        return getLayoutInflater().inflate(R.layout.room_activity_setting, null);
    }

    @Override
    public void findView() {
        coverView = findViewById(R.id.room_setting_cover);
        nameView = findViewById(R.id.room_setting_name);
        pwdView = findViewById(R.id.room_setting_pwd);
        tagView = findViewById(R.id.room_setting_tag);
        goldSkinSwitch = findViewById(R.id.room_setting_gold_skin);
    }

    @Override
    public void setView() {
        refreshRoomInfo();
    }

    @Override
    public void setListener() {
        findViewById(R.id.room_setting_back).setOnClickListener(v -> finish());
        coverView.setOnClickListener(v -> {
            RoomCoverDialog coverDialog = new RoomCoverDialog();
            // The cover dialog is given an empty Bundle as its arguments.
            coverDialog.setArguments(new Bundle());
            coverDialog.show(getSupportFragmentManager(), "RoomCoverDialog");
        });
        findViewById(R.id.room_setting_theme).setOnClickListener(v -> new RoomBgSettingDialog(this, 0, roomInfo().getRoomId()).show());
        nameView.setOnClickListener(v -> open(RoomNameActivity.class, 0));
        pwdView.setOnClickListener(v -> open(RoomPwdActivity.class, 0));
        tagView.setOnClickListener(v -> open(RoomTagActivity.class, 0));
        findViewById(R.id.room_setting_up_mic).setOnClickListener(v -> open(RoomUpMicActivity.class, 0));
        findViewById(R.id.room_setting_manager).setOnClickListener(v -> RoomManagerActivity.start(this));
        // RoomHostActivity serves two rows, told apart by the type extra: 1 for hosts and 2 for
        // boss managers.
        findViewById(R.id.room_setting_host).setOnClickListener(v -> open(RoomHostActivity.class, 1));
        findViewById(R.id.room_setting_boss_manager).setOnClickListener(v -> open(RoomHostActivity.class, 2));
        // Accompany passes type 3; rows that pass 0 start their screen with no type extra at all.
        findViewById(R.id.room_setting_accompany).setOnClickListener(v -> open(RoomAccompanyActivity.class, 3));
        findViewById(R.id.room_setting_boss_mic).setOnClickListener(v -> open(RoomBossUpMicActivity.class, 0));
        findViewById(R.id.room_setting_black).setOnClickListener(v -> RoomBlackActivity.start(this));
        findViewById(R.id.room_setting_muting).setOnClickListener(v -> RoomMutingActivity.start(this));
        findViewById(R.id.room_setting_kick_record).setOnClickListener(v -> open(KickOutRoomRecordActivity.class, 0));
        findViewById(R.id.room_setting_vibe).setOnClickListener(v -> mPresenter.setRoomVibe());
        // The switch shows the server's state: a tap asks for the other state and is undone here
        // until toggleGoldSkin reports the server took it.
        goldSkinSwitch.setOnClickListener(v -> {
            goldSkinSwitch.setChecked(!goldSkinSwitch.isChecked());
            RoomInfo roomInfo = roomInfo();
            if (roomInfo != null) {
                // After the revert, isChecked is the server's state, and the request asks for the
                // opposite. For example, if the switch showed on, the tap turned it off, the
                // revert put it back on, and 0 is sent.
                mPresenter.updateRoomMicGoldSkinSwitch(roomInfo.getUid(), goldSkinSwitch.isChecked() ? 0 : 1);
            }
        });
    }

    /**
     * type 0 or below adds no extra, so the started screen finds no "type" entry rather than a
     * zero.
     */
    private void open(Class<?> screen, int type) {
        Intent intent = new Intent(this, screen);
        if (type > 0) {
            intent.putExtra("type", type);
        }
        startActivity(intent);
    }

    /**
     * The session is read on every call, so each row sees the latest RoomInfo, which can be null.
     */
    private RoomInfo roomInfo() {
        return SC.get(IRoomService.class).getRoomSession().getRoomInfo();
    }

    @Override
    public void setCoverImage(String cover) {
        ImageLoadUtils.loadDefaultImage(this, cover, coverView);
    }

    @Override
    public void setRoomPwdText(String password) {
        // A null password is shown as an empty string inside the formatted label.
        pwdView.setText(getString(R.string.room_setting_pwd, password == null ? "" : password));
    }

    @Override
    public void setTitleText(String title) {
        nameView.setText(getString(R.string.room_setting_name, title == null ? "" : title));
    }

    @Override
    public void setRoomTag(List<RoomTag> tags) {
        RoomInfo roomInfo = roomInfo();
        // The tags argument is not used; the label shows the room's own current tag, which is why
        // refreshRoomInfo can pass null.
        String current = roomInfo == null ? null : roomInfo.getRoomTag();
        tagView.setText(getString(R.string.room_setting_tag, current == null ? "" : current));
    }

    @Override
    public void refreshRoomInfo() {
        RoomInfo roomInfo = roomInfo();
        if (roomInfo == null) {
            return;
        }
        setCoverImage(roomInfo.getAvatar());
        setTitleText(roomInfo.getTitle());
        setRoomPwdText(roomInfo.getRoomPwd());
        setRoomTag(null);
        // Checked only when getIfGoldSkin() equals 1.
        goldSkinSwitch.setChecked(roomInfo.getIfGoldSkin() == 1);
    }

    @Override
    public void toggleGoldSkin() {
        // This flips rather than sets, so it depends on the switch still holding the pre-tap state
        // that the click listener restored; one confirmed change gives one flip.
        goldSkinSwitch.setChecked(!goldSkinSwitch.isChecked());
    }
}
