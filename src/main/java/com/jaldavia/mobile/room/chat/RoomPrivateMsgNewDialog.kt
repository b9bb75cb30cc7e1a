/*
 * Bottom-anchored dialog fragment for room chat. It has two panels. The first is a ViewPager of
 * chat lists: a family group chat page when the family config has a positive id, then a
 * recent-chat list resolved through the router. The second hosts one private chat fragment, added
 * when a private-chat start event arrives. Bus events drive the dialog: that start event swaps
 * panelOne for panelTwo, keyboard events resize the panels through updateLayoutHeight, and report
 * events toggle panelFour and panelThree. The back and report click listeners are attached only
 * once a private chat has been started. Registrations made in onCreate are undone in
 * onDestroyView, which also recycles both chat pages.
 */
package com.jaldavia.mobile.room.chat

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.base.core.BaseApp
import com.base.core.im.message.ImMessageEvent
import com.base.core.user.IUserClient
import com.base.core.user.bean.UserInfo
import com.base.core.utils.ResUtils
import com.base.core.utils.isVisible
import com.base.core.utils.lp
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.app.R
import com.jaldavia.app.databinding.DialogRoomPrivateMsgNewBinding
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.base.adapter.BaseOldPagerAdapter
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.im.IChatPage
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.widget.DrawableSpan
import com.jaldavia.mobile.ui.widget.OnPageChangeListener
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.service.api.couple.CoupleUpdateData
import com.jaldavia.service.api.family.IFamilyService
import com.jaldavia.service.api.im.IChatModuleSvr
import com.jaldavia.service.api.im.IMInputLayoutPopEvent
import com.jaldavia.service.api.im.ReportHistoryShow
import com.jaldavia.service.api.im.StartGroupChatPartScreenEvent
import com.jaldavia.service.api.im.StartPrivateChatPartScreenEvent
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.JavaUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 房间-私聊消息弹窗
 *
 */
class RoomPrivateMsgNewDialog : BaseDialogFragment() {

    /**
     * Set in getContentView; onResume, updateLayoutHeight and several bus handlers check
     * isInitialized first, since they can run before the view is inflated.
     */
    private lateinit var mBinding: DialogRoomPrivateMsgNewBinding

    /**
     * Held apart from the pager list so updateLayoutHeight and onDestroyView can reach it as an
     * IChatPage; stays null when the family tab is hidden or the service returns no page.
     */
    private var messageFragment: Fragment? = null //家族群聊界面
    private var privateChatFragment: Fragment? = null //私聊聊天界面

    /**
     * onViewCreated swaps in a different dimension when the family tab is shown;
     * updateLayoutHeight adds keyboardHeight to it.
     */
    private var baseHeight = ResUtils.getDimen(R.dimen.O).toInt() //默认面板高度
    private val bottomOffset = ResUtils.getDimen(R.dimen.Y).toInt() //内容区相对面板减去的高度
    private var keyboardHeight: Int = 0 //弹键盘高度
    private var keyboardVisible = false
    private var keyboardFloating = false //功能面板弹出

    /**
     * Lets onCloseWeb reset the report panel only while a report view is open.
     */
    private var reportShowing = false //接收web界面传过来的举报页面状态
    private val tag = "RoomPrivateMsgNewDialog"
    /**
     * Account of the open private chat; it is cleared on back navigation and in onDestroyView, and
     * onCoupleUpdateData matches it against cpUid.
     */
    private var chatUid = ""

    companion object {

        @JvmStatic
        fun newInstance(roomType: Int): RoomPrivateMsgNewDialog {
            val args = Bundle()
            args.putInt("roomType", roomType)
            val dialog = RoomPrivateMsgNewDialog()
            dialog.arguments = args
            return dialog
        }
    }

    override fun getContentView(): View {
        mBinding = DialogRoomPrivateMsgNewBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val familyProfile = SC.get(IFamilyService::class.java).familyProfile
        val familyInfo = familyProfile?.familyConfigInfo
        if (familyInfo == null) {
            // The query's result is not used here; only the profile re-read below can pick it up.
            SC.get(IFamilyService::class.java).familyMgr.querySelfFamilyConfigInfo()
        }
        // The config is read again after querySelfFamilyConfigInfo(). Tab visibility follows this second read,
        // while the title style below still uses the first one.
        val latestFamilyProfile = SC.get(IFamilyService::class.java).familyProfile
        val latestFamilyInfo = latestFamilyProfile?.familyConfigInfo
        val familyId = latestFamilyInfo?.id ?: 0L
        // A missing config or id yields 0, which hides both the family radio and its page.
        val isFamilyVisible = familyId > 0
        val viewPager = mBinding.viewPager

        val holding = ArrayList<Fragment>()
        val item0 = mBinding.firstRadio
        item0.vg(isFamilyVisible)
        if (isFamilyVisible) {
            // isMsg == 1 gives a plain title; any other value, or a null first read, prefixes the
            // title with an icon span.
            if (familyInfo != null && familyInfo.isMsg == 1) {
                mBinding.firstRadio.text = ResUtils.getString(R.string.f0)
            } else {
                // 标题前加图标
                val sb = SpannableStringBuilder()
                appendDrawable(sb, R.drawable.P)

                sb.append(ResUtils.getString(R.string.f0))
                mBinding.firstRadio.text = sb
            }

            // Type 1 with the family tid requests the group chat page. If the service returns
            // null, the radio stays visible but no page is added, so the recent list becomes page
            // 0.
            val fragment = SC.get(IChatModuleSvr::class.java)
                .getMessageFragment(
                    context, 1,
                    SC.get(IFamilyService::class.java).familyProfile?.familyConfigInfo?.tid?.toString() ?: "", 1
                )
            if (fragment != null) {
                messageFragment = fragment
                holding.add(fragment)
            }
        } else {
            // Without a family tab, the second radio is the only visible tab and loses its
            // compound drawables.
            mBinding.secondRadio.setCompoundDrawables(null, null, null, null)
        }

        val map = HashMap<String, Any>()
        "RoomPrivateMsgDialog".also { map["page"] = it }
        1.also { map["imPageType"] = it }
        val recentChatFragment : Fragment? =
            RouterManager.resolveFragment("/MGIM/MessageRecentList", map)
        if (recentChatFragment != null) {
            holding.add(recentChatFragment)
        }

        // Pages are [family, recent] with a family and [recent] without one; setting the offscreen
        // limit to the page count keeps every page alive while swiping.
        viewPager.adapter = BaseOldPagerAdapter(childFragmentManager, holding)
        viewPager.offscreenPageLimit = viewPager.adapter?.count ?: 0
        viewPager.currentItem = 0
        // Syncs the radios to the swiped page by matching each RadioButton's child index against
        // the page position.
        viewPager.addOnPageChangeListener(object : OnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val radioGroup = mBinding.radioGroup ?: return
                for (index in 0..(radioGroup.childCount)) {
                    val child = radioGroup.getChildAt(index)
                    if (child is RadioButton) {
                        child.isChecked = (index == position)
                    }
                }
            }
        })

        val radioGroup = mBinding.radioGroup
        radioGroup?.apply {
            val type = if (isFamilyVisible) R.id.O6 else R.id.o7
            // The initial check runs before the listener is set, so it does not trigger
            // onTabChecked.
            check(type)
            setOnCheckedChangeListener { _, checkedId ->
                onTabChecked(isFamilyVisible, checkedId)
            }
        }
        mBinding.panelFive?.apply {
            if (isFamilyVisible) {
                baseHeight = ResUtils.getDimen(R.dimen.Z).toInt()
            }
            // With the family tab shown, the panel starts at the larger height.
            lp()?.height = baseHeight
        }
        ImageUtil.loadImage(
            requireContext(),
            R.drawable.r0,
            mBinding.navBackIv
        )
        ImageUtil.loadImage(
            requireContext(),
            R.drawable.r0,
            mBinding.reportBackIv
        )
    }

    override fun onResume() {
        super.onResume()
        // Drops keyboard state recorded before pausing and shrinks the panels back to baseHeight.
        if (::mBinding.isInitialized) {
            keyboardVisible = false
            keyboardFloating = false
            keyboardHeight = 0
            updateLayoutHeight(false)
        }
    }

    private fun onNavBackClick(view: View) {
        chatUid = ""
        mBinding.panelOne.vg(true)
        mBinding.panelTwo.vg(false)
        val manager = childFragmentManager
        val trans = manager.beginTransaction()
        // The fragment is recycled and nulled right after the removal is scheduled; commit is
        // asynchronous.
        privateChatFragment?.apply {
            trans.remove(this)
            trans.commit()
            recycleChatFragment()
        }
    }

    private fun onReportBackClick(view: View) {
        reportShowing = false
        resetReportView()
    }

    private fun onReportClick(view: View) {
        try {
            L.info(tag, "report")
            val roomType = arguments?.getInt("roomType") ?: return
            // Posts ReportHistoryShow with 2 and false for this room type; any exception is only
            // printed.
            CoreUtils.send(ReportHistoryShow(2, false, roomType))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 重置举报view
     */
    private fun resetReportView() {
        try {
            val roomType = arguments?.getInt("roomType") ?: return
            // Posts ReportHistoryShow with 1 and false, then shows panelFour and hides panelThree,
            // the reverse of onReportHistory's show branch.
            CoreUtils.send(ReportHistoryShow(1, false, roomType))
            mBinding.panelFour.visibility = View.VISIBLE
            mBinding.panelThree.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onTabChecked(isFamilyVisible: Boolean, checkedId: Int) {
        var index: Int
        // With the family tab shown, o7 selects page 1; without it, page 0. O6 and any other id
        // select page 0.
        when (checkedId) {
            R.id.o7 -> {
                // 有家族页时私信列表在第二页
                index = if (isFamilyVisible) 1 else 0
            }
            R.id.O6 -> index = 0
            else -> index = 0
        }
        mBinding.viewPager.currentItem = index
    }

    private fun recycleChatFragment() {
        (privateChatFragment as? IChatPage)?.recycle()
        privateChatFragment = null
    }

    private fun updateLayoutHeight(refreshView: Boolean) {
        if (!::mBinding.isInitialized) return
        // Example: baseHeight 600 and no keyboard give tabHeight 600; with bottomOffset 40, the
        // inner view gets 560.
        var tabHeight = baseHeight + keyboardHeight
        // 键盘或功能面板弹出时使用固定高度加键盘高度
        if (keyboardVisible && keyboardHeight > 0 || keyboardFloating) {
            tabHeight = ResUtils.getDimen(R.dimen.K) + keyboardHeight
        }

        mBinding.panelFive?.apply {
            val firstVisible = mBinding.panelOne.isVisible
            val secondVisible = mBinding.frame.isVisible

            // Only the visible one of viewPager or frame is resized, each to tabHeight minus
            // bottomOffset.
            if (firstVisible) {
                mBinding.viewPager?.apply {
                    lp()?.apply {
                        height = tabHeight - bottomOffset
                        layoutParams = this
                    }
                }
            } else if (secondVisible) {
                mBinding.frame?.apply {
                    lp()?.apply {
                        height = tabHeight - bottomOffset
                        layoutParams = this
                    }
                }
            }

            // The outer panel takes the full tabHeight, leaving bottomOffset below the inner view.
            lp()?.apply {
                height = tabHeight
                layoutParams = this
            }

            // The visible page is told the keyboard is up only when the soft keyboard shows
            // without the function panel, and is given the inner height.
            if (firstVisible) {
                (messageFragment as? IChatPage)?.apply {
                    refreshView(keyboardFloating.not() && keyboardVisible, tabHeight - bottomOffset)
                }
            } else if (secondVisible) {
                (privateChatFragment as? IChatPage)?.apply {
                    refreshView(keyboardFloating.not() && keyboardVisible, tabHeight - bottomOffset)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartGroupChatPageEvent(event: StartGroupChatPartScreenEvent) {
        if (!::mBinding.isInitialized) return
        //跳转群聊
        mBinding.viewPager.currentItem = 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartPrivateChatPageEvent(event: StartPrivateChatPartScreenEvent) {
        if (!::mBinding.isInitialized) return
        //跳转私聊
        mBinding.panelOne.vg(false)
        mBinding.panelTwo.vg(true)
        // Stored so onCoupleUpdateData can tell whether a couple update concerns this chat.
        chatUid = event.account
        //设置昵称
        lifecycleScope.launch{
            val ret = SC.get(IChatModuleSvr::class.java).getPrivateChatName(event.account)
            CoreUtils.runInMainThread {
                mBinding.secondText?.text = ret
            }
        }
        updateCpLevel(JavaUtil.str2long(event.account))
        // The click listeners are attached here, so the back and report buttons respond only after
        // a private chat has been opened.
        mBinding.navBackIv.onSingleClick(cb = ::onNavBackClick)
        mBinding.reportBackIv.onSingleClick(cb = ::onReportBackClick)
        mBinding.tvReport.onSingleClick(cb = ::onReportClick)
        val fragment = SC.get(IChatModuleSvr::class.java).getMessageFragment(
            context,
            0, event.account, 1
        )
        if (fragment != null) {
            val manager = childFragmentManager
            val trans = manager.beginTransaction()
            // The old page is removed in the same transaction that adds the new one under the tag.
            // recycleChatFragment runs before the assignment; otherwise it would recycle and null
            // out the new fragment.
            privateChatFragment?.let { trans.remove(it) }
            trans.add(R.id.I2, fragment, "privatePartScreenFrag")
            trans.commit()
            recycleChatFragment()
            privateChatFragment = fragment
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportHistory(showEvent: ImMessageEvent.OnHistoryReport) {
        try {
            // Recorded before the early return, so a shown state is kept even when arguments are
            // null.
            reportShowing = showEvent.isShow
            if (showEvent.isShow) {
                val roomType = arguments?.getInt("roomType") ?: return
                CoreUtils.send(ReportHistoryShow(1, true, roomType))
                mBinding.panelFour.visibility = View.GONE
                mBinding.panelThree.visibility = View.VISIBLE
                // The report button background follows isSelect.
                if (showEvent.isSelect) {
                    mBinding.tvReport.setBackgroundResource(R.drawable.T0)
                } else {
                    mBinding.tvReport.setBackgroundResource(R.drawable.S0)
                }
            } else {
                L.info(tag, "closeReport")
                resetReportView()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendMsgMute(event: ImMessageEvent.OnSendMsgMute) {
        // Shows the mute message from the event in a single-button dialog with start-aligned text.
        val customDialog = BaseDialog(requireActivity(), event.msg)
        customDialog.setSingleButton(true)
        customDialog.setMessageGravity(Gravity.START)
        customDialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIMKeyboardPopEvent(event: IMInputLayoutPopEvent) {
        // heightDelta becomes keyboardHeight, which updateLayoutHeight adds to the panel height.
        keyboardVisible = event.popSoftKeyboard
        keyboardFloating = event.popFuncView
        keyboardHeight = event.heightDelta
        L.info(tag, "onIMKeyboardPopEvent $event")
        updateLayoutHeight(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseWeb(closeEvent: CommonAction.OnCloseGameView?) {
        try {
            // Acts only while a report view is open, so closing an unrelated web view leaves the
            // panels as they are.
            if (reportShowing) {
                reportShowing = false
                L.info(tag, "onCloseWeb")
                resetReportView()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Delivered through the CoreManager client registration made in onCreate.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(userInfo: UserInfo?) {
        // Any current-user info update triggers querySelfFamilyConfigInfo().
        SC.get(IFamilyService::class.java).familyMgr.querySelfFamilyConfigInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoupleUpdateData(coupleUpdateData: CoupleUpdateData) {
        L.info("chen", "chat onCoupleUpdateData: $coupleUpdateData")
        val getUid = JavaUtil.str2long(chatUid)
        // Applies only when the update is for the open chat's uid and that uid is positive. Types
        // 2 and 100 show cpLevel as the title text; any other type hides it.
        if (getUid > 0 && getUid == coupleUpdateData.cpUid) {
            if (coupleUpdateData.type == 2 || coupleUpdateData.type == 100) {
                mBinding.titleText.visibility = View.VISIBLE
                mBinding.titleText.text = ("" + coupleUpdateData.cpLevel)
            } else {
                mBinding.titleText.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both registrations are undone in onDestroyView, so handlers stop once the view is gone.
        CoreManager.addClient(this)
        CoreUtils.register(this)
        setCancelable(true)
    }

    override fun onDestroyView() {
        (messageFragment as? IChatPage)?.apply {
            recycle()
            messageFragment = null
        }

        CoreManager.removeClient(this)
        CoreUtils.unregister(this)
        recycleChatFragment()
        mBinding.radioGroup.setOnCheckedChangeListener(null)
        mBinding.radioGroup.clearAnimation()
        super.onDestroyView()
        chatUid = ""
    }

    override fun onPause() {
        super.onPause()
    }

    private fun appendDrawable(sb: SpannableStringBuilder, resourceId: Int) {
        val start = sb.length
        // The placeholder text gives the span a range; the DrawableSpan covers it all, and
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended afterward outside the span.
        sb.append("img_placeholder")
        val end = sb.length
        val img = DrawableSpan(BaseApp.gContext, resourceId)
        sb.setSpan(img, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * 更新CP等级布局
     */
    private fun updateCpLevel(uid:Long) {
        // Compares the chat uid with the current user's own CP partner. A match shows cpLevel as
        // the title text; a null cpInfo or no match hides it.
        val personalInfo = SC.get(IUserService::class.java).profile.getNewExpandUserInfo()
        val cpInfo = personalInfo?.cpInfo

        if (uid > 0 && cpInfo != null && uid == cpInfo.cpUid) {
            mBinding.titleText.visibility = View.VISIBLE
            mBinding.titleText.text = ("" + cpInfo.cpLevel)
        } else {
            mBinding.titleText.visibility = View.GONE
        }
    }
}
