/*
 * Two switches mirror the room session's RoomInfo, and each tap sends a RoomSettingBean through
 * the shared RoomSettingPresenter. findView must run before setView and setListener, since both
 * use the switch fields. Of the ISettingView callbacks, only refreshRoomInfo does anything here;
 * the rest have no view on this screen.
 */
package com.jaldavia.room.audio.rank.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;

import com.jaldavia.core.service.SC;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.setting.ISettingView;
import com.jaldavia.room.audio.setting.RoomSettingPresenter;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.bean.RoomSettingBean;
import com.jaldavia.service.api.room.bean.RoomTag;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.ui.mvp.MVPBaseActivity;

import java.util.List;

/**
 * The owner's rank settings: whether the room shows its contribution board and its charm board
 * (1 on, 0 off). A switch sends only its own field; the room info update redraws both.
 */
public class RoomRankSettingActivity extends MVPBaseActivity<ISettingView, RoomSettingPresenter> implements ISettingView {
    /**
     * Shown on only when RoomInfo.getContribution() equals 1; any other value shows it off.
     */
    private Switch contributionSwitch;
    /**
     * Its state comes from RoomInfo.isCharmSwitchEnable() rather than a raw number.
     */
    private Switch charmSwitch;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomRankSettingActivity.class));
    }

    @NonNull
    @Override
    protected RoomSettingPresenter createPresenter() {
        return new RoomSettingPresenter();
    }

    @Override
    public View getContentView() {
        return getLayoutInflater().inflate(R.layout.room_activity_rank_setting, null);
    }

    @Override
    public void findView() {
        contributionSwitch = findViewById(R.id.room_rank_setting_contribution);
        charmSwitch = findViewById(R.id.room_rank_setting_charm);
    }

    @Override
    public void setView() {
        refreshRoomInfo();
    }

    @Override
    public void setListener() {
        findViewById(R.id.room_rank_setting_back).setOnClickListener(v -> finish());
        // By the time the click fires, the switch has already toggled, so isChecked is the state
        // the owner wants: checked sends 1, unchecked sends 0.
        contributionSwitch.setOnClickListener(v -> {
            RoomSettingBean bean = new RoomSettingBean();
            bean.setContribution(contributionSwitch.isChecked() ? 1 : 0);
            mPresenter.updateRoomInfo(bean);
        });
        charmSwitch.setOnClickListener(v -> {
            // A fresh bean per tap carries only the charm field, so the two switches never send
            // each other's value.
            RoomSettingBean bean = new RoomSettingBean();
            bean.setCharmSwitch(charmSwitch.isChecked() ? 1 : 0);
            mPresenter.updateRoomInfo(bean);
        });
    }

    @Override
    public void refreshRoomInfo() {
        // With no RoomInfo in the session, both switches keep whatever state they had.
        RoomInfo roomInfo = SC.get(IRoomService.class).getRoomSession().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        contributionSwitch.setChecked(roomInfo.getContribution() == 1);
        charmSwitch.setChecked(roomInfo.isCharmSwitchEnable());
    }

    /**
     * These callbacks have nothing to draw on this screen, so they are left empty.
     */
    @Override
    public void setCoverImage(String cover) {
    }

    @Override
    public void setRoomPwdText(String password) {
    }

    @Override
    public void setTitleText(String title) {
    }

    @Override
    public void setRoomTag(List<RoomTag> tags) {
    }

    @Override
    public void toggleGoldSkin() {
    }
}
