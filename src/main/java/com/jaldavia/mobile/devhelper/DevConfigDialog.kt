/*
 * Shows a developer dialog at the top of the screen that opens route strings through
 * RouterManager. The user can type a route and press the action button to open it. Tapping a
 * preset in the list copies it into the input for editing, and long-pressing a preset opens it
 * directly. onCreateView sets the view binding, and the listeners set up in onViewCreated read it,
 * so onCreateView must run first. newInstance builds the dialog with an empty argument bundle.
 */
package com.jaldavia.mobile.devhelper

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavia.app.R
import com.jaldavia.app.databinding.DialogDevConfigBinding
import com.jaldavia.mobile.base.fragment.BaseDialogFragment
import com.jaldavia.mobile.router.RouterManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DevConfigDialog : BaseDialogFragment() {
    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DialogDevConfigBinding
    /**
     * Styles the dialog's window before returning the binding root. It gets a transparent
     * background, so only the layout draws, and it spans the full width, is as tall as its content
     * and is pinned to the top.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog
        // Throws NullPointerException if the fragment has no dialog or the dialog has no window,
        // before anything is inflated.
        dialog!!.window!!
        // The window view found by R.id.F2 only supplies layout params, since attachToParent
        // is false.
        mBinding = DialogDevConfigBinding.inflate(inflater, dialog.window!!.findViewById(R.id.F2), false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.TOP)
        // Lets the back press cancel the dialog.
        setCancelable(true)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Routes the current input text, but blank or whitespace-only text is skipped, so clicking
        // with an empty field does nothing.
        mBinding.actionButton.setOnClickListener { view ->
            val routePath = mBinding.inputText.text.toString()
            if (routePath.isNotBlank()) {
                RouterManager.routeTo(routePath)
            }
        }
        // itemList is nullable in the binding; when it is null, no layout manager or adapter is
        // set and only the input and button work.
        mBinding.itemList?.let {
            it.layoutManager = LinearLayoutManager(context)
            // The presets are fixed in code, and the rows appear in this list's order, one string
            // per row. Adding or removing an entry changes only what is offered, because each one
            // is used only through the input field or RouterManager.routeTo.
            it.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.U1, arrayListOf(
                    "migo://MGRoom/LocatedRoomAndShowGiftBoard?roomId=10002149&roomUid=372&roomType=3&enterScene=\"123\"&index=4&giftId=952&findRoomType=0",
                    "http://192.168.1.37:3001/mbapp/family/task?isWebFull=1",  // 家族
                    "migo://MGFamily/FamilyMainPage",
                    "migo://MGFamily/FamilyMainPage?id=14",
                    "migo://MGHome/CountryList",
                    // 排行榜
                    "migo://MGHome/RankList?fromType=0",
                    "migo://MGHome/RankList?fromType=1",
                    "migo://MGHome/RankList?fromType=2",
                    // 首页
                    "migo://MGHome/JumpHomeTab?type=0",
                    "migo://MGHome/JumpHomeTab?type=1",
                    "migo://MGHome/JumpHomeTab?type=2",
                    "migo://MGHome/JumpHomeTab?type=0&subType=3",
                    // 个人中心
                    "migo://MGMine/PersonalSpace?uid=5376",
                    "migo://MGMine/Mall",
                    "migo://MGMine/Mall?fromType=1",
                    "migo://MGMine/Mall?fromType=2",
                    "migo://MGMine/MallExchangeRecord",
                    // 商城
                    "migo://MGMine/MallMyDress",
                    "migo://MGMine/MallMyDress?fromType=0&prettyId=123",
                    "migo://MGMine/MallMyDress?fromType=0",
                    "migo://MGMine/MallMyDress?fromType=1",
                    "migo://MGMine/ModifyUserTopBg",
                    "migo://MGMine/MiCoinRecord",
                    "migo://MGMine/InviteFriend",
                    // 设置中心
                    "migo://MGSet/BindPhone",
                    // 动态
                    "migo://MGMoment/MomentDetail?dynamicID=320",
                    "migo://MGMoment/MomentDetail?dynamicID=320&fromType=0",
                    "migo://MGMoment/MomentDetail?dynamicID=320&fromType=1",
                    "migo://MGMoment/MomentDetail?dynamicID=320&fromType=2",
                    "migo://MGMoment/MomentSend",
                    "migo://MGMoment/MomentList?uid=2349",
                    "migo://MGMoment/MomentNotice",
                    "migo://MGMoment/MomentCommentDetail?commentId=478",
                    // 会话
                    "migo://MGSession/SessionDetail?sessionId=5377",
                    // 钱包
                    "migo://MGWallet/Wallet",
                    "migo://MGWallet/RechargeList",
                    // 消息
                    "migo://MGMessage/FollowList",
                    "migo://MGMessage/FansList",
                    "migo://MGMessage/GiftWall",
                    // 开发测试
                    "https://www.portal.example?urlType=1",
                    "migo://MGCommon/OpenWebPage?url=http://test.front.service.example/mbapp/gachaGuessNew?urlType=1&isShowBanner=1"
            )) {
                // Binds one row. The text view shows the item string (null shows as empty), a tap
                // copies it into the input, and a long press routes to it unless it is null or
                // blank.
                override fun convert(helper: BaseViewHolder?, item: String?) {
                    helper?.getView<TextView>(R.id.T8)?.text = item
                    helper?.itemView?.setOnClickListener {
                        mBinding.inputText.setText(item)
                    }
                    helper?.itemView?.setOnLongClickListener {
                        item?.let {
                            if (!it.isBlank()) {
                                RouterManager.routeTo(it)
                            }
                        }
                        // Returning true consumes the long press, so the tap listener does not
                        // also fire and overwrite the input.
                        true
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Attaches an empty Bundle as arguments; the dialog takes no parameters.
         */
        fun newInstance(): DevConfigDialog {
            val args = Bundle()
            val fragment = DevConfigDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
