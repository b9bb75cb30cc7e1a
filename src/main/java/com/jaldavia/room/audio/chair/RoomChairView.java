/*
 * Shows a room's seats in a RecyclerView and draws couple marks, face animations, countdown labels
 * and speaking waves on the seat views. It does this for RoomChairPresenter through the
 * IRoomChairView callbacks. The first showChairPlayers call builds the adapter and layout manager,
 * and later calls only notify the adapter. setChairLayoutChanged and showLoading rebuild the
 * layout manager and decorations. After each data or layout change, clearChairs sets the boss-seat
 * margin and refreshSeats recomputes couple pairs, then posts drawCpMarks, which places mark
 * images in frameContainer using the laid-out seat rectangles. Seat window positions are
 * registered with IGiftModuleSvr by index after layout, and seat taps pass a record-audio
 * permission request before reaching the presenter.
 */
package com.jaldavia.room.audio.chair;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ChairGridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.BaseAction;
import com.base.core.BaseApp;
import com.base.core.Constants;
import com.base.core.bean.IMChatRoomMember;
import com.base.core.language.LanguageHelper;
import com.base.core.utils.ResUtils;
import com.base.core.utils.StrUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.common.dialog.BaseDialog;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.gift.VapManage;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.mobile.room.RoomEffectSwitchHelper;
import com.jaldavia.mobile.room.face.anim.AnimFaceFactory;
import com.jaldavia.mobile.ui.common.widget.dialog.CommonPopupDialog;
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration;
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.SVGAQueueLoader;
import com.jaldavia.mobile.utils.SvgaHelper;
import com.jaldavia.room.DaemonService;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.chair.invite.RoomInviteActivity;
import com.jaldavia.room.create.RoomFiveMicModeLayoutManager;
import com.jaldavia.room.databinding.RoomViewChairBinding;
import com.jaldavia.room.utils.RoomModuleUtils;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.LogRoomMicAction;
import com.jaldavia.service.api.couple.CoupleOnMicInfo;
import com.jaldavia.service.api.couple.CpWaveInfo;
import com.jaldavia.service.api.gift.GiftEvent;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomChairMode;
import com.jaldavia.service.api.room.face.FaceReceiveInfo;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;
import com.tencent.qgame.animplayer.AnimView;
import com.pelridor.erban.libcommon.widget.ButtonItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Seat-list view driven by RoomChairPresenter. The adapter is created lazily, so most callbacks
 * first check chairAdapter or the layout manager and return quietly when either is missing.
 */
public class RoomChairView extends MVPBaseFrameLayout<IRoomChairView, RoomChairPresenter> implements IRoomChairView {
    public static final String TAG = "RoomChairView";

    /**
     * Current arrangement, one of the RoomChairLayoutType values (0 horizontal, 1 vertical). It
     * selects the layout manager, padding, the visibility of the couple-mark overlay, and whether
     * seat coordinates are registered.
     */
    private int layoutType;

    /**
     * Guide mode handed to the adapter through setChairMode; it is kept here so an adapter created
     * later still receives it.
     */
    private int guideType;

    /**
     * The seat action menu currently shown, if any; showMenu dismisses it before replacing it.
     */
    private CommonPopupDialog popupDialog;
    private RoomViewChairBinding binding;
    /**
     * Null until the first showChairPlayers call. After that it keeps the list it was created
     * with.
     */
    private ChairRecyclerAdapter chairAdapter;
    /**
     * The drawCpMarks task that is posted but has not run yet. refreshSeats cancels it before
     * posting a new one, so only the latest couple state is ever drawn.
     */
    private Runnable pendingCpDraw;

    /**
     * Each constructor inflates the binding first and then sets the horizontal layout as the
     * default; the layout is applied later by setManager.
     */
    public RoomChairView(@NonNull Context context) {
        super(context);
        initView(context);
        layoutType = RoomChairLayoutType.LAYOUT_TYPE_HORIZOINTAL;
    }

    public RoomChairView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        //设置为默认布局
        layoutType = RoomChairLayoutType.LAYOUT_TYPE_HORIZOINTAL;

    }

    public RoomChairView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        //设置为默认布局
        layoutType = RoomChairLayoutType.LAYOUT_TYPE_HORIZOINTAL;
    }

    /**
     * The menu button closes over the seat index and a duration in seconds. Pressing it leads to
     * the countdown confirmation through onActionSelected.
     */
    private ButtonItem createButtonItem( int position,String text, int time) {
        return new ButtonItem(text,()->onActionSelected(position,time));
    }


    /**
     * 隐藏上麦主图
     */
    private void hideBossView() {
        // Hides the divider. The list's top margin is kept at the boss seat height only in
        // horizontal layout with the boss seat open and the audio mode not zero; otherwise the
        // margin drops to 0.
        L.debug("chen", "hideBossView");
        binding.dividerView.setVisibility(GONE);
        LayoutParams params = (LayoutParams) binding.linearLayout.getLayoutParams();
        // clearChairs calls this branch whenever the boss seat is open but the layout is not
        // vertical. This is why a horizontal layout with an open boss seat still reserves
        // boss_seat_height above the list.
        if (layoutType == RoomChairLayoutType.LAYOUT_TYPE_HORIZOINTAL&&mPresenter.isBossSeatOpen() && !RoomChairMode.INSTANCE.isAudioModeZero()) {
            params.topMargin = ResUtils.getDimen(R.dimen.boss_seat_height);
        } else {
            params.topMargin = 0;
        }
        binding.linearLayout.setLayoutParams(params);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflates with attachToParent true, so the seat layout becomes a child of this
        // FrameLayout and binding holds its views.
        binding = RoomViewChairBinding.inflate(layoutInflater, this, true);
        // SVGA loading is paused while the list is dragged or settling and resumed once scrolling
        // is idle, which keeps animation decoding out of the scroll frames.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState != RecyclerView.SCROLL_STATE_IDLE) {
                    SVGAQueueLoader.INSTANCE.pause();
                }else {
                    SVGAQueueLoader.INSTANCE.resume();
                }
            }
        });
    }

    /**
     * A chosen countdown length does not start at once; it first goes through the OK/Cancel
     * confirmation in showCountdownDialog.
     */
    private void onActionSelected(int chairIndex, int time) {
        showCountdownDialog(chairIndex, time);
    }

    private void onChairClick(int position) {
        mPresenter.onChairClick(position);
    }

    /**
     * The list is the one captured when the adapter was created. position is the adapter position,
     * and it is forwarded unchanged to the presenter.
     */
    private void onItemClick(List<ChairPlayer> list, BaseQuickAdapter adapter, View view, int position) {
        L.info(TAG, "onItemClick real pos: %d", position);
        // An empty seat list or a detached presenter drops the tap, with only a warning logged.
        if (list.size() == 0 || null == mPresenter) {
            L.warn(TAG, "onItemClick, mChairList.size is 0 or mPresenter is null.");
            return;
        }

        // The presenter sees the click only after RECORD_AUDIO is fully granted. A denied or
        // partly granted request means the tap never reaches it.
        runWithRecordPermission(() -> onChairClick(position));
    }

    /**
     * Runs as a posted task after refreshSeats, so the seat views are already laid out. First it
     * adds one mark image per bound pair, positioned from the first seat's on-screen rectangle.
     * Then it syncs each adapter item's couple info with the wave list.
     */
    private void drawCpMarks(List<CpBindInfo> cpBindInfoArrayList, List<CpWaveInfo> coupleOnMickInfoMap) {
        //显示CP绑定标记
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        // An empty bind list skips straight to the wave sync. That sync still clears stale couple
        // info from items.
        int size = cpBindInfoArrayList.size();
        if (size > 0) {
            for (CpBindInfo cpBindInfo : cpBindInfoArrayList) {
                if (cpBindInfo == null) {
                    continue;
                }
                int index = cpBindInfo.getStartIndex();
                String url = cpBindInfo.getBindUrl();
                if (StrUtils.isEmpty(url)) {
                    continue;
                }
                if (layoutManager == null) {
                    continue;
                }
                // Seats that are not currently laid out have no view, so their pair gets no mark.
                View itemView = layoutManager.findViewByPosition(index);
                if (itemView == null) {
                    continue;
                }
                int[] location = new int[2];
                itemView.getLocationInWindow(location);
                Rect globalRect = new Rect();
                // The global visible rect is in screen coordinates. It supplies the left or right
                // edge used for the horizontal margin and, for lower seats, the top edge used for
                // the vertical margin.
                itemView.getGlobalVisibleRect(globalRect);
                Rect localRect = new Rect();
                itemView.getLocalVisibleRect(localRect);
                L.debug(TAG, "micCP start Index:" + index + " location: " + location[0] + " , " + location[1]);
                L.debug(TAG, "micCP globalRect: " + globalRect.toString());
                L.debug(TAG, "micCP localRect: " + localRect.toString());
                ImageView iv = new ImageView(getContext());
                // Mark size comes from dimension resources. The LayoutParams type is this
                // FrameLayout's, which matches the frameContainer parent the image is added to.
                LayoutParams params = new LayoutParams(ResUtils.getDimen(R.dimen.cp_mark_width), ResUtils.getDimen(R.dimen.cp_mark_height));
                iv.setLayoutParams(params);
                // For Arabic the mark is anchored to the end edge, with a margin taken from the
                // seat's left edge. Otherwise it is anchored to the start, with a margin taken
                // from the seat's right edge. Each audio mode subtracts its own offset.
                if (LanguageHelper.Companion.isAr()) {
                    params.gravity = Gravity.END;
                    if (RoomChairMode.INSTANCE.isAudioModeZero()) {
                        params.setMarginEnd(globalRect.left - ResUtils.getDimen(R.dimen.cp_mark_end_offset_mode_zero));
                    } else if (RoomChairMode.INSTANCE.isAudioModeOne()) {
                        params.setMarginEnd(globalRect.left - ResUtils.getDimen(R.dimen.cp_mark_end_offset));
                    } else {
                        params.setMarginEnd(globalRect.left - ResUtils.getDimen(R.dimen.cp_mark_end_offset));
                    }
                } else {
                    if (RoomChairMode.INSTANCE.isAudioModeZero()) {
                        params.setMarginStart(globalRect.right - ResUtils.getDimen(R.dimen.cp_mark_start_offset_mode_zero));
                    } else if (RoomChairMode.INSTANCE.isAudioModeOne()) {
                        params.setMarginStart(globalRect.right - ResUtils.getDimen(R.dimen.cp_mark_start_offset_mode_one));
                    } else {
                        params.setMarginStart(globalRect.right - ResUtils.getDimen(R.dimen.cp_mark_start_offset));
                    }
                }
                // When the boss seat is open, its height is added back to the top margin of
                // first-row marks in modes one and the default, because those marks are measured
                // from the container top.
                int bossFlg = 0;
                if (mPresenter.isBossSeatOpen()) {
                    bossFlg = ResUtils.getDimen(R.dimen.boss_seat_height);
                }
                // Pairs starting at index 0 to 3, outside mode three, use fixed top margins. Every
                // other pair is placed relative to frameContainer's top, using the seat's top on
                // screen.
                if (index <= 3 && !RoomChairMode.INSTANCE.isAudioModeThree()) {
                    if (RoomChairMode.INSTANCE.isAudioModeZero()) {
                        params.topMargin = ResUtils.getDimen(R.dimen.cp_mark_top_mode_zero);
                    } else if (RoomChairMode.INSTANCE.isAudioModeOne()) {
                        params.topMargin = bossFlg - ResUtils.getDimen(R.dimen.cp_mark_top_offset);
                    } else {
                        params.topMargin = bossFlg - ResUtils.getDimen(R.dimen.chair_spacing);
                    }
                } else {
                    Rect frameRect = new Rect();
                    binding.frameContainer.getGlobalVisibleRect(frameRect);
                    int honorSwithFlg = 0;
                    // In mode three the pair starting at index 1 is pushed down by 30% of the
                    // seat's visible height; for example, a 200 px tall seat moves the mark 60 px
                    // lower.
                    if (RoomChairMode.INSTANCE.isAudioModeThree() && index == 1) {
                        honorSwithFlg = (int) ((globalRect.bottom - globalRect.top) * 0.3);//将显示的CP绑定标记进行偏移
                    }
                    params.topMargin = globalRect.top - frameRect.top + ResUtils.getDimen(R.dimen.cp_mark_top_offset) + honorSwithFlg;
                }
                // Marks are plain children of frameContainer. They stay until refreshSeats calls
                // removeAllViews there.
                binding.frameContainer.addView(iv);
                ImageLoadUtils.loadImageAuto(getContext(), url, iv);
            }
        }
        // Wave sync. The list is sorted by start index, and then a second index j walks it
        // alongside the seat index i. For example, waves at 2 and 5 are consumed at i = 2 and i =
        // 5, and every other seat gets null. refreshSeats adds at most one wave per seat index, in
        // ascending order.
        if (null != chairAdapter) {
            int cpWaveSize = coupleOnMickInfoMap.size();
            if (cpWaveSize > 1) {
                // Sorting changes the caller's list in place.
                coupleOnMickInfoMap.sort(Comparator.comparingInt(CpWaveInfo::getStartIndex));
            }
            List<ChairPlayer> list = chairAdapter.getData();
            int size2 = list.size();
            ChairPlayer.RoomQueue mic = null;
            CoupleOnMicInfo preCpInfo = null;
            // mic and preCpInfo are assigned only when the item and its queue are present, so they
            // keep the previous seat's values for a null item or queue.
            for (int i = 0, j = 0; i < size2; i++) {
                ChairPlayer roomQueueInfo = list.get(i);
                if (null != roomQueueInfo) {
                    mic = roomQueueInfo.getRoomQueue();
                    if (mic != null) {
                        preCpInfo = mic.getRecordCoupleOnMicInfo();
                    }
                }
                CoupleOnMicInfo cpInfo = null;
                if (j < cpWaveSize) {
                    CpWaveInfo cpWaveInfo = coupleOnMickInfoMap.get(j);
                    if (cpWaveInfo.getStartIndex() == i) {
                        j++;
                        cpInfo = cpWaveInfo.getCpInfo();
                    }
                }

                // The check compares references, not equals, so the item is refreshed whenever a
                // different object, or null, replaces the recorded one. Seats that lost their
                // couple are cleared this way.
                if (preCpInfo != cpInfo) {
                    if (null != mic) mic.setCoupleOnMicInfo(cpInfo);
                    chairAdapter.refreshItem(i, cpInfo);
                }
            }
        }
    }

    /**
     * Both loggers send the same event code and payload; only the seat index differs between
     * calls.
     */
    private static void logChairAction(int position) {
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new LogRoomMicAction("26", position)));
    }

    private static void logDialogCancel(int seatIndex, DialogInterface dialog) {
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new LogRoomMicAction("26", seatIndex)));
    }

    protected void onPrepareLayout() {

    }

    protected void onPrepareData() {

    }

    protected void onPrepareListeners() {

    }

    /**
     * Returns the laid-out view at an adapter position, or null when the position is off screen.
     * Any exception, including a missing layout manager, is logged and turned into null.
     */
    private View findChairChildView(int pos) {
        try {
            RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
            return layoutManager.findViewByPosition(pos);
        } catch (Exception e) {
            L.error("RoomChairView", "locateRoomChairChildViewByPos error: " + e.getMessage());
            return null;
        }
    }


    /**
     * Decorations are only added here, never removed. Callers run removeItemDecorations first,
     * otherwise spacing would pile up on each call.
     */
    private void setManager(int layoutType) {
        L.debug("chen", "setManager layoutType: " + layoutType);
        // Padding depends on layoutType and the audio mode, so it is applied again with every
        // manager change.
        updatePadding();
        if (layoutType == RoomChairLayoutType.LAYOUT_TYPE_HORIZOINTAL) {
            // Mode three uses its own manager and gets no spacing decoration. The RTL flag is read
            // from the current configuration when the manager is built.
            if (RoomChairMode.INSTANCE.isAudioModeThree()) {
                boolean rtl = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                binding.recyclerView.setLayoutManager(new RoomFiveMicModeLayoutManager(rtl));
            } else {
                // Grid column count and spacing come from the active audio mode.
                ChairGridLayoutManager layoutManager = new ChairGridLayoutManager(getContext(), RoomChairMode.INSTANCE.getSeatColumns());
                GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(0, RoomChairMode.INSTANCE.getSeatSpacing(), false);
                binding.recyclerView.addItemDecoration(decoration);
                binding.recyclerView.setLayoutManager(layoutManager);
                // The span lookup can only be set once an adapter exists. On the first
                // showChairPlayers call the adapter is created before this runs, so the lookup is
                // applied.
                if (chairAdapter != null)
                    chairAdapter.applySpanSizeLookup(layoutManager);
            }
        } else if (layoutType == RoomChairLayoutType.LAYOUT_TYPE_VERTICAL) {
            // The vertical arrangement lays seats out in a single horizontal row, spaced by
            // chair_spacing on one side.
            WrapContentLLManager layoutManager = new WrapContentLLManager(getContext(), LinearLayout.HORIZONTAL);
            SpacesItemDecoration decoration = new SpacesItemDecoration(ResUtils.getDimen(R.dimen.chair_spacing), 0);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.addItemDecoration(decoration);
        }
    }

    private void removeItemDecorations() {
        RecyclerView recyclerView = binding.recyclerView;
        if (recyclerView != null) {
            int itemDecorationCount = recyclerView.getItemDecorationCount();
            for (int idx = 0; idx < itemDecorationCount; idx++) {
                RecyclerView.ItemDecoration decoration = recyclerView.getItemDecorationAt(idx);
                if (decoration != null) {
                    recyclerView.removeItemDecoration(decoration);
                }
            }
        }
    }

    /**
     * Sets horizontal padding for the list. In vertical layout both sides stay 0.
     */
    private void updatePadding() {
        int padding_left = 0;
        int padding_right = 0;
        if (layoutType != RoomChairLayoutType.LAYOUT_TYPE_VERTICAL) {
            if (RoomChairMode.INSTANCE.isAudioModeZero()) {
                padding_left = ResUtils.getDimen(R.dimen.chair_list_padding);
                padding_right = ResUtils.getDimen(R.dimen.chair_list_padding);
            } else if (RoomChairMode.INSTANCE.isAudioModeOne()) {
                padding_right = ResUtils.getDimen(R.dimen.chair_list_padding_start);
                padding_left = ResUtils.getDimen(R.dimen.chair_list_padding_end);
            } else {
                padding_right = ResUtils.getDimen(R.dimen.chair_list_padding);
                padding_left = ResUtils.getDimen(R.dimen.chair_list_padding);
            }
        }
        // padding_right is passed as the start padding and padding_left as the end. For example,
        // in mode one the start side gets chair_list_padding_start.
        binding.recyclerView.setPaddingRelative(padding_right, 0, padding_left, 0);
    }

    @Override
    public void hideLoading() {
        // Opens the invite screen, and only while a host activity exists.
        if (getActivity() == null) {
            return;
        }
        RoomInviteActivity.start(getActivity());
    }

    /**
     * Refreshes the charm display on every seat that is currently laid out, using the presenter's
     * seat at the same index. Off-screen positions return no view and are skipped.
     */
    @Override
    public void showEmptyView() {
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if(layoutManager == null)
            return;
        if(chairAdapter == null)
            return;
        int count = chairAdapter.getItemCount();
        for(int i = 0;i<count;i++){
            View itemView = layoutManager.findViewByPosition(i);
            // A seat view is either a ChairItem itself or a FrameLayout wrapping one with id
            // view_chair. The same two-way check appears in setMenuVisible and updateSeatState.
            if(itemView instanceof  ChairItem){
                ChairItem chairItem = (ChairItem)(itemView);
                ChairPlayer player = mPresenter.getChairsList().get(i);
                chairItem.setChairCharm(player.getRoomQueue());
            }else if(itemView instanceof FrameLayout){
                ChairItem iv = itemView.findViewById(R.id.view_chair);
                ChairPlayer player = mPresenter.getChairsList().get(i);
                iv.setChairCharm(player.getRoomQueue());
            }
        }
    }


    /**
     * Used only for the vertical layout with the boss seat open; it drops the list's top margin to
     * 0 and shows the divider.
     */
    private void showBossView() {
        L.debug("chen", "showBossView");
        binding.dividerView.setVisibility(VISIBLE);
        LayoutParams params = (LayoutParams) binding.linearLayout.getLayoutParams();
        params.topMargin = 0;
         binding.linearLayout.setLayoutParams(params);
    }

    @Override
    public void showChairIndex(int chairIndex) {
        // Six choices in seconds, each confirmed through showCountdownDialog: 30, 60, 120, 180,
        // 300 and 600.
        List<ButtonItem> buttonItems = new ArrayList<>();
        buttonItems.add(createButtonItem( chairIndex,ResUtils.getText(R.string.countdown_30s), 30));
        buttonItems.add(createButtonItem( chairIndex,ResUtils.getText(R.string.countdown_1min), 60));
        buttonItems.add(createButtonItem( chairIndex,ResUtils.getText(R.string.countdown_2min), 2 * 60));
        buttonItems.add(createButtonItem( chairIndex,ResUtils.getText(R.string.countdown_3min), 3 * 60));
        buttonItems.add(createButtonItem( chairIndex,ResUtils.getText(R.string.countdown_5min), 5 * 60));
        buttonItems.add(createButtonItem( chairIndex,ResUtils.getText(R.string.countdown_10min), 10 * 60));
        showMenu(buttonItems, chairIndex);
    }



    @Override
    public void showChairPlayers(List<ChairPlayer> list) {
        // Runs before any adapter work, so padding matches the current mode even when the adapter
        // already exists.
        updatePadding();
        L.debug("chen", "initChairDatas mRoomChairLayoutType: " + layoutType + ", lineCount: " + RoomChairMode.INSTANCE.getSeatColumns());
        // First call only. Modes, stable ids, decorations, layout manager and click handling are
        // set before and after binding. The order matters: setManager needs chairAdapter to be
        // non-null so it can attach the span lookup.
        if(chairAdapter == null){
            chairAdapter = new ChairRecyclerAdapter(list);
            chairAdapter.setChairMode(guideType);
            chairAdapter.setSpanMode(layoutType);
            chairAdapter.setHasStableIds(true);
            removeItemDecorations();
            setManager(layoutType);
            binding.recyclerView.setNestedScrollingEnabled(false);
            chairAdapter.bindToRecyclerView(binding.recyclerView);
            // Removing the item animator means notifyDataSetChanged and item refreshes redraw in
            // place, without change animations over the seat effects.
            binding.recyclerView.setItemAnimator(null);
            // Seat coordinates are registered once after the first layout, through the one-shot
            // listener.
            addLayoutListener();
            chairAdapter.setOnItemClickListener((adapter, itemView, position) -> onItemClick(list, adapter, itemView, position));
        }else {
            chairAdapter.notifyDataSetChanged();
            // Sends a gift refresh event on the CoreUtils bus after every data update except the
            // first.
            CoreUtils.send(new GiftEvent.OnRefreshGiftObject());
        }
        // Each update ends by resetting the boss-seat margin and redrawing couple marks.
        clearChairs();
    }

    /**
     * Registers a listener that fires on the next global layout, removes itself, and one second
     * later registers the seat coordinates with the gift module.
     */
    private void addLayoutListener() {
        binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The one-second delay lets the seats settle before their window positions are
                // read.
                binding.recyclerView.postDelayed(this::refreshCoordinates, 1000);
                binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }


            private void refreshCoordinates() {
                setMicCenterPoints();
            }
        });
    }

    @Override
    public void showFaceReceive(List<FaceReceiveInfo> faceReceiveInfoList) {
        if (null == faceReceiveInfoList || faceReceiveInfoList.size() <= 0) {
            return;
        }

        // Type 1 is played as an MP4 face, and only for the first entry in the list. Any other
        // type plays a frame animation for every entry.
        if (faceReceiveInfoList.get(0).getType() == 1) {
            FaceReceiveInfo receiveInfo = faceReceiveInfoList.get(0);
            // The index returned by the presenter is shifted by one to get the adapter position.
            int pos = mPresenter.findPlayerPositionByChair(receiveInfo.getUid()) + 1;

            if (pos < 0) {
                return;
            }

            // A seat that is not on screen, or has no face view, gets no animation.
            View view = findChairChildView(pos);
            if (null == view) {
                return;
            }

            AnimView editImage = view.findViewById(R.id.svga_face);
            if (editImage == null) {
                return;
            }

            // Any failure while looking up the face's local file or starting playback is logged,
            // and the face is not shown.
            try {
                String localPath = SC.get(IRoomService.class).getRoomBasicMgr().getFaceCtrl2().getFaceInfo(receiveInfo.getFaceId()).getFaceMp4Path();
                File file = new File(localPath);

                // The gift-emoji switch controls sound. A null value counts as enabled, so the
                // face plays with sound.
                Boolean giftEmojiEnable = RoomEffectSwitchHelper.INSTANCE.getGiftEmojiEnable();
                editImage.setMute(!(giftEmojiEnable != null ? giftEmojiEnable : true));
                // Any frame animation already running on the state image is stopped and cleared,
                // so the MP4 face is not drawn over an older one.
                ImageView item_room_chair_state = view.findViewById(R.id.item_room_chair_state);
                if (item_room_chair_state != null) {
                    item_room_chair_state.clearAnimation();
                    AnimationDrawable oldAnimationDrawable = ((AnimationDrawable) item_room_chair_state.getDrawable());
                    if (oldAnimationDrawable != null) {
                        if (oldAnimationDrawable.isRunning()) {
                            oldAnimationDrawable.stop();
                        }
                    }
                    item_room_chair_state.setImageDrawable(null);
                }

                if (editImage.isRunning()) {
                    editImage.stopPlay();
                }

                // A running MP4 is stopped first, so the new file starts from its beginning.
                VapManage.Companion.getInstance().playFile(editImage, file, null, false, false);

            } catch (Exception e) {
                L.exception(TAG, e);
            }
        } else {
            // Frame faces stop any MP4 face on the same seat first. Seats without a view, a state
            // image or a drawable from the factory are skipped.
            for (FaceReceiveInfo faceReceiveInfo : faceReceiveInfoList) {
                int pos = mPresenter.findPlayerPositionByChair(faceReceiveInfo.getUid()) + 1;
                if (pos < 0) {
                    continue;
                }
                View view = findChairChildView(pos);
                if (null == view) {
                    continue;
                }
                AnimView editImage = view.findViewById(R.id.svga_face);
                if (null != editImage && editImage.isRunning()) {
                    editImage.stopPlay();
                }

                ImageView imageView = view.findViewById(R.id.item_room_chair_state);
                if (null == imageView) {
                    continue;
                }
                // The drawable is sized to the state image's current width and height. It is cast
                // to AnimationDrawable below, so the factory must return one.
                Drawable drawable = AnimFaceFactory.createAnimation(faceReceiveInfo, this.getContext(), imageView.getWidth(), imageView.getHeight());
                if (null == drawable) {
                    continue;
                }
                imageView.setImageDrawable(drawable);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // One-shot playback stops on the last frame instead of looping.
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.setOneShot(true);
                animationDrawable.start();
            }
        }
    }


    @Override
    @NonNull
    protected RoomChairPresenter createPresenter() {
        return new RoomChairPresenter();
    }

    /**
     * Shows the countdown on a seat as seconds with an S suffix, for example 45 becomes "45S"; 0
     * or less hides the label. Positions outside the mode's seat count, or seats not laid out, are
     * ignored.
     */
    @Override
    public void updateChairState(int pos, int time) {
        if(null == chairAdapter){
            return ;
        }

        if(pos < 0 || pos >= RoomChairMode.INSTANCE.getSeatCount()){
            return ;
        }

        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if(layoutManager == null){
            return ;
        }
        View view = layoutManager.findViewByPosition(pos);
        if(null == view){
            return ;
        }
        TextView textView = view.findViewById(R.id.tv_cute);
        if(null != textView){
            if(time > 0){
                textView.setVisibility(VISIBLE);
                textView.setText(time + "S");
            }else
                textView.setVisibility(GONE);
        }
    }

    /**
     * Re-binds this view to an existing presenter; it does nothing before a presenter exists.
     */
    public void attachPresenter() {
        if (null != mPresenter) {
            mPresenter.attachView(this);
        }
    }

    /**
     * 开启倒计时
     */
    private void showCountdownDialog(int chairIndex, int time) {
        // The countdown starts only when the user confirms. Cancel just closes the dialog.
        DialogManager line = new DialogManager(getContext());
        String content = ResUtils.getText(R.string.chair_countdown_tip);
        line.showOkCancelDialog(content, new DialogManager.OnDialogClickListener() {
            @Override
            public void onOk() {
                mPresenter.starCountdown(chairIndex, time);
            }

            @Override
            public void onCancel() {
            }
        });
    }


    /**
     * Besides the base teardown, it clears the gift module's registered seat points and the SVGA
     * cache and loading queue.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SC.get(IGiftModuleSvr.class).resetPoint();
        SvgaHelper.INSTANCE.clearCache2();
        SVGAQueueLoader.INSTANCE.clear();
    }

    /**
     * Only seat points are cleared here. The SVGA caches stay until onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SC.get(IGiftModuleSvr.class).resetPoint();
    }

    /**
     * Seat animations are started in onResume and stopped in onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(chairAdapter != null){
            chairAdapter.startChairAnimations();
        }
    }

    @Override
    public void onStop(){
        super.onStop();
        if(chairAdapter != null){
            chairAdapter.stopChairAnimations();
        }
    }

    /**
     * Asks the user to confirm, and only OK lets the presenter continue the pending seat operation
     * for that user and seat.
     */
    @Override
    public void showMessage(long uid, int seatIndex, String message) {
        DialogManager line = new DialogManager(getContext());
        line.showOkCancelDialog(message, new DialogManager.OnDialogClickListener() {
            @Override
            public void onOk() {
                mPresenter.continueOperate(uid, seatIndex);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Clears the gift module's seat points, then registers them again after 200 ms, once the seats
     * have been laid out again.
     */
    @Override
    public void resetChairs() {
        SC.get(IGiftModuleSvr.class).resetPoint();
        handler.postDelayed(this::setMicCenterPoints, 200);
    }

    /**
     * 更新麦位状态.
     */
    @Override
    public void showLoading() {
        // Rebuilds the layout manager and decorations for the current layout type, then reloads
        // the presenter's seat list.
        L.debug("chen", "updateChairMode mRoomChairLayoutType: " + layoutType);
        removeItemDecorations();
        setManager(layoutType);
        // Because the adapter normally exists already, this only notifies it and redraws couple
        // marks.
        showChairPlayers(mPresenter.getChairsList());
        SC.get(IGiftModuleSvr.class).resetPoint();
        // Seat points are cleared just before this line and registered again 200 ms later from the
        // fresh layout.
        binding.recyclerView.postDelayed(this::setMicCenterPoints, 200);
        // showChairPlayers already calls clearChairs, so this second call runs refreshSeats again.
        // refreshSeats cancels the earlier posted draw, so marks are drawn once.
        clearChairs();
    }

    public void notifyAdapterChanged(){
        if(null != chairAdapter){
            chairAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Switches between horizontal and vertical layout. It resets decorations, padding and manager,
     * tells the adapter the new span mode, and registers seat coordinates again after the next
     * layout.
     */
    public void setChairLayoutChanged(int roomChairType) {
        L.debug("chen", "setChairLayoutChanged layoutType: " + roomChairType + ", mChairRecyclerAdapter: " + chairAdapter);
        layoutType = roomChairType;
        removeItemDecorations();
        updatePadding();
        setManager(layoutType);
        if ( chairAdapter != null ) {
            chairAdapter.setSpanMode(layoutType);
           chairAdapter.notifyDataSetChanged();
        }

        addLayoutListener();
        // Couple marks exist only in the horizontal layout. Hiding the container makes
        // refreshSeats return early and skip drawing marks.
        binding.frameContainer.setVisibility(layoutType == RoomChairLayoutType.LAYOUT_TYPE_HORIZOINTAL ? VISIBLE : GONE);
        // refreshSeats runs here and again inside clearChairs; the second run cancels the first's
        // posted draw.
        refreshSeats();
        clearChairs();
    }

    /**
     * 麦位状态指引
     */
    public void setGuideType(int guideType) {
        // Stored even when no adapter exists yet, so showChairPlayers can apply it when it creates
        // the adapter.
        this.guideType = guideType;
        if ( chairAdapter != null )
        chairAdapter.setChairMode(guideType);
    }

    /**
     * 显示麦位操作菜单
     */
    @Override
    public void showMenu(List<ButtonItem> list, int position) {

        // Any menu still showing is dismissed before the field is replaced by the new dialog.
        if(null != popupDialog && popupDialog.isShowing()){
             popupDialog.dismiss();
        }

        // The explicit Cancel button logs the seat action. Dismissing with back or an outside
        // touch is logged by the cancel listener instead.
        ButtonItem cancelItem = new ButtonItem(ResUtils.getText(R.string.cancel), () -> {
            logChairAction(position);
        });

         popupDialog = new CommonPopupDialog(getContext(), "", list, cancelItem);
         popupDialog.setOnCancelListener((DialogInterface dialog) -> {
            logDialogCancel(position,dialog);
        });
         popupDialog.setCancelable(true);
         popupDialog.setCanceledOnTouchOutside(true);
        // Any exception from showing the dialog is logged and the menu is not shown.
        try{
            popupDialog.show();
        }catch (Exception e){
            L.error(TAG, "showItemDialog：" + e.getMessage());
        }

    }

    @Override
    public void dismissDialog() {

    }

    /**
     * Shows a charm placeholder or hides the charm on each seat that is currently laid out, for
     * both plain and wrapped seat views.
     */
    @Override
    public void setMenuVisible(boolean visible) {
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if(layoutManager == null) {
            return;
        }

        // chairAdapter is dereferenced without a null check, so callers must call this only after
        // the first showChairPlayers.
        int count = chairAdapter.getItemCount();
        for( int i = 0;i<count;i++){
            View v = layoutManager.findViewByPosition(i);
            if(v instanceof  ChairItem){
                ChairItem chairItem = (ChairItem)v;
                if(visible){
                    chairItem.showCharmPlaceholder();
                }else{
                    chairItem.hideCharm();
                }

            }else if(v instanceof FrameLayout){
                ChairItem iv = v.findViewById(R.id.view_chair);
                if(visible){
                    iv.showCharmPlaceholder();
                }else{
                    iv.hideCharm();
                }
            }
        }
    }

    /**
     * 获取录音权限后执行 action
     */
    public void runWithRecordPermission(BaseAction action) {
        // Runs action only after RECORD_AUDIO is granted. When the host activity is missing or
        // finishing, the action is dropped without a prompt.
        try {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            XXPermissions.with(activity)
                    .permission("android.permission.RECORD_AUDIO")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            // all is true only when every requested permission was granted; a
                            // partial grant runs nothing. After the action, DaemonService is
                            // started with the application context.
                            if (all) {
                                action.call();
                                DaemonService.start(BaseApp.gContext);
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {

                            // A dialog pointing to the settings screen appears only when the
                            // denial is permanent. A plain denial closes silently.
                            if (never) {
                                BaseDialog baseDialog = new BaseDialog(getActivity(), BaseApp.getContext().getResources().getString(R.string.record_permission_denied_tip), new BaseDialog.OnDialogClickListener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onOk() {
                                        XXPermissions.startPermissionActivity(getActivity(), permissions);
                                    }
                                });
                                baseDialog.setOkText(BaseApp.getContext().getResources().getString(R.string.go_to_settings));
                                baseDialog.setCancelText(BaseApp.getContext().getResources().getString(R.string.cancel));
                                baseDialog.show();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * layoutType 1 is LAYOUT_TYPE_VERTICAL, so the boss view is shown only for the vertical layout
     * with the boss seat open. Every other case goes through hideBossView, and seats are redrawn
     * afterwards.
     */
    @Override
    public void clearChairs() {

        //判断是不是需要展示上麦主图,只有上麦主图开着才会去展示
        if (mPresenter.isBossSeatOpen() && layoutType == 1) {
            showBossView();
        } else {
            hideBossView();
        }

        refreshSeats();

    }

    /**
     * Recomputes couple marks from the presenter's couple map and the adapter's seats. It always
     * clears old marks first. The drawing itself is deferred to a posted drawCpMarks.
     */
    @Override
    public void refreshSeats() {
        if (null == binding) {
            return;
        }

        // Old marks and any pending draw are removed before the early returns. A hidden container,
        // audit mode or a missing map therefore still leaves no stale marks.
        binding.frameContainer.removeAllViews();
        if (pendingCpDraw != null) {
            binding.recyclerView.removeCallbacks(pendingCpDraw);
            pendingCpDraw = null;
        }

        if (binding.frameContainer.getVisibility() != VISIBLE) {
            return;
        }
        if (Constants.isAuditMode()) { //非提审模式添加CP动画
            return;
        }

        // The map is keyed by member uid.
        Map<Long, CoupleOnMicInfo> coupleOnMickInfoMap = mPresenter.getCoupleOnMickInfoMap();
        if (null == coupleOnMickInfoMap) {
            return;
        }

        // Pairing is attempted only if at least one entry has a positive relation id. Otherwise
        // both lists stay empty, and the posted draw only clears couple info on items.
        boolean isOnCpMic = false;
        if (coupleOnMickInfoMap.size() > 0) {
            //判断当前麦上是否有CP
            for (Map.Entry<Long, CoupleOnMicInfo> entry : coupleOnMickInfoMap.entrySet()) {
                if (null != entry) {
                    CoupleOnMicInfo cpInfo = entry.getValue();
                    if (null != cpInfo && cpInfo.getRelationId() > 0) {
                        isOnCpMic = true;
                        break;
                    }
                }
            }
        }
        List<CpWaveInfo> mMicList = new ArrayList<>();
        List<CpBindInfo> cpUrls = new ArrayList<>();
        // Checks each pair of neighbouring seats i and i + 1. The last seat has no right
        // neighbour, which is why the loop stops at dataSize - 1.
        if (isOnCpMic && null != chairAdapter) {
            List<ChairPlayer> data = chairAdapter.getData();
            int dataSize = data.size();
            for (int i = 0; i < dataSize - 1; i++) {
                // Each audio mode excludes certain start indices. Mode zero skips 0 and 4, mode
                // one skips 3, 7, 11 and so on, mode three skips 0, mode four skips 5, 11 and so
                // on, and other modes skip 4, 9, 14 and so on. Those seats are never paired with
                // the next one.
                if (RoomChairMode.INSTANCE.isAudioModeZero()) {
                    if (i == 0 || i == 4) {
                        continue;
                    }
                } else if (RoomChairMode.INSTANCE.isAudioModeOne()) {
                    if (i != 0 && ((i + 1) % 4 == 0)) {
                        continue;
                    }
                } else if (RoomChairMode.INSTANCE.isAudioModeThree()) {
                    if (i == 0) {
                        continue;
                    }
                } else if (RoomChairMode.INSTANCE.isAudioModeFour()) {
                    if (i != 0 && ((i + 1) % 6 == 0)) {
                        continue;
                    }
                } else {
                    if (i != 0 && ((i + 1) % 5 == 0)) {
                        continue;
                    }
                }
                ChairPlayer roomQueueInfo1 = data.get(i);
                ChairPlayer roomQueueInfo2 = data.get(i + 1);
                if (null == roomQueueInfo1 || null == roomQueueInfo2) {
                    continue;
                }
                ChairPlayer.RoomQueue mic1 = roomQueueInfo1.getRoomQueue();
                ChairPlayer.RoomQueue mic2 = roomQueueInfo2.getRoomQueue();
                if (null == mic1 || null == mic2) {
                    continue;
                }
                IMChatRoomMember member1 = mic1.getMember();
                IMChatRoomMember member2 = mic2.getMember();
                if (null == member1 || null == member2) {
                    continue;
                }
                long uid1 = member1.getUid();
                long uid2 = member2.getUid();
                // Both seated members must appear in the couple map; an empty seat or an unknown
                // uid breaks the pair.
                if (!coupleOnMickInfoMap.containsKey(uid1) || !coupleOnMickInfoMap.containsKey(uid2)) {
                    continue;
                }
                CoupleOnMicInfo cpInfo1 = coupleOnMickInfoMap.get(uid1);
                // Only the first member's relation type must be RELATION_CP. The second member
                // just has to share the same relation id.
                if (null == cpInfo1 || cpInfo1.getRelationType() != Constants.RELATION_CP) {
                    continue;
                }
                CoupleOnMicInfo cpInfo2 = coupleOnMickInfoMap.get(uid2);
                if (null == cpInfo2 || cpInfo1.getRelationId() != cpInfo2.getRelationId()) {
                    continue;
                }
                L.debug(TAG, "micCP start user name: " + mic1.getMember().getNick());
                // The mark is keyed by the first seat's index and uses the first member's frame
                // URL.
                cpUrls.add(new CpBindInfo(cpInfo1.getCpMicFrameUrl(), i));
                // Skipping the partner seat stops it from also being paired with the seat after
                // it. For example, a couple on seats 1 and 2 makes the next check start at seat 3.
                i++;
            }
            // A separate filtered map decides which seats get wave info. Every seat whose member
            // appears in it gets one entry, in ascending seat order.
            Map<Long, CoupleOnMicInfo> cpMap = RoomModuleUtils.INSTANCE.filterCoupled(coupleOnMickInfoMap);
            if (null != cpMap) {
                for (int i = 0; i < dataSize; i++) {
                    ChairPlayer roomQueueInfo1 = data.get(i);
                    if (null == roomQueueInfo1) {
                        continue;
                    }
                    ChairPlayer.RoomQueue queueInfo1 = roomQueueInfo1.getRoomQueue();
                    if (null == queueInfo1) {
                        continue;
                    }
                    IMChatRoomMember member1 = queueInfo1.getMember();
                    if (null == member1) {
                        continue;
                    }
                    long uid1 = member1.getUid();
                    if (!cpMap.containsKey(uid1)) {
                        continue;
                    }
                    CoupleOnMicInfo cpInfo1 = cpMap.get(uid1);
                    if (null == cpInfo1) {
                        continue;
                    }
                    // 保存起来， 后面添加到 recyclerview 中
                    mMicList.add(new CpWaveInfo(cpInfo1, i));
                }
            }
        }

        // Posting delays the drawing until after the pending layout pass. The reference is kept so
        // the next refresh can cancel it.
        pendingCpDraw = () -> drawCpMarks(cpUrls, mMicList);
        binding.recyclerView.post(pendingCpDraw);
    }


    /**
     * Starts or stops the speaking wave on one seat. Positions outside the mode's seat count, or
     * seats not laid out, are ignored.
     */
    @Override
    public void  updateSeatState(int pos, boolean wave) {
        //更新麦位波浪效果
        if(null == chairAdapter){
            return ;
        }

        if(pos < 0 || pos >= RoomChairMode.INSTANCE.getSeatCount()){
            return ;
        }

        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if(layoutManager == null){
            return ;
        }
        View view = layoutManager.findViewByPosition(pos);
        if(null == view){
            return ;
        }
        if (view instanceof ChairItem) {
            if (wave) {
                ((ChairItem) view).playWaveSvga();
            } else {
                ((ChairItem) view).stopWaveSvga();
            }
        } else if (view instanceof FrameLayout) {
            ChairItem chairItem = view.findViewById(R.id.view_chair);
            if (wave) {
                chairItem.playWaveSvga();
            } else {
                chairItem.stopWaveSvga();
            }
        }
    }



    /**
     * Registers each laid-out seat's top-left corner, in window coordinates, with the gift module
     * under its child index. In vertical layout nothing is registered.
     */
    public void setMicCenterPoints() {
        int childCount = binding.recyclerView.getChildCount();
        if (layoutType == RoomChairLayoutType.LAYOUT_TYPE_VERTICAL) {
            return;
        }
        // The loop runs over the number of attached children and looks each one up by adapter
        // position. A position without a view is skipped and its index is left unregistered.
        for (int i = 0; i < childCount; i++) {
            int position = i;
            if (layoutType == RoomChairLayoutType.LAYOUT_TYPE_HORIZOINTAL) {

            } else if (layoutType == RoomChairLayoutType.LAYOUT_TYPE_VERTICAL) {
                position = i + 1;
            }
            if (binding.recyclerView.getLayoutManager() == null) {
                continue;
            }
            View view = binding.recyclerView.getLayoutManager().findViewByPosition(position);
            if (null == view) {
                continue;
            }

            // For a wrapped seat, the inner ChairItem's location is used instead of the wrapper's.
            int[] coord = new int[2];
            if (view instanceof FrameLayout) {
                ChairItem item = view.findViewById(R.id.view_chair);
                item.getLocationInWindow(coord);
            } else {
                view.getLocationInWindow(coord);
            }
            Point point = new Point(coord[0], coord[1]);
            Log.i(TAG, "setMicCenterPoint i = : " + i + ", point: " + point);
            SC.get(IGiftModuleSvr.class).registerChairCoordinate(i, point);
        }
    }

    /**
     * Values stored in layoutType. 0 is the grid or mode-three layout with couple marks, and 1 is
     * the single-row layout.
     */
    public interface RoomChairLayoutType {
        int LAYOUT_TYPE_HORIZOINTAL =  0;
        int LAYOUT_TYPE_VERTICAL = 1;
    }
}
