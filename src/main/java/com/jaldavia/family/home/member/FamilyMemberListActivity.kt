/*
 * Pages family members through the base list framework, with refresh and load-more both sending
 * the same member query keyed by familyInternalId and pageIndex. The member-list observer stores
 * the viewer's own roleType. The long-press event handler later reads it to decide which actions
 * the popup offers. Each chosen action puts the target member in a pending queue before calling
 * the view model. The matching result observer then takes the head of that queue and updates the
 * local list, so results must come back in the order the requests were sent.
 */
package com.jaldavia.family.home.member

import android.app.Activity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.family.FamilyMemberManagementEvent
import com.jaldavia.family.FamilyVM
import com.jaldavia.family.R
import com.jaldavia.mobile.base.activity.BaseListActivity
import com.jaldavia.mobile.base.adapter.BaseItemAdapter
import com.jaldavia.mobile.common.dialog.BaseCommonDialog
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.common.widget.dialog.CommonPopupDialog
import com.jaldavia.service.api.family.bean.FamilyMember
import com.jaldavia.service.api.family.bean.FamilyMemberListRsp
import com.jaldavia.ui.BaseToolBar
import com.pelridor.erban.libcommon.widget.ButtonItem
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * # 家族成员列表页
 *
 * 展示当前家族成员的分页列表，并承载两类管理动作：
 * 1. 成员角色调整（设置/取消管理员）
 * 2. 移除成员
 *
 * 成员项长按后由列表项发出 [FamilyMemberManagementEvent]，
 * 再由本页的事件响应逻辑统一拉起操作菜单。
 *
 * 身份类型：1 为群主，2 为管理员，3 为普通成员。
 *
 * ## 关键交互
 * - 成员列表加载后记录当前用户在家族中的身份类型。
 * - 只有群主可调整成员角色；群主可移除成员，管理员只能移除普通成员。
 * - 移除操作要求二次确认。
 * - 移除成功后从当前列表中删除目标成员，并通过 `pageDelegate.notifyDataChanged()` 刷新。
 *
 * @see FamilyVM
 * @see FamilyMemberManagementEvent
 * @see FamilyMember
 */
@Route(path = "/MGFamily/FamilyMemberList")
class FamilyMemberListActivity : BaseListActivity<FamilyVM, FamilyMember, FamilyMemberSettingItemVH>() {

  /** 家族内部 ID，用于拉取成员列表并传给操作记录页面。 */
  @Autowired(name = "familyInternalId")
  @JvmField
  var familyInternalId: Long = 0L

  /** 当前登录用户在家族中的身份类型，用于决定管理操作范围。 */
  private var roleType = 0

  /** 待移除成员队列。接口成功后按顺序从本地列表中删除。 */
  private val pendingRemoveMembers = mutableListOf<FamilyMember>()

  /** 待调整角色成员队列。接口成功后按顺序更新本地角色。 */
  private val pendingRoleMembers = mutableListOf<FamilyMember>()

  override fun bindTitle(titleContainer: BaseToolBar?) {
    super.bindTitle(titleContainer)
    // This right toolbar button is the one setListener wires to open the operation record page.
    titleContainer?.setRightBtnImage(R.drawable.rightBtnIcon)
  }

  override fun onLoadMore() {
    // Load-more and refresh send the same call, so only the current pageIndex decides which page
    // comes back.
    mViewModel.queryMemberList(getEmptyApiCode(), familyInternalId, pageIndex)
  }

  override fun onRefresh() {
    mViewModel.queryMemberList(getEmptyApiCode(), familyInternalId, pageIndex)
  }

  /**
   * The anonymous adapter inflates memberItemLayout for each row and binds it with
   * FamilyMemberSettingItemVH, taken from the generic arguments.
   */
  override fun getAdapter(): BaseItemAdapter<FamilyMember, FamilyMemberSettingItemVH>?
    = object : BaseItemAdapter<FamilyMember, FamilyMemberSettingItemVH>(
      this,
      items,
      R.layout.memberItemLayout
    ) {}

  override fun getTitleText(): String
  = getString(R.string.memberListTitle)

  override fun initDataObserver() {
    super.initDataObserver()
    with(mViewModel) {
      // 成员列表加载后，交给分页框架并记录当前用户的家族身份，
      // 后续管理菜单展示哪些操作依赖它。
      getMemberList().observe(this@FamilyMemberListActivity) { rsp ->
        rsp?.let {
          // A null response leaves roleType at 0. The event handler rejects 0, so no management
          // menu appears until a list has loaded.
          roleType = it.roleType
          pageDelegate.onDataLoaded(it.memberList)
        }
      }
      getManagerResult().observe(this@FamilyMemberListActivity){
        // 设置/取消管理成功后，按待处理顺序消费成员对象。
        // 直接翻转本地角色：普通成员变管理员、管理员变普通成员，
        // 并弹出对应提示，不再额外全量刷新列表。
        val member = pendingRoleMembers.removeAt(0)

        member?.let {
          // For example, a member with roleType 3 becomes 2 and gets the roleSetToManager toast.
          // Any other role, such as 1, is left unchanged and gets no toast.
          when (member.roleType) {
            // 角色切换直接修改当前列表中的同一对象。
            3 -> {
              member.roleType = 2
              BellToast.showToast(getString(R.string.roleSetToManager))
            }
            2 -> {
              member.roleType = 3
              BellToast.showToast(getString(R.string.roleSetToMember))
            }
          }
        }
      }
      // 移除操作成功后，从待处理队列弹出目标成员，按 memberId
      // 把本地分页数据里匹配的项删掉。
      getFamilyOperationResult().observe(this@FamilyMemberListActivity){
        // The result is set to OK on every successful removal, so whoever opened this page sees a
        // change.
        setResult(Activity.RESULT_OK)
        BellToast.showToast(getString(R.string.removeMemberSuccess))
        pendingRemoveMembers.removeAt(0)?.apply {
          val targetId = this.memberId
          // Deleting through the iterator lets entries be removed during the traversal. Every
          // entry whose memberId matches is dropped, not just the first.
          pageDelegate?.data?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
              val member = iterator.next()
              member?.takeIf { it.memberId == targetId }?.run { iterator.remove() }
            }
          }
        }
        // The adapter is notified after the loop so it sees the shortened list.
        pageDelegate?.notifyDataChanged()
      }
    }
  }

  /**
   * 处理成员项长按事件。
   *
   * 群主可对成员执行“设置/取消管理”和“移除成员”；
   * 管理员只能对普通成员执行“移除成员”。其他身份不会响应管理菜单。
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onFamilyMemberManagementEvent(event: FamilyMemberManagementEvent) {
    // Since && binds tighter than ||, an owner (1) always passes, while a manager (2) passes only
    // for an ordinary member (3). For example, a manager long-pressing another manager gets no
    // popup.
    if (roleType == 1
      || roleType == 2 && event.member.roleType == 3) {
      // This item goes to CommonPopupDialog as its separate close button and has no click action.
      val item = ButtonItem(ResUtils.getText(R.string.closeButton), null)
      val list = ArrayList<ButtonItem>()

      val memberId = event.member.memberId

      if(roleType == 1) {
        // 菜单文案由当前成员最近一次已知角色决定，点击后仍通过
        // pendingRoleMembers 等待接口结果，再统一翻转本地角色。
        val (title, operateType) = if(event.member.roleType == 2) {
          getString(R.string.cancelManager) to 2
        } else {
          getString(R.string.setManager) to 1
        }
        list.add(ButtonItem(title){
          pendingRoleMembers.add(event.member)
          mViewModel.operateFamilyManager(1, familyInternalId, memberId, operateType)
        })
      }

      list.add(ButtonItem(getString(R.string.removeMember)) {
        BaseCommonDialog.Builder(this).apply {
          setTitle(getString(R.string.removeMemberTitle))
          setContent(getString(R.string.removeMemberMessage))
          setRightClickListener {
            // The member is queued only when the confirm button is clicked, so dismissing the
            // dialog leaves the queue untouched.
            pendingRemoveMembers.add(event.member)
            mViewModel.familyOperation(2, familyInternalId, 3L, memberId)
          }
        }.build().show()
      })

      CommonPopupDialog(this, "", list, item).show()
    }
  }

  override fun shouldRegisterCore(): Boolean = true

  override fun setListener() {
    super.setListener()
    // The record page gets the same familyInternalId this page was opened with.
    getToolBar()?.setOnRightImgBtnClickListener {
      RouterManager.instance.openPage("/MGFamily/FamilyMemberOperationRecord") {
        it["familyInternalId"] = familyInternalId
      }
    }
  }
}
