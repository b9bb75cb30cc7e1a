/*
 * Renders one seat of a room's seat grid. bindPlayer reads a ChairPlayer's queue entry and either
 * fills the seat with the occupant's avatar, headwear, nickname effect, badge and mute icon, or
 * resets it to an empty, host or locked placeholder. Charm values come from the room session's
 * latest-charm map, keyed by account. Gold-mic mode and the charm switch are read from the
 * session's room info on each bind. waveUrl and coupleInfo are kept from the last bind so that
 * playWaveSvga can later pick the speaking animation, and resetSeat clears them.
 */
package com.jaldavia.room.audio.chair;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.base.core.BaseApp;
import com.base.core.bean.IMChatRoomMember;
import com.base.core.bean.RoomCharmInfo;
import com.base.core.language.LanguageHelper;
import com.base.core.medal.bean.Medal;
import com.base.core.utils.ResUtils;
import com.base.core.utils.ViewExtKt;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.ui.style.EquityStyleConfig;
import com.jaldavia.mobile.utils.FileUtil;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.ImageUtil;
import com.jaldavia.mobile.utils.SVGAQueueLoader;
import com.jaldavia.mobile.utils.SvgaHelper;
import com.jaldavia.room.R;
import com.jaldavia.room.databinding.RoomViewChairPlayerBinding;
import com.jaldavia.service.api.couple.CoupleOnMicInfo;
import com.jaldavia.service.api.gift.DownloadCallback;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.jaldavia.ui.baseview.BaseFrameLayout;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.util.DESUtils;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * <p> 房间内的麦位 </p>
 *
 */
public class ChairItem extends BaseFrameLayout {

    /**
     * The occupant's wave animation URL from the last bind that had a member. When it is null,
     * which it always is after resetSeat, playWaveSvga falls back to the bundled asset animation.
     */
    private String waveUrl;
    /**
     * Couple data from the last bind that had a member. When its relation id is positive, it takes
     * priority over the member's own nickname colour, top badge and wave animation.
     */
    private CoupleOnMicInfo coupleInfo;
    /**
     * Created in initView by every constructor, so all child-view access goes through it.
     */
    private RoomViewChairPlayerBinding binding;
    /**
     * Headwear animation URL last passed to loadHeadwearSvga. stopHeadwearSvga clears it.
     */
    private String headwearUrl;

    public ChairItem(Context context) {
        super(context);
        initView();
    }

    public ChairItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChairItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates with attachToParent set to true, so the seat layout becomes this view's child.
        binding = RoomViewChairPlayerBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * 设置空位时麦位图标。
     */
    private void setIdleIcon(ImageView imageView) {
        imageView.setImageResource(isGoldMicMode() ? R.drawable.room_chair_empty_gold : R.drawable.room_chair_empty);
    }

    /**
     * 设置麦位状态非空闲时的图标。
     */
    private void setActiveIcon(ImageView imageView) {
        // bindPlayer uses this for an empty seat whose posState is non-zero, which is the locked
        // case.
        imageView.setImageResource(isGoldMicMode() ? R.drawable.room_chair_locked_gold : R.drawable.room_chair_locked);
    }

    private void setMicStateIcon(ImageView imageView) {
        // Mute icon for an empty, unlocked seat. Occupied seats use room_chair_mic_off instead of
        // this empty variant.
        imageView.setImageResource(isGoldMicMode() ? R.drawable.room_chair_mic_off_gold : R.drawable.room_chair_mic_off_empty);
    }

    /**
     * 按缩放比例调整麦位各视图尺寸，mode 为 1 时比例固定为 0.6。
     */
    public void applySizeScale(int mode, float scale) {
        // Mode 1 overrides any scale the caller passes, including the adapter's 1.4 for the first
        // seat; a 1.4 request in mode 1 ends up at 0.6.
        if (mode == 1) {
            scale = 0.6f;
        }
        // Each size is a dimension resource times the scale, truncated to int when applied. For
        // example, a width resource of 100 px at scale 0.6 gives 60.
        float avatarSize = ResUtils.getDimen(R.dimen.room_chair_width) * scale;
        float rootWidth = ResUtils.getDimen(R.dimen.room_chair_width) * scale;
        float bubbleSize = ResUtils.getDimen(R.dimen.room_chair_wave_size) * scale;
        float salumSize = ResUtils.getDimen(R.dimen.room_chair_avatar_size) * scale;
        float medalSize = ResUtils.getDimen(R.dimen.room_chair_avatar_size) * scale;
        float crownSize = ResUtils.getDimen(R.dimen.room_chair_avatar_size) * scale;
        float levelImage = ResUtils.getDimen(R.dimen.room_chair_avatar_size) * scale;
        float rightImage = ResUtils.getDimen(R.dimen.room_charm_icon_size) * scale;
        ViewExtKt.dimenWidth(binding.content, (int) avatarSize);
        ViewExtKt.dimens(binding.container, (int) rootWidth);
        ViewExtKt.dimens(binding.frameSvga, (int) bubbleSize);
        // The avatar view and the mute-icon view both take the avatar-size dimension.
        ViewExtKt.dimens(binding.leftImage, (int) salumSize);
        ViewExtKt.dimens(binding.levelImage, (int) medalSize);
        ViewExtKt.dimens(binding.rightImage, (int) rightImage);
    }

    /**
     * Recycled views keep the previous seat's state, so every child is set again here. Shared
     * parts (text size, crown, charm badge, charm) are reset first. Then one of three paths runs:
     * the occupant path, the empty-seat path, or resetSeat for null data or a null queue.
     * adapterPosition picks the host label for 0, the number shown on empty seats and the
     * seat-position drawable.
     */
    public void bindPlayer(ChairPlayer data, int adapterPosition) {
        ChairPlayer.RoomQueue roomQueue = data != null ? data.getRoomQueue() : null;
        // Arabic locale uses 12 sp for both texts; all other locales use 10 sp.
        if (LanguageHelper.Companion.isAr()) {
            binding.descText.setTextSize(12);
            binding.nameText.setTextSize(12);
        } else {
            binding.descText.setTextSize(10);
            binding.nameText.setTextSize(10);
        }
        // Puts the idle icon on the avatar view before a branch decides what to show there.
        resetAvatarIcon();
        binding.rightImage.setVisibility(View.GONE);
        binding.crownImage.setVisibility(View.GONE);

        // A charm switch of 0 hides the charm counter. Any other value shows the occupant's charm,
        // or 0 for an empty seat.
        if (SC.get(IRoomService.class).getRoomSession().getRoomInfo().getCharmSwitch() == 0) {
            hideCharm();
        } else {
            setChairCharm(roomQueue);
        }
        if (roomQueue != null) {
            IMChatRoomMember roomMicMember = roomQueue.getMember();
            ChairPlayer.RoomQueue.MicInfo micInfo = roomQueue.getMicInfo();
            if (roomMicMember != null) {
                String avatar = roomMicMember.getAvatar();
                // Kept for playWaveSvga; the wave animation is not started here.
                waveUrl = roomMicMember.getWaveUrl();
                L.info(TAG, adapterPosition + " :avatar: " + avatar);
                binding.leftImage.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(avatar)) {
                    ImageLoadUtils.loadAvatarSmall(getContext(), avatar, binding.leftImage);
                } else {
                    ImageLoadUtils.loadCircleResource(getContext(), R.drawable.default_avatar, binding.leftImage, R.drawable.default_avatar);
                }
                // Flag 1 shows the headwear as an animated SVGA over the avatar. Otherwise any
                // running headwear animation is stopped, and a non-empty headwear URL is shown as
                // a static crown image.
                if (roomMicMember.getHasMicHeaddress() == 1) {
                    binding.crownImage.setVisibility(View.GONE);
                    binding.bubbleSvga.setVisibility(View.VISIBLE);
                    try {
                        // The stored value is first run through DES decryption; if decryption
                        // throws, the value is used unchanged as the URL.
                        loadHeadwearSvga(DESUtils.decrypt(roomMicMember.getHeadwear_url(), "YOUR_DES_KEY"), binding.bubbleSvga);
                    } catch (Exception e) {
                        loadHeadwearSvga(roomMicMember.getHeadwear_url(), binding.bubbleSvga);
                    }
                } else {
                    stopHeadwearSvga();
                    if (TextUtils.isEmpty(roomMicMember.getHeadwear_url())) {
                        binding.crownImage.setVisibility(View.GONE);
                    } else {
                        binding.crownImage.setVisibility(View.VISIBLE);
                        ImageLoadUtils.loadImageAuto(getContext(), roomMicMember.getHeadwear_url(), binding.crownImage);
                    }
                }

                binding.descText.setText(roomMicMember.getNick());
                // Clears any nickname effect left from a previous bind before a new one may be
                // applied.
                binding.descText.resetEffect();
                coupleInfo = roomQueue.getCoupleOnMicInfo();
                roomQueue.setRecordCoupleOnMicInfo(coupleInfo);
                // Nickname colour priority: the couple colour when the relation id is above 0,
                // then the member's own colour effect, otherwise the plain nickname colour
                // resource.
                if (coupleInfo != null && coupleInfo.getRelationId() > 0 && coupleInfo.getColorNick() != null) {
                    binding.descText.setTextColor(Color.WHITE);
                    binding.descText.setEffect(coupleInfo.getColorNick());
                } else if (roomMicMember.getColorNick() != null) {
                    binding.descText.setTextColor(Color.WHITE);
                    binding.descText.setEffect(roomMicMember.getColorNick());
                } else {
                    binding.descText.setTextColor(binding.descText.getContext().getResources().getColor(R.color.room_chair_nick_text));
                }

                // Top slot priority: the couple token gift, then the member's first medal, then a
                // per-seat drawable. Only one of the three views stays visible, and none does when
                // no seat drawable exists.
                if (coupleInfo != null && coupleInfo.getRelationId() > 0 && !TextUtils.isEmpty(coupleInfo.getTokenGift())) {
                    binding.topImage.setVisibility(View.VISIBLE);
                    binding.iconImage.setVisibility(View.GONE);
                    binding.medalImage.setVisibility(View.GONE);
                    ImageLoadUtils.loadImageAuto(binding.topImage.getContext(), coupleInfo.getTokenGift(), binding.topImage);
                } else {
                    if (!ListUtils.isEmpty(roomMicMember.getMedals())) {
                        binding.medalImage.setVisibility(View.VISIBLE);
                        binding.iconImage.setVisibility(View.GONE);
                        binding.topImage.setVisibility(View.GONE);
                        Medal medal = (Medal) roomMicMember.getMedals().get(0);
                        binding.medalImage.loadMedal(medal, 0);
                    } else {
                        binding.medalImage.setVisibility(View.GONE);
                        binding.topImage.setVisibility(View.GONE);
                        binding.iconImage.setVisibility(View.VISIBLE);
                        // The drawable is resolved by name at runtime; for example, position 3
                        // looks up room_chair_pos_3. getIdentifier returns 0 when no such drawable
                        // exists, and the icon is then hidden.
                        String imageName = "room_chair_pos_" + adapterPosition;
                        int resId = getResources().getIdentifier(imageName, "drawable", BaseApp.getContext().getPackageName());
                        if (resId > 0) {
                            binding.iconImage.setImageResource(resId);
                        } else {
                            binding.iconImage.setVisibility(View.GONE);
                        }
                    }
                }

                // Mic state 0 hides the mute icon; any other value shows the occupied-seat mute
                // icon.
                if (micInfo != null) {
                    if (micInfo.getMicState() == 0) {
                        binding.levelImage.setVisibility(View.GONE);
                    } else {
                        binding.levelImage.setVisibility(View.VISIBLE);
                        binding.levelImage.setImageResource(isGoldMicMode() ? R.drawable.room_chair_mic_off_gold : R.drawable.room_chair_mic_off);
                    }
                } else {
                    binding.levelImage.setVisibility(View.GONE);
                }
            } else {
                // No occupant: resetSeat clears occupant state and sets the label, then micInfo
                // refines the label, mute icon and seat icon.
                resetSeat(adapterPosition);
                if (micInfo != null) {
                    // posState 0 is an open seat, labelled as host or by its number; any other
                    // value shows the locked text.
                    if (micInfo.getPosState() == 0) {
                        if (adapterPosition == 0) {
                            binding.descText.setText(ResUtils.getText(R.string.room_chair_host));
                        } else {
                            binding.descText.setText(String.valueOf(adapterPosition));
                        }
                    } else {
                        binding.descText.setText(ResUtils.getText(R.string.room_chair_locked_text));
                    }
                    binding.descText.resetEffect();
                    binding.descText.setTextColor(Color.parseColor("#66ffffff"));
                }

                if (micInfo != null) {
                    if (micInfo.getMicState() == 0) {
                        binding.levelImage.setVisibility(View.GONE);
                    } else if (micInfo.getPosState() == 0) {
                        binding.levelImage.setVisibility(View.VISIBLE);
                        binding.leftImage.setVisibility(View.GONE);
                        setMicStateIcon(binding.levelImage);
                    } else {
                        binding.levelImage.setVisibility(View.GONE);
                    }

                    // 根据麦位锁状态刷新空麦状态图标。
                    if (micInfo.getPosState() == 0) {
                        setIdleIcon(binding.leftImage);
                    } else {
                        setActiveIcon(binding.leftImage);
                    }
                } else {
                    binding.levelImage.setVisibility(View.GONE);
                }
            }
        } else {
            // With null data or a null queue, the seat is drawn as empty using only its position.
            resetSeat(adapterPosition);
        }
    }

    /**
     * Shows the charm counter as 0 without touching the charm badge.
     */
    public void showCharmPlaceholder() {
        binding.nameText.setVisibility(VISIBLE);
        binding.nameText.setText("0");
    }

    /**
     * Values from 1e11 up are divided by 1e6 and suffixed M; values from 1e7 up are divided by 1e3
     * and suffixed k. Both use one decimal in the default locale's format. Smaller values are
     * truncated to a whole number. For example, 25,000,000 gives 25000.0k and 9,876,543.9 gives
     * 9876543.
     */
    public void setCharmValue(float value) {
        binding.nameText.setVisibility(VISIBLE);
        if (value >= 100000000000f) {
            binding.nameText.setText(String.format("%.1f", (value / 100000.0f / 10.0f)) + "M");
        } else if (value >= 10000000f) {
            binding.nameText.setText(String.format("%.1f", (value / 100.0f / 10.0f)) + "k");
        } else {
            binding.nameText.setText(String.valueOf((long) value));
        }
    }

    public void startMedalAnim() {
        binding.medalImage.startWebpAnimation();
    }

    public void playWaveSvga() {
        // A visible wave view means an animation is already shown, so the call returns. onComplete
        // makes the view visible, and only stopWaveSvga hides it again.
        if (binding.frameSvga.getVisibility() == VISIBLE) {
            return;
        }
        try {
            // Source priority: the couple wave URL when the relation id is positive and showWave
            // is set, then the occupant's waveUrl, otherwise the normal-user asset from the equity
            // style config. Exceptions thrown while starting the load are ignored.
            if (coupleInfo != null && coupleInfo.getRelationId() > 0 && coupleInfo.isShowWave() && !(coupleInfo.getWaveUrl() == null)) {
                SvgaHelper.INSTANCE.loadRemoteSvga(coupleInfo.getWaveUrl(), true, parseCompletion);
            } else {
                if (waveUrl == null) {
                    SvgaHelper.INSTANCE.loadAssetSvga(EquityStyleConfig.NormalUserEquity.INSTANCE.voiceAnimSvgaFile(), true, parseCompletion);
                } else {
                    SvgaHelper.INSTANCE.loadRemoteSvga(waveUrl, true, parseCompletion);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shared callback for every wave load. On success it installs the drawable, starts it and
     * shows the view; on failure it only logs.
     */
    private SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
        @Override
        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
            SVGADrawable drawable = new SVGADrawable(videoItem);
            binding.frameSvga.setImageDrawable(drawable);
            binding.frameSvga.startAnimation();
            binding.frameSvga.setVisibility(VISIBLE);
        }

        @Override
        public void onError() {
            L.error(TAG, "drawSvgaEffect onError");
        }
    };

    private static void playSvga(String url, String path, SVGAImageView view) {
        SVGAQueueLoader.INSTANCE.loadFile(view, path, true);
    }

    /**
     * 在名称视图布局完成后发送引导位置事件。
     */
    public void showGuideStep(int count) {
        // Posting defers the measurement until the view has been laid out, so the screen
        // coordinates reflect the final layout.
        binding.nameText.post(() -> sendGuideLocation(count));
    }

    /**
     * Sends an OnGuideStep2Location event whose index is count and whose left and top are the name
     * text's on-screen position.
     */
    private void sendGuideLocation(int count) {
        int[] location = new int[2];
        binding.nameText.getLocationOnScreen(location);

        Rect r = new Rect();
        binding.nameText.getGlobalVisibleRect(r);

        RoomEvent.OnGuideStep2Location event = new RoomEvent.OnGuideStep2Location();
        event.setIndex(count);
        event.left = location[0];
        event.top = location[1];

        CoreUtils.send(event);
    }

    /**
     * 麦位上无人时的处理
     */
    private void resetSeat(int position) {
        // Clearing these keeps a recycled seat from playing the previous occupant's wave
        // animation.
        waveUrl = null;
        coupleInfo = null;
        binding.topImage.setVisibility(GONE);
        setIdleIcon(binding.leftImage);
        binding.descText.resetEffect();
        binding.descText.setTextColor(binding.descText.getContext().getResources().getColor(R.color.room_chair_empty_text));
        binding.leftImage.setVisibility(VISIBLE);
        binding.iconImage.setVisibility(GONE);
        binding.medalImage.setVisibility(GONE);
        // Drops the previous occupant's medal as well as hiding the view.
        binding.medalImage.clearMedal();

        if (position == 0) {
            binding.descText.setText(ResUtils.getText(R.string.room_chair_host));
        } else {
            binding.descText.setText(String.valueOf(position));
        }

        // Both animations are stopped so that nothing from the previous occupant keeps running.
        stopWaveSvga();
        stopHeadwearSvga();
    }

    private void resetAvatarIcon() {
        setIdleIcon(binding.leftImage);
    }

    public void hideCharm() {
        binding.rightImage.setVisibility(View.GONE);
        binding.nameText.setText("0");
        // INVISIBLE, unlike GONE, keeps the counter's layout space.
        binding.nameText.setVisibility(INVISIBLE);
    }

    private boolean isGoldMicMode() {
        // Read from the session on every call, so a mode change shows up on the next bind.
        return SC.get(IRoomService.class).getRoomSession().getRoomInfo().isGoldMicSin();
    }

    /**
     * Looks up the charm by the occupant's account in the session's latest-charm map. A missing
     * map, queue, member or account shows 0 and hides the badge. The counter is always made
     * visible, which undoes hideCharm.
     */
    public void setChairCharm(ChairPlayer.RoomQueue roomQueue) {
        Map<String, RoomCharmInfo> roomCharmInfoMap = SC.get(IRoomService.class).getRoomSession().getChairsInfo().getLatestCharm();
        binding.nameText.setVisibility(VISIBLE);
        if (roomCharmInfoMap != null && roomQueue != null && roomQueue.getMember() != null && !TextUtils.isEmpty(roomQueue.getMember().getAccount())) {
            showCharm(roomCharmInfoMap.get(roomQueue.getMember().getAccount()));
        } else {
            binding.rightImage.setVisibility(View.GONE);
            binding.nameText.setText("0");
        }
    }

    /**
     * The hat badge takes priority over the bomb badge. A null info shows 0 and leaves the badge
     * visibility as the caller set it.
     */
    private void showCharm(RoomCharmInfo roomCharmInfo) {
        float value = 0f;
        if (roomCharmInfo != null) {
            value = roomCharmInfo.getValue();
            if (roomCharmInfo.isWithHat()) {
                binding.rightImage.setVisibility(View.VISIBLE);
                ImageUtil.INSTANCE.loadImage(getContext(), R.drawable.room_charm_hat, binding.rightImage);
            } else if (roomCharmInfo.isHasBomb()) {
                ImageUtil.INSTANCE.loadImage(getContext(), R.drawable.room_charm_bomb, binding.rightImage);
                binding.rightImage.setVisibility(View.VISIBLE);
            } else {
                binding.rightImage.setVisibility(View.GONE);
            }
        }
        setCharmValue(value);
    }

    /**
     * Looks up a cached file for the URL. On a miss, it downloads the file as svga through the
     * gift manager and plays it on success; a failed download is only logged.
     */
    private void loadHeadwearSvga(final String url, SVGAImageView svgaImageView) {
        // While the view is animating the same URL, the call is ignored until stopHeadwearSvga runs.
        if (svgaImageView.isAnimating() && TextUtils.equals(url, headwearUrl)) {
            return;
        }
        // Recorded before any download starts, but it only suppresses a repeat call once the view
        // is animating.
        headwearUrl = url;
        String cacheFilePath = FileUtil.INSTANCE.getCachedFilePath(0, url);
        if (TextUtils.isEmpty(cacheFilePath)) {
            SC.get(IGiftService.class).getGiftManager().downloadFile(url, "svga", new DownloadCallback() {
                @Override
                public void onDownloadSuccess(String path) {
                    L.info(TAG, "drawSvgaEffect onDownloadSuccess: " + url);
                    playSvga(url, path, svgaImageView);
                }

                @Override
                public void onDownloadFail() {
                    L.info(TAG, "drawSvgaEffect onDownloadFail: " + url);
                }
            });
        } else {
            playSvga(url, cacheFilePath, svgaImageView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopWaveSvga();
        stopHeadwearSvga();
        binding.medalImage.stopWebpAnimation();
    }

    /**
     * Hiding the view lets the next playWaveSvga pass its visibility check and load again.
     */
    public void stopWaveSvga() {
        if (binding.frameSvga != null) {
            binding.frameSvga.stopAnimation();
            binding.frameSvga.clearAnimation();
            binding.frameSvga.setVisibility(GONE);
        }
    }

    public void stopMedalAnim() {
        binding.medalImage.stopWebpAnimation();
    }

    /**
     * Clearing headwearUrl lets the next loadHeadwearSvga with the same URL play again.
     */
    private void stopHeadwearSvga() {
        if (binding.bubbleSvga != null) {
            binding.bubbleSvga.stopAnimation();
            binding.bubbleSvga.clearAnimation();
            binding.bubbleSvga.setVisibility(GONE);
            headwearUrl = null;
        }
    }
}
