/*
 * Shows a full-width bottom dialog that lists relation options in a two-column grid. onViewCreated
 * reads the arguments and asks CoupleVM to load the invite config. initDataObserver passes each
 * loaded config to onConfigLoaded, which fills relationPriceList, hands it to the adapter, and
 * records slotPrice and slotsFull. The list and adapter are created in setListener; onConfigLoaded
 * uses them through safe calls, so nothing is added while they are null. Item clicks use the item
 * type and the stored state to open a friend picker, an invite dialog, or AddFriendsDialog, or to
 * show a toast.
 */
package com.app.couple.invite

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.couple.CoupleVM
import com.app.couple.R
import com.app.couple.databinding.CoupleRelationChooseBinding
import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.WebUrl
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.couple.api.ICoupleModuleSvr
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.ViewDirectionUtils
import com.jaldavia.service.api.couple.RelationInviteConfigVo
import com.jaldavia.service.api.couple.RelationPriceVo
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvenix.core.CoreUtils

/**
 * 选择亲密关系Dialog
 */
class ChooseRelationDialog : MVVMBaseDialogFragment<CoupleVM>() {
    private var binding: CoupleRelationChooseBinding? = null

    /**
     * Throws if called while binding is null, such as after onDestroyView.
     */
    private fun getBinding() = binding!!

    /**
     * 邀请对象Uid
     */
    private var uid: Long = 0L
    /**
     * 好友位价格
     */
    private var slotPrice = 0

    private var adapter: ChooseRelationAdapter? = null

    /**
     * 展示列表的类型
     *
     */
    private var relationPriceList: MutableList<RelationPriceVo>? = null

    /**
     * 支付成功回调
     */
    private var callBackName: String? = null

    /**
     * 好友位已满
     */
    private var slotsFull: Boolean = false

    /**
     * 入口位置
     */
    private var location: Int = 1

    /**
     * 绑定关系类型
     */
    private var relationType: Int = 1

    override fun getContentView(): View {
        binding = CoupleRelationChooseBinding.c(layoutInflater)
        return binding!!.root
    }

    override fun getGravity() = Gravity.BOTTOM

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * The dimen is in pixels, and its fraction is dropped by toInt.
     */
    override fun getHeight() =
        BaseApp.gContext.resources.getDimension(R.dimen.o).toInt()

    override fun isSetWindow() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setWindowAnimations(R.style.a)
        super.onViewCreated(view, savedInstanceState)
        // Missing keys give 0 for location, uid and relationType; a uid of 0 later means no invite
        // target was chosen.
        arguments?.let {
            location = it.getInt("location")
            uid = it.getLong("uid")
            relationType = it.getInt("relationType")
            callBackName = it.getString("callBackName", null)
        }
        // The result arrives through relationInviteConfig, which initDataObserver observes.
        getMViewModel().loadRelationInviteConfig()
    }

    override fun setListener() {
        super.setListener()
        val closeIv: ImageView = getBinding().c
        ViewDirectionUtils.mirrorViews(closeIv)

        closeIv.setOnClickListener {
            onCloseClick(it)
        }
        getBinding().d.setOnClickListener {
            onRuleClick(it)
        }
        val lp = GridLayoutManager(getBinding().b.context, 2)
        getBinding().b.layoutManager = lp
        relationPriceList = ArrayList<RelationPriceVo>()
        adapter = ChooseRelationAdapter()
        adapter!!.bindToRecyclerView(getBinding().b)
        val spacing = ResUtils.getDimen(com.base.core.R.dimen.qb_px_10)
        getBinding().b.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // In the 2-column grid, positions 0 and 1 form the first row and get no top gap.
                // From position 2 on, each cell gets spacing above, and every cell gets spacing
                // below.
                outRect.top = if (parent.getChildAdapterPosition(view) <= 1) 0 else spacing
                outRect.bottom = spacing
            }
        })
        adapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun onConfigLoaded(vo: RelationInviteConfigVo) {
        // Adding the CP entry first puts it at position 0, and only when every relation type is
        // requested.
        if (relationType == Constants.RELATION_ALL) {
            val cpPriceVo = vo.cpPriceVo
            relationPriceList?.add(cpPriceVo)
        }
        vo.relationPriceVos?.let {
            if (it.isNotEmpty()) {
                val rp = it[0]
                // A first entry of type 2 adds only that entry. slotsFull compares its limit with
                // maxSlots: limit 5 with maxSlots 5 gives true, while 4 gives false. Otherwise,
                // all entries are appended.
                if (rp.itemType == 2) {
                    slotsFull = rp.relationLimit >= vo.maxSlots
                    relationPriceList?.add(rp)
                } else {
                    relationPriceList?.addAll(it)
                }
            }
        }
        relationPriceList?.let {
            adapter?.replaceData(it)
        }
        // Kept for the AddFriendsDialog arguments built in onItemClick.
        slotPrice = vo.slotPrice
    }

    private fun onCloseClick(v: View) {
        dismissAllowingStateLoss()
    }

    private fun onRuleClick(v: View) {
        CommonWebViewActivity.start(getBinding().d.context, WebUrl.getRelationRule())
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null list ends the click quietly.
        val rp = relationPriceList?.get(position)
        if (rp == null) {
            return
        }
        when (rp.itemType) {
            1 -> {
                // If the top activity is not a FragmentActivity, no dialog opens, but this dialog
                // still closes below.
                val topActivity = BaseApp.gStack.topActivity
                if (topActivity is FragmentActivity) {
                    // With no uid, a friend picker gets the location and chosen relation type.
                    // Otherwise, the couple module service from SC opens the invite dialog for
                    // that uid.
                    if (uid == 0L) {
                        SelectFriendsDialog().apply {
                            arguments = Bundle().apply {
                                putInt("location", location)
                                putInt("relationType", rp.relationType)
                            }
                        }.show(topActivity.supportFragmentManager, "SelectFriendsDialog")
                    } else {
                        SC.get(ICoupleModuleSvr::class.java)
                            .showInviteDialog(
                                uid, location,
                                rp.relationType,
                                topActivity.supportFragmentManager
                            )
                    }
                }
                dismissAllowingStateLoss()
            }

            2 -> {
                // The relation type is read from the adapter data at the same position, not from
                // rp.
                val relationType = this.adapter?.data?.get(position)?.relationType
                // CP rows only show toast o, and the dialog stays open.
                if (relationType != null && relationType == Constants.RELATION_CP) {
                    BellToast.showToast(ResUtils.getText(R.string.o))
                } else {
                    // When slots are full, toast r shows and the dialog stays open.
                    if (slotsFull) {
                        BellToast.showToast(ResUtils.getText(R.string.r))
                    } else {
                        val topActivity = BaseApp.gStack.topActivity
                        if (topActivity is FragmentActivity) {
                            AddFriendsDialog().apply {
                                arguments = Bundle().apply {
                                    putInt("slotPrice", slotPrice)
                                    putString("callBackName", callBackName)
                                }
                            }.show(topActivity.supportFragmentManager, "AddFriendsDialog")
                        }
                        // Closes after the friend-slot dialog is requested, even when no
                        // FragmentActivity was found.
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        CoreUtils.unregister(this)
        super.onDestroyView()
        binding = null
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Drops entries from an earlier config before observing again; the safe call does nothing
        // if the list does not exist yet.
        relationPriceList?.clear()
        getMViewModel().relationInviteConfig.observe(this) {
            // Each emitted config is forced non-null and passed to onConfigLoaded.
            onConfigLoaded(it!!)
        }
    }
}
