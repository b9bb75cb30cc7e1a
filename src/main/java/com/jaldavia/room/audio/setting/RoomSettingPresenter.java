/*
 * Connects the room settings screen to room state. Its EventBus subscribers each run on the main
 * thread and push cover, password, title, tag and room-info changes into the attached
 * ISettingView. Its public methods forward user edits to the setting controller reached through
 * mRoomBasicMgr. Every subscriber returns early when no view is attached, so events that arrive
 * after the view detaches are dropped. setRoomVibe and updateRoomInfo return nothing and pass no
 * callback.
 */
package com.jaldavia.room.audio.setting;

import android.text.TextUtils;

import com.jaldavia.room.RoomAction;
import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.bean.RoomSettingBean;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomSettingPresenter extends RoomBasePresenter<ISettingView> {

    public RoomSettingPresenter() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoverChange(RoomEvent.OnCoverChange onCoverChange) {
        if (getView() == null) {
            return;
        }
        getView().setCoverImage(onCoverChange.getCoverInfo().getCover());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePwd(RoomAction.OnChangePwd onChangePwd) {
        if (getView() == null) {
            return;
        }
        getView().setRoomPwdText(onChangePwd.getPassword());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePlayTipSuccess(RoomEvent.OnUpdateRoomInfoSuccess success) {
        // The title changes only when the success event carries a non-empty message, so an update
        // with an empty or null message leaves the current title alone.
        if (!TextUtils.isEmpty(success.getMessage())) {
            if (getView() == null) {
                return;
            }
            getView().setTitleText(success.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoomTagSuccess(RoomEvent.OnGetRoomTagSuccess tagSuccess) {
        if (getView() == null) {
            return;
        }
        getView().setRoomTag(tagSuccess.getTags());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomInfoUpdate(RoomEvent.OnRoomInfoUpdate onRoomInfoUpdate) {
        L.info(TAG, "onChairChange");
        if (getView() == null) {
            return;
        }
        // The event passes no data here; the view rereads room info by itself.
        getView().refreshRoomInfo();
    }

    public void setRoomVibe() {
        mRoomBasicMgr.getSettingCtrl().switchRoomVibe();
    }

    public void updateRoomInfo(RoomSettingBean roomSetting) {
        mRoomBasicMgr.getSettingCtrl().saveRoomSetting(roomSetting);
    }

    //更新金色皮肤开关
    public void updateRoomMicGoldSkinSwitch(long roomUid, int roomGoldSkinSwitch) {
        // Unlike the other calls, this one takes a callback. The view flips its gold-skin state
        // only when the server reports success, so on a failed result or an exception the shown
        // switch stays as it was.
        mRoomBasicMgr.getSettingCtrl().switchMicGoldSkin(roomUid, roomGoldSkinSwitch, new RetrofitManager.MyCallBack<ServiceResult>() {

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(ServiceResult serviceResult) {
                if (serviceResult.isSuccess()) {
                    if (getView() != null) getView().toggleGoldSkin();
                }
            }
        });
    }
}
