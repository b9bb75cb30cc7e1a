/*
 * Shows a user's profile page. It reads the target user id from the launch intent, asks the
 * presenter for gift, car and head-wear glory data and recent moments, and then either renders the
 * signed-in user's cached profile or requests the other user's info. Results come back through the
 * IUserView callbacks, and most of them drop data whose uid differs from userId. All clicks go
 * through one onClick dispatch on view ids. Several handlers are debounced for 500 ms by a shared
 * LimitClickUtils and also require CommonConstant.isEnabled(). The photo list, adapters and dialog
 * manager are created on first use and reused on later refreshes.
 */
package com.jaldavia.user.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.core.WebUrl;
import com.base.core.im.friend.IIMFriendCore;
import com.base.core.user.bean.UserInfo;
import com.base.core.user.bean.UserPhoto;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.mobile.meadl.MedalLevelUtil;
import com.jaldavia.mobile.room.avroom.other.ButtonItemFactory;
import com.jaldavia.mobile.share.CommonShareDialog;
import com.jaldavia.mobile.share.ShareOptions;
import com.jaldavia.mobile.ui.me.shopping.activity.MyKnapsackActivity;
import com.jaldavia.mobile.ui.me.shopping.activity.ShopActivity;
import com.jaldavia.mobile.ui.me.user.activity.ShowPhotoActivity;
import com.jaldavia.mobile.ui.me.user.adapter.PhotosBannerAdapter;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.SessionHelper;
import com.jaldavia.mobile.utils.UIHelper;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.GloryBean;
import com.jaldavia.service.api.user.bean.UserMoment;
import com.jaldavia.ui.adapter.BaseAdapterHelper;
import com.jaldavia.ui.adapter.ListAdapter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserActivityInfoBinding;
import com.dalvenix.core.util.Json;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.erban.libcommon.widget.ButtonItem;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the IUserView for UserInfoPresenter and as the single click listener for every view
 * registered in bindListeners.
 */
public class UserInfoActivity extends MVPBaseActivity<IUserView, UserInfoPresenter> implements IUserView, View.OnClickListener {

    /**
     * Id of the profile owner, read from the "user_id" extra, and 0 when that extra is absent.
     * Incoming uids in the callbacks are compared against it.
     */
    private long userId;
    private DialogManager dialogManager;
    private PhotosBannerAdapter photosBannerAdapter;
    /**
     * The list given to photosBannerAdapter when it is created. setupPhotoBanner refills it in
     * place, and onPhotoClick serializes it for the photo viewer.
     */
    private ArrayList<UserPhoto> photoList;
    // 礼物墙图片显示
    private ListAdapter<GloryBean.GiftWallsBean> giftWallAdapter;
    // 头饰墙
    private ListAdapter<GloryBean.HeadWearsBean> headWearAdapter;
    // 座驾墙
    private ListAdapter<GloryBean.CarsBean> carAdapter;
    private ClipboardManager clipboardManager;
    private UserActivityInfoBinding binding;

    /**
     * Room the viewed user is in, recorded by onRoomStateChanged. While it is 0, onEnterRoomClick
     * does nothing.
     */
    private long roomId = 0L;
    /**
     * Debounces repeated taps. Each handler passes its own key and a 500 ms window.
     */
    private LimitClickUtils clickLimiter = new LimitClickUtils();

    /**
     * Builds a two-item action sheet with report first and block/unblock second. Nothing is shown
     * until the presenter has loaded user info, because the report item needs the avatar. The
     * block label follows the current blacklist state, but both labels call toggleBlacklist, which
     * checks the state again when tapped.
     */
    private void showOptionsDialog() {
        if (mPresenter.getUserInfo() == null) {
            return;
        }

        List<ButtonItem> buttonItems = new ArrayList<>();
        ButtonItem blacklistButtonItem;

        if (!CoreManager.getCore(IIMFriendCore.class).isUserInBlackList("" + userId)) {
            blacklistButtonItem = ButtonItemFactory.create(ResUtils.getText(R.string.w),
                    () -> toggleBlacklist());
        } else {
            blacklistButtonItem = ButtonItemFactory.create(ResUtils.getText(R.string.l),
                    () -> toggleBlacklist());
        }

        // The report item carries the user id, the avatar and the comma-joined photo ids from
        // getPhotoIds.
        ButtonItem reportButtonItem = ButtonItemFactory.createReportItem(this, ResUtils.getText(R.string.j0), 1,
                userId, mPresenter.getUserInfo().getAvatar(), getPhotoIds());

        buttonItems.add(reportButtonItem);
        buttonItems.add(blacklistButtonItem);
        getDialogManager().showButtonItemsDialog(buttonItems, getString(R.string.a));
    }

    /**
     * Creates one DialogManager on first use and reuses it for every dialog on this page; its
     * dialogs are not cancelled by taps outside them.
     */
    private DialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogManager(this);
            dialogManager.setCanceledOnClickOutside(false);
        }
        return dialogManager;
    }

    /**
     * 关注状态
     */
    private boolean isFollowing = false;

    /**
     * Encodes the photos as a Json object keyed by list index, where each value is a nested Json
     * string holding pid and photoUrl. For example, two photos give keys "0" and "1". Returns null
     * while photoList has never been built, which is the case if setupPhotoBanner never received
     * photos.
     */
    private Json buildPhotosJson(ArrayList<UserPhoto> photoList) {
        if (photoList == null) {
            return null;
        }
        Json photosJson = new Json();

        for (int i = 0; i < photoList.size(); i++) {
            UserPhoto photo = photoList.get(i);
            Json json = new Json();
            json.putLong("pid", photo.getPid());
            json.putString("photoUrl", photo.getPhotoUrl());
            photosJson.putString(i + "", json.toString());
        }
        return photosJson;
    }

    /**
     * Switches between own-profile and other-profile controls. For self, the data comes from the
     * cached profile, so refreshUserInfo runs immediately. For others, the view waits for the
     * requestData result, which reaches refreshUserInfo through the presenter's event handler.
     */
    private void setupOwnerState() {
        if (mPresenter.isSelf(userId)) {
            binding.editButton.setVisibility(View.VISIBLE);
            binding.moreButton.setVisibility(View.GONE);
            binding.selfActionLayout.setVisibility(View.VISIBLE);
            binding.followButton.setVisibility(View.GONE);
            binding.chatButton.setVisibility(View.GONE);

            refreshUserInfo();
        } else {
            binding.editButton.setVisibility(View.GONE);
            binding.moreButton.setVisibility(View.VISIBLE);
            binding.selfActionLayout.setVisibility(View.GONE);
            binding.followButton.setVisibility(View.VISIBLE);
            binding.chatButton.setVisibility(View.VISIBLE);

            mPresenter.requestData(userId);
        }
    }

    /**
     * Copies userNo (not the uid) to the clipboard. For self it reads the cached profile, for
     * others the presenter. If info has not loaded yet, it shows an error toast and stops.
     */
    private void copyUserNo() {
        UserInfo userInfo;
        if (mPresenter.isSelf(userId)) {
            userInfo = SC.get(IUserService.class).getProfile().getUserInfo();
        } else {
            userInfo = mPresenter.getUserInfo();
        }
        if (userInfo == null) {
            BellToast.show(ResUtils.getText(R.string.l0));
            return;
        }
        ClipData clipData = ClipData.newPlainText(ResUtils.getText(R.string.m0),
                String.valueOf(userInfo.getUserNo()));

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);
        BellToast.show(ResUtils.getText(R.string.m0));
    }


    /**
     * Null or empty input leaves the banner untouched. photoList is cleared and refilled rather
     * than replaced, because it is the list handed to the adapter on creation and later calls only
     * notify that adapter. The 500 ms animation and 3000 ms play delay are set only on the first
     * call.
     */
    private void setupPhotoBanner(List<UserPhoto> privatePhoto) {
        if (privatePhoto != null && privatePhoto.size() > 0) {
            if (photoList == null) {
                photoList = new ArrayList<UserPhoto>();
            } else {
                photoList.clear();
            }
            photoList.addAll(privatePhoto);
            if (photosBannerAdapter == null) {
                photosBannerAdapter = new PhotosBannerAdapter(photoList, this);
                photosBannerAdapter.setImageClickListener(this::onPhotoClick);

                binding.photoBanner.setAdapter(photosBannerAdapter);
                binding.photoBanner.setAnimationDurtion(500);
                binding.photoBanner.setPlayDelay(3000);
            } else {
                photosBannerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks for confirmation, then removes the user from or adds them to the IM blacklist, based on
     * the state at tap time; cancelling does nothing. The uid is passed as a string.
     */
    private void toggleBlacklist() {
        if (CoreManager.getCore(IIMFriendCore.class).isUserInBlackList("" + userId)) {
            getDialogManager().showOkCancelDialog(ResUtils.getText(R.string.E), new DialogManager.OnDialogClickListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onOk() {
                    CoreManager.getCore(IIMFriendCore.class).removeFromBlackList("" + userId);
                }
            });
        } else {
            getDialogManager().showOkCancelDialog(ResUtils.getText(R.string.b), new DialogManager.OnDialogClickListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onOk() {
                    CoreManager.getCore(IIMFriendCore.class).addToBlackList("" + userId);
                }
            });
        }
    }

    /**
     * Entry point for other screens. The id travels in the "user_id" extra that initData and
     * onCreate read back.
     */
    public static void start(Context context, long userId) {
        Intent intent = new Intent();
        intent.putExtra("user_id", userId);
        intent.setClass(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Normalizes the wall to exactly five cells. Longer lists are cut to their first five, and
     * shorter ones get empty beans inserted at index 0, so real gifts end up at the end. For
     * example, two gifts become [empty, empty, empty, gift1, gift2]. The padding changes the
     * caller's list, and null or empty input leaves the wall as it was.
     */
    private void setupGiftWall(List<GloryBean.GiftWallsBean> giftWalls) {
        if (giftWalls != null && giftWalls.size() > 0) {
            int size = giftWalls.size();
            if (size > 5) {
                giftWalls = giftWalls.subList(0, 5);
            } else if (size < 5) {
                // size is captured before the loop, so inserting at the front does not change how
                // many blanks are added.
                for (int i = 0; i < 5 - size; i++) {
                    giftWalls.add(0, new GloryBean.GiftWallsBean());
                }
            }
            binding.giftWallList.setClickable(false);
            if (giftWallAdapter == null) {
                giftWallAdapter = new ListAdapter<GloryBean.GiftWallsBean>(R.layout.h0, giftWalls) {
                    @Override
                    public void convert(BaseAdapterHelper helper, GloryBean.GiftWallsBean item, int position) {
                        // Padding beans have no gift URL, so their cells are left unfilled.
                        if (TextUtils.isEmpty(item.getGiftUrl())) {
                            return;
                        }
                        ImageView img = helper.getView(R.id.t3);
                        TextView tvCount = helper.getView(R.id.u6);

                        // 加载礼物图片
                        ImageLoadUtils.loadImage(img.getContext(), item.getGiftUrl(), img);
                        // 礼物数量
                        tvCount.setText("x" + item.getCountNum());
                    }
                };
                binding.giftWallList.setAdapter(giftWallAdapter);
            } else {
                // Later loads swap the items into the existing adapter instead of building a new
                // one.
                giftWallAdapter.replaceItems(giftWalls);
            }
        }
    }

    @Override
    public void showUserMoments(List<UserMoment> userMoment, long uid) {
        if (uid != userId) {
            return;
        }
        if (userMoment != null && userMoment.size() > 0) {
            binding.momentsLayout.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(this, userMoment.get(0).getAttachmentUrl(), binding.momentImage1);
            if (userMoment.size() > 1) {
                ImageLoadUtils.loadImage(this, userMoment.get(1).getAttachmentUrl(), binding.momentImage2);
            }
            if (userMoment.size() > 2) {
                ImageLoadUtils.loadImage(this, userMoment.get(2).getAttachmentUrl(), binding.momentImage3);
            }
        } else {
            binding.momentsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            userId = getIntent().getLongExtra("user_id", 0);
        }
    }

    @Override
    public View createContentView() {
        // Every view access in this class goes through this binding.
        binding = UserActivityInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void bindListeners() {
        // Every view registered here routes to onClick, which dispatches on the view id.
        binding.backButton.setOnClickListener(this);
        binding.emptyPhotoImage.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);
        binding.moreButton.setOnClickListener(this);
        binding.selfActionLayout.setOnClickListener(this);
        binding.editButton.setOnClickListener(this);
        binding.chatButton.setOnClickListener(this);
        binding.momentsLayout.setOnClickListener(this);
        binding.followButton.setOnClickListener(this);
        binding.giftWallLayout.setOnClickListener(this);
        binding.headWearWallLayout.setOnClickListener(this);
        binding.userNoLayout.setOnClickListener(this);
        binding.detailButton.setOnClickListener(this);
        binding.carWallLayout.setOnClickListener(this);
    }

    @NonNull
    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void onFollowChanged(long followUid, boolean changed) {
        if (followUid == userId) {
            isFollowing = changed;
            if (isFollowing) {
                binding.followText.setText(ResUtils.getText(R.string.q0));
                binding.followedIcon.setVisibility(View.VISIBLE);
            } else {
                binding.followedIcon.setVisibility(View.GONE);
                binding.followText.setText("+ " + ResUtils.getText(R.string.h));
            }
        }
    }


    @Override
    public void refreshUserInfo() {
        if (mPresenter.getUserInfo() != null && mPresenter.getUserInfo().getUid() != userId) {
            return;
        }

        UserInfo userInfo;
        if (!mPresenter.isSelf(userId)) {
            userInfo = mPresenter.getUserInfo();
            mPresenter.queryRoomState(userId);
        } else {
            userInfo = SC.get(IUserService.class).getProfile().getUserInfo();
        }

        // 关注状态
        onFollowChanged(getProfileUserId(), userInfo.isWhetherFollow());

        ImageLoadUtils.loadImage(this, userInfo.getAvatar(), binding.avatarImage);
        binding.nickText.setText(userInfo.getNick());
        binding.genderIcon.setSelected(userInfo.getGender() == 2);
        binding.prettyIcon.setSelected(userInfo.isHasPretty());

        // The label shows userNo, the same number that copyUserNo puts on the clipboard.
        binding.userIdText.setText("ID: " + userInfo.getUserNo());
        binding.userNoText.setText(userInfo.getUserNo() + "");
        binding.experLevelText.setText("Lv" + userInfo.getExperLevel());
        binding.charmLevelText.setText("Lv" + userInfo.getCharmLevel());
        binding.birthdayText.setText(TimeUtils.formatDate(userInfo.getBirth(), "MM-dd"));
        binding.regionText.setText(userInfo.getRegion());
        binding.fansText.setText(ResUtils.getText(R.string.z) + ": " + userInfo.getFansNum());

        // ID 字体颜色
        if (userInfo.isHasPretty()) {
            binding.userIdText.setTextColor(getResources().getColor(R.color.g));
            binding.userNoText.setTextColor(getResources().getColor(R.color.g));
        } else {
            binding.userIdText.setTextColor(getResources().getColor(R.color.d));
            binding.userNoText.setTextColor(getResources().getColor(R.color.d));
        }

        // 钻石设置
        if (userInfo.getDiamonds() > 1000000) {
            binding.diamondsText
                    .setText(String.format("%.1f", userInfo.getDiamonds() / 1000000f) + "M");
        } else if (userInfo.getDiamonds() > 1000) {
            binding.diamondsText
                    .setText(String.format("%.1f", userInfo.getDiamonds() / 1000f) + "k");
        } else {
            binding.diamondsText.setText(String.valueOf(userInfo.getDiamonds()));
        }

        // 豆币设置
        if (userInfo.getBeans() > 1000000) {
            binding.beansText
                    .setText(String.format("%.1f", userInfo.getBeans() / 1000000f) + "M");
        } else if (userInfo.getBeans() > 1000) {
            binding.beansText.setText(String.format("%.1f", userInfo.getBeans() / 1000f) + "k");
        } else {
            binding.beansText.setText(String.valueOf(userInfo.getBeans()));
        }

        // 贵族勋章
        if (userInfo.getNobleLevel() > 0) {
            binding.nobleMedalImage.setVisibility(View.VISIBLE);
            binding.nobleMedalImage.setImageResource(MedalLevelUtil.getVipIconRes(userInfo.getNobleLevel()));
        } else {
            binding.nobleMedalImage.setVisibility(View.GONE);
        }

        // 用户相册
        if (ListUtils.isEmpty(userInfo.getPrivatePhoto())) {
            binding.emptyPhotoLayout.setVisibility(View.VISIBLE);
            if (mPresenter.isSelf(userId)) {
                binding.emptyPhotoImage.setImageResource(R.drawable.Y);
                binding.emptyPhotoText.setText(R.string.c);
                binding.emptyPhotoHint.setVisibility(View.GONE);
            } else {
                binding.emptyPhotoImage.setImageResource(R.drawable.Y);
                binding.emptyPhotoText.setText(R.string.T);
                binding.emptyPhotoHint.setVisibility(View.VISIBLE);
            }
        } else {
            binding.emptyPhotoLayout.setVisibility(View.GONE);
            setupPhotoBanner(userInfo.getPrivatePhoto());
        }
    }

    // 获取相册id
    public String getPhotoIds() {
        if (mPresenter.getUserInfo() == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        List<UserPhoto> privatePhoto = mPresenter.getUserInfo().getPrivatePhoto();
        if (ListUtils.isEmpty(privatePhoto)) {
            return "";
        }
        for (int i = 0; i < privatePhoto.size(); i++) {
            stringBuilder.append(privatePhoto.get(i).getPid());
            if (i != privatePhoto.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public void dismissDialog() {
        if (dialogManager != null) {
            dialogManager.dismissDialog();
        }
    }

    public long getProfileUserId() {
        return userId;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onResumeData() {

    }


    /**
     * A tap on your own photo opens the profile editor rather than the viewer. For other users,
     * the whole list is serialized with buildPhotosJson and passed to ShowPhotoActivity together
     * with the tapped index.
     */
    public void onPhotoClick(int position) {
        if (mPresenter.isSelf(userId)) {
            openProfile();
        } else {
            Json json = buildPhotosJson(photoList);
            if (json == null) {
                return;
            }
            Intent intent = new Intent(this, ShowPhotoActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("photoJsonData", json.toString());
            startActivity(intent);
        }
    }

    public void closePage() {
        finish();
    }

    /**
     * Debounced on a string key, which is separate from the view-id keys the other handlers use.
     */
    public void onUserIdCopy() {
        if (clickLimiter.isFastClick("onUserIvCopyClicked", 500)) {
            return;
        }
        copyUserNo();
    }

    /**
     * The editor opens only for your own profile and only while CommonConstant.isEnabled() holds.
     * The uid comes from the cached profile.
     */
    public void openProfile() {
        if (mPresenter.isSelf(userId) && CommonConstant.isEnabled()) {
            UIHelper.openModifyWholeInfo(this, SC.get(IUserService.class).getProfile().getUserInfo().getUid());
        }
    }

    /**
     * Uses the same debounce key as the view id that onClick maps to this handler.
     */
    public void onMoreClick() {
        if (clickLimiter.isFastClick(R.id.C3, 500)) {
            return;
        }

        if (CommonConstant.isEnabled()) {
            showOptionsDialog();
        }
    }

    /**
     * Shares the profile URL from WebUrl.getShareUserUrl through a CommonShareDialog.
     */
    public void onShareClick() {
        if (clickLimiter.isFastClick(R.id.D3, 500)) {
            return;
        }
        if (CommonConstant.isEnabled()) {
            ShareOptions options = new ShareOptions();
            options.setShareType(2);
            options.setShareUrl(WebUrl.getShareUserUrl(userId));
            new CommonShareDialog(options).show(getSupportFragmentManager(), "CommonShareDialog");
        }
    }


    /**
     * Does nothing until onRoomStateChanged has recorded a positive room id, which the presenter's
     * enterRoom then passes to CommonConstant.exitRoom.
     */
    public void onEnterRoomClick() {
        if (CommonConstant.isEnabled()) {
            if (roomId > 0) {
                mPresenter.enterRoom(roomId);
            }
        }
    }

    /**
     * Opens an IM session keyed by the uid as a string.
     */
    public void onChatClick() {
        if (clickLimiter.isFastClick(R.id.c4, 500)) {
            return;
        }

        if (CommonConstant.isEnabled()) {
            SessionHelper.startSession(this, userId + "");
        }
    }

    /**
     * Follows or unfollows based on isFollowing. The button changes only when the presenter's
     * OnAttentionSuccess event calls onFollowChanged. The nick sent is the loaded nick, or an
     * empty string if info has not arrived.
     */
    public void onPraiseClick() {
        if (clickLimiter.isFastClick(R.id.d4, 500)) {
            return;
        }

        if (CommonConstant.isEnabled()) {
            if (isFollowing) {
                mPresenter.cancel(userId);
            } else {
                if (mPresenter.getUserInfo() != null) {
                    mPresenter.praise(userId, mPresenter.getUserInfo().getNick());
                } else {
                    mPresenter.praise(userId, "");
                }
            }
        }
    }

    @Override
    public void onRoomStateChanged(long roomId, long uid) {
        if (roomId > 0) {
            if (uid == userId) {
                this.roomId = roomId;
                binding.inRoomLayout.setVisibility(View.VISIBLE);
                binding.inRoomIcon.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadDrawable(this, R.drawable.f, binding.inRoomAnimImage);
            }
        } else {
            binding.inRoomLayout.setVisibility(View.GONE);
            binding.inRoomIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the moment-list route with this profile's id as the "uid" parameter.
     */
    public void onHomeModuleClick() {
        if (clickLimiter.isFastClick(R.id.X4, 500)) {
            return;
        }

        if (CommonConstant.isEnabled()) {
            RouterManager.INSTANCE.openPage("/MGMoment/MomentList", (Map<String, Object> p) -> {
                p.put("uid", userId);
                return null;
            });
        }
    }


    /**
     * Self opens the own knapsack and others open the shop with type 0, the same routing as
     * openShop.
     */
    public void onKnapsackClick() {
        if (mPresenter.isSelf(userId)) {
            MyKnapsackActivity.start(this);
        } else {
            ShopActivity.startWithType(this, 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.F2) {
            onEnterRoomClick();
        } else if (v.getId() == R.id.l3) {
            openProfile();
        } else if (v.getId() == R.id.R2) {
            closePage();
        } else if (v.getId() == R.id.C3) {
            onMoreClick();
        } else if (v.getId() == R.id.D3) {
            onShareClick();
        } else if (v.getId() == R.id.B3) {
            onDetailClick();
        } else if (v.getId() == R.id.d4) {
            onPraiseClick();
        } else if (v.getId() == R.id.X4) {
            onHomeModuleClick();
        } else if (v.getId() == R.id.c4) {
            onChatClick();
        } else if (v.getId() == R.id.G2) {
            openShop();
        } else if (v.getId() == R.id.I2) {
            onKnapsackClick();
        } else if (v.getId() == R.id.e4 || v.getId() == R.id.j4) {
            onUserIdCopy();
        } else if (v.getId() == R.id.H2) {
            openGiftWall();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            userId = getIntent().getLongExtra("user_id", 0);
        }

        // 请求礼物墙
        mPresenter.requestGiftGlory(userId);
        mPresenter.queryUserMoment(userId);

        setupOwnerState();
    }

    /**
     * Opens the gift-wall web page with the uid appended as a "uid" query parameter.
     */
    public void openGiftWall() {
        CommonWebViewActivity.start(this, WebUrl.USER_GIFT_WALL + "?uid=" + userId);
    }

    public void openShop() {
        if (mPresenter.isSelf(userId)) {
            MyKnapsackActivity.start(this);
        } else {
            ShopActivity.startWithType(this, 0);
        }
    }

    /**
     * Opens the full info screen through IUserModuleSvr, and only while CommonConstant.isEnabled()
     * holds.
     */
    public void onDetailClick() {
        if (clickLimiter.isFastClick(R.id.B3, 500)) {
            return;
        }

        if (CommonConstant.isEnabled()) {
            SC.get(IUserModuleSvr.class).showUserInfo(this, userId);
        }
    }

    @Override
    public void onGloryLoaded(GloryBean value, long uid) {
        if (uid == userId) {
            setupGiftWall(value.getGiftWalls());
            setupCarList(value.getCars());
            setupHeadWearList(value.getHeadWears());
        }
    }

    // 座驾
    public void setupCarList(List<GloryBean.CarsBean> cars) {
        if (cars != null && cars.size() > 0) {
            int size = cars.size();
            if (size > 5) {
                cars = cars.subList(0, 5);
            } else if (size < 5) {
                for (int i = 0; i < 5 - size; i++) {
                    cars.add(0, new GloryBean.CarsBean());
                }
            }

            if (carAdapter == null) {
                carAdapter = new ListAdapter<GloryBean.CarsBean>(R.layout.i0, cars) {
                    @Override
                    public void convert(BaseAdapterHelper helper, GloryBean.CarsBean item, int position) {
                        // Padding beans have no picture URL, so their cells stay unfilled.
                        if (TextUtils.isEmpty(item.getPicUrl())) {
                            return;
                        }
                        ImageView img = helper.getView(R.id.t3);

                        // 加载座驾图片
                        ImageLoadUtils.loadImage(img.getContext(), item.getPicUrl(), img);
                    }
                };
                binding.carList.setAdapter(carAdapter);
            } else {
                carAdapter.replaceItems(cars);
            }
        }
    }

    // 头饰
    public void setupHeadWearList(List<GloryBean.HeadWearsBean> headWears) {
        if (headWears != null && headWears.size() > 0) {
            int size = headWears.size();
            if (size > 5) {
                headWears = headWears.subList(0, 5);
            } else if (size < 5) {
                for (int i = 0; i < 5 - size; i++) {
                    headWears.add(0, new GloryBean.HeadWearsBean());
                }
            }

            if (headWearAdapter == null) {
                headWearAdapter = new ListAdapter<GloryBean.HeadWearsBean>(R.layout.i0, headWears) {
                    @Override
                    public void convert(BaseAdapterHelper helper, GloryBean.HeadWearsBean item, int position) {
                        // Padding beans have no picture URL, so their cells stay unfilled.
                        if (TextUtils.isEmpty(item.getPicUrl())) {
                            return;
                        }
                        ImageView img = helper.getView(R.id.t3);

                        // 加载头饰图片
                        ImageLoadUtils.loadImage(img.getContext(), item.getPicUrl(), img);
                    }
                };
                binding.headWearList.setAdapter(headWearAdapter);
            } else {
                headWearAdapter.replaceItems(headWears);
            }
        }
    }
}
