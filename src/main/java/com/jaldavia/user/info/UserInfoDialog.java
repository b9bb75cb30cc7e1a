/*
 * Shows a bottom-anchored card for one user, either another user or the current one, and routes
 * taps on it to chat, report, fan club, family, follow, gift, CP space and medal wall actions.
 * openDialog throttles opening. bindListeners splits on whether the card shows the current user,
 * then asks the presenter for profile info, worn medals and mute state. Results come back through
 * the IUserInfoDialogView methods, and each one checks the incoming uid against userId before
 * filling the binding. Fields such as userInfo, nick, userNo, isFollowing, fanClubId, familyId and
 * cpRelation are set by those callbacks and read later by the click handlers, so taps made before
 * data arrives see defaults.
 */
package com.jaldavia.user.info;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.base.core.BaseApp;
import com.base.core.Constants;
import com.base.core.WebUrl;
import com.base.core.common.CommonEvent;
import com.base.core.listener.OnSingleClickListener;
import com.base.core.medal.bean.Medal;
import com.base.core.title.Title;
import com.base.core.user.bean.UserInfo;
import com.base.core.utils.ResUtils;
import com.base.core.utils.ViewExtKt;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.couple.api.ICoupleModuleSvr;
import com.jaldavia.mobile.meadl.MedalLevelUtil;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.web.BaseWebViewDialogFragment;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.widget.infoView.InfoItemView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.SessionHelper;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.app.log.LogAttentionAction;
import com.jaldavia.service.api.app.log.LogRoomMicInfoAction;
import com.jaldavia.service.api.app.log.LogUserInfo;
import com.jaldavia.service.api.app.log.LogUserInfoAction;
import com.jaldavia.service.api.app.log.LogUserMomentInfo;
import com.jaldavia.service.api.app.log.UserChatAction;
import com.jaldavia.service.api.app.log.UserFanClubAction;
import com.jaldavia.service.api.couple.CpRelation;
import com.jaldavia.service.api.family.IFamilyService;
import com.jaldavia.service.api.family.bean.FamilyConfigInfo;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.session.IRoomSession;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.bean.GloryBean;
import com.jaldavia.service.api.user.bean.NewExpandUserInfo;
import com.jaldavia.service.api.user.bean.UserSubInfoWrapper;
import com.jaldavia.service.api.user.bean.family.ExtFamilyInfo;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserDialogInfoBinding;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.JsonParserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * 用户弹窗
 */
public class UserInfoDialog extends MVPBaseDialog<IUserInfoDialogView, UserInfoDialogPresenter> implements IUserInfoDialogView, View.OnClickListener {
    /**
     * Kept for the FragmentActivity checks in listeners and for starting the medal wall page.
     */
    private Context context;
    /**
     * The uid this card shows. Each callback compares its uid with this value and ignores results
     * for anyone else.
     */
    private long userId;
    /**
     * Set in bindUserInfo and null until then. Report, find-him, follow and the log events read
     * it.
     */
    private String nick;
    /**
     * Mirrors the server follow flag in refreshFollowButton, is updated by onFollowChanged, and is
     * passed to presenter.attention.
     */
    private boolean isFollowing;
    /**
     * Zero means there is no fan-club entry, and onFanClubClick does nothing unless the value is
     * positive.
     */
    private long fanClubId;
    /**
     * The last accepted profile, null until bindUserInfo accepts one. onFollowChanged and
     * onChatClick skip their work while it is null.
     */
    private UserInfo userInfo;
    private UserDialogInfoBinding binding;
    /**
     * Static, so one timestamp is shared by every dialog in the process for the throttle in
     * openDialog.
     */
    public static long lastOpenTime;

    /**
     * Set only from expanded info with a positive id, and compared with the current user's own
     * family id in onFamilyClick.
     */
    private long familyId;

    /**
     * Created in initViews. bindListeners and updateHelperState use it, so initViews must run
     * first.
     */
    private UserInfoDialogHelper helper;
    /**
     * Filled by bindUserInfo and sent with the report event. It stays 0 until info arrives.
     */
    private long userNo;

    /**
     * Ignores calls within 1000 ms of the last accepted open. For example, an open at 10,000 ms
     * followed by a call at 10,600 gives 600 < 1000, so nothing happens. A call at 11,000 gives
     * 1000, which is not less, so the dialog opens. The timestamp is updated only when a dialog
     * actually opens.
     */
    public static void openDialog(@NonNull Context context, long uid) {
        long timeMillis = System.currentTimeMillis();

        //防止点的太快，弹出两个动画
        if (timeMillis - lastOpenTime < 1000) {
            return;
        }

        lastOpenTime = timeMillis;
        new UserInfoDialog(context, uid).show();
    }

    /**
     * The dialog is cancelable and closes on a touch outside it.
     */
    public UserInfoDialog(@NonNull Context context, long userId) {
        super(context, R.style.a);
        this.context = context;
        this.userId = userId;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected UserInfoDialogPresenter createPresenter() {
        return new UserInfoDialogPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createContentView() {
        // The binding is created here, and the later view code dereferences it without checks,
        // apart from onExpandUserInfoLoaded.
        binding = UserDialogInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // In audit mode the CP avatar stays in the layout as INVISIBLE, keeping its space, while
        // the stats row is removed.
        if (Constants.isAuditMode()) {
            binding.cpAvatarView.setVisibility(View.INVISIBLE);
            binding.statsRow.setVisibility(View.GONE);
        }

        // Must come before bindListeners, which calls helper.bindClickListeners.
        helper = new UserInfoDialogHelper(binding, userId);
        helper.refreshMenuVisibility();
    }

    @Override
    public void bindListeners() {
        // These views route through onClick, which dispatches by view id. Some of them are rebound
        // in the branches below.
        binding.charmIcon.setOnClickListener(this);
        binding.medalsRow.setOnClickListener(this);
        binding.tagsRow.setOnClickListener(this);
        binding.actionsRow.setOnClickListener(this);
        binding.infoRow.setOnClickListener(this);
        // Opens the relation space only when the avatar is visible and applyCpRelation has stored
        // a relation with a positive id. Before onCpSucceed runs, cpRelation is null and taps do
        // nothing.
        binding.cpAvatarView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(@Nullable View v) {
                if (binding.cpAvatarView.getVisibility() == View.VISIBLE && cpRelation != null && cpRelation.getRelationId() > 0) {

                    // The base relation-space URL plus "/" and the relation id, so relation 42
                    // gives ".../42".
                    String relationUrl = WebUrl.getRelationSpace() + "/" + cpRelation.getRelationId();

                    // toUid is appended only when viewing someone else. With own uid 5 and userId
                    // 9 the URL becomes ".../42?toUid=9".
                    if (SC.getService(IUserService.class).getProfile().getUserInfo().getUid() != userId) {
                        relationUrl += "?toUid=" + userId;
                    }

                    CommonWebViewActivity.start(binding.cpAvatarView.getContext(), relationUrl);

                }
            }
        });

        // Self view: this hides the rank icon and the medal, tag and action rows, and binds the
        // local profile at once without waiting for the network.
        UserInfo myInfo = SC.getService(IUserService.class).getProfile().getUserInfo();
        if (userId == myInfo.getUid()) {

            binding.rankIcon.setVisibility(View.GONE);
            binding.medalsRow.setVisibility(View.GONE);
            binding.tagsRow.setVisibility(View.GONE);
            binding.actionsRow.setVisibility(View.GONE);

            // The clone must precede connect so that the existing constraints are kept. Pinning
            // the info row to the parent start fills the space left by the hidden siblings.
            ConstraintSet cs = new ConstraintSet();
            cs.clone(binding.mainContainer);
            cs.connect(binding.infoRow.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            cs.applyTo(binding.mainContainer);
            binding.infoRow.setVisibility(View.VISIBLE);

            // The presenter request below still runs for the self view, so bindUserInfo runs again
            // when fresh data arrives.
            bindUserInfo(myInfo);
        } else {
            binding.mainContainer.setVisibility(View.VISIBLE);
            binding.rankIcon.setVisibility(View.VISIBLE);

            // setOnClickListener replaces the listener set to this above, so for other users a tap
            // on the tags row opens chat instead of going through onClick.
            binding.tagsRow.setOnClickListener((v) -> onChatClick(v));
            binding.rankIcon.setOnClickListener(v -> onReportClick(v));

            // Opens the relation invite dialog and dismisses only when the context is a
            // FragmentActivity. Otherwise the tap does nothing.
            binding.statsRow.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(@Nullable View v) {
                    if (context instanceof FragmentActivity) {

                        SC.getService(ICoupleModuleSvr.class).showRelationInviteChooseDialog(userId, 3, Constants.RELATION_ALL, null);
                        dismiss();

                    }
                }
            });
        }

        // Requested in both branches. The result arrives through bindUserInfo.
        presenter.requestUserInfo(userId);

        // Set for both branches. The handlers check their own state, such as fanClubId or
        // familyId.
        binding.fansView.setOnClickListener(v -> onFanClubClick(v));
        binding.followRow.setOnClickListener(v -> onFamilyClick(v));


        // refreshBadges makes this row visible for noble or vip-pro users, and a tap opens the VIP
        // web page.
        binding.bottomRow.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(@Nullable View v) {

                CommonWebViewActivity.start(getContext(), WebUrl.getVipProUrl());
            }
        });

        helper.bindClickListeners(this);

        // The worn medals are rendered by showMedals when that result is delivered.
        presenter.queryUserWearMedals(this.userId);

        presenter.predicateMuteState(this.userId);
    }

    /**
     * Starts a chat session keyed by the uid as a string. The log event needs userNo, so it is
     * sent only once userInfo is loaded.
     */
    private void onChatClick(View view) {
        SessionHelper.startSession(getContext(), userId + "");
        if (userInfo != null) {
            SC.getService(IAppSvr.class).getLogCtrl().logEvents("100010",
                    JsonParserUtil.toJson(new UserChatAction("38",
                            new LogUserMomentInfo(userInfo.getUserNo(), userInfo.getUid()))));
        }
    }

    /**
     * Sends nick and userNo as they are now, which are null and 0 if info has not been bound yet,
     * then closes the card.
     */
    private void onReportClick(View view) {
        CoreUtils.send(new UserEvent.OnShowReportBlackView(userId, nick, userNo, 3));
        dismiss();
    }


    /**
     * fanClubId is either the member club or the headed club, whichever bindUserInfo chose.
     */
    private void onFanClubClick(View view) {
        if (fanClubId > 0) {
            CoreUtils.send(new CommonAction.OnShowFansView(fanClubId));
            SC.getService(IAppSvr.class).getLogCtrl().logEvents("100010",
                    JsonParserUtil.toJson(new UserFanClubAction("39", fanClubId)));

            dismiss();
        }
    }

    /**
     * Opens the family main page when the viewed user is in the current user's own family, and the
     * preview page otherwise. With own family 77, a viewed familyId of 77 opens the main page and
     * 12 opens the preview with 12. Before expanded info loads, familyId is 0 and the preview gets
     * 0.
     */
    private void onFamilyClick(View view) {

        IFamilyService profile = SC.getService(IFamilyService.class);
        FamilyConfigInfo familyConfigInfo = profile.getFamilyProfile().getFamilyConfigInfo();

        // With no config the value is 0, and that can never match because familyId must also be
        // positive.
        long familyInternalId = familyConfigInfo != null ? familyConfigInfo.getId() : 0L;

        if (familyId > 0 && familyId == familyInternalId) {
            RouterManager.INSTANCE.openPage("/MGFamily/FamilyMainPage",
                    map -> putFamilyId(familyInternalId, map));
        } else {
            RouterManager.INSTANCE.openPage("/MGFamily/PreviewFamilyInfo",
                    map -> putCurrentFamilyId(map));
        }
    }

    /**
     * Router parameter filler for the preview page, using the viewed user's familyId field.
     */
    private Unit putCurrentFamilyId(Map<String, Object> map) {

        map.put("familyInternalId", familyId);
        return null;
    }

    /**
     * Static filler for the main page, taking the id to use as an argument.
     */
    private static Unit putFamilyId(long familyInternalId, Map<String, Object> map) {

        map.put("familyInternalId", familyInternalId);
        return null;
    }

    /**
     * Called from onClick for the R.id.Nc view and opens the full profile page before closing the
     * card.
     */
    public void onShowUserInfoClick() {
        SC.getService(IUserModuleSvr.class).showUserInfo(getContext(), userId);
        dismiss();
    }

    /**
     * Only sends the request. The label, icon and fan count change later in onFollowChanged.
     */
    public void onAttentionClick() {
        if (CommonConstant.isEnabled()) {
            presenter.attention(userId, isFollowing, nick);
        }
    }

    /**
     * Sends the find event only for a non-empty nick, but dismisses whenever the feature check
     * passes.
     */
    public void onFindHeClick() {
        if (CommonConstant.isEnabled()) {
            if (!TextUtils.isEmpty(nick)) {
                CoreUtils.send(new CommonAction.OnShowFindHe(nick));
            }
            dismiss();
        }
    }

    public void onGiftClick() {
        if (CommonConstant.isEnabled()) {
            CoreUtils.send(new CommonAction.OnShowGiftView(userId));
            dismiss();
        }
    }

    /**
     * Ignores other uids. The flag, named isFollow here, is forwarded to the helper as the mute
     * state.
     */
    @Override
    public void updateHelperState(boolean isFollow, long uid) {
        if (uid == userId) {
            helper.setMuteState(isFollow);
        }
    }

    /**
     * Does nothing before userInfo is loaded. It adjusts the local fan count: 10 becomes 11 on
     * follow and 9 on unfollow, and 0 stays 0 on unfollow because the count is clamped. The log
     * event carries 1 for follow and 2 for unfollow.
     */
    @Override
    public void onFollowChanged(long uid, boolean tag) {
        if (uid == userId && userInfo != null) {
            isFollowing = tag;
            int fansNum = userInfo.getFansNum();

            if (tag) {
                fansNum++;
                SC.getService(IAppSvr.class).getLogCtrl().logEvents("200000",
                        JsonParserUtil.toJson(new LogAttentionAction("12", userInfo.getUserNo(), uid,
                                fansNum, 1, 7)
                        ));

                binding.ageText.setText(R.string.R2);
                binding.honorIcon.setImageResource(R.drawable.U);

            } else {
                fansNum = fansNum <= 0 ? 0 : fansNum - 1;

                SC.getService(IAppSvr.class).getLogCtrl().logEvents("200000",
                        JsonParserUtil.toJson(new LogAttentionAction("12", userInfo.getUserNo(), uid,
                                fansNum, 2, 7)
                        ));


                binding.ageText.setText(ResUtils.getString(R.string.T2));
                binding.honorIcon.setImageResource(R.drawable.T);
            }

            // Written back so that a later toggle starts from the adjusted count.
            userInfo.setFansNum(fansNum);


        }
    }

    /**
     * Runs both directly for the self view and when the presenter delivers a result, and accepts
     * only a profile whose uid matches.
     */
    @Override
    public void bindUserInfo(UserInfo info) {
        if (info != null && userId == info.getUid()) {
            this.userInfo = info;
            nick = info.getNick();
            userNo = info.getUserNo();

            ImageLoadUtils.loadAvatarSmall(getContext(), info.getAvatar(), binding.charmIcon);
            // The headwear image is hidden when its URL is empty.
            if (TextUtils.isEmpty(info.getHeadwearUrl())) {
                binding.starIcon.setVisibility(View.GONE);

            } else {
                binding.starIcon.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImageAuto(getContext(), info.getHeadwearUrl(), binding.starIcon);
            }

            binding.tagsText.setText(info.getNick());
            // A colored-nick effect takes precedence. Without one, a fixed color is applied.
            if (info.getColorNick() != null) {
                binding.tagsText.setEffect(info.getColorNick());
            } else {
                binding.tagsText.setTextColor(binding.tagsText.getContext().getResources().getColor(R.color.c));
            }

            if (!TextUtils.isEmpty(info.getInfoFrameUrl())) {
                binding.rankBadgeIcon.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImageAuto(getContext(), info.getInfoFrameUrl(), binding.rankBadgeIcon);
            } else {
                binding.rankBadgeIcon.setVisibility(View.GONE);
            }

            // Gender 1 selects one drawable, and any other value selects the other.
            binding.wealthIcon.setImageResource(info.getGender() == 1 ? R.drawable.g : R.drawable.h);

            // Shows the number as "ID: " followed by userNo, for example "ID: 1234".
            binding.bioText.setText("ID: " + info.getUserNo());

            // Member club with a positive medal level shows the fan badge, and member club with
            // level 0 hides it. With no member club, a club head gets the headed club's name.
            // Otherwise both visibility and fanClubId are left unchanged.
            if (info.getMemberFanClubId() > 0) {
                if (info.getMemberMedalLevel() > 0) {
                    fanClubId = info.getMemberFanClubId();
                    binding.fansView.setVisibility(View.VISIBLE);
                    binding.fansView.showFans(info.getMemberMedalLevel(), info.getMemberMedalName(), info.getMemberLevel());
                } else {
                    binding.fansView.setVisibility(View.GONE);
                }
            } else {
                if (info.isFanClubHead()) {
                    fanClubId = info.getHeadFanClubId();
                    binding.fansView.setVisibility(View.VISIBLE);
                    binding.fansView.showNickname(info.getHeadMedalName());
                }
            }

            // The color effect wins. Without it, a pretty number gets its own color, and
            // everything else gets the default color.
            if (info.getColorId() != null) {
                binding.bioText.setEffect(info.getColorId());

            } else {
                if (info.isHasPretty()) {
                    binding.bioText.setTextColor(getContext().getResources().getColor(R.color.h));
                } else {
                    binding.bioText.setTextColor(getContext().getResources().getColor(R.color.e));
                }
            }

            if (userInfo.getDefUer() == 1) {
                binding.extraText.setVisibility(View.VISIBLE);
            } else {
                binding.extraText.setVisibility(View.GONE);
            }
            // Both helpers read userInfo, so they must run after the assignment above.
            refreshFollowButton();
            refreshBadges();

            // Each title becomes a type-0 item. A null list yields an empty list, which still
            // replaces what was shown before.
            Iterable<Title> dressTitleVoList = info.getDressTitleVoList();

            List<UserSubInfoWrapper> list = new ArrayList<>();

            if (dressTitleVoList != null) {
                dressTitleVoList.forEach(title -> addTitleItem(list, title));
            }

            binding.subInfoList.setData(list);

        }
    }

    private static void addTitleItem(List<UserSubInfoWrapper> list, Title title) {
        UserSubInfoWrapper item = new UserSubInfoWrapper();
        item.setUserTitle(title);
        item.setType(0);

        list.add(item);
    }

    /**
     * Resyncs isFollowing from the server flag, so a fresh bind overrides any earlier local
     * toggle.
     */
    private void refreshFollowButton() {
        if (userInfo != null) {
            isFollowing = userInfo.isWhetherFollow();
            if (userInfo.isWhetherFollow()) {
                binding.ageText.setText(R.string.R2);
                binding.honorIcon.setImageResource(R.drawable.U);
            } else {
                binding.ageText.setText(R.string.T2);
                binding.honorIcon.setImageResource(R.drawable.T);
            }
        }
    }

    /**
     * 显示房间身份图标（房主、主持、官方管理、公会管理、房管、陪伴）、新人等级、VIP 与魅力/经验等级
     */
    private void refreshBadges() {

        // Expects an active room session, because room info and settings are dereferenced without
        // checks. The first matching role wins, in this order: owner, host, official admin, guild
        // admin, room admin, accompany. With no role the icon is hidden.
        IRoomSession roomSession = SC.getService(IRoomService.class).getRoomSession();
        binding.auraIcon.setVisibility(View.VISIBLE);
        if (roomSession.getRoomInfo().getUid() == userId) {
            binding.auraIcon.setImageResource(R.drawable.E);
        } else if (roomSession.getSettingInfo().isHost(userId)) {
            binding.auraIcon.setImageResource(R.drawable.C);
        } else if (roomSession.getSettingInfo().isOfficialAdmin(userId)) {
            binding.auraIcon.setImageResource(R.drawable.A);
        } else if (roomSession.getSettingInfo().isGuildAdmin(userId)) {
            binding.auraIcon.setImageResource(R.drawable.p);
        } else if (roomSession.getSettingInfo().isRoomAdmin(userId)) {
            binding.auraIcon.setImageResource(R.drawable.D);
        } else if (roomSession.getSettingInfo().isRoomAccompany(userId)) {
            binding.auraIcon.setImageResource(R.drawable.B);
        } else {
            binding.auraIcon.setVisibility(View.GONE);
        }

        // Levels 1, 2 and 3 each have their own icon, and any level above 3 shares the fourth.
        if (userInfo.getNewUserLevel() > 0) {
            binding.wingIcon.setVisibility(View.VISIBLE);
            if (userInfo.getNewUserLevel() == 1) {
                binding.wingIcon.setImageResource(R.drawable.w);
            } else if (userInfo.getNewUserLevel() == 2) {
                binding.wingIcon.setImageResource(R.drawable.x);
            } else if (userInfo.getNewUserLevel() == 3) {
                binding.wingIcon.setImageResource(R.drawable.y);
            } else {
                binding.wingIcon.setImageResource(R.drawable.z);
            }
        } else {
            binding.wingIcon.setVisibility(View.GONE);
        }


        // These rows are only ever switched to VISIBLE here and never hidden by this method.
        if (userInfo.getSvipLevel() > 0) {
            binding.topRow.setVisibility(View.VISIBLE);
        }

        if (userInfo.getNobleLevel() > 0 || userInfo.getVipPro() > 0) {
            binding.bottomRow.setVisibility(View.VISIBLE);
        }

        // The number shown is the noble level, replaced by vipPro when that is positive. Noble 4
        // with vipPro 0 shows "4", while noble 4 with vipPro 2 shows "2" along with the vip
        // background, title and level icon.
        int showSubContainerValue = userInfo.getNobleLevel();

        int vipPro = userInfo.getVipPro();

        if (vipPro > 0) {

            binding.bottomRow.setBackgroundResource(R.drawable.o0);
            showSubContainerValue = vipPro;
            binding.vipTitleText.setText(R.string.D2);
            binding.crownIcon.setImageResource(MedalLevelUtil.getLevelIconRes(0, vipPro, 3));
        }

        binding.subtitleText.setText(showSubContainerValue + "");

        // 用户Svip等级
        binding.idText.setText(userInfo.getSvipLevelName());

        binding.levelView.setCharmLevel(userInfo.getCharmLevel());
        binding.levelView.setExperLevel(userInfo.getExperLevel());
    }

    /**
     * Runs on each start: full width, content height, bottom gravity, no dimming of the screen
     * behind, and a transparent window background so that the layout's own shape shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attr.gravity = Gravity.BOTTOM;
            window.setAttributes(attr);
            window.setDimAmount(0f);

            int color = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent);
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    /**
     * Handles only this user's non-null walls and takes at most the first 7. Ten walls give items
     * 0 to 6, each labelled "x" plus its count, for example "x3".
     */
    @Override
    public void showGloryWall(GloryBean bean, long uid) {
        if (uid == userId && bean != null && bean.getGiftWalls() != null) {
            List<GloryBean.GiftWallsBean> subList;
            if (bean.getGiftWalls().size() > 7) {
                subList = bean.getGiftWalls().subList(0, 7);
            } else {
                subList = bean.getGiftWalls();
            }

            List<InfoItemView.Info> gloryList = new ArrayList<>();
            if (subList != null) {
                for (GloryBean.GiftWallsBean giftWallsBean : subList) {
                    gloryList.add(new InfoItemView.Info(giftWallsBean.getGiftUrl(), "x" + giftWallsBean.getCountNum()));
                }
            }
        }
    }

    /**
     * Set by applyCpRelation and read by the CP avatar click listener.
     */
    private CpRelation cpRelation;

    /**
     * Any CP change makes the presenter reload this user's expanded info, as long as a uid and a
     * presenter exist.
     */
    @Override
    public void onCpRelationChanged(CommonEvent.CPRelationChangeEvent event) {
        if (userId > 0 && presenter != null) {
            presenter.refreshUserExpandInfo(userId);
        }
    }

    @Override
    public void onCpSucceed(UserEvent.OnGeCPSucceedEvent event) {
        applyCpRelation(event.getRelationInfo().getCpRelation());
    }

    /**
     * Stores the relation for the click listener and hands it to the avatar view along with the
     * viewed uid.
     */
    private void applyCpRelation(CpRelation cpRelation) {
        this.cpRelation = cpRelation;
        binding.cpAvatarView.setCpInfo(cpRelation, userId);
    }

    /**
     * Skips the result if the binding is not created yet or the event is for another user.
     */
    @Override
    public void onExpandUserInfoLoaded(UserEvent.OnGetNewExpandUserInfoSucceedEvent event) {
        if (binding != null) {
            if (event.getUserId() == userId) {
                NewExpandUserInfo expandUserInfo = event.getExpandUserInfo();
                if (expandUserInfo != null) {
                    ExtFamilyInfo familyInfo = expandUserInfo.getFamilyInfo();
                    if (familyInfo != null && familyInfo.getId() > 0) {
                        // familyId is stored even when the name is empty, but the family row is
                        // shown only for a non-empty name.
                        familyId = familyInfo.getId();

                        binding.nicknameMarquee.setText(familyInfo.getName());
                        binding.nicknameText.setText(familyInfo.getLevel() + "");
                        if (!TextUtils.isEmpty(familyInfo.getName())) {
                            binding.followRow.setVisibility(View.VISIBLE);
                        }
                    }

                    UserInfo profile = SC.getService(IUserService.class).getProfile().getUserInfo();

                    // 既不是自己、也不是自己的 CP 时才显示关系邀请入口
                    boolean isShowCpAvatarView = (profile == null || expandUserInfo.getCpInfo() == null || profile.getUid() != expandUserInfo.getCpInfo().getCpUid()) && (profile == null || userId != profile.getUid());

                    if (Constants.isAuditMode()) {
                        isShowCpAvatarView = false;
                    }

                    ViewExtKt.vg(binding.statsRow, isShowCpAvatarView);


                }
            }
        }
    }

    /**
     * Each branch runs its action and then logs the tap. The log is written even when the action
     * itself is gated off by the feature check.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.Nc) {
            onShowUserInfoClick();
            //点击用户信息
            SC.getService(IAppSvr.class).getLogCtrl().logEvents("100006",
                    JsonParserUtil.toJson(new LogRoomMicInfoAction("14",
                            new LogUserInfo(userId, nick), presenter.getMicPos(userId))));
        } else if (id == R.id.L2) {
            onAttentionClick();
            //点击关注
            SC.getService(IAppSvr.class).getLogCtrl().logEvents("100006",
                    JsonParserUtil.toJson(new LogRoomMicInfoAction("11",
                            new LogUserInfo(userId, nick), presenter.getMicPos(userId))));
        } else if (id == R.id.N2) {
            onFindHeClick();
            //点击找ta
            SC.getService(IAppSvr.class).getLogCtrl().logEvents("100006",
                    JsonParserUtil.toJson(new LogUserInfoAction("12",
                            new LogUserInfo(userId, nick))));

        } else if (id == R.id.Q2) {
            onGiftClick();
            //点击赠送
            SC.getService(IAppSvr.class).getLogCtrl().logEvents("100006",
                    JsonParserUtil.toJson(new LogUserInfoAction("13",
                            new LogUserInfo(userId, nick))));
        }
    }

    /**
     * Returns early if the user service, the profile or its user info is unavailable.
     */
    @Override
    public void showMedals(List<Medal> medals) {
        if (SC.getService(IUserService.class) == null || SC.getService(IUserService.class).getProfile() == null || SC.getService(IUserService.class).getProfile().getUserInfo() == null) {
            return;
        }

        // Computed once and captured by the listener below. It is negated for updateMedals, so
        // only other users' cards get true.
        boolean self = SC.getService(IUserService.class).getProfile().getUserInfo().getUid() == userId;
        binding.medalEntranceView.updateMedals(medals, !self);

        binding.medalEntranceView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(@Nullable View v) {
                // Self opens the host medal wall page, and others get a 600dp web dialog. The card
                // dismisses after the tap even when the context is not a FragmentActivity.
                if (context != null && context instanceof FragmentActivity) {

                    if (self) {
                        CommonWebViewActivity.start(context, WebUrl.getMedalWallHostUrl());
                    } else {
                        BaseWebViewDialogFragment.Companion.show(
                                ((FragmentActivity) context).getSupportFragmentManager(),
                                WebUrl.getMedalWallGuestUrl(userId + ""),
                                UIUtil.dip2px(context, 600.0), false);
                    }

                }
                dismiss();
            }
        });


        // A different event code is logged for the self card and for another user's card each time
        // medals are shown.
        if (self) {
            SC.getService(IAppSvr.class).getLogCtrl().logEvents(
                    "100006", BaseLogAction.Companion.toJson("137"));
        } else {
            SC.getService(IAppSvr.class).getLogCtrl().logEvents(
                    "100006", BaseLogAction.Companion.toJson("138"));
        }

    }
}
