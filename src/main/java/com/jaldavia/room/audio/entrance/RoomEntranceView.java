/*
 * A room entrance panel that holds the turntable button, three talk-type tabs and a rolling banner
 * pager, and acts as the IEntranceView for RoomEntrancePresenter. The presenter pushes room info,
 * banner lists and turntable changes into it. Its clicks either change the chat filter, which is
 * stored in the presenter's TalkInfo and broadcast as an event, or open or create the turntable
 * through the prize services. Turntable button visibility is always worked out again from the
 * shared turntable state, not kept locally.
 */
package com.jaldavia.room.audio.entrance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.base.core.redpacket.bean.ActionDialogInfo;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.prize.api.IPrizeModuleSvr;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.databinding.RoomViewEntranceBinding;
import com.jaldavia.service.api.prize.IPrizeService;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.baseview.BaseFrameLayout;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.List;

public class RoomEntranceView extends MVPBaseFrameLayout<IEntranceView, RoomEntrancePresenter> implements IEntranceView, View.OnClickListener {
    private RoomViewEntranceBinding binding;

    public RoomEntranceView(@NonNull Context context) {
        // initBinding uses mPresenter, so the presenter must already exist when the superclass
        // constructor returns.
        super(context);
        initBinding();
    }

    /**
     * Visibility values follow Android's constants: 0 is VISIBLE and 8 is GONE. An owner of a room
     * with item switch on always sees the button. Otherwise the button is hidden when the
     * turntable is not running and either was never created or item switch is off. For example, a
     * non-owner with running false, created true and switch on gets VISIBLE, but the same state
     * with switch off gets GONE.
     */
    private void updateTurntableVisibility() {
        if (mPresenter.isRoomOwner() && mPresenter.getRoomInfo().isItemSwitch()) {
            this.binding.turntableButton.setVisibility(0);
        } else if (!SC.get(IPrizeService.class).getTurntableCtrl().getBean().isRunning() && (!SC.get(IPrizeService.class).getTurntableCtrl().getBean().isCreate() || !mPresenter.getRoomInfo().isItemSwitch())) {
            this.binding.turntableButton.setVisibility(8);
        } else {
            this.binding.turntableButton.setVisibility(0);
        }
    }

    /**
     * The selected tab gets the w1 background and the other two get v1. A value other than 0, 1 or
     * 2 is still stored, but no backgrounds change.
     */
    private void setFilterView(int i) {
        mPresenter.getTalkInfo().setTalkType(i);
        if (i == 0) {
            this.binding.talkTypeAllTab.setBackgroundResource(R.drawable.w1);
            this.binding.talkTypeOneTab.setBackgroundResource(R.drawable.v1);
            this.binding.talkTypeTwoTab.setBackgroundResource(R.drawable.v1);
        } else if (i == 1) {
            this.binding.talkTypeAllTab.setBackgroundResource(R.drawable.v1);
            this.binding.talkTypeOneTab.setBackgroundResource(R.drawable.w1);
            this.binding.talkTypeTwoTab.setBackgroundResource(R.drawable.v1);
        } else if (i == 2) {
            this.binding.talkTypeAllTab.setBackgroundResource(R.drawable.v1);
            this.binding.talkTypeOneTab.setBackgroundResource(R.drawable.v1);
            this.binding.talkTypeTwoTab.setBackgroundResource(R.drawable.w1);
        }
    }

    private void initBinding() {
        this.binding = RoomViewEntranceBinding.inflate(LayoutInflater.from(getContext()), this, true);
        L.info(BaseFrameLayout.TAG, "initData: ");
        mPresenter.loadRoomBannerData();
    }

    public void selectTalkTypeAll() {
        // Returning early when the type is already selected stops the same change event from being
        // posted twice. The same rule holds in the other two select methods.
        if (mPresenter.getTalkInfo().getTalkType() == 0) {
            return;
        }
        setFilterView(0);
        CoreUtils.send(new RoomAction.OnRoomTalkTypeChange(0));
    }

    public void selectTalkTypeTwo() {
        if (mPresenter.getTalkInfo().getTalkType() == 2) {
            return;
        }
        setFilterView(2);
        CoreUtils.send(new RoomAction.OnRoomTalkTypeChange(2));
    }

    public void selectTalkTypeOne() {
        if (mPresenter.getTalkInfo().getTalkType() == 1) {
            return;
        }
        setFilterView(1);
        CoreUtils.send(new RoomAction.OnRoomTalkTypeChange(1));
    }

    @Override // com.jaldavia.room.audio.entrance.IEntranceView
    public void showRoomInfo(RoomInfo roomInfo) {
        // Ignores the room info passed in and only repaints the tabs from the talk type already
        // stored.
        setFilterView(mPresenter.getTalkInfo().getTalkType());
    }

    @Override // com.jaldavia.room.audio.entrance.IEntranceView
    public void showTurntable() {
        // Throttled by canClick, so taps that follow each other too quickly are dropped.
        if (!CommonConstant.canClick()) {
            return;
        }
        // When there is no turntable yet and the current user is the room owner, a new one is
        // created instead of showing the panel. Non-owners, and any case where a turntable exists,
        // post the show event and clear the shrink flag.
        if (!SC.get(IPrizeService.class).getTurntableCtrl().getBean().isRunning() && !SC.get(IPrizeService.class).getTurntableCtrl().getBean().isCreate()) {
            if (SC.get(IRoomService.class).getRoomSession().getMasterInfo().isRoomOwner()) {
                SC.get(IPrizeModuleSvr.class).createTurntable(getActivity());
                return;
            }
            CoreUtils.send(new CommonAction.OnShowTurntableView());
            SC.get(IPrizeService.class).getTurntableCtrl().getBean().setShrink(false);
            return;
        }
        CoreUtils.send(new CommonAction.OnShowTurntableView());
        SC.get(IPrizeService.class).getTurntableCtrl().getBean().setShrink(false);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.A6) {
            showTurntable();
        } else if (id == R.id.y9) {
            selectTalkTypeAll();
        } else if (id == R.id.B9) {
            selectTalkTypeOne();
        } else if (id == R.id.z9) {
            selectTalkTypeTwo();
        }
    }

    @Override // com.jaldavia.room.audio.entrance.IEntranceView
    public void showBanners(List<ActionDialogInfo> list) {
        // A new adapter is built on every call, with 500 ms page animation and 3000 ms between
        // pages. An empty list sets visibility 4, which is INVISIBLE, so the pager keeps its
        // layout space.
        if (!ListUtils.isEmpty(list)) {
            this.binding.bannerPager.setVisibility(0);
            this.binding.bannerPager.setHintView(null);
            StaticPagerAdapter roomBannerAdapter = new RoomBannerAdapter(list, getActivity());
            this.binding.bannerPager.setAnimationDurtion(500);
            this.binding.bannerPager.setPlayDelay(3000);
            this.binding.bannerPager.setAdapter(roomBannerAdapter);
            roomBannerAdapter.notifyDataSetChanged();
            return;
        }
        this.binding.bannerPager.setVisibility(4);
    }

    @Override // com.jaldavia.room.audio.entrance.IEntranceView
    public void refreshTurntable() {
        // A user status of 2 hides the button at once. Any other status checks the turntable state
        // 500 ms later, so the decision uses the state at that later moment rather than at the
        // time of the call.
        if (SC.get(IUserService.class).getProfile().getUserInfo().getStatus() == 2) {
            this.binding.turntableButton.setVisibility(8);
        } else {
            this.binding.turntableButton.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    RoomEntranceView.this.updateTurntableVisibility();
                }
            }, 500L);
        }
    }

    @Override // com.jaldavia.room.audio.entrance.IEntranceView
    public void hideTurntable() {
        refreshTurntable();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListeners() {
        // All four views share this class's onClick, which tells them apart by view id.
        this.binding.turntableButton.setOnClickListener(this);
        this.binding.talkTypeAllTab.setOnClickListener(this);
        this.binding.talkTypeOneTab.setOnClickListener(this);
        this.binding.talkTypeTwoTab.setOnClickListener(this);
    }

    @Override
    protected void initUi() {
        refreshTurntable();
    }

    @Override
    @NonNull
    protected RoomEntrancePresenter createPresenter() {
        return new RoomEntrancePresenter();
    }
}
