/*
 * Shows a room's chat messages in a vertical RecyclerView with three filter tabs, a floating
 * new-message tip and per-message translation. The presenter drives it through the IRoomTalkView
 * methods, and most of them forward to the RoomTalkAdapter only once initView has created it. The
 * selected tab index msgTypeTab is shared by the tab handlers, the background updater and the
 * adapter's filter. lastVisiblePosition, refreshed by the scroll listener, decides whether an
 * incoming message auto-scrolls or shows the tip. Translation needs bindTranslation to run first,
 * because it creates the helper that showTranslate and the language-switch observer use.
 */
package com.jaldavia.room.audio.talk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.adjust.sdk.AdjustEvent;
import com.base.core.base.LiveDataBus;
import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.translate.Translation;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.translate.TranslateHelper;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.audio.talk.adapter.RoomTalkAdapter;
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration;
import com.jaldavia.room.audio.talk.factory.utils.RoomTalkUtils;
import com.jaldavia.room.databinding.RoomViewTalkBinding;
import com.jaldavia.service.api.ServiceConstant;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.adjust.AdjustUtil;
import com.jaldavia.service.api.room.bean.RoomInviteValidData;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public class RoomTalkView extends MVPBaseFrameLayout<IRoomTalkView, RoomTalkPresenter> implements IRoomTalkView {

    /**
     * Stays null until initView runs, which is why the public view methods check it before use.
     */
    private RoomTalkAdapter adapter;
    private WrapContentLLManager layoutManager;
    private RoomViewTalkBinding binding;
    private TranslateHelper translateHelper;

    public RoomTalkView(@NonNull Context context) {
        super(context);
        initBinding(context);
    }

    /**
     * Cached index of the last visible row, starting at 0; it changes only when getLastVisibleItem
     * runs from the scroll listener, so addMessage judges against the position seen at the last
     * scroll.
     */
    private int lastVisiblePosition = 0;

    private int getLastVisibleItem() {
        // Returns 0 before initView has created the layout manager.
        if (layoutManager == null) {
            return 0;
        }
        // Storing into the field as well as returning it keeps the value available to addMessage
        // between scrolls.
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        return lastVisiblePosition;
    }

    /**
     * Index of the selected filter tab, restored in initView from the user module service and
     * passed to the adapter as its message-type filter.
     */
    private int msgTypeTab;

    /**
     * Highlights the tab selected by msgTypeTab (0 = first, 1 = second, 2 = third)
     * and gives it the selected bottom padding.
     */
    private void updateTabBackgrounds() {
        // Any value other than 0 or 1 falls through to the third-tab branch, so an unexpected
        // stored value still leaves one tab highlighted.
        if (msgTypeTab == 0) {
            // Tab1 selected
            binding.tvTabFirst.setBackgroundResource(R.drawable.room_talk_tab_selected_bg);
            binding.tvTabSecond.setBackgroundResource(R.drawable.room_talk_tab_normal_bg);
            binding.tvTabThird.setBackgroundResource(R.drawable.room_talk_tab_normal_bg);
            binding.tvTabFirst.setPadding(ResUtils.getDimen(R.dimen.room_talk_tab_padding_horizontal), 0, ResUtils.getDimen(R.dimen.room_talk_tab_padding_horizontal), ResUtils.getDimen(R.dimen.room_talk_tab_selected_padding_bottom));
            binding.tvTabSecond.setPadding(ResUtils.getDimen(R.dimen.room_talk_tab_padding_horizontal), 0, ResUtils.getDimen(R.dimen.room_talk_tab_padding_horizontal), ResUtils.getDimen(R.dimen.room_talk_tab_padding_bottom));
            binding.tvTabThird.setPadding(ResUtils.getDimen(R.dimen.room_talk_tab_padding_horizontal), 0, ResUtils.getDimen(R.dimen.room_talk_tab_padding_horizontal), ResUtils.getDimen(R.dimen.room_talk_tab_padding_bottom));
        } else if (msgTypeTab == 1) {
            // Tab2 selected
            binding.tvTabFirst.setBackgroundResource(R.drawable.room_talk_tab_normal_bg);
            binding.tvTabSecond.setBackgroundResource(R.drawable.room_talk_tab_selected_bg);
            binding.tvTabThird.setBackgroundResource(R.drawable.room_talk_tab_normal_bg);
            binding.tvTabFirst.setPadding(ResUtils.getDimen(R.dimen.room_talk_tab_padding_horizontal), 0, ResUtils.getDimen(R.dimen.room_talk_tab_padding_horizontal), ResUtils.getDimen(R.dimen.room_talk_tab_padding_bottom));
            binding.tvTabSecond.setPadding(ResUtils.getDimen(R.dimen.room_talk_tab_padding_horizontal), 0, ResUtils.getDimen(R.dimen.room_talk_tab_padding_horizontal), ResUtils.getDimen(R.dimen.room_talk_tab_selected_padding_bottom));
            binding.tvTabThird.setPadding(ResUtils.getDimen(R.dimen.room_talk_tab_padding_horizontal), 0, ResUtils.getDimen(R.dimen.room_talk_tab_padding_horizontal), ResUtils.getDimen(R.dimen.room_talk_tab_padding_bottom));
        } else {
            // Tab3 selected
            binding.tvTabFirst.setBackgroundResource(R.drawable.room_talk_tab_normal_bg);
            binding.tvTabSecond.setBackgroundResource(R.drawable.room_talk_tab_normal_bg);
            binding.tvTabThird.setBackgroundResource(R.drawable.room_talk_tab_selected_bg);
            binding.tvTabFirst.setPadding(ResUtils.getDimen(R.dimen.room_talk_tab_padding_horizontal), 0, ResUtils.getDimen(R.dimen.room_talk_tab_padding_horizontal), ResUtils.getDimen(R.dimen.room_talk_tab_padding_bottom));
            binding.tvTabSecond.setPadding(ResUtils.getDimen(R.dimen.room_talk_tab_padding_horizontal), 0, ResUtils.getDimen(R.dimen.room_talk_tab_padding_horizontal), ResUtils.getDimen(R.dimen.room_talk_tab_padding_bottom));
            binding.tvTabThird.setPadding(ResUtils.getDimen(R.dimen.room_talk_tab_padding_horizontal), 0, ResUtils.getDimen(R.dimen.room_talk_tab_padding_horizontal), ResUtils.getDimen(R.dimen.room_talk_tab_selected_padding_bottom));
        }
    }

    /**
     * Reapplies the adapter filter and then jumps to the filtered list's last row without
     * animation; lastPos must be above 0, so a list of 0 or 1 rows (lastPos -1 or 0) is left where
     * it is.
     */
    private void refreshAndScrollToBottom() {
        adapter.setMsgTypeFilter(msgTypeTab);
        int lastPos = adapter.getItemCount() - 1;
        if (lastPos > 0) {
            binding.rvTalk.scrollToPosition(lastPos);
        }
    }

    public RoomTalkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public RoomTalkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    private void initBinding(Context context) {
        // Attaching to this FrameLayout makes the inflated layout its first child, so the tip
        // added later in initNewMessageTip is drawn above the list.
        binding = RoomViewTalkBinding.inflate(LayoutInflater.from(context), this, true);

        // Each constructed view subscribes to the say-hi result on the host activity's lifecycle;
        // the handler is static and only shows toasts and reports events, so it touches no view
        // state.
        LiveDataBus.INSTANCE.with("ROOM_SAY_HI", RoomInviteValidData.class)
                .observe(getActivity(), RoomTalkView::handleInviteValid);
    }

    private void bindTabClickListeners() {
        // Styling runs before the listeners are set so the tab restored from msgTypeTab is
        // highlighted before any click.
        updateTabBackgrounds();
        binding.tvTabFirst.setOnClickListener(this::onFirstTabClick);
        binding.tvTabSecond.setOnClickListener(this::onSecondTabClick);
        binding.tvTabThird.setOnClickListener(this::onThirdTabClick);
    }

    /**
     * Fixed whitelist of talk type codes; it is used only for warning logs, and messages outside
     * it are still shown.
     */
    private boolean isTalkMessageType(RoomMessage roomMessage) {
        int type = roomMessage.getRoomTalkType();
        return type == 9
                || type == 2
                || type == 1003
                || type == 1007
                || type == 8
                || type == 1005
                || type == 111
                || type == 112
                || type == 115
                || type == 116
                || type == 117
                || type == 1011;
    }

    /**
     * Shows the say-hi result; on success also reports the free gift send.
     */
    private static void handleInviteValid(RoomInviteValidData data) {
        // A valid value of 0 shows the invalid tip; any other value counts as success, shows the
        // sent tip and logs one analytics event plus one tracked event, with a second pair added
        // when the profile's region check is true.
        if (data.getValid() == 0) {
            BellToast.show(ResUtils.getText(R.string.room_say_hi_invalid_tip));
        } else {
            BellToast.show(ServiceConstant.getString2(R.string.room_say_hi_sent_tip));
            SC.get(IAppSvr.class).getFirebaseCollector().logEvent("freegift_send_room");
            AdjustUtil.INSTANCE.trackEvent(new AdjustEvent("7qd11z"));
            if (SC.get(IUserService.class).getProfile().getUserInfo().isBdUserRegion()) {
                SC.get(IAppSvr.class).getFirebaseCollector().logEvent("freegift_send_room_reg_bangladesh");
                AdjustUtil.INSTANCE.trackEvent(new AdjustEvent("ck5hrx"));
            }
        }
    }

    @Override
    public void onFirstGift() {
        if (adapter != null) {
            adapter.markGiftSentByMe();
        }
    }

    @Override
    public void clearTalk() {
        if (adapter != null) {
            adapter.removeMessagesByType();
        }
    }

    @Override
    protected void onBeforeInit() {

    }

    @Override
    protected void initView() {
        // Read before the adapter is built so its initial filter matches the highlighted tab.
        msgTypeTab = SC.get(IUserModuleSvr.class).getMsgTypeTab();
        bindTabClickListeners();
        adapter = new RoomTalkAdapter(msgTypeTab);
        binding.rvTalk.setAdapter(adapter);

        layoutManager = new WrapContentLLManager(getContext(), RecyclerView.VERTICAL, false);
        layoutManager.setRecycleChildrenOnDetach(true);
        binding.rvTalk.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimator = binding.rvTalk.getItemAnimator();
        // Turning off change animations makes an updated row, such as one receiving a translation,
        // rebind in place instead of cross-fading.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        binding.rvTalk.getItemAnimator().setChangeDuration(0);
    }

    @Override
    protected void initUi() {
        // The RecyclerView setup comes first; its scroll listener reads newMessageTip, which the
        // next call creates.
        initRecyclerView();
        initNewMessageTip();
    }

    @Override
    public void addMessage(RoomMessage roomMessage) {
        if (adapter == null) {
            return;
        }
        if (roomMessage == null) {
            return;
        }
        if (!isTalkMessageType(roomMessage)) {
            L.warn("showTalkMessage, wrongRoomMsgType: " + roomMessage);
        }
        // count is the size before the new message is added, because adapter.addMessage runs only
        // after this check.
        int count = adapter.getItemCount();
        // Nothing is scrolled or shown when the list is empty or holds exactly 300 rows; otherwise
        // the tip is toggled.
        if (count > 0 && count != 300) {
            // Within five rows of the end counts as following the chat; for example, with count 45
            // and last visible 40, 45 >= 45 smooth-scrolls to index 45, the slot just past the
            // current last row, while last visible 30 (35 < 45) shows the tip instead.
            if (lastVisiblePosition + 5 >= count) {
                binding.rvTalk.smoothScrollToPosition(count);
                newMessageTip.setVisibility(View.GONE);
            } else {
                newMessageTip.setVisibility(View.VISIBLE);
            }
        }
        adapter.addMessage(roomMessage);
    }


    @NonNull
    @Override
    protected RoomTalkPresenter createPresenter() {
        return new RoomTalkPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RoomTalkUtils.INSTANCE.clearCache();
    }

    @Override
    public void refreshTalk() {
        if (adapter != null) {
            // Rebinds every row, for example after message data changed outside the adapter.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteMessage(String msgId) {
        if (adapter != null) {
            // Only the first message with a matching id is removed, and the loop stops right
            // after, so it never keeps iterating the collection it has just changed.
            for (Object item : adapter.getData()) {
                RoomMessage roomMessage = (RoomMessage) item;
                if (Objects.equals(roomMessage.getMsgId(), msgId)) {
                    adapter.removeMessage(roomMessage);
                    // Also dropped from the talk control's messages, so a later reload does not bring it back.
                    mPresenter.removeMsg(roomMessage);
                    break;
                }
            }
        }
    }

    @Override
    public void showMessages(List<RoomMessage> roomMessages) {
        if (adapter == null) {
            return;
        }
        // A null list is treated as empty so the adapter is cleared rather than left with old
        // messages.
        if (roomMessages == null) {
            roomMessages = new ArrayList<>();
        }
        for (RoomMessage roomMessage : roomMessages) {
            if (roomMessage != null) {
                // Unknown types are only logged; the full list, including null entries, is still
                // handed to the adapter.
                if (!isTalkMessageType(roomMessage)) {
                    L.warn("updateTalkMessage, wrongRoomMsgType: " + roomMessage);
                }
            }
        }

        adapter.setMessages(roomMessages);
        RecyclerView.LayoutManager layoutManager = binding.rvTalk.getLayoutManager();
        // Despite its name this is the last row index; the jump happens only when there are at
        // least two rows.
        int currentVisibleItemCount = adapter.getItemCount() - 1;
        if (currentVisibleItemCount > 0 && layoutManager != null) {
            layoutManager.scrollToPosition(currentVisibleItemCount);
        }
    }

    public void bindTranslation(@NonNull LifecycleOwner lifecycleOwner) {
        // Tying the helper to the owner's lifecycle scopes its requests and callback to that
        // owner.
        translateHelper = new TranslateHelper(lifecycleOwner.getLifecycle(), 1);
        translateHelper.setTranslationCallback(this::onTranslationResult);

        // A language change re-runs translation for the message the adapter marks, using the owner
        // from the bind call.
        LiveDataBus.INSTANCE.with("TRANSLATION_LANGUAGE_SWITCH", String.class)
                .observe(lifecycleOwner, this::onLanguageSwitch);
    }

    private Unit onTranslationResult(Translation translation, String localId) {
        // The adapter places the result on the message whose local id matches; adapter must
        // already exist when results arrive.
        adapter.setTranslationResult(translation, localId);
        return null;
    }

    private void onLanguageSwitch(String languageCode) {
        // The adapter returns the message to translate again for the new language, or null when
        // there is none, in which case no request is made.
        RoomMessage target = adapter.prepareRetranslation("" + languageCode);
        if (target != null) {
            translateHelper.translateText(target.getContent(), target.getLocalId());
        }
    }

    @Override
    public void showTranslate(RoomAction.OnMessageTranslate event) {
        // Type 1 toggles translation of the message identified by event.getText(); type 2 opens
        // the language list with that text as "id"; any other type is ignored.
        switch (event.getType()) {
            case 1 -> {
                RoomMessage target = adapter.toggleTranslation(event.getText());
                // Setting the translating flag before the request means a second tap during
                // translation starts no duplicate request.
                if (target != null && !target.isTranslating()) {
                    target.setTranslating(true);
                    translateHelper.translateText(target.getContent(), target.getLocalId());
                }
            }
            case 2 -> RouterManager.INSTANCE.openPage("/COMMON/translate_language_list", m -> {
                m.put("id", event.getText());
                return null;
            });
        }
    }

    private TextView newMessageTip;

    /**
     * Jumps straight to the last row without animation and hides the tip, unlike the smooth scroll
     * used in addMessage.
     */
    private void onNewMessageTipClick(View v) {
        if (adapter != null) {
            newMessageTip.setVisibility(View.GONE);
            binding.rvTalk.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void initNewMessageTip() {
        newMessageTip = new TextView(getContext());
        // A 100x30 dp label pinned to the bottom centre, overlaying the list as a later
        // FrameLayout child.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 100), DensityUtil.dpToPx(getContext(), 30));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        layoutParams.bottomMargin = DensityUtil.dpToPx(getContext(), 0);
        newMessageTip.setBackgroundResource(R.drawable.room_talk_new_msg_tip_bg);
        newMessageTip.setGravity(Gravity.CENTER);
        newMessageTip.setTextColor(getContext().getResources().getColor(R.color.room_talk_new_msg_tip_text));
        newMessageTip.setLayoutParams(layoutParams);
        // Hidden until addMessage sees a new message arrive while the user is scrolled away from
        // the end.
        newMessageTip.setVisibility(GONE);
        newMessageTip.setOnClickListener(this::onNewMessageTipClick);
        addView(newMessageTip);
    }

    private void initRecyclerView() {
        if (binding.rvTalk.getItemAnimator() != null) {
            binding.rvTalk.getItemAnimator().setChangeDuration(0);
        }
        // Adds 3 dp of spacing between rows.
        binding.rvTalk.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dpToPx(getContext(), 3)));
        binding.rvTalk.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (adapter == null) {
                    return;
                }
                lastVisiblePosition = getLastVisibleItem();
                // The tip hides once the last row is visible; for example, with 20 rows and last
                // visible index 19, 19 + 1 >= 20 hides it.
                if (lastVisiblePosition + 1 >= adapter.getItemCount()) {
                    newMessageTip.setVisibility(GONE);
                }
            }
        });
    }

    // Selects the first tab (type 0)
    private void onFirstTabClick(View v) {
        // Clicking the tab that is already selected does nothing, so the list is not refiltered or
        // scrolled again.
        if (msgTypeTab != 0) {
            msgTypeTab = 0;
            updateTabBackgrounds();
            refreshAndScrollToBottom();
        }
    }

    // Selects the second tab (type 1)
    private void onSecondTabClick(View v) {
        // Same guard as the first tab, for index 1.
        if (msgTypeTab != 1) {
            msgTypeTab = 1;
            updateTabBackgrounds();
            refreshAndScrollToBottom();
        }
    }

    // Selects the third tab (type 2)
    private void onThirdTabClick(View v) {
        // Same guard as the first tab, for index 2.
        if (msgTypeTab != 2) {
            msgTypeTab = 2;
            updateTabBackgrounds();
            refreshAndScrollToBottom();
        }
    }
}
