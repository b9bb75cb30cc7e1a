/*
 * Builds the function items shown by RoomFunctionDialog and forwards its actions to room
 * controllers and services. getAudioData and getVideoData choose items from the user's role (room
 * owner or admin) and the current room info, picking one code of a pair to reflect a switch's
 * present state. createAudioItem and createVideoItem then fill in each code's icon and title.
 * Lists are built fresh on each call. Setting changes go through the setting controller of
 * mRoomBasicMgr, and camera switching through ILiveService.
 */
package com.jaldavia.room.audio.function;

import android.text.TextUtils;

import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.room.bean.RoomSettingBean;
import com.jaldavia.service.api.user.IUserService;

import java.util.ArrayList;
import java.util.List;

public class RoomFunctionPresenter extends RoomBasePresenter<IFunctionView> {

  /**
   * Maps an audio code to its icon and title. A code with no case, e.g. 2, still returns an item
   * with that type but icon 0 and a null title.
   */
  private FunctionItem createAudioItem(int type) {
    FunctionItem item = new FunctionItem();
    item.setType(type);
    switch (type) {
      case 1:
        item.setIconRes(R.drawable.room_ic_theme);
        item.setTitle(ResUtils.getText(R.string.room_function_theme));
        break;
      case 3:
        item.setIconRes(R.drawable.room_ic_manager);
        item.setTitle(ResUtils.getText(R.string.room_function_manager));
        break;
      case 4:
        item.setIconRes(R.drawable.room_ic_public_chat_switch_on);
        item.setTitle(ResUtils.getText(R.string.room_function_public_chat_switch_on));
        break;
      case 5:
        item.setIconRes(R.drawable.room_ic_public_chat_switch_off);
        item.setTitle(ResUtils.getText(R.string.room_function_public_chat_switch_off));
        break;
      case 6:
        item.setIconRes(R.drawable.room_ic_gift_effect_switch_on);
        item.setTitle(ResUtils.getText(R.string.room_function_gift_effect_switch_on));
        break;
      case 7:
        item.setIconRes(R.drawable.room_ic_gift_effect_switch_off);
        item.setTitle(ResUtils.getText(R.string.room_function_gift_effect_switch_off));
        break;
      case 8:
        item.setIconRes(R.drawable.room_ic_clear_charm);
        item.setTitle(ResUtils.getText(R.string.room_function_clear_charm));
        break;
      case 9:
        item.setIconRes(R.drawable.room_ic_rank_setting);
        item.setTitle(ResUtils.getText(R.string.room_function_rank_setting));
        break;
      case 10:
        item.setIconRes(R.drawable.room_ic_gift_rank);
        item.setTitle(ResUtils.getText(R.string.room_function_gift_rank));
        break;
      case 11:
        item.setIconRes(R.drawable.room_ic_setting);
        item.setTitle(ResUtils.getText(R.string.room_function_setting));
        break;
      case 12:
        item.setIconRes(R.drawable.room_ic_knapsack);
        item.setTitle(ResUtils.getText(R.string.room_function_knapsack));
        break;
      // Unlike public chat and gift effects, the lower charm code is the off variant: getAudioData
      // picks 14 when the charm switch is 0 and 15 otherwise.
      case 14:
        item.setIconRes(R.drawable.room_ic_charm_switch_off);
        item.setTitle(ResUtils.getText(R.string.room_function_charm_switch_off));
        break;
      case 15:
        item.setIconRes(R.drawable.room_ic_charm_switch_on);
        item.setTitle(ResUtils.getText(R.string.room_function_charm_switch_on));
        break;
      case 17:
        item.setIconRes(R.drawable.room_ic_cover);
        item.setTitle(ResUtils.getText(R.string.room_function_cover));
        break;
      case 111:
        item.setIconRes(R.drawable.room_ic_message);
        item.setTitle(ResUtils.getText(R.string.room_function_message));
        break;
      case 16:
        item.setIconRes(R.drawable.room_ic_share);
        item.setTitle(ResUtils.getText(R.string.room_function_share));
        break;
      case 13:
        item.setIconRes(R.drawable.room_ic_turntable);
        item.setTitle(ResUtils.getText(R.string.room_function_turntable));
        break;
    }
    return item;
  }

  // 创建视频直播间功能项
  private FunctionItem createVideoItem(int type) {
    FunctionItem item = new FunctionItem();
    item.setType(type);
    // Video codes are numbered independently of audio ones. Codes 5 and 6 share one title and
    // differ only by icon; 17 and 111 reuse the audio room strings; codes without a case,
    // including 16, give an item with icon 0 and a null title.
    switch (type) {
      case 1:
        item.setIconRes(R.drawable.live_ic_music);
        item.setTitle(ResUtils.getText(R.string.live_function_music));
        break;
      case 2:
        item.setIconRes(R.drawable.room_ic_manager);
        item.setTitle(ResUtils.getText(R.string.live_function_manager));
        break;
      case 3:
        item.setIconRes(R.drawable.room_ic_public_chat_switch_on);
        item.setTitle(ResUtils.getText(R.string.live_function_public_chat_switch_on));
        break;
      case 4:
        item.setIconRes(R.drawable.room_ic_public_chat_switch_off);
        item.setTitle(ResUtils.getText(R.string.live_function_public_chat_switch_off));
        break;
      case 14:
        item.setIconRes(R.drawable.live_ic_beauty);
        item.setTitle(ResUtils.getText(R.string.live_function_beauty));
        break;
      case 5:
        item.setIconRes(R.drawable.live_ic_set_ticket);
        item.setTitle(ResUtils.getText(R.string.live_function_ticket));
        break;
      case 6:
        item.setIconRes(R.drawable.live_ic_close_ticket);
        item.setTitle(ResUtils.getText(R.string.live_function_ticket));
        break;
      case 7:
        item.setIconRes(R.drawable.live_ic_room_pwd_set);
        item.setTitle(ResUtils.getText(R.string.live_function_room_pwd_set));
        break;
      case 8:
        item.setIconRes(R.drawable.live_ic_room_pwd_empty);
        item.setTitle(ResUtils.getText(R.string.live_function_room_pwd_empty));
        break;
      case 13:
        item.setIconRes(R.drawable.live_ic_switch_camera);
        item.setTitle(ResUtils.getText(R.string.live_function_switch_camera));
        break;
      case 17:
        item.setIconRes(R.drawable.room_ic_cover);
        item.setTitle(ResUtils.getText(R.string.room_function_cover));
        break;
      case 111:
        item.setIconRes(R.drawable.room_ic_message);
        item.setTitle(ResUtils.getText(R.string.room_function_message));
        break;
      case 9:
        item.setIconRes(R.drawable.room_ic_setting);
        item.setTitle(ResUtils.getText(R.string.live_function_setting));
        break;
    }
    return item;
  }

  public void clearRoomCharm() {
    // Delegates straight to the setting controller; the dialog calls this only after the user
    // confirms.
    mRoomBasicMgr.getSettingCtrl().clearRoomCharm();
  }

  public List<FunctionItem> getAudioData() {
    List<FunctionItem> list = new ArrayList<>();
    // Owners and admins get the management block first; everyone then gets backpack, message and
    // share, and owners also get the cover item. E.g. an admin who is not owner, with every switch
    // 0, gets 11, 5, 7, 14, 8, 1, 12, 111, 16; a plain member gets only 12, 111, 16.
    if (isRoomOwner() || isSelfAdmin()) {
      list.add(createAudioItem(11)); // 设置
      if (isRoomOwner()) {
        list.add(createAudioItem(3)); // 管理
        // 是否显示转盘
        if (mRoomSession.getRoomInfo().isItemSwitch()
            && SC.get(IUserService.class).getProfile().getUserInfo().getStatus() != 2) {
          list.add(createAudioItem(13)); // 转盘
        }
      }
      // Switch 0 gives code 5 and any other value gives 4; the dialog handles both alike and flips
      // the live value.
      list.add(createAudioItem(getRoomInfo().getPublicChatSwitch() == 0
          ? 5
          : 4)); // 公聊

      // Switch 0 gives 7, any other value gives 6.
      list.add(createAudioItem(getRoomInfo().getGiftEffectSwitch() == 0
          ? 7
          : 6)); // 开启礼物特效或关闭礼物特效

      list.add(createAudioItem(getRoomInfo().getCharmSwitch() == 0
          ? 14
          : 15)); // 魅力值开关

      list.add(createAudioItem(8)); // 清空魅力值
      if (isRoomOwner()) {
        list.add(createAudioItem(9)); // 榜单设置
      }
      list.add(createAudioItem(1)); // 主题
    }
    list.add(createAudioItem(12)); // 背包
    list.add(createAudioItem(111)); // 消息
    if (isRoomOwner()) {
      list.add(createAudioItem(17));
    }
    list.add(createAudioItem(16)); // 分享
    return list;
  }

  /**
   * The trailing message, cover and share items are built with createAudioItem; createVideoItem
   * has no case for share (16).
   */
  public List<FunctionItem> getVideoData() {
    List<FunctionItem> list = new ArrayList<>();
    // For an owner the pairs are chosen from room info: public chat 0 gives 4, else 3; a ticket
    // above 0 gives 6, else 5; a null or empty password gives 8, else 7. E.g. an owner with chat
    // 1, ticket 0 and a password gets 1, 2, 3, 5, 7, 13, 14, 9, then 111, 17, 16. An admin who is
    // not owner gets only the chat toggle before the common items.
    if (isRoomOwner()) {
      list.add(createVideoItem(1)); // 音乐
      list.add(createVideoItem(2)); // 管理
      // 公聊
      list.add(createVideoItem(getRoomInfo().getPublicChatSwitch() == 0
          ? 4
          : 3));
      // 参与门票
      list.add(createVideoItem(
          getRoomInfo().getTicket() > 0 ? 6 : 5));
      // 房间密码
      list.add(createVideoItem(TextUtils.isEmpty(getRoomInfo().getRoomPwd())
          ? 8
          : 7));
      // 翻转摄像头
      list.add(createVideoItem(13));
      // 美颜
      list.add(createVideoItem(14));
      // 直播间设置
      list.add(createVideoItem(9));
    } else if (isSelfAdmin()) {
      // 公聊
      list.add(createVideoItem(getRoomInfo().getPublicChatSwitch() == 0
          ? 4
          : 3));
    }
    // 消息
    list.add(createAudioItem(111));
    // 直播间背景
    if (isRoomOwner()) {
      // Only the owner gets the cover item, as in the audio list.
      list.add(createAudioItem(17));
    }
    // 分享
    list.add(createAudioItem(16));
    return list;
  }

  public void remoteMute() {
    // Passes the negation of the master user's current mute-voice flag, so each call requests the
    // opposite state.
    mRoomBasicMgr.getChairCtrl().muteAllRemote(!getMasterInfo().isMuteVoice());
  }

  public void setMicState() {
    // Same pattern: requests the opposite of the current speak flag.
    mRoomBasicMgr.getChairCtrl().setSpeakOnOff(!getMasterInfo().isSpeakOnOff());
  }

  public void switchCamera() {
    // Camera switching goes straight to the live service, not through mRoomBasicMgr.
    SC.get(ILiveService.class).switchCamera();
  }

  public void updateInfo(RoomSettingBean data) {
    // Saves the bean as given; the dialog's toggles set only one field on a new bean.
    mRoomBasicMgr.getSettingCtrl().saveRoomSetting(data);
  }
}
