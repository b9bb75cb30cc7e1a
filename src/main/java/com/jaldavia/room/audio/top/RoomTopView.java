/*
 * Top bar of an audio room: a frame layout that inflates its binding in every constructor and
 * serves as the view for RoomTopPresenter. It shows the title, cover, room ID, online count, a
 * three-slot ranking strip, a follow or fan-club button and the boss-seat layouts. Taps go through
 * onClick behind a per-id rate limiter and either call the presenter's follow and unfollow
 * requests or post app events that open dialogs or panels. The attention field caches the last
 * follow state drawn. onAttentionClick, updateFanClub and the delayed follow tip all read it, so
 * setOwnerAttention must be the only writer.
 */
package com.jaldavia.room.audio.top;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.language.LanguageHelper;
import com.base.core.room.talk.RoomTalkEvent;
import com.base.core.utils.CorWrapUtils;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.audio.top.more.RoomMoreDialog;
import com.jaldavia.room.databinding.RoomViewTopBinding;
import com.jaldavia.room.rank.RoomRankDialog;
import com.jaldavia.room.utils.RoomModuleUtils;
import com.jaldavia.room.video.home.top.LiveRankUserAdapter;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.app.log.LogAttentionAction;
import com.jaldavia.service.api.app.log.LogUserInfo;
import com.jaldavia.service.api.app.log.LogUserInfoAction;
import com.jaldavia.service.api.custommessage.RoomFollowTipsMsgAttachment;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.ui.baseview.SupportActivity;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.util.JsonParserUtil;
import com.dalvenix.core.util.LimitClickUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class RoomTopView extends MVPBaseFrameLayout<IRoomTopView, RoomTopPresenter> implements IRoomTopView, View.OnClickListener {

    /**
     * Inflated with attach set to true, so the layout's views are children of this frame without a
     * separate addView.
     */
    private RoomViewTopBinding binding;

    /**
     * Last follow state passed to setOwnerAttention. onAttentionClick uses it to choose follow or
     * unfollow without asking the server.
     */
    private boolean attention;

    /**
     * Used in onClick with a 500 ms window per view id.
     */
    private LimitClickUtils clickLimiter = new LimitClickUtils();
    /**
     * Created lazily by the first non-empty rank list. Later lists replace its data, so the layout
     * manager and item decoration are set only once.
     */
    private LiveRankUserAdapter rankAdapter;

    public RoomTopView(@NonNull Context context) {
        super(context);
        initBinding(context);
    }

    public RoomTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public RoomTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    private void showNoBossSeat() {
        binding.layoutBossSeat.setVisibility(View.GONE);
        binding.layoutNoBossSeat.setVisibility(View.VISIBLE);
        binding.bgNoBossSeat.setVisibility(View.VISIBLE);
    }

    private void initBinding(Context context) {
        binding = RoomViewTopBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Does nothing unless the owner has a fan-club id above zero. Members get the joined-fans
     * event and non-members get the join panel, and the log entry is written in both cases.
     */
    private void onFanClubClick(View mView) {
        if (mPresenter.getRoomOwnerInfo().getHeadFanClubId() > 0) {
            if (mPresenter.getRoomEnterInfo().isRoomClubFan()) {
                CoreUtils.send(new CommonAction.OnShowAddedFansViewEvent(mPresenter.getRoomOwnerInfo().getHeadFanClubId(), mPresenter.getRoomOwnerInfo().getUid()));

            } else {
                CoreUtils.send(new CommonAction.OnShowFansView(mPresenter.getRoomOwnerInfo().getHeadFanClubId()));
            }
            SC.get(IAppSvr.class).getLogCtrl().logAction("100010", 28);
        }
    }

    private void onRankItemClick(BaseQuickAdapter adapter, View mView, int pos) {
        showRankDialog();
    }

    /**
     * Returns Unit because it runs as a delayed coroutine lambda, and every path returns null. It
     * runs 800 ms after scheduling, so it checks the activity's state and the attention flag
     * again, since the user may have left or followed in the meantime.
     */
    private Unit sendFollowTip() {
        SupportActivity activity = getActivity();
        if (activity == null) return null;
        if (activity.isDestroyed() || activity.isActivityDestroyed() || activity.isFinishing()) return null;
        if (attention) return null;
        // The shown flag is stored per room uid through RoomModuleUtils and written only after the
        // tip is posted, so each room's tip is posted at most once unless that stored flag is
        // cleared.
        if (RoomModuleUtils.INSTANCE.isFollowTipShown("" + mPresenter.getRoomUid())) {
            return null;
        }
        RoomMessage imChatRoomMessage = new RoomMessage();
        // Talk type 116 carries a follow-tip attachment with the owner's uid, avatar and nick. It
        // is posted as an accepted chat message so the local chat list shows it.
        imChatRoomMessage.setTalkType(116);
        RoomFollowTipsMsgAttachment attachment = new RoomFollowTipsMsgAttachment(65, 0);
        attachment.setRoomUid(mPresenter.getRoomUid());
        attachment.setAvatar(mPresenter.getRoomInfo().getAvatar());
        attachment.setNick(mPresenter.getRoomInfo().getNick());
        imChatRoomMessage.setAttachment(attachment);
        imChatRoomMessage.setContent(ResUtils.getString(R.string.room_follow_tips));
        CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(imChatRoomMessage));
        RoomModuleUtils.INSTANCE.saveFollowTip("" + mPresenter.getRoomUid());
        return null;
    }

    private void showBossSeat() {
        binding.layoutBossSeat.setVisibility(View.VISIBLE);
        binding.layoutNoBossSeat.setVisibility(View.GONE);
        binding.bgNoBossSeat.setVisibility(View.GONE);
    }

    /**
     * The log event is sent before the activity check, so it is recorded even when no dialog can
     * be shown.
     */
    private void showRankDialog() {
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new BaseLogAction("4")));
        if (getActivity() != null) {
            RoomRankDialog dialog = new RoomRankDialog();
            dialog.setArguments(new Bundle());
            dialog.show(getActivity().getSupportFragmentManager(), "RoomRankDialog");
        }
    }

    private void setOwnerView(RoomInfo roomInfo) {
        //title名称
        binding.tvTitle.setText(roomInfo.getTitle());
        L.debugFormat(TAG, "setOwnerView cover: %s", roomInfo.getCover());
        ImageLoadUtils.loadImage(getContext(), roomInfo.getCover(), binding.ivCover);
    }

    /**
     * Left empty; the subclass hooks used here are initListener and initUi.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // These four views share onClick and its rate limiter. The fan-club button below uses its
        // own lambda and is not rate limited.
        binding.btnAttention.setOnClickListener(this);
        binding.btnMore.setOnClickListener(this);
        binding.tvOnlineNum.setOnClickListener(this);
        binding.ivCover.setOnClickListener(this);
        binding.btnFanClub.setOnClickListener(mView -> {
            onFanClubClick(mView);
        });
    }

    @Override
    protected void initUi() {
        // Arabic gets text 2 sp larger, for example 12 instead of 10 for the room ID.
        if (LanguageHelper.Companion.isAr()) {
            binding.tvRoomId.setTextSize(12);
            binding.tvTitle.setTextSize(14);
        } else {
            binding.tvRoomId.setTextSize(10);
            binding.tvTitle.setTextSize(12);
        }
        
        // setFallbackLineSpacing exists only from API 28, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.tvTitle.setFallbackLineSpacing(false);
        }
    }

    @NonNull
    @Override
    protected RoomTopPresenter createPresenter() {
        return new RoomTopPresenter();
    }

    /**
     * Redraws everything from the presenter's cached room info. It is called on init and again
     * when admins are added or removed.
     */
    @Override
    public void refreshAll() {
        setOnlineNumber(mPresenter.getRoomInfo().getOnlineNum());
        setOwnerAttention(mPresenter.getRoomInfo().isWhetherFollow());
        setRankUsers(mPresenter.getRoomInfo().getRankUsers());
        // The tip is scheduled only for viewers who are not the owner and not already following.
        // The flag is set before scheduling, so repeated refreshes on this view schedule it once.
        if (!mPresenter.isRoomOwner() && !followTipShown && !mPresenter.getRoomInfo().isWhetherFollow()) {
            followTipShown = true;
            CorWrapUtils.INSTANCE.coroutineTask(800, () -> sendFollowTip());
        }
        updateBossSeat();
    }

    @Override
    public void updateBossSeat() {
        if (mPresenter.isBossSeatOpen()) {
            showBossSeat();
        } else {
            showNoBossSeat();
        }
    }

    /**
     * Guards scheduling for this view instance only. The per-room guard that survives recreation
     * is inside sendFollowTip.
     */
    private boolean followTipShown;

    //点击关注
    public void onAttentionClick() {
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new LogUserInfoAction("3", new LogUserInfo(mPresenter.getRoomInfo().getUserNo(), mPresenter.getRoomInfo().getNick()))));
        // The click is logged above before this check, so it is logged even when following is
        // disabled and nothing else happens.
        if (!CommonConstant.isEnabled()) return;
        // Chooses the request from the cached flag. The button changes only later, through
        // updateAttention, once the presenter receives the result event.
        if (attention) {
            mPresenter.cancelAttention();
            SC.get(IAppSvr.class).getLogCtrl().logEvents("200000", JsonParserUtil.toJson(new LogAttentionAction("12", mPresenter.getRoomInfo().getUserNo(), mPresenter.getRoomUid(), -1, 2, 5)));
        } else {
            mPresenter.doAttention();
            SC.get(IAppSvr.class).getLogCtrl().logEvents("200000", JsonParserUtil.toJson(new LogAttentionAction("12", mPresenter.getRoomInfo().getUserNo(), mPresenter.getRoomUid(), -1, 1, 5)));
        }

    }

    @Override
    public void updateAttention(long uid, boolean isAttention) {
        L.infoFormat(TAG, "attentionSuccess uid: %d, isAttention: %b", uid, isAttention);
        // Only updates for the room owner's uid change the button; other uids are ignored.
        if (mPresenter.getRoomUid() == uid) {
            if (isAttention) {
                setOwnerAttention(true);
            } else {
                setOwnerAttention(false);
            }
        }
    }

    //显示更多
    public void showMoreDialog() {
        Context context = getContext();
        boolean isLive = true;
        // A context that is not an Activity is treated as live. Only a finishing Activity skips
        // the dialog.
        if (context instanceof Activity) {
            isLive = !((Activity) context).isFinishing();
        }
        if (isLive) {
            try {
                RoomMoreDialog moreDialog = new RoomMoreDialog(getContext());
                moreDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    //设置排名的图标
    @Override
    public void setRankUsers(List<RoomInfo.RankUser> rankUsers) {
        // Works on a copy of the passed list. It numbers the first three entries 1 to 3 and pads
        // short lists to three items by inserting empty RankUsers at the front. For example, [A]
        // becomes [empty, empty, A] with A as No 1, and [A, B] becomes [empty, A, B]. Longer lists
        // are not trimmed. A null or empty list leaves the current display as it is.
        if (rankUsers != null && rankUsers.size() > 0) {
            // The list is copied so the inserted placeholders do not change the caller's list. The
            // RankUser objects are shared, so setNo also changes them in the caller's list.
            rankUsers = new ArrayList<>(rankUsers);
            rankUsers.get(0).setNo(1);
            if (rankUsers.size() == 1) {
                rankUsers.add(0, new RoomInfo.RankUser());
                rankUsers.add(0, new RoomInfo.RankUser());
            } else if (rankUsers.size() == 2) {
                rankUsers.get(1).setNo(2);
                rankUsers.add(0, new RoomInfo.RankUser());
            } else {
                rankUsers.get(1).setNo(2);
                rankUsers.get(2).setNo(3);
            }
            // The first non-empty list builds a 3-column grid with 2 dp item spacing, and any item
            // tap opens the rank dialog. Later lists only swap the adapter data.
            if (rankAdapter == null) {
                rankAdapter = new LiveRankUserAdapter(rankUsers);
                binding.rvRank.setLayoutManager(new GridWrapContentLLManager(getContext(), 3));
                binding.rvRank.addItemDecoration(new SpacesItemDecoration(DensityUtil.dpToPx(getContext(), 2), 0));
                binding.rvRank.setAdapter(rankAdapter);
                rankAdapter.setOnItemClickListener((mAdapter, mView, pos) -> {
                    onRankItemClick(mAdapter, mView, pos);
                });
            } else {
                rankAdapter.setNewData(rankUsers);
            }
        }
    }

    @Override
    public void updateOwnerInfo(RoomInfo roomInfo) {
        // A null room info leaves the title and cover as they are.
        if (roomInfo != null) {
            setOwnerView(roomInfo);
        }
    }

    //点击排名
    public void onRankClick() {
        showRankDialog();
    }

    @Override
    public void updateFanClub() {
        // Redraws with the cached follow state, because fan-club membership decides whether the
        // follow or the fan-club button is visible.
        setOwnerAttention(attention);
    }

    //设置在线人数
    @Override
    public void setOnlineNumber(int count) {
        // Negative counts are ignored, so -1 leaves the previous number shown.
        if (count >= 0) {
            binding.tvOnlineNum.setText("" + count);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps on the same id that the limiter reports as too fast within 500 ms are only logged
        // and dropped.
        if (clickLimiter.isFastClick(id, 500)) {
            L.warn(TAG, "id click too fast " + id);
            return;
        }
        if (id == R.id.btn_attention) {
            onAttentionClick();
        } else if (id == R.id.btn_more) {
            showMoreDialog();
        } else if (id == R.id.tv_rank) {
            onRankClick();
        } else if (id == R.id.tv_room_onlines) {
            CoreUtils.send(new RoomAction.OnShowUserInfo(mPresenter.getRoomInfo().getUid(), true));
        }
    }

    /**
     * The state is stored before the owner check, so even the owner's view keeps it for later
     * redraws.
     */
    public void setOwnerAttention(boolean state) {
        L.infoFormat(TAG, "setOwnerAttention state: %b", state);
        this.attention = state;
        // The owner sees neither button.
        if (mPresenter.isRoomOwner()) {
            binding.btnAttention.setVisibility(View.GONE);
            binding.btnFanClub.setVisibility(View.GONE);
        } else {
            // A follower of a fan-club head sees the fan-club button. Otherwise the follow button
            // stays visible with the followed icon.
            if (attention) {
                binding.btnAttention.setImageResource(R.drawable.room_ic_followed);
                if (mPresenter.getRoomOwnerInfo().isFanClubHead()) {
                    binding.btnAttention.setVisibility(View.GONE);
                    binding.btnFanClub.setVisibility(View.VISIBLE);
                } else {
                    binding.btnAttention.setVisibility(View.VISIBLE);
                    binding.btnFanClub.setVisibility(View.GONE);
                }
            } else {
                // A non-follower sees the fan-club button only if the owner heads a club and this
                // user is already a member. Otherwise the follow button shows the follow icon.
                if (mPresenter.getRoomOwnerInfo().isFanClubHead() && mPresenter.getRoomEnterInfo().isRoomClubFan()) {
                    binding.btnAttention.setVisibility(View.GONE);
                    binding.btnFanClub.setVisibility(View.VISIBLE);
                } else {
                    binding.btnAttention.setVisibility(View.VISIBLE);
                    binding.btnFanClub.setVisibility(View.GONE);
                    binding.btnAttention.setImageResource(R.drawable.room_ic_follow);
                }
            }
        }

    }

    @Override
    public void showRoomInfo(RoomInfo roomInfo) {
        // Same as updateOwnerInfo but also sets the room ID. For example, show id 1234 displays
        // "ID:1234".
        if (roomInfo != null) {
            setOwnerView(roomInfo);
            binding.tvRoomId.setText("ID:" + roomInfo.getShowId());
        }
    }
}
