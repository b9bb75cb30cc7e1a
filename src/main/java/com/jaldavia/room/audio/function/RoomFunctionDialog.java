/*
 * Bottom-anchored, full-width dialog that shows a grid of room functions and runs the one the user
 * taps. After the view is created it asks RoomFunctionPresenter for either the video or the audio
 * item list, according to isVideoMode, and setupList binds that list to a ListAdapter on the
 * binding's grid. A tap goes through onItemClick to handleVideoFunction or handleAudioFunction,
 * which act on the item's integer type code and then dismiss the dialog. The same code means
 * different things in the two modes, so each handler must stay in step with the matching factory
 * in the presenter.
 */
package com.jaldavia.room.audio.function;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.gift.shop.knapsack.ShopKnapsackActivity;
import com.jaldavia.mobile.music.api.IMusicModulesSvr;
import com.jaldavia.mobile.prize.api.IPrizeModuleSvr;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.audio.rank.setting.RoomRankSettingActivity;
import com.jaldavia.room.audio.setting.RoomSettingActivity;
import com.jaldavia.room.audio.setting.manager.RoomManagerActivity;
import com.jaldavia.room.audio.theme.RoomThemeDialog;
import com.jaldavia.room.databinding.RoomDialogFunctionBinding;
import com.jaldavia.room.video.dialog.LiveCloseTicketDialog;
import com.jaldavia.room.video.ticket.LiveSetTicketDialog;
import com.jaldavia.service.api.prize.IPrizeService;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.bean.RoomSettingBean;
import com.jaldavia.ui.adapter.BaseAdapterHelper;
import com.jaldavia.ui.adapter.ListAdapter;
import com.jaldavia.ui.mvp.MVPBaseDialogFragment;
import com.dalvenix.core.CoreUtils;

import java.util.List;

public class RoomFunctionDialog extends MVPBaseDialogFragment<IFunctionView, RoomFunctionPresenter>
    implements IFunctionView {

  /**
   * Created anew on each setupList call and holds the list returned by the presenter.
   */
  private ListAdapter<FunctionItem> adapter;
  private RoomDialogFunctionBinding binding;
  /**
   * Chooses both the list the presenter builds and the handler that interprets clicks; the two
   * must agree because type codes overlap, e.g. 3 is manager in audio but public chat on in video.
   */
  private boolean isVideoMode = false;
  /**
   * Shown as a badge on the message item (type 111) only when above zero; it is set only through
   * the constructors.
   */
  private int ticketCount = 0;

  /**
   * Leaves audio mode and a ticket count of zero.
   */
  public RoomFunctionDialog() {}
  public RoomFunctionDialog(int ticketCount) {
    this.ticketCount = ticketCount;
  }
  public RoomFunctionDialog(boolean isVideoMode, int ticketCount) {
    this.isVideoMode = isVideoMode;
    this.ticketCount = ticketCount;
  }

  @Override
  @NonNull
  protected RoomFunctionPresenter createPresenter() {
    return new RoomFunctionPresenter();
  }

  @Override
  public View createContentView() {
    // initListeners and setupList both dereference binding, so it has to exist before either of
    // them runs.
    binding = RoomDialogFunctionBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // getDialog() can return null, so the outside-touch setting is guarded.
    if (getDialog() != null) {
      getDialog().setCanceledOnTouchOutside(true);
    }
    if (isVideoMode) {
      // The list is built once per view creation, so the toggle icons and titles reflect room info
      // at that moment, not later changes.
      setupList(mPresenter.getVideoData());
    } else {
      setupList(mPresenter.getAudioData());
    }
  }

  @Override
  public void initListeners() {
    super.initListeners();
    // Only the close icon is wired here; grid rows get their listeners while being bound in
    // setupList.
    binding.actionIcon.setOnClickListener(this::onCloseClicked);
  }
  /**
   * 关闭按钮点击
   * @param v view
   */
  private void onCloseClicked(View v) {
    closeDialog();
  }

  public void closeDialog() {
    dismiss();
  }

  @Override
  public void onDestroyCleanup() {}

  @Override
  protected int getDialogGravity() {
    return Gravity.BOTTOM;
  }

  @Override
  protected int getDialogWidth() {
    return WindowManager.LayoutParams.MATCH_PARENT;
  }

  @Override
  protected int getDialogHeight() {
    return WindowManager.LayoutParams.WRAP_CONTENT;
  }

  @Override
  protected boolean isCancelableDialog() {
    return true;
  }

  /**
   * 处理语音房功能事件
   * @param item 功能项
   */
  private void handleAudioFunction(FunctionItem item) {
    // A null item returns early, so the dialog stays open.
    if (item == null) {
      return;
    }
    // Codes follow createAudioItem. Paired codes (4/5, 6/7, 14/15) share one handler because each
    // toggle reads the live room setting rather than which of the pair was shown.
    switch (item.getType()) {
      case 1:
        RoomThemeDialog themeDialog = new RoomThemeDialog(getContext());
        themeDialog.show();
        break;
      case 3:
        RoomManagerActivity.start(getContext());
        break;
      case 4:
      case 5:
        togglePublicChatSwitch();
        break;
      case 6:
      case 7:
        toggleGiftSwitch();
        break;
      case 8:
        // Clearing happens only from onOk and cancelling does nothing; this dialog is dismissed
        // right after the confirm dialog is shown.
        DialogManager dialogManager = new DialogManager(getContext());
        dialogManager.showConfirmDialog(ResUtils.getText(R.string.room_clear_charm_confirm), new DialogManager.OnDialogClickListener() {
          @Override
          public void onCancel() {}

          @Override
          public void onOk() {
            mPresenter.clearRoomCharm();
          }
        });
        break;
      case 9:
        RoomRankSettingActivity.start(getContext());
        break;
      case 10:
        // Type 10 runs no action but still reaches dismiss.
        doNothing();
        break;
      case 11:
        RoomSettingActivity.start(getContext());
        break;
      case 12:
        ShopKnapsackActivity.launch(getContext());
        break;
      case 13:
        // If a turntable is already running or created, its view is shown and un-shrunk; otherwise
        // the room owner gets the create screen, and anyone else gets the same show-and-un-shrink
        // path.
        if (SC.get(IPrizeService.class).getTurntableCtrl().getBean().isRunning()
            || SC.get(IPrizeService.class).getTurntableCtrl().getBean().isCreate()) {
          CoreUtils.send(new CommonAction.OnShowTurntableView());
          SC.get(IPrizeService.class).getTurntableCtrl().getBean().setShrink(false);
        } else {
          if (SC.get(IRoomService.class).getRoomSession().getMasterInfo().isRoomOwner()) {
            SC.get(IPrizeModuleSvr.class).showCreateTurntable(getContext());
          } else {
            CoreUtils.send(new CommonAction.OnShowTurntableView());
            SC.get(IPrizeService.class).getTurntableCtrl().getBean().setShrink(false);
          }
        }
        break;
      case 14:
      case 15:
        toggleCharmSwitch();
        break;
      case 17:
        showCoverView();
        break;
      case 16:
        showShareView();
        break;
      case 111:
        CoreUtils.send(new RoomAction.OnShowMsgView());
        break;
    }
    // Reached for every non-null item, including codes with no case, so any tap closes the dialog.
    dismiss();
  }

  private void handleVideoFunction(FunctionItem item) {
    if (item == null) {
      return;
    }
    // Codes follow createVideoItem, plus 16, 17 and 111, which getVideoData builds with
    // createAudioItem. Codes 7, 8 and 9 (password set, password empty, settings) all open the
    // settings screen.
    switch (item.getType()) {
      case 1:
        SC.get(IMusicModulesSvr.class).starMusicView(getContext());
        break;
      case 2:
        RoomManagerActivity.start(getContext());
        break;
      case 3:
      case 4:
        togglePublicChatSwitch();
        break;
      case 14:
        CoreUtils.send(new RoomAction.OnShowBeauty());
        break;
      case 7:
      case 8:
      case 9:
        RoomSettingActivity.start(getContext());
        break;
      case 13:
        mPresenter.switchCamera();
        break;
      case 16:
        showShareView();
        break;
      case 17:
        showCoverView();
        break;
      case 111:
        CoreUtils.send(new RoomAction.OnShowMsgView());
        break;
      // The presenter offers 5 when the room ticket is 0 or less and 6 when it is above zero, so
      // one tap either sets or closes the ticket.
      case 5:
        // 门票
        LiveSetTicketDialog dialog = new LiveSetTicketDialog(getContext(), false, 0L);
        dialog.show();
        break;
      case 6:
        LiveCloseTicketDialog closeDialog = new LiveCloseTicketDialog(getContext());
        closeDialog.show();
        break;
    }
    dismiss();
  }
  /**
   * 填充功能列表
   * @param list 功能项列表
   */
  private void setupList(List<FunctionItem> list) {
    // A null list leaves the grid without an adapter.
    if (list == null) {
      return;
    }
    adapter =
        new ListAdapter<FunctionItem>(R.layout.room_item_function, list) {
          @Override
          public void convert(BaseAdapterHelper helper, FunctionItem item, int position) {
            // A null item leaves the row unbound and without a click listener.
            if (item == null) {
              return;
            }
            ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
            TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
            TextView tvTicketCount = (TextView) helper.getView(R.id.tv_count);
            ivIcon.setImageResource(item.getIconRes());
            tvTitle.setText(item.getTitle());
            // Both branches set visibility, so a row never depends on its previous state; e.g.
            // ticketCount 3 on type 111 shows "3", while a count of 0 or any other type hides the
            // badge.
            if (item.getType() == 111 && ticketCount > 0) {
              tvTicketCount.setVisibility(View.VISIBLE);
              tvTicketCount.setText(ticketCount + "");
            } else {
              tvTicketCount.setVisibility(View.GONE);
            }
            // The listener is set on every bind and captures this row's item.
            helper.getItemView().setOnClickListener(v -> onItemClick(item, v));
          }

          /**
           * 按房间类型分发点击事件
           * @param item 功能项
           * @param view 被点击的视图
           */
          private void onItemClick(FunctionItem item, View view) {
            // isVideoMode is read at click time; it is the same flag that chose the list in
            // onViewCreated.
            if (isVideoMode) {
              handleVideoFunction(item);
            } else {
              handleAudioFunction(item);
            }
          }
        };
    binding.functionGrid.setAdapter(adapter);
  }

  private void showCoverView() {
    CoreUtils.send(new RoomAction.OnShowCoverView());
  }

  private void doNothing() {}

  /**
   * 用于开启/关闭公聊开关
   */
  private void togglePublicChatSwitch() {
    // Sends the opposite of the current value: 0 becomes 1, and any non-zero value, e.g. 2,
    // becomes 0. Only the public chat field is set on the fresh bean before it goes to the
    // presenter.
    int isShowPublicMsg = mPresenter.getRoomInfo().getPublicChatSwitch() == 0 ? 1 : 0;
    RoomSettingBean body = new RoomSettingBean();
    body.setPublicChatSwitch(isShowPublicMsg);
    mPresenter.updateInfo(body);
  }

  /**
   * 关闭/打开礼物特效
   */
  private void toggleGiftSwitch() {
    // Same flip as togglePublicChatSwitch (0 becomes 1, non-zero becomes 0), applied to the gift
    // effect setting.
    int isShowGiftEffectSwitch = mPresenter.getRoomInfo().getGiftEffectSwitch() == 0 ? 1 : 0;
    RoomSettingBean body = new RoomSettingBean();
    body.setGiftSwitch(isShowGiftEffectSwitch);
    mPresenter.updateInfo(body);
  }

  /**
   * 关闭/打开魅力值开关
   */
  private void toggleCharmSwitch() {
    // Same flip rule, applied to the charm setting.
    int isShowCharm = mPresenter.getRoomInfo().getCharmSwitch() == 0 ? 1 : 0;
    RoomSettingBean body = new RoomSettingBean();
    body.setCharmSwitch(isShowCharm);
    mPresenter.updateInfo(body);
  }

  private void showShareView() {
    CoreUtils.send(new RoomAction.OnShowShareView());
  }
}
