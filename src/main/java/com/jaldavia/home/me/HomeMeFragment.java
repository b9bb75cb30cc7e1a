/*
 * Drives the signed-in user's own profile screen as an MVP view. HomeMePresenter fetches the data
 * and calls back through the IHomeMeView methods, which fill the header views and edit three menu
 * lists. onViewCreated builds the top, grid and service menus from HomeItemData entries, and each
 * entry's integer type decides what handleItemClick opens; later callbacks insert or remove typed
 * entries in those adapters at run time. onResume, and onHiddenChanged when the fragment is shown
 * again, re-request user info, SVIP info, feedback state, worn medals and the mine-show mode. A
 * skeleton placeholder from setView covers the content until updateView or onDestroyView hides it.
 * Clicks share one LimitClickUtils keyed by view id or item type, which drops repeats within 500
 * ms.
 */
package com.jaldavia.home.me;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.BaseApp;
import com.base.core.Constants;
import com.base.core.WebUrl;
import com.base.core.base.LiveDataBus;
import com.base.core.listener.OnSingleClickListener;
import com.base.core.medal.bean.Medal;
import com.base.core.pay.IPayCore;
import com.base.core.pay.bean.UserSvipInfo;
import com.base.core.user.bean.UserInfo;
import com.base.core.utils.BellToast;
import com.base.core.utils.DateUtil;
import com.base.core.utils.ResUtils;
import com.base.core.utils.ViewExtKt;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.R;
import com.jaldavia.home.databinding.HomeFragmentMineBinding;
import com.jaldavia.home.me.language.HomeLanguageActivity;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.app.banner.BannerHelper;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat;
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration;
import com.jaldavia.mobile.ui.me.shopping.activity.MyKnapsackActivity;
import com.jaldavia.mobile.ui.me.shopping.activity.ShopActivity;
import com.jaldavia.mobile.ui.medal.widget.MedalListView;
import com.jaldavia.mobile.ui.message.activity.FansListActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.ui.widget.MyMulTextView;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.MemoryUtils;
import com.jaldavia.mobile.utils.TextViewUtils;
import com.jaldavia.mobile.utils.ViewDirectionUtils;
import com.jaldavia.service.api.app.HomeItemData;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.app.metrics.EventHelper;
import com.jaldavia.service.api.app.stat.StatHelper;
import com.jaldavia.service.api.family.IFamilyService;
import com.jaldavia.service.api.family.bean.FamilyConfigInfo;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.info.RoomEnterInfo;
import com.jaldavia.service.api.user.IUserProfile;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.bean.UserExpand;
import com.jaldavia.service.api.user.bean.UserFbInsData;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lib.skeleton.Skeleton;
import com.lib.skeleton.SkeletonScreen;
import com.dalvenix.core.log.L;
import com.dalvenix.core.thread.ExecutorCenter;
import com.dalvenix.core.thread.WorkRunnable;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.JsonParserUtil;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class HomeMeFragment extends MVPBaseFragment<IHomeMeView, HomeMePresenter>
        implements IHomeMeView, View.OnClickListener {

    /**
     * True while the service list holds the type 14 entry that showUserExpand inserts. It stops a
     * second insert when the whitelist callback repeats, and it is cleared when that entry is
     * removed.
     */
    private boolean liveDurationAdded = false;
    /**
     * Tracks whether the top list already holds the type 4 invite entry, so showAppInvite appends
     * it at most once across repeated onResume calls.
     */
    private boolean inviteAdded = false;
    /**
     * Shared by the header clicks and the menu items. Keys are either view ids or HomeItemData
     * types, each with a 500 ms window, so a second tap on the same target within that window is
     * ignored.
     */
    private final LimitClickUtils clickLimiter = new LimitClickUtils();
    /**
     * The user data last shown. onViewCreated sets it from the presenter, and showUserInfo
     * replaces it. copyUserNo reads its user number, and updateView requires it to be non-null.
     */
    private UserInfo userInfo;

    private ClipboardManager clipboardManager;

    private MedalListView medalListView;

    private HomeMeAdapter topAdapter = null;
    private HomeMeAdapter gridAdapter = null;
    private HomeServiceAdapter serviceAdapter = null;
    /**
     * Set in onViewCreated to the index of the grid entry added just before the type 9 item.
     */
    private int bottomItemIndex = 0;
    private ConstraintLayout bindPhoneTipLayout;
    private View bindPhoneTipCloseView;
    private View bindAccountView;

    /**
     * Null until showSkeleton succeeds, and set back to null if binding throws, so hideSkeleton
     * then does nothing.
     */
    private SkeletonScreen skeletonScreen;

    /**
     * Reads the uid from the account of the IUserService profile obtained through SC. It is read
     * at each call, so refreshes and clicks always use the account current at that moment.
     */
    private long getUserId(){
        return SC.get(IUserService.class).getProfile().getUserAccount().getUid();
    }


    /**
     * Runs from both updateView and onDestroyView, so it can be reached several times. Each call
     * only forwards to hide when a skeleton was bound.
     */
    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    /**
     * Returns true only for a loaded user with no mobile and a non-zero uid, whose per-uid flag is
     * still unset and whose stored date is not today. Both preference keys end with the uid, so
     * each account on the device keeps its own state. The close button set up in setView writes
     * both keys.
     */
    private boolean shouldShowBindPhoneTip(@Nullable UserInfo userInfo) {
        if (userInfo == null || userInfo.isHasMobile()) {
            return false;
        }

        if (userInfo.getUid() == 0) {
            return false;
        }

        boolean tipShown =
                Config.getInstance(requireActivity())
                        .getBoolean("bind_phone_tip_show" + userInfo.getUid(), false);
        // When no date was ever stored, the default 0L is compared with now and is not the same
        // day, so only the flag decides.
        boolean isToday =
                DateUtil.INSTANCE.isSameDay(
                        System.currentTimeMillis(),
                        Config.getInstance(requireActivity())
                                .getLong("bind_phone_tip_show_date" + userInfo.getUid(), 0L));

        // Example: uid 42, no mobile, flag false and no saved date gives true. Once the close
        // button stores the flag for uid 42, this returns false for that uid from then on,
        // whatever the date.
        return !tipShown && !isToday;
    }


    /**
     * Opens the user's own info page through IUserModuleSvr, sets CommonConstant.enabled, then
     * logs event 100005 with action "1". The limiter key is I6, the id findView binds to
     * avatarView.
     */
    public void onAvatarClick(){
        if (clickLimiter.isFastClick(R.id.I6,500)) {
            return;
        }
        SC.get(IUserModuleSvr.class).showUserInfo(getContext(), getUserId());
        CommonConstant.enabled = true;
        SC.get(IAppSvr.class).getLogCtrl()
                .tryLogEvents("100005", JsonParserUtil.toJson(new BaseLogAction("1")));
    }

    /**
     * Copies the user number, then logs event 100005 with action "3". The limiter key is e7, the
     * same id findView binds to prettyBackgroundLayout.
     */
    public void onUserNoClick(){
        if (clickLimiter.isFastClick(R.id.e7,500)) {
            return;
        }
        copyUserNo();
        SC.get(IAppSvr.class).getLogCtrl()
                .tryLogEvents("100005", JsonParserUtil.toJson(new BaseLogAction("3")));
    }
    /**
     * Opens the follow-list route and logs action "4". Any exception from the limiter, route or
     * log call is caught and dropped, so a failed route leaves the screen as it was.
     */
    public void onFollowClick(){
        try {
            if (clickLimiter.isFastClick(R.id.o7,500)) {
                return;
            }
            RouterManager.INSTANCE.resolveRoute("/MGMessageHOME/FollowList", null);
            SC.get(IAppSvr.class).getLogCtrl()
                    .tryLogEvents("100005", JsonParserUtil.toJson(new BaseLogAction("4")));
        } catch (Exception ignored){
        }
    }
    /**
     * Starts FansListActivity directly and logs action "5". Unlike the follow click, no catch
     * surrounds these calls.
     */
    public void onFansClick(){
        if (clickLimiter.isFastClick(R.id.p7,500)) {
            return;
        }
        startActivity(new Intent(getActivity(), FansListActivity.class));
        SC.get(IAppSvr.class).getLogCtrl()
                .tryLogEvents("100005", JsonParserUtil.toJson(new BaseLogAction("5")));
    }

    /**
     * Opens the SVIP web page in CommonWebViewActivity, limited by id x0. No log event is sent for
     * this click.
     */
    public void onSvipClick(){
        if (clickLimiter.isFastClick(R.id.x0,500)) {
            return;
        }
        CommonWebViewActivity.start(getActivity(), WebUrl.getSvipUrl());
    }


    /**
     * Assigned in getContentView. setListener, updateView and showSvipInfo read views through it,
     * so it must be inflated before any of them runs.
     */
    private HomeFragmentMineBinding binding;

    @Override
    protected HomeMePresenter createPresenter() {
        return new HomeMePresenter();

    }

    /**
     * Attaches an empty arguments Bundle. Nothing in this class reads from it.
     */
    public static Fragment newInstance() {
        Fragment fragment = new HomeMeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initBefore() {
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public View getContentView() {
        // Inflates with the fragment's own layout inflater and no parent. The root of the binding
        // is returned as the fragment's content.
        binding=HomeFragmentMineBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    ImageView avatarView;
    ImageView headwearView;
    MyMulTextView nickView;
    ImageView genderView;

    TextView userNoView;
    TextView userNoLabelView;
    TextView followNumView;
    TextView fansNumView;
    TextView diamondsView;
    TextView beansView;
    TextView defaultBadgeView;

    TextView svipNameView;
    TextView svipTopLevelView;
    SeekBar svipProgressBar;
    TextView svipProgressText;

    LinearLayout prettyBackgroundLayout;

    ScrollView scrollView;

    LevelView levelView;

    RecyclerView topRecyclerView;
    RecyclerView gridRecyclerView;
    RecyclerView serviceRecyclerView;
    MyMulTextView prettyUserNoView;



    /**
     * Serves as the parameter callback that openFamilyPage passes to RouterManager.openPage. It
     * puts the family id into the route's map under "familyInternalId" and returns null for the
     * Unit result.
     */
    private static Unit putFamilyInternalId(long internalId, Map map) {
        map.put("familyInternalId", internalId);
        return null;
    }

    /**
     * Replays a click on the tip's close view. The tip is therefore hidden, the header margin is
     * reset and the per-uid flags are stored exactly as if the user had closed it.
     */
    private void onBindPhoneSuccess(Object data) {
        bindPhoneTipCloseView.performClick();
    }


    @Override
    public void findView() {
        //顶部
        avatarView = (ImageView) findViewById(R.id.I6);
        headwearView = (ImageView) findViewById(R.id.F6);
        nickView = (MyMulTextView) findViewById(R.id.P7);
        genderView = (ImageView) findViewById(R.id.J6);
        prettyBackgroundLayout = (LinearLayout) findViewById(R.id.e7);
        userNoLabelView = (TextView) findViewById(R.id.O7);
        userNoView = (TextView) findViewById(R.id.M7);
        prettyUserNoView = (MyMulTextView) findViewById(R.id.N7);
        followNumView = (TextView) findViewById(R.id.H7);
        fansNumView = (TextView) findViewById(R.id.L7);
        diamondsView = (TextView) findViewById(R.id.K7);
        beansView = (TextView) findViewById(R.id.I7);
        defaultBadgeView = (TextView) findViewById(R.id.D5);
        svipNameView = (TextView) findViewById(R.id.Q5);
        svipTopLevelView = (TextView) findViewById(R.id.R5);
        svipProgressBar = (SeekBar) findViewById(R.id.q4);
        svipProgressText = (TextView) findViewById(R.id.S5);

        scrollView = (ScrollView) findViewById(R.id.qa);
        levelView = (LevelView) findViewById(R.id.k7);

        topRecyclerView = (RecyclerView) findViewById(R.id.g4);
        gridRecyclerView = (RecyclerView) findViewById(R.id.h4);
        serviceRecyclerView = (RecyclerView) findViewById(R.id.n4);
        // With nested scrolling turned off, drags inside the three lists are not handled as
        // separate nested scrolls. The page moves through the outer ScrollView held in scrollView.
        topRecyclerView.setNestedScrollingEnabled(false);
        gridRecyclerView.setNestedScrollingEnabled(false);
        serviceRecyclerView.setNestedScrollingEnabled(false);

        bindPhoneTipLayout = (ConstraintLayout) findViewById(R.id.j);
        bindPhoneTipCloseView = findViewById(R.id.u8);
        bindAccountView = findViewById(R.id.q8);
        ViewDirectionUtils.INSTANCE.mirrorViews(bindAccountView, findViewById(R.id.x0));
    }

    @Override
    public void setView() {
        // Captured once and also used by the close listener below, so the uid keys written on
        // close match the ones shouldShowBindPhoneTip checks here.
        final UserInfo currentUser =
                SC.get(IUserService.class).getProfile().getUserInfo();

        boolean showBindTip = shouldShowBindPhoneTip(currentUser);

        // Header top margin = dimen W + status bar height. The params are changed in place here,
        // before the first layout. The close listener later switches the margin to dimen q and
        // reapplies the params.
        ViewGroup.MarginLayoutParams headerParams =
                ViewExtKt.lp(findViewById(R.id.f6));
        if (headerParams != null) {
            headerParams.topMargin =
                    ResUtils.getDimen(R.dimen.W)
                            + StatusBarCompat.getStatusBarHeight(BaseApp.gContext);
        }

        View mingEditBtn = findViewById(R.id.r9);
        if (mingEditBtn != null) {
            ViewDirectionUtils.INSTANCE
                    .mirrorViews(mingEditBtn);
        }

        // The follow, fans, beans and diamonds counters get a bold asset font. The SVIP name gets
        // a different asset font.
        TextViewUtils.setTypefaceFromAsset(followNumView, "fonts/SF-PRO-TEXT-BOLD.OTF");
        TextViewUtils.setTypefaceFromAsset(fansNumView, "fonts/SF-PRO-TEXT-BOLD.OTF");
        TextViewUtils.setTypefaceFromAsset(beansView, "fonts/SF-PRO-TEXT-BOLD.OTF");
        TextViewUtils.setTypefaceFromAsset(diamondsView, "fonts/SF-PRO-TEXT-BOLD.OTF");
        TextViewUtils.setTypefaceFromAsset(svipNameView, "fonts/HFSPACESHIP-2.TTF");
        medalListView = (MedalListView) findViewById(R.id.ja);
        // Sets the medal item size up front, before showWearMedals fills the view.
        medalListView.updateItemSize(16, 0);
        // When the tip is shown, its top margin is set to the status bar height so it sits just
        // below the status bar.
        bindPhoneTipLayout.setVisibility(showBindTip ? View.VISIBLE : View.GONE);
        if (showBindTip) {
            ViewGroup.LayoutParams tipParams = bindPhoneTipLayout.getLayoutParams();
            if (tipParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marLp = (ViewGroup.MarginLayoutParams) tipParams;
                marLp.topMargin = StatusBarCompat.getStatusBarHeight(BaseApp.gContext);
            }
        }

        // The placeholder stays until user info arrives and updateView hides it, or until
        // onDestroyView.
        showSkeleton();

        // Opens the bind-account page through the router. OnSingleClickListener filters rapid
        // repeat taps.
        bindAccountView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(@Nullable View view) {
                RouterManager.INSTANCE.openPage("/MGSet/BindAccount", null);
            }
        });

        // Closing hides the tip and moves the header to dimen q plus the status bar height,
        // reapplying the params so the change takes effect. It then stores the per-uid flag and
        // the current time, which shouldShowBindPhoneTip reads on later setView calls.
        bindPhoneTipCloseView.setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(@Nullable View view) {
                        bindPhoneTipLayout.setVisibility(View.GONE);
                        if (headerParams != null) {
                            headerParams.topMargin =
                                    ResUtils.getDimen(R.dimen.q)
                                            + StatusBarCompat.getStatusBarHeight(BaseApp.gContext);
                            findViewById(R.id.f6).setLayoutParams(headerParams);
                        }

                        if (currentUser != null) {
                            Config.getInstance(requireActivity())
                                    .setBoolean("bind_phone_tip_show" + currentUser.getUid(), true);
                            Config.getInstance(requireActivity())
                                    .setLong(
                                            "bind_phone_tip_show_date"
                                                    + currentUser.getUid(),
                                            System.currentTimeMillis());
                        }
                    }
                });
    }

    @Override
    public void setListener() {
        // Every view here routes to onClick, which dispatches by view id. A view whose id matches
        // none of its branches gets no action there.
        binding.genderIcon.setOnClickListener(this);
        binding.tagLayout.setOnClickListener(this);
        binding.walletLayout.setOnClickListener(this);
        binding.frameIcon.setOnClickListener(this);
        binding.avatarView.setOnClickListener(this);
        binding.badgeIcon.setOnClickListener(this);
        prettyBackgroundLayout.setOnClickListener(this);
        binding.statsLayout.setOnClickListener(this);
        binding.actionLayout.setOnClickListener(this);
        binding.likeLayout.setOnClickListener(this);
        binding.markIcon.setOnClickListener(this);

        // Listens for the bind-phone success event under the event class's simple name. The
        // observer is tied to the view lifecycle owner, so it stops with the view and is
        // registered again when setListener runs for a new view.
        LiveDataBus.INSTANCE
                .with(UserEvent.OnBindPhoneSuccess.class.getSimpleName())
                .observe(getViewLifecycleOwner(), data -> onBindPhoneSuccess(data));
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so the back press is not consumed here.
        return false;
    }

    /**
     * Dispatches header clicks by view id. Two ids lead to the avatar action and two lead to
     * copying the user number. Each handler applies its own limiter.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.I6 ||
               id == R.id.r9){
            onAvatarClick();
        } else if (id == R.id.e7 ||
               id == R.id.l1){
            onUserNoClick();
        } else if (id == R.id.o7){
            onFollowClick();
        } else if (id == R.id.p7){
            onFansClick();
        } else if (id == R.id.x0){
            onSvipClick();
        }
    }

    @Override
    public void onDestroyView() {
        // Hides any skeleton still showing when the view goes away, for example when no user info
        // arrived before destruction.
        super.onDestroyView();
        hideSkeleton();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes visible again; hiding it sends no requests. The
        // calls match onResume, except that the FB/Instagram query and showAppInvite are left out.
        if (!hidden) {
            presenter.requestUserInfo(getUserId());
            CoreManager.getCore(IPayCore.class).getUserSVipInfo();
            presenter.checkFeedBackState();
            presenter.queryUserWearMedals(getUserId());
            presenter.queryMineShow();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The cached userInfo is only filled when empty. Later values come from showUserInfo.
        if (userInfo == null) {
            userInfo = presenter.getUserInfo();
        }
        // The FB/Instagram data is queried only while the presenter holds none. After it arrives,
        // later resumes skip the query.
        if (presenter.getUserFbInsData() == null) {
            presenter.queryUserFbInsData();
        }
        presenter.requestUserInfo(getUserId());
        CoreManager.getCore(IPayCore.class).getUserSVipInfo();
        // Re-applies the invite entry from whatever invite data the presenter currently holds.
        showAppInvite();
        presenter.checkFeedBackState();
        presenter.queryUserWearMedals(getUserId());
        presenter.queryMineShow();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.queryFamilyInfo();

        // Top menu: types 1, 2 and 3, laid out four per row. showAppInvite may append type 4 as
        // the fourth cell.
        List<HomeItemData> topMenuList = new ArrayList<>();
        topMenuList.add(
                new HomeItemData(
                        "",
                        true,
                        "",
                        ResUtils.getString(R.string.P1),
                        R.drawable.X0,
                        1));
        topMenuList.add(
                new HomeItemData(
                        "",
                        true,
                        "",
                        ResUtils.getString(R.string.r1),
                        R.drawable.F0,
                        2));
        topMenuList.add(
                new HomeItemData(
                        "",
                        true,
                        "",
                        ResUtils.getString(R.string.F1),
                        R.drawable.A0,
                        3));
        setupTopAdapter(topMenuList);


        // Grid menu order: 5, then 6 unless in audit mode, then 7, then 22 or 8 depending on
        // region, then 9, 10, 11 and 12.
        List<HomeItemData> gridMenuList = new ArrayList<>();
        gridMenuList.add(
                new HomeItemData(
                        "",
                        true,
                        "",
                        ResUtils.getString(R.string.B),
                        R.drawable.t0,
                        5));
        if (!Constants.isAuditMode()) {
            gridMenuList.add(
                    new HomeItemData(
                            "",
                            true,
                            "",
                            ResUtils.getString(R.string.v),
                            R.drawable.s0,
                            6));
        }

        gridMenuList.add(
                new HomeItemData(
                        "",
                        true,
                        "",
                        ResUtils.getString(R.string.D),
                        R.drawable.u0,
                        7));

        // Region "zh" swaps the type 8 entry for type 22. With no user info yet, or no region,
        // type 8 is used. This also overwrites the userInfo field with whatever the presenter
        // holds.
        userInfo = presenter.getUserInfo();
        if (userInfo != null && userInfo.getRegion() != null
                && userInfo.getRegion().equals("zh")) {
            gridMenuList.add(
                    new HomeItemData(
                            "",
                            true,
                            "",
                            ResUtils.getString(R.string.M),
                            R.drawable.i1,
                            22));
        } else {
            gridMenuList.add(
                    new HomeItemData(
                            "",
                            true,
                            "",
                            ResUtils.getString(R.string.T0),
                            R.drawable.D0,
                            8));
        }

        // Example: in normal mode the list holds 5, 6, 7 and 8 (or 22), giving index 3. In audit
        // mode it holds 5, 7 and 8, giving index 2.
        bottomItemIndex = gridMenuList.size() - 1;
        gridMenuList.add(
                new HomeItemData(
                        "",
                        true,
                        "",
                        ResUtils.getString(R.string.Y1),
                        R.drawable.r0,
                        9));

        gridMenuList.add(
                new HomeItemData(
                        "",
                        true,
                        "",
                        ResUtils.getString(R.string.A),
                        R.drawable.U0,
                        10));


        gridMenuList.add(
                new HomeItemData(
                        "",
                        true,
                        "",
                        ResUtils.getString(R.string.W1),
                        R.drawable.B0,
                        11));

        gridMenuList.add(
                new HomeItemData(
                        "",
                        true,
                        "",
                        ResUtils.getString(R.string.B1),
                        R.drawable.w0,
                        12));

        setupGridAdapter(gridMenuList);

        // Service menu: 13, then 15 unless in audit mode, then 16, 19 and 20. Callbacks later
        // insert 21 at the top, 14 at index 1, and 17 or 18 after the type 16 entry.
        List<HomeItemData> serviceMenuList = new ArrayList<>();
        serviceMenuList.add(
                new HomeItemData(
                        "",
                        true,
                        "",
                        ResUtils.getString(R.string.o1),
                        R.drawable.E0,
                        13));
        if (!Constants.isAuditMode()) {
            serviceMenuList.add(
                    new HomeItemData(
                            "",
                            true,
                            "",
                            ResUtils.getString(R.string.J),
                            R.drawable.Z,
                            15));
        }
        serviceMenuList.add(
                new HomeItemData(
                        "",
                        true,
                        "",
                        ResUtils.getString(R.string.N),
                        R.drawable.a0,
                        16));

        serviceMenuList.add(
                new HomeItemData(
                        "",
                        true,
                        "",
                        ResUtils.getString(R.string.E1),
                        R.drawable.z0,
                        19));
        serviceMenuList.add(
                new HomeItemData(
                        "",
                        true,
                        "",
                        ResUtils.getString(R.string.K1),
                        R.drawable.C0,
                        20));
        setupServiceAdapter(serviceMenuList);
        // Applies any FB/Instagram data the presenter already holds. Null adds no entry yet; the
        // entry appears when showFbInsData is called with data.
        showFbInsData(presenter.getUserFbInsData());
    }

    /**
     * The first call creates the adapter, a four-column grid manager and one spacing decoration.
     * Later calls only replace the data, so decorations do not pile up on the same RecyclerView.
     */
    private void setupTopAdapter(List<HomeItemData> topMenuList) {
        if (topAdapter == null) {
            topAdapter = new HomeMeAdapter(topMenuList);
            topRecyclerView.setLayoutManager(new GridWrapContentLLManager(requireContext(), 4));
            topRecyclerView.addItemDecoration(new com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration(
                    ResUtils.getDimen(R.dimen.s),
                    ResUtils.getDimen(R.dimen.r),
                    false));
            topRecyclerView.setAdapter(topAdapter);
            topAdapter.setOnItemClickListener((adapter, view, position) ->
                    onTopItemClick(adapter, view, position));
        } else {
            topAdapter.setNewData(topMenuList);
        }
    }

    /**
     * Same pattern as setupTopAdapter, for the grid list: four columns and the same spacing dimens
     * s and r.
     */
    private void setupGridAdapter(List<HomeItemData> gridMenuList) {
        if (gridAdapter == null) {
            gridAdapter = new HomeMeAdapter(gridMenuList);
            gridRecyclerView.setLayoutManager(new GridWrapContentLLManager(requireContext(), 4));
            gridRecyclerView.addItemDecoration(new com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration(
                    ResUtils.getDimen(R.dimen.s),
                    ResUtils.getDimen(R.dimen.r),
                    false));
            gridRecyclerView.setAdapter(gridAdapter);
            gridAdapter.setOnItemClickListener((adapter, view, position) ->
                    onGridItemClick(adapter, view, position));
        } else {
            gridAdapter.setNewData(gridMenuList);
        }
    }

    /**
     * A single-column list with no spacing decoration. It is built once, and later calls only
     * replace the data.
     */
    private void setupServiceAdapter(List<HomeItemData> serviceMenuList) {
        if (serviceAdapter == null) {
            serviceAdapter = new HomeServiceAdapter(serviceMenuList);
            serviceRecyclerView.setLayoutManager(new WrapContentLLManager(requireContext(), 1));
            serviceRecyclerView.setAdapter(serviceAdapter);
            serviceAdapter.setOnItemClickListener((adapter, view, position) ->
                    onServiceItemClick(adapter, view, position));
        } else {
            serviceAdapter.setNewData(serviceMenuList);
        }
    }

    /**
     * The position indexes the adapter's current data, so entries inserted or removed at run time
     * still map to the tapped item.
     */
    private void onTopItemClick(BaseQuickAdapter adapter, View view, int position) {
        handleItemClick((HomeItemData) topAdapter.getData().get(position));
    }

    private void onGridItemClick(BaseQuickAdapter adapter, View view, int position) {
        handleItemClick((HomeItemData) gridAdapter.getData().get(position));
    }

    private void onServiceItemClick(BaseQuickAdapter adapter, View view, int position) {
        handleItemClick((HomeItemData) serviceAdapter.getData().get(position));
    }

    /**
     * A family id above zero opens the native family page with that id. A missing config, or an id
     * of zero or below, sends the user to the family-system web page instead.
     */
    private void openFamilyPage() {
        long familyInternalId = 0;
        FamilyConfigInfo familyConfigInfo = SC.get(IFamilyService.class)
                .getFamilyProfile().getFamilyConfigInfo();
        if (familyConfigInfo != null) {
            familyInternalId = familyConfigInfo.getId();
        }

        if (familyInternalId > 0) {
            long finalFamilyInternalId = familyInternalId;
            RouterManager.INSTANCE.openPage("/MGFamily/FamilyMainPage", map -> putFamilyInternalId(finalFamilyInternalId, map));
        } else {
            RouterManager.INSTANCE.routeTo(WebUrl.getFamilySystemUrl());
        }
    }

    /**
     * Maps an item's type to its action. The limiter key is the type, so two taps on the same item
     * within 500 ms act once, while different items do not block each other. A type with no branch
     * does nothing.
     */
    private void handleItemClick(HomeItemData item) {
        if (clickLimiter.isFastClick(item.getType(),500)) {
            return;
        }

        if (item.getType() == 1) {
            SC.get(IUserModuleSvr.class).startMoney(getActivity());

            SC.get(IAppSvr.class).getLogCtrl()
                    .tryLogEvents("100005", JsonParserUtil.toJson(new BaseLogAction("7")));

        } else if (item.getType() == 2) {

            CommonWebViewActivity.start(getActivity(), WebUrl.getVipProUrl());

            SC.get(IAppSvr.class).getLogCtrl()
                    .tryLogEvents("100005", JsonParserUtil.toJson(new BaseLogAction("6")));

        } else if (item.getType() == 3) {
            CommonWebViewActivity.start(getActivity(), WebUrl.MY_LEVEL);

            SC.get(IAppSvr.class).getLogCtrl()
                    .tryLogEvents("100005", JsonParserUtil.toJson(new BaseLogAction("9")));
        } else if (item.getType() == 4) {
            // Follows the route in the presenter's invite data only while that data exists and is
            // flagged to show. Otherwise the tap does nothing.
            HomeItemData data = presenter.getAppInviteData();
            if (data != null && data.isShow()) {
                RouterManager.INSTANCE.routeTo(data.getSchemeRoute());
            }
        } else if (item.getType() == 5) {
            openFamilyPage();
        } else if (item.getType() == 6) {
            CommonWebViewActivity.start(getContext(), WebUrl.getRelation());
        } else if (item.getType() == 7) {
            // Starts true only while attached to an activity. If room info exists, it also
            // requires that the user entered the room and is a club fan; the & operators evaluate
            // every part. When true, the fans page opens for a result with request code 100.
            // Otherwise it opens normally.
            boolean isRoomClubFans = getActivity() != null;
            RoomEnterInfo roomEnterInfo = SC.get(IRoomService.class)
                    .getRoomSession().getRoomEnterInfo();
            if (roomEnterInfo != null) {
                isRoomClubFans = roomEnterInfo.isEnterRoom() & isRoomClubFans & roomEnterInfo.isRoomClubFan();
            }
            if (isRoomClubFans) {
                CommonWebViewActivity.startForResult(getActivity(), WebUrl.getFansUrl(), 100);
            } else {
                CommonWebViewActivity.start(requireContext(), WebUrl.getFansUrl());
            }
        } else if (item.getType() == 8) {
            EventHelper.INSTANCE.logMissionClickButton();
            SC.get(IUserModuleSvr.class).showTaskCenter(getContext());

            SC.get(IAppSvr.class).getLogCtrl()
                    .tryLogEvents("100005", JsonParserUtil.toJson(new BaseLogAction("11")));
        } else if (item.getType() == 22) {
            // Reports the entry click with argument 3, then opens the training-camp page with true
            // passed to the URL builder.
            StatHelper.INSTANCE.reportAnchorTrainingEntryClick(3);
            CommonWebViewActivity.start(requireContext(), WebUrl.getAnchorTrainingCampUrl(true));
        } else if (item.getType() == 9) {
            ShopActivity.startWithType(getActivity(), 3);

            SC.get(IAppSvr.class).getLogCtrl()
                    .tryLogEvents("100005", JsonParserUtil.toJson(new BaseLogAction("10")));

        } else if (item.getType() == 10) {
            // The log event is sent before the start. A failure to start the knapsack screen is
            // caught and logged, so the click does not crash the fragment.
            SC.get(IAppSvr.class).getLogCtrl()
                    .tryLogEvents("100005", JsonParserUtil.toJson(new BaseLogAction("79")));
            try {
                MyKnapsackActivity.start(requireContext());
            } catch (Exception e) {
                L.error("HomeMeFragment", "start MyKnapsackActivity error: " + e.getMessage());
            }
        } else if (item.getType() == 11) {
            // In audit mode this opens the guest title page for the user's own uid, with 0L as the
            // second argument. Otherwise it opens the medal wall page.
            if (Constants.isAuditMode()) {
                CommonWebViewActivity.start(requireActivity(), WebUrl.getTitleGuestUrl(getUserId(), 0L));
            } else {
                CommonWebViewActivity.start(requireActivity(), WebUrl.getMedalWallHostUrl());
            }
        } else if (item.getType() == 12){
            // Reads the profile afresh and does nothing if the profile or its user info is null.
            IUserProfile profile = SC.get(IUserService.class).getProfile();
            if (profile != null){
                UserInfo userInfo = profile.getUserInfo();
                if (userInfo != null){
                    SC.get(IUserModuleSvr.class)
                            .startUserIllustratedPage(userInfo.getUid());
                }
            }
        } else if (item.getType() == 13) {

            SC.get(IUserModuleSvr.class).startCertification(getActivity());

            SC.get(IAppSvr.class).getLogCtrl()
                    .tryLogEvents("100005", JsonParserUtil.toJson(new BaseLogAction("15")));

        } else if (item.getType() == 14) {

            SC.get(IUserModuleSvr.class).startRecordView(getActivity());

            SC.get(IAppSvr.class).getLogCtrl()
                    .tryLogEvents("100005", JsonParserUtil.toJson(new BaseLogAction("14")));

        } else if (item.getType() == 15) {

            SC.get(IAppSvr.class).getLogCtrl()
                    .tryLogEvents("100005", JsonParserUtil.toJson(new BaseLogAction("297")));

            // Parameters for the resolved dialog: height -1, the gift-code URL, and centered. The
            // fragment is shown only when the route yields a DialogFragment, and it is added to
            // the child fragment manager.
            Map<String, Object> params = new HashMap<>();
            params.put("height", -1);
            params.put("url", WebUrl.getGiftCodeUrl());
            params.put("isCenter", Boolean.TRUE);
            Fragment fragment = RouterManager.INSTANCE.resolveFragment("/MGGlobal/GameFragmentDialog", params);
            if (fragment instanceof DialogFragment) {
                DialogFragment df = (DialogFragment) fragment;
                df.show(getChildFragmentManager(), "RoomGameDialogFragment");
            }

        } else if (item.getType() == 16) {
            CommonWebViewActivity.start(getActivity(), WebUrl.getFeedbackUrl());
            SC.get(IAppSvr.class).getLogCtrl()
                    .tryLogEvents("100005", JsonParserUtil.toJson(new BaseLogAction("16")));

            // Schedules the memory log to run 300 ms later, after the feedback page has been
            // started.
            logMemorySnapshot();

        } else if (item.getType() == 17) {
            // Types 17 and 18 depend on the FB/Instagram data. With none loaded, the tap does
            // nothing.
            if (presenter.getUserFbInsData() != null) {
                BannerHelper.INSTANCE.gotoFb(
                        requireContext(),
                        presenter.getUserFbInsData().getLinkFB(),
                        presenter.getUserFbInsData().getSchemeFB());
            }
        } else if (item.getType() == 19) {

            HomeLanguageActivity.start(requireActivity());

            SC.get(IAppSvr.class).getLogCtrl()
                    .tryLogEvents("100005", JsonParserUtil.toJson(new BaseLogAction("17")));

        } else if (item.getType() == 20) {
            // Sets the per-uid "bindSetTip" flag to true before opening settings and logging
            // action "18".
            Config.getInstance(BaseApp.gContext)
                    .setBoolean(
                            "bindSetTip"
                                    + SC.get(IUserService.class).getProfile()
                                    .getUserInfo()
                                    .getUid(),
                            true);

            SC.get(IUserModuleSvr.class).startSetting(getActivity());

            SC.get(IAppSvr.class).getLogCtrl()
                    .tryLogEvents("100005", JsonParserUtil.toJson(new BaseLogAction("18")));

        } else if (item.getType() == 18) {
            if (presenter.getUserFbInsData() != null) {
                BannerHelper.INSTANCE.gotoInstagram(
                        requireContext(),
                        presenter.getUserFbInsData().getLinkINS());
            }
        } else if (item.getType() == 21) {
            // Opens the recall page only while the host activity exists and is not finishing.
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                CommonWebViewActivity.start(getActivity(), WebUrl.getRecallUrl());
            }
        }
    }

    @Override
    public void showWearMedals(List<Medal> medalBeans) {
        // Passes the worn medals straight to the medal view sized in setView.
        medalListView.setData(medalBeans);
    }

    /**
     * 复制用户号
     */
    private void copyUserNo() {
        // The clipboard service needs an attached activity. With no user info yet, a toast with
        // string y1 is shown instead of copying.
        if (getActivity() == null) return;
        if (userInfo == null) {
            BellToast.showToast(ResUtils.getText(R.string.y1));
            return;
        }
        // The clip label and the confirmation toast both use string z1. The copied text is the
        // plain numeric user number.
        ClipData clipData = ClipData.newPlainText(
                ResUtils.getText(R.string.z1),
                String.valueOf(userInfo.getUserNo()));
        clipboardManager = (ClipboardManager) getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);
        BellToast.showToast(ResUtils.getText(R.string.z1));
    }

    /**
     * Binds the placeholder over view Mb with layout o2, an animation duration of 1000 ms, color D
     * and angle 15. Any exception is logged, and skeletonScreen is left null.
     */
    private void showSkeleton() {
        try {
            skeletonScreen = Skeleton.bind(findViewById(R.id.Mb))
                    .load(R.layout.o2)
                    .duration(1000)
                    .color(R.color.D)
                    .angle(15)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
            L.error("HomeMeFragment", "showSkeletonView error: " + e.getMessage());
            skeletonScreen = null;
        }
    }

    @Override
    public void showFeedbackRedPoint(boolean show) {
    }

    /**
     * Runs on ExecutorCenter after a 300 ms delay, outside the click handler. It reads memory
     * stats through MemoryUtils and logs them as JSON. A null result is skipped, and any exception
     * is logged.
     */
    private static void logMemorySnapshot() {
        ExecutorCenter.getInstance().schedule(new WorkRunnable() {
            @NonNull
            @Override
            public String getTag() {
                return "HomeMeFragment";
            }

            @Override
            public void run() {
                try {
                    Map memoryInfo = MemoryUtils.INSTANCE
                            .getMemoryStats(BaseApp.getContext());
                    if (memoryInfo == null) {
                        return;
                    }
                    L.info("HomeMeFragment", "内存快照： " + JsonParserUtil.toJson(memoryInfo));
                } catch (Exception e) {
                    e.printStackTrace();
                    L.error("HomeMeFragment", "获取内存快照 Exception ： " + e.getMessage());
                }
            }
        }, 300L);
    }

    /**
     * Requires userInfo to be non-null. It is called from showUserInfo after userInfo is
     * assigned, and it hides the skeleton first.
     */
    private void updateView() {
        hideSkeleton();

        //头像
        ImageLoadUtils.loadAvatarSmall(
                getContext(),
                userInfo.getAvatar(),
                avatarView);

        //头像框
        if (TextUtils.isEmpty(userInfo.getHeadwearUrl())) {
            // The headwear view is hidden when the URL is empty, so a frame from an earlier update
            // does not stay visible.
            headwearView.setVisibility(View.GONE);
        } else {
            headwearView.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageAuto(
                    getContext(),
                    userInfo.getHeadwearUrl(),
                    headwearView);
        }

        //昵称
        nickView.setText(userInfo.getNick());
        // Clears an earlier effect first. A colorNick effect then takes priority, otherwise the
        // guess-rank color string is parsed, otherwise default color d is used.
        nickView.resetEffect();
        if (userInfo.getColorNick() != null) {
            nickView.setEffect(userInfo.getColorNick());
        } else if (TextUtils.isEmpty(userInfo.getGuessRankColor())) {
            nickView.setTextColor(ResUtils.getColor(R.color.d));
        } else {
            // The guess-rank color must be a string that Color.parseColor accepts, such as
            // "#FF8800".
            nickView.setTextColor(Color.parseColor(userInfo.getGuessRankColor()));
        }
        //性别
        genderView.setSelected(userInfo.getGender() == 2);
        //经验等级
        levelView.setExperLevel(userInfo.getExperLevel());
        //魅力等级
        levelView.setCharmLevel(userInfo.getCharmLevel());

        //用户靓号
        prettyUserNoView.resetEffect();
        // userNoView always gets the number, even when the colored-ID branch below hides it.
        userNoView.setText(userInfo.getUserNo() + "");
        // A color id shows "ID: n" with the effect and hides the plain number and its label. A
        // pretty number keeps the plain views, with drawable backgrounds and the label "ID".
        // Otherwise there are no backgrounds and the label is "ID:".
        if (userInfo.getColorId() != null) {
            prettyUserNoView.setVisibility(View.VISIBLE);
            userNoView.setVisibility(View.GONE);
            userNoLabelView.setVisibility(View.GONE);
            prettyUserNoView.setText("ID: " + userInfo.getUserNo());
            prettyUserNoView.setEffect(userInfo.getColorId());
            prettyBackgroundLayout.setBackgroundResource(0);
        } else if (userInfo.isHasPretty()) {
            prettyUserNoView.setVisibility(View.GONE);
            userNoView.setVisibility(View.VISIBLE);
            userNoLabelView.setVisibility(View.VISIBLE);
            prettyBackgroundLayout.setBackgroundResource(R.drawable.D);
            userNoLabelView.setBackgroundResource(R.drawable.C);
            userNoLabelView.setText("ID");
            userNoLabelView.setTextColor(BaseApp.getContext().getResources().getColor(R.color.f));
        } else {
            prettyUserNoView.setVisibility(View.GONE);
            userNoView.setVisibility(View.VISIBLE);
            userNoLabelView.setVisibility(View.VISIBLE);
            prettyBackgroundLayout.setBackgroundResource(0);
            userNoLabelView.setBackgroundResource(0);
            userNoLabelView.setText("ID:");
            userNoLabelView.setTextColor(BaseApp.getContext().getResources().getColor(R.color.i));
        }
        //关注数
        followNumView.setText(String.valueOf(userInfo.getFollowNum()));
        //粉丝数
        fansNumView.setText(String.valueOf(userInfo.getFansNum()));
        //钻石
        if (userInfo.getDiamonds() > 1_000_000) {
            // Example: 2,345,678 / 100000 = 23, then 23 / 10f = 2.3, shown as "2.3M". 1,500 / 100
            // = 15, shown as "1.5k". Integer division truncates, so 1,999 shows "1.9k". Exactly
            // 1000 stays plain.
            long diamond = (long) userInfo.getDiamonds() / 100000;
            diamondsView.setText(diamond / 10f + "M");
        } else if (userInfo.getDiamonds() > 1000) {
            long diamond = (long) userInfo.getDiamonds() / 100;
            diamondsView.setText(diamond / 10f + "k");
        } else {
            diamondsView.setText(String.valueOf(userInfo.getDiamonds()));
        }
        //豆
        if (userInfo.getBeans() > 1000_000) {
            // Same scaling for beans: 4,560,000 / 100000 = 45, shown as "4.5M". 2,050 / 100 = 20,
            // shown as "2.0k".
            long beans = userInfo.getBeans() / 100000;
            beansView.setText(beans / 10f + "M");
        } else if (userInfo.getBeans() > 1000) {
            long beans = userInfo.getBeans() / 100;
            beansView.setText(beans / 10f + "k");
        } else {
            beansView.setText(String.valueOf(userInfo.getBeans()));
        }
        // Re-applies the expand data the presenter holds, so the type 14 service entry follows the
        // latest whitelist state each time user info is shown.
        showUserExpand(presenter.getUserExpand());
        // A defUer value of 1 shows the default badge; any other value hides it.
        if (userInfo.getDefUer() == 1) {
            defaultBadgeView.setVisibility(View.VISIBLE);
        } else {
            defaultBadgeView.setVisibility(View.GONE);
        }

        // The call icon shows only for resellers.
        if (userInfo.isReseller()) {
            binding.callIcon.setVisibility(View.VISIBLE);
        } else {
            binding.callIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Stored before updateView, because updateView reads the field rather than a parameter.
        this.userInfo = userInfo;
        updateView();
    }

    @Override
    public void showUserExpand(UserExpand userExpand) {
        // Null expand data counts as no whitelist, which removes the type 14 entry.
        boolean hasWhitelist =
                userExpand != null && userExpand.getHasLiveDurationWhitelist();

        // Until onViewCreated has built the service adapter, whitelist changes are ignored here.
        if (serviceAdapter != null) {
            if (!hasWhitelist) {
                // 移除"直播时长"项
                for (int i = 0; i < serviceAdapter.getData().size(); i++) {
                    // Only the first type 14 entry is removed; the loop stops right after it.
                    HomeItemData item = (HomeItemData) serviceAdapter.getData().get(i);
                    if (item.getType() == 14) {
                        serviceAdapter.getData().remove(i);
                        serviceAdapter.notifyDataSetChanged();
                        liveDurationAdded = false;
                        break;
                    }
                }
            } else {
                // 添加"直播时长"项
                if (!liveDurationAdded) {
                    // The service list is built with at least four entries, so index 1 is in
                    // range. The entry goes in right after the first item.
                    serviceAdapter.addData(
                            1,
                            new HomeItemData(
                                    "",
                                    true,
                                    "",
                                    ResUtils.getString(R.string.G1),
                                    R.drawable.b0,
                                    14));
                }
                // Set in both cases, so a repeated whitelist callback skips the insert.
                liveDurationAdded = true;
            }
        }
    }

    @Override
    public void showFbInsData(UserFbInsData userFbInsData) {
        // In audit mode, neither the Facebook nor the Instagram entry is ever added.
        if (Constants.isAuditMode()) {
            return;
        }
        if (userFbInsData == null) {
            return;
        }

        if (serviceAdapter != null) {
            // Stays 0 if no type 16 entry is found, and the new entry then goes in at position 1.
            int index = 0;
            for (int i = 0; i < serviceAdapter.getData().size(); i++) {
                HomeItemData item = (HomeItemData) serviceAdapter.getData().get(i);
                int type = item.getType();
                if (type == 16) {
                    index = i;
                } else if (type == 17 || type == 18) {
                    // The old 17 or 18 entry is removed first, so switching goAppType replaces the
                    // entry instead of adding a second one.
                    serviceAdapter.remove(i);
                }
            }

            // goAppType 0 adds the Facebook entry (type 17, label V1). goAppType 1 adds the
            // Instagram entry (type 18). Any other value leaves neither.
            if (userFbInsData.getGoAppType() == 0) {
                // 添加 Facebook 项
                serviceAdapter.addData(
                        index + 1,
                        new HomeItemData(
                                "",
                                true,
                                "",
                                ResUtils.getString(R.string.V1),
                                R.drawable.v0,
                                17));
            } else if (userFbInsData.getGoAppType() == 1) {
                // 添加 Instagram 项
                serviceAdapter.addData(
                        index + 1,
                        new HomeItemData(
                                "",
                                true,
                                "",
                                "Instagram",
                                R.drawable.x0,
                                18));
            }
        }
    }

    @Override
    public void showSvipInfo() {
        UserSvipInfo userSvipInfo = presenter.getUserSvipInfo();
        // Without SVIP data, or for a non-SVIP user, only the top-level view shows, with text j1
        // followed by ">". The name, progress and label views are hidden.
        if (userSvipInfo == null || !userSvipInfo.isSVip()) {
            svipNameView.setVisibility(View.GONE);
            svipTopLevelView.setVisibility(View.VISIBLE);
            svipProgressBar.setVisibility(View.GONE);
            svipProgressText.setVisibility(View.GONE);
            svipTopLevelView.setText(ResUtils.getText(R.string.j1) + ">");
            binding.svipLabelView.setVisibility(View.GONE);
        } else {
            svipNameView.setVisibility(View.VISIBLE);
            // The SVIP name follows a ": " prefix, and the label view gets both the level and the
            // name.
            svipNameView.setText(": " + userSvipInfo.name);
            if (userSvipInfo.isSVip()){
                binding.svipLabelView.setVisibility(View.VISIBLE);
                binding.svipLabelView.setLevel(userSvipInfo.level,userSvipInfo.name);
            } else {
                binding.svipLabelView.setVisibility(View.GONE);
            }



            // A top-level user sees text P instead of a progress bar. Otherwise the bar and a
            // count such as "120/500" show the coins toward the next level.
            if (userSvipInfo.isTopLevel()) {
                svipProgressBar.setVisibility(View.GONE);
                svipProgressText.setVisibility(View.GONE);
                svipTopLevelView.setVisibility(View.VISIBLE);
                svipTopLevelView.setText(ResUtils.getText(R.string.P));
            } else {
                svipTopLevelView.setVisibility(View.GONE);
                svipProgressBar.setVisibility(View.VISIBLE);
                svipProgressText.setVisibility(View.VISIBLE);
                // The max is set before the progress, so a value above the old max is not clamped
                // to that old max.
                svipProgressBar.setMax(userSvipInfo.nextLevelCoins);
                svipProgressBar.setProgress(userSvipInfo.currentCoins);
                svipProgressText.setText(userSvipInfo.currentCoins + "/" + userSvipInfo.nextLevelCoins);
            }
        }
    }

    @Override
    public void showMineShow(int toDayCount, int mode) {
        if (serviceAdapter == null){
            return;
        }
        // Mode 1 adds the type 21 entry at the top, once. Any other mode removes the first type 21
        // entry, if there is one.
        if (mode == 1){
            for (int i = 0; i < serviceAdapter.getData().size(); i++) {
                HomeItemData item = (HomeItemData) serviceAdapter.getData().get(i);
                if (item.getType() == 21){
                    return;
                }
            }
            serviceAdapter.addData(
                    0,
                    new HomeItemData(
                            "",
                            true,
                            "",
                            ResUtils.getString(R.string.C0),
                            R.drawable.Y0,
                            21));
        } else {
            for (int i = 0; i < serviceAdapter.getData().size(); i++) {
                HomeItemData item = (HomeItemData) serviceAdapter.getData().get(i);
                if (item.getType() == 21){
                    serviceAdapter.remove(i);
                    break;
                }
            }
        }

    }

    @Override
    public void showAppInvite() {
        // With no invite data, the top list is left unchanged.
        HomeItemData data = presenter.getAppInviteData();
        L.info("HomeMeFragment", "updateInviteView data: " + data);
        if (data != null) {
            L.info("HomeMeFragment", "updateInviteView show");
            // If a type 4 entry exists, it is removed when the data says hide, or marked as
            // present when it says show. The break ends the loop right after any removal.
            for (HomeItemData item : topAdapter.getData()) {
                if (item.getType() == 4) {
                    if (!data.isShow()) {
                        topAdapter.getData().remove(item);
                        topAdapter.notifyDataSetChanged();
                        inviteAdded = false;
                    } else {
                        inviteAdded = true;
                    }
                    break;
                }
            }
            // Appended at the end of the top list, after types 1, 2 and 3, only when the data says
            // show and the flag shows no entry yet.
            if (data.isShow() && !inviteAdded) {
                inviteAdded = true;
                topAdapter.addData(new HomeItemData(
                        "",
                        true,
                        "",
                        ResUtils.getString(R.string.T),
                        R.drawable.y0,
                        4));
            }
        }
    }

}
