/*
 * Binds one member row with the avatar, name, weekly prestige and an in-room indicator. A long
 * press on any row except the viewer's own sends a FamilyMemberManagementEvent carrying the
 * member. The member list page receives that event and checks roles there. A single click opens
 * the member's personal space.
 */
package com.jaldavia.family.home.member

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.family.FamilyMemberManagementEvent
import com.jaldavia.family.R
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.family.bean.FamilyMember
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.CoreUtils

/**
 * 成员设置列表项：头像、昵称、周声望和在房状态。
 *
 * 这里的长按事件只负责把成员上下文抛给成员列表页，
 * 是否允许设置管理/移除成员由外层页面根据身份二次判断。
 *
 * ## 关键交互
 * - 绑定时直接消费 [FamilyMember] 数据，不做额外请求补全资料。
 * - 点击整项后进入对应成员的个人空间。
 * - 长按他人成员项后发布 [FamilyMemberManagementEvent]，把成员上下文交给上层页面；长按自己不触发。
 * - “在房中”状态仅在 `inRoom` 为 true 时显示并加载动图。
 *
 * ## 边界
 * - 当前项不会自己判断操作权限；长按事件即使触发，也不代表当前登录用户一定能执行管理动作。
 */
@Keep
class FamilyMemberSettingItemVH(v: View) : BaseItemViewHolder<FamilyMember>(v) {

  override fun bindData(context: Context, data: FamilyMember) {
    // The avatar is passed as-is, whereas the record row swaps a null avatar for an empty string.
    ImageLoadUtils.loadDefaultImage(context, data.avatar, getView<ImageView>(R.id.avatar))
    setText(R.id.nameText, data.name)
    setText(R.id.prestigeText, StrUtils.formatStr(ResUtils.getString(R.string.weekPrestigeLabel) + "：%s", data.weekPrestige))
    getView<ImageView?>(R.id.inRoomIcon)?.apply {
      // Visibility follows inRoom on every bind, and the animated image is loaded only when the
      // icon is shown.
      vg(data.inRoom)

      if(data.inRoom) {
        ImageLoadUtils.loadGifResource(context, R.drawable.inRoomGif, this)
      }
    }

    // 长按只交出成员上下文（自己除外），不在条目内部直接判断角色权限。
    itemView?.setOnLongClickListener {
      // The row's uid is compared against the logged-in user's uid, which is looked up at the
      // moment of the long press, not at bind time.
      if(data.uid != SC.getService(IUserService::class.java).profile.getUserInfo().uid) {
        CoreUtils.send(FamilyMemberManagementEvent(data))
      }
      // Returning true consumes the long press even on the viewer's own row, so no click follows
      // it.
      true
    }

    itemView?.onSingleClick {
      // The member's uid is passed under the key "uid".
      RouterManager.instance.openPage("/MGMine/PersonalSpace") {
        it["uid"] = data.uid
      }
    }
  }

}
