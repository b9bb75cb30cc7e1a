/*
 * Wires the prize features into the service layer: it hands out a wish controller and two
 * turntable objects, and reacts to bus events. The TurntableCtrl is built with the service and is
 * returned by three getters under two interfaces, while the WishCtrl and TurnTableCtrl exist only
 * once onStart has run. Entering a room or reconnecting refreshes turntable data, and wish push
 * messages are turned into room chat messages.
 */
package com.jaldavia.service.impl.prize;

import androidx.annotation.Nullable;

import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.room.talk.RoomTalkEvent;
import com.jaldavia.core.service.AbsXService;
import com.jaldavia.core.service.IXService;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.custommessage.WishAttachment;
import com.jaldavia.service.api.prize.IPrizeProfile;
import com.jaldavia.service.api.prize.IPrizeService;
import com.jaldavia.service.api.prize.ITurnTableCtrl;
import com.jaldavia.service.api.prize.ITurntableManager;
import com.jaldavia.service.api.prize.IWishCtrl;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.impl.prize.turntable.TurnTableCtrl;
import com.jaldavia.service.impl.prize.turntable.TurntableCtrl;
import com.jaldavia.service.impl.prize.wish.WishCtrl;
import com.dalvenix.core.CoreUtils;

import org.greenrobot.eventbus.Subscribe;

public class PrizeService extends AbsXService implements IPrizeService {

    private IWishCtrl mWishCtrl;
    private ITurnTableCtrl mTurnTableCtrl;
    /**
     * One instance serves getTurntableCtrl, getTurntableManager and getProfile, so state read
     * through any of them is shared.
     */
    private final TurntableCtrl mTurntableCtrl = new TurntableCtrl();

    private String TAG = PrizeService.class.getSimpleName();

    /**
     * Does nothing before onStart has created the controller. Entering a room passes true and a
     * reconnect passes false; both also ask the turntable's minimum app version.
     */
    private void refreshTurnTable(boolean isInit) {
        if (mTurnTableCtrl != null) {
            mTurnTableCtrl.queryTurntableGameInfo(isInit);
            mTurnTableCtrl.queryAbleToPlayAppVersion();
        }
    }

    @Override
    @Nullable
    public ITurnTableCtrl getTurnTableCtrl() {
        // Null until onStart runs, which is why the getter is marked nullable.
        return mTurnTableCtrl;
    }

    @Override
    public ITurntableManager getTurntableCtrl() {
        return mTurntableCtrl;
    }

    @Override
    public ITurntableManager getTurntableManager() {
        return mTurntableCtrl;
    }

    @Override
    public IPrizeProfile getProfile() {
        return mTurntableCtrl;
    }

    @Override
    public IWishCtrl getWishCtrl() {
        // Null until onStart runs.
        return mWishCtrl;
    }

    @Override
    public void onStart(IXService... deps) {
        super.onStart(deps);
        // Registration happens before the controllers are assigned, and the null check in
        // refreshTurnTable covers turntable events handled in that gap.
        CoreUtils.register(this);

        mWishCtrl = new WishCtrl();
        mTurnTableCtrl = new TurnTableCtrl();
    }

    @Subscribe
    public void onWishMsg(ConnectEvent.OnWishMsg wishMsg) {
        RoomMessage roomMessage = wishMsg.getRoomMessage();
        // A fresh message with talk type 1011 carries the pushed attachment, stamped with the
        // current time. The cast assumes each wish push carries a WishAttachment. The attachment
        // object itself is changed, not copied.
        RoomMessage tempMessage = new RoomMessage();
        tempMessage.setTalkType(1011);
        WishAttachment attachment = (WishAttachment) roomMessage.getAttachment();
        attachment.setTime(System.currentTimeMillis());
        tempMessage.setAttachment(attachment);
        CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(tempMessage));
    }

    @Subscribe
    public void onEnterRoomSuccess(RoomEvent.OnEnterRoomSuccess onEnterRoomSuccess) {
        refreshTurnTable(true);
    }

    @Subscribe
    public void onConnectSuccess(ConnectEvent.OnConnectSuccess connectSuccess) {
        refreshTurnTable(false);
    }
}
