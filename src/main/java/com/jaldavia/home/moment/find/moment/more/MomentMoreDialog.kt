/*
 * Shows a bottom dialog of actions for one moment. onViewCreated reads the moment and author
 * details from the arguments and builds one or two grids of MoreItem entries. A tap sends the
 * item's type code to handleMoreAction, which then calls the view model or services, opens another
 * dialog or page, or passes all captured moment data to OnMoreItemClickListener. The dialog closes
 * itself after most actions. It also closes when blacklistResult emits or when anything is posted
 * under "MOMENT_MOMENT_RECOMMEND".
 */
package com.jaldavia.home.moment.find.moment.more

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.core.base.LiveDataBus
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogMomentMoreBinding
import com.jaldavia.home.moment.MomentVM
import com.jaldavia.home.moment.find.moment.CommentDeleteDialog
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.im.IChatModuleSvr
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment

class MomentMoreDialog : MVVMBaseDialogFragment<MomentVM>() {

    /**
     * Assigned in getContentView, which has to run before onViewCreated touches the recyclers.
     */
    private lateinit var mBinding: HomeDialogMomentMoreBinding

    /**
     * The fields from here through mediaUrl are filled from the arguments in onViewCreated. When
     * the arguments are null they keep their defaults of 0, "" and null.
     */
    private var uid: Long = 0
    private var userNo: Long = 0
    private var momentId: Long = 0
    private var topicId: Int = 0
    private var sourceTag = 0
    private var mediaType = 0
    private var mediaUrls: ArrayList<String>? = null
    /**
     * Read by createItem(11) to pick its label, so it must be set before the second list is built.
     */
    private var showTransResult = false

    /**
     * While this is null, types 5, 6, 7 and 11 do nothing except dismiss the dialog.
     */
    private var itemClickListener: OnMoreItemClickListener? = null

    private var area = ""
    private var avatar = ""
    private var nick = ""
    private var momentContent = ""
    private var mediaUrl = ""

    override fun getContentView(): View {
        mBinding = HomeDialogMomentMoreBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isSetWindow(): Boolean = true

    override fun initDataObserver() {
        super.initDataObserver()
        // This view model result comes back after recommendBlacklist from type 10. Any emission
        // shows a toast and closes the dialog.
        mViewModel.blacklistResult.observe(this) {
            BellToast.showToast(ResUtils.getText(R.string.z))
            dismissAllowingStateLoss()
        }

        // Type 8 leaves the dialog open, so a post on this key is one way it closes afterwards.
        LiveDataBus.with("MOMENT_MOMENT_RECOMMEND")
            .observe(this){
                dismissAllowingStateLoss()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With null arguments nothing is read and neither recycler gets an adapter.
        arguments?.let { bundle ->
            uid = bundle.getLong("uid")
            userNo = bundle.getLong("userNo")
            momentId = bundle.getLong("momentId")
            topicId = bundle.getInt("topicId")
            area = bundle.getString("area", "")
            avatar = bundle.getString("avatar", "")
            nick = bundle.getString("nick", "")
            momentContent = bundle.getString("momentContent", "")
            mediaUrl = bundle.getString("mediaUrl", "")
            sourceTag = bundle.getInt("sourceTag")
            mediaType = bundle.getInt("mediaType")
            mediaUrls = bundle.getStringArrayList("mediaUrls")
            showTransResult = bundle.getBoolean("isShowTransResultState")

            // ---------------- 第二个 Recycler（基本操作）----------------
            val secondList = mutableListOf<MoreItem>()

            // 不是自己
            if (!mViewModel.isCurrentUser(uid)) {
                // For another user's moment the entries are added in this order: 2, then 4 or 3 by
                // isFollow, then 5 unless sourceTag is 3, then 6 or 7 by blacklist state.
                secondList += createItem(2)

                if (bundle.getBoolean("isFollow")) {
                    secondList += createItem(4)
                } else {
                    secondList += createItem(3)
                }

                if (sourceTag != 3) {
                    secondList += createItem(5)
                }

                if (mViewModel.isInBlackList(uid)) {
                    secondList += createItem(6)
                } else {
                    secondList += createItem(7)
                }
            }

            // Moment功能权限
            val momentManager = mViewModel.isMomentManager()
            // Only moment managers see the first grid, which holds [8, 9, 10]. viewBottom is shown
            // or hidden together with it.
            if (momentManager) {
                // ---------------- 第一个 Recycler（功能权限）----------------
                val firstList = mutableListOf<MoreItem>().apply {
                    add(createItem(8))
                    add(createItem(9))
                    add(createItem(10))
                }

                mBinding.recyclerViewFirst.visibility = View.VISIBLE
                mBinding.viewBottom.visibility = View.VISIBLE
                setupRecycler(firstList, mBinding.recyclerViewFirst)
            }else{
                // GONE rather than INVISIBLE, so the hidden grid takes no space.
                mBinding.recyclerViewFirst.visibility = View.GONE
                mBinding.viewBottom.visibility = View.GONE
            }

            // 报告
            secondList += createItem(1)
            // 翻译结果
            secondList += createItem(11)
            // 翻译语言
            secondList += createItem(12)

            // Examples: a non-manager viewing their own moment gets [1, 11, 12]. A followed,
            // non-blacklisted author with sourceTag 3 gives [2, 4, 7, 1, 11, 12].
            setupRecycler(secondList, mBinding.recyclerViewSecond)
        }
    }

    /** 创建条目 */
    private fun createItem(type: Int): MoreItem {
        // Maps a type code to an icon and label. A type outside 1 to 12 returns the item with
        // MoreItem's default resId and name.
        val item = MoreItem(type = type)
        when (type) {
            1 -> {
                item.resId = R.drawable.L0
                item.name = ResUtils.getText(R.string.x)
            }
            2 -> {
                item.resId = R.drawable.J0
                item.name = ResUtils.getText(R.string.S0)
            }
            3 -> {
                item.resId = R.drawable.M0
                item.name = ResUtils.getText(R.string.F)
            }
            4 -> {
                item.resId = R.drawable.T0
                item.name = ResUtils.getText(R.string.W)
            }
            5 -> {
                item.resId = R.drawable.S0
                item.name = ResUtils.getText(R.string.I0)
            }
            6 -> {
                item.resId = R.drawable.R0
                item.name = ResUtils.getText(R.string.m)
            }
            7 -> {
                item.resId = R.drawable.G0
                item.name = ResUtils.getText(R.string.y)
            }
            8 -> {
                item.resId = R.drawable.O0
                item.name = ResUtils.getText(R.string.D0)
            }
            9 -> {
                item.resId = R.drawable.N0
                item.name = ResUtils.getText(R.string.s)
            }
            10 -> {
                item.resId = R.drawable.I0
                item.name = ResUtils.getText(R.string.E0)
            }
            11 -> {
                item.resId = R.drawable.g1
                // The label shows one of two strings, chosen by the isShowTransResultState
                // argument.
                item.name = ResUtils.getText(
                    if (showTransResult) R.string.q1 else R.string.b1
                )
            }
            12 -> {
                item.resId = R.drawable.f1
                item.name = ResUtils.getText(R.string.c1)
            }
        }
        return item
    }

    /** 点击 */
    private fun handleMoreAction(type: Int) {
        // Acts on the tapped item's type code. After the when block, every type except 8 and 10
        // dismisses the dialog, unknown codes included.
        when (type) {
            1 -> {
                // For the current user or a moment manager this opens a delete confirmation for
                // momentId. Anyone else reports the moment with the fixed arguments 1, 1.
                if (mViewModel.isCurrentUser(uid)||mViewModel.isMomentManager()) {//自己或官方
                    // 显示删除提示对话框
                    val dialog = CommentDeleteDialog(momentId)
                    dialog.show(requireActivity().supportFragmentManager, "CommentDeleteDialog")
                }else{
                    mViewModel.reportDynamic(momentId, 1, 1)
                }
            }
            2 -> {
                // Opens a one-to-one session with the author, passing the uid as a string.
                SC.getService(IChatModuleSvr::class.java).startP2PSession(requireContext(),uid.toString())
            }
            3 -> {
                // Follows the author with an empty second argument, then logs an analytics event
                // with fixed parameter values.
                SC.getService(IUserService::class.java).getMgr().follow(
                    uid, ""
                )
                val paramMap = mutableMapOf<String, Any>()
                paramMap["action"] = 117
                paramMap["follow_button"] = 7
                SC.getService(IAppSvr::class.java).logCtrl.logEventMap("100002",paramMap)
            }
            4 -> {
                SC.getService(IUserService::class.java).getMgr().queryGiftWall(uid)
            }
            5 -> {
                // Type 5 passes momentId as targetId.
                itemClickListener?.onMoreItemClick(
                    5, momentId, uid, userNo,avatar,nick,momentContent,mediaUrl,mediaType,sourceTag,mediaUrls
                )
            }
            // Types 6 and 7 both reach the listener as type 6, with the author's uid as targetId
            // in place of momentId.
            6,
            7 -> {
                itemClickListener?.onMoreItemClick(
                    6, uid, uid, userNo,avatar,nick,momentContent,mediaUrl,mediaType,sourceTag,mediaUrls
                )
            }
            8 -> {
                // Shown in childFragmentManager, so it belongs to this dialog's fragment tree. It
                // receives topicId, momentId and area.
                val dialog = MomentRecommendDialog()
                // 创建 Bundle 并传递 momentId
                val args = Bundle()
                args.putInt("topicId", topicId)
                args.putLong("momentId", momentId)
                args.putString("area", area)
                dialog.arguments = args
                dialog.show(childFragmentManager, "MomentRecommendDialog")
            }
            // Copies momentId as plain text to the clipboard, then toasts.
            9 -> {
                // 复制 momentId 到剪贴板
                val data = ClipData.newPlainText(ResUtils.getText(R.string.z), momentId.toString())
                (activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(data)
                BellToast.showToast(ResUtils.getText(R.string.z))
            }
            10 -> {
                // Only onOk calls recommendBlacklist. The outcome arrives through the
                // blacklistResult observer, which closes this dialog.
                BaseDialog(requireContext(), ResUtils.getText(R.string.F0), object : BaseDialog.OnDialogClickListener {
                    override fun onCancel() {}

                    override fun onOk() {
                        mViewModel.recommendBlacklist(uid)
                    }
                }).show()
            }
            11 -> {
                // Type 11 passes momentId as targetId, like type 5.
                itemClickListener?.onMoreItemClick(
                    11, momentId, uid, userNo,avatar,nick,momentContent,mediaUrl,mediaType,sourceTag,mediaUrls
                )
            }
            12 -> {
                // The page receives momentId as a string under "id".
                RouterManager.openPage("/COMMON/translate_language_list") {
                    it["id"] = momentId.toString()
                }
            }
            else -> {

            }
        }
        // 打开推荐弹窗或确认弹窗时不关闭
        if (type != 8 && type != 10) {
            // Types 8 and 10 keep this dialog open behind the dialog they just showed.
            dismissAllowingStateLoss()
        }
    }

    /** recycler 设置 */
    private fun setupRecycler(list: MutableList<MoreItem>, recycler: RecyclerView) {
        // Both grids share this setup: MomentMoreAdapter in a 5-column wrap-content grid.
        val adapter = MomentMoreAdapter(list)

        val layoutManager = GridWrapContentLLManager(requireContext(), 5)
        recycler.layoutManager = layoutManager
        recycler.adapter = adapter

        // position indexes adapter.data, which is the list passed in, so the item's type drives
        // the action.
        adapter.setOnItemClickListener { _, _, position ->
            val type = adapter.data[position].type
            handleMoreAction(type)
        }
    }

    /**
     * Must be set before the user taps a forwarding item. Passing null clears it.
     */
    fun setOnMoreItemClickListener(l: OnMoreItemClickListener?) {
        itemClickListener = l
    }

    /** 回调 */
    interface OnMoreItemClickListener {
        /**
         * Receives the type code plus the dialog's captured moment data. mediaUrls may be null
         * when the argument was absent.
         */
        fun onMoreItemClick(
            type: Int,
            targetId: Long,
            uid: Long,
            userNo: Long,
            avatar: String,
            nick: String,
            momentContent: String,
            mediaUrl: String,
            mediaType: Int,
            sourceTag: Int,
            mediaUrls: ArrayList<String>?
        )
    }

    override fun onTip(msg: String) {
        super.onTip(msg)
        // Surfaces view model messages as toasts after the base handling.
        BellToast.showToast(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener so the host is not held after the fragment is destroyed.
        itemClickListener = null
    }

}
