/*
 * Shows a read-only preview of one family, identified by the routed familyInternalId, with a
 * header card above a member list, and lets the user apply to join. onCreate asks the view model
 * for the preview. The preview observer then passes the result to bindFamilyInfo, which builds the
 * header and the join button text, and sends memberList to the page delegate. The join button
 * opens a confirm dialog, and its right button sends the apply request. Any value emitted by the
 * apply-result observer shows a toast and closes the page.
 */
package com.jaldavia.family.join

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.WebUrl
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.lp
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.family.FamilyVM
import com.jaldavia.family.R
import com.jaldavia.family.databinding.FamilyActivityFamilyInfoPreviewBinding
import com.jaldavia.mobile.base.activity.BaseListActivity
import com.jaldavia.mobile.base.adapter.BaseItemAdapter
import com.jaldavia.mobile.base.page.list.ListPageDelegate
import com.jaldavia.mobile.common.dialog.BaseCommonDialog
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.family.FamilyMedalView
import com.jaldavia.mobile.ui.widget.divider.CustomDividerItemDecoration
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.family.bean.FamilyInfo
import com.jaldavia.service.api.family.bean.FamilyMember
import com.jaldavia.ui.BaseToolBar
import java.util.Locale

/**
 * 家园预览页
 */
@Route(
    path = "/MGFamily/PreviewFamilyInfo"
)
class FamilyInfoPreviewActivity : BaseListActivity<FamilyVM, FamilyMember, FamilyMemberItemVH>() {

    @JvmField
    @Autowired(name = "familyInternalId")
    var familyInternalId: Long = 0L
    /**
     * Assigned only in getPageView, so setListener and bindFamilyInfo depend on the base class
     * calling getPageView before them.
     */
    private lateinit var binding: FamilyActivityFamilyInfoPreviewBinding

    override fun initDataObserver() {
        super.initDataObserver()
        // A null preview is ignored in onFamilyInfoLoaded, so the page stays empty rather than
        // closing.
        mViewModel.getFamilyPreview().observe(this) {
            onFamilyInfoLoaded(it)
        }
        // The emitted value is never inspected, so any apply result leads to the same toast and
        // finish.
        mViewModel.getApplyResult().observe(this) {
            onLoadFailed(it)
        }
    }

    override fun getAdapter(): BaseItemAdapter<FamilyMember, FamilyMemberItemVH> {
        // Rows are inflated from R.layout.w over the shared items list that
        // pageDelegate.onDataLoaded fills.
        return object :
            BaseItemAdapter<FamilyMember, FamilyMemberItemVH>(this, items, R.layout.w) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request runs with whatever familyInternalId holds at this point, including the
        // default 0.
        mViewModel.queryFamilyPreviewInfo(getEmptyApiCode(), familyInternalId)
    }

    override fun getTitleText(): String {
        return getString(R.string.T)
    }

    override fun setListener() {
        super.setListener()
        // All members come with the preview, so load-more and pull-to-refresh stay off; loadMore and
        // onRefresh are intentionally empty.
        pageDelegate.setLoadMoreEnabled(false)
        pageDelegate.setRefreshEnabled(false)
        binding.familyApplyJoinTv.onSingleClick {
            showApplyJoinDialog(it)
        }
    }

    override fun setView() {
        super.setView()
        // The drawable comes from the app module's resources, and when it is missing the list
        // simply gets no divider.
        val divider = ContextCompat.getDrawable(this, com.jaldavia.app.R.drawable.c1)
        if (divider != null) {
            val decoration = CustomDividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            decoration.setDrawable(divider)
            decoration.setMode(1)
            (pageDelegate.getListView() as RecyclerView?)?.addItemDecoration(decoration)
        }
    }

    private fun onFamilyInfoLoaded(info: FamilyInfo?) {
        if (info != null) {
            bindFamilyInfo(info)
            // The whole member list arrives at once, which is why paging is disabled in
            // setListener.
            pageDelegate.onDataLoaded(info.memberList)
        }
    }

    private fun onLoadFailed(info: Any?) {
        // The argument is unused, and the message shown is fixed.
        BellToast.showToast(getString(R.string.n))
        finish()
    }

    private fun showApplyJoinDialog(v: View?) {
        // Only the right button gets a listener, so the join request is sent only after the user
        // confirms.
        BaseCommonDialog.Builder(this)
            .setTitleVisible(true)
            .setTitle(getString(R.string.f0))
            .setContent(getString(R.string.h0))
            .setRightTxt(getString(R.string.p))
            .setRightClickListener {
                applyJoin(it)
            }.build().show()
    }

    /**
     * The view parameter is unused, and the request sends a fixed code together with the routed
     * id.
     */
    private fun applyJoin(v: View?) {
        /// 申请加入
        mViewModel.applyToJoinFamily(1000, familyInternalId)
    }

    override fun onLoadMore() {
    }

    override fun onRefresh() {
    }

    /**
     * The toolbar icon opens the same family description page as the recommend screen.
     */
    override fun bindTitle(titleBar: BaseToolBar?) {
        super.bindTitle(titleBar)
        titleBar?.setRightImageBtnVisibility(View.VISIBLE)
        titleBar?.setRightBtnImage(R.drawable.m)
        titleBar?.setOnRightImgBtnClickListener {
            openFamilyDesc()
        }
    }

    private fun openFamilyDesc() {
        RouterManager.instance.routeTo(WebUrl.getFamilyDescPageUrl())
    }

    /**
     * Locale.ENGLISH keeps digits in Latin form whatever the device locale is. For example,
     * pattern "<label>：%s" with value 123 yields "<label>：123".
     */
    private fun setFormattedText(tv: TextView, res: String, value: Any?) {
        tv.text = String.format(Locale.ENGLISH, res, value)
    }

    /**
     * A new header is inflated and installed on every call, so a later preview replaces the
     * earlier header instead of updating it.
     */
    private fun bindFamilyInfo(info: FamilyInfo?) {
        val headerView =
            LayoutInflater.from(this).inflate(R.layout.q, null)
        val avatar = headerView.findViewById<ImageView>(R.id.q0)
        val familyNameTV = headerView.findViewById<TextView>(R.id.S0)
        val medalView = headerView.findViewById<FamilyMedalView>(R.id.n0)
        val idTV = headerView.findViewById<TextView>(R.id.R)
        val medalLL = headerView.findViewById<ViewGroup>(R.id.v0)
        val memberNumTV = headerView.findViewById<TextView>(R.id.J0)
        val divider = headerView.findViewById<View>(R.id.n)
        pageDelegate.setHeaderView(headerView)
        if (info != null) {
            // 设置头像
            if (!info.avatar.isNullOrBlank()) {
                // When the avatar is blank, no load is started and the view keeps its layout
                // image.
                ImageLoadUtils.loadImageAuto(this, info.avatar, avatar)
            }
            // 设置名称
            familyNameTV.text = info.name
            // 家园ID
            setFormattedText(idTV, getString(R.string.S) + "：%s", info.familyId)
            // 设置成员数量
            setFormattedText(memberNumTV, getString(R.string.X) + "：%s", info.memberQuantity)
            // 设置文本
            val ssb = SpannableStringBuilder()
            // The span covers only the second line. For example, a 4-character first string makes
            // start 5, and a 10-character joinStint text makes end 15, so only characters 5 to 14
            // get the F size.
            ssb.append(getString(R.string.o)).append("\n")
            val start = ssb.length
            val text = String.format(
                Locale.ENGLISH,
                getString(R.string.g0),
                info.joinStint
            )
            ssb.append(text)
            val end = start + text.length
            ssb.setSpan(AbsoluteSizeSpan(ResUtils.getDimen(R.dimen.F)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.familyApplyJoinTv.text = ssb
            // 设置称号
            medalView.bindMedal(info.name, info.level)
            // 设置勋章列表
            val medalList = info.medalPictureList ?: mutableListOf()
            val hasMedal = medalList.isNotEmpty()
            medalLL.vg(hasMedal)
            val lp: ViewGroup.MarginLayoutParams = divider.lp()!!
            // The divider sits below the medal row when medals exist and below the avatar
            // otherwise. The rule is added only when the divider's parent uses RelativeLayout
            // parameters.
            if (hasMedal) {
                if (lp is RelativeLayout.LayoutParams) {
                    lp.addRule(RelativeLayout.BELOW, medalLL.id)
                }
                // Clears the row before one fixed-size ImageView is added for each picture URL.
                medalLL.removeAllViews()
                // 设置勋章列表
                val medalSize = ResUtils.getDimen(R.dimen.x)
                medalList.forEach {
                    val iv = ImageView(this)
                    iv.scaleType = ImageView.ScaleType.CENTER
                    // Every medal is a square of dimen x with an end margin of dimen b.
                    val lpParams = LinearLayout.LayoutParams(medalSize, medalSize).apply {
                        marginEnd = ResUtils.getDimen(R.dimen.b)
                    }
                    medalLL.addView(iv, lpParams)
                    ImageLoadUtils.loadImageAuto(this, it, iv)
                }
                // 点击打开勋章展示页面
                medalLL.onSingleClick {
                    // Tapping anywhere on the medal row opens the wall for this family.
                    openMedalWall(info, it)
                }
            } else {
                if (lp is RelativeLayout.LayoutParams) {
                    lp.addRule(RelativeLayout.BELOW, avatar.id)
                }
            }
            // Assigning the changed params back asks for a new layout, so the rule added above
            // takes effect.
            divider.layoutParams = lp
        }
    }

    private fun openMedalWall(info: FamilyInfo, v: View?) {
        RouterManager.instance.openPage(
            "/MGFamily/FamilyMedalWall"
        ) {
            putFamilyId(info, it)
        }
    }

    /**
     * The wall receives info.id under the key "id", not familyId or the routed familyInternalId.
     */
    private fun putFamilyId(info: FamilyInfo, params: MutableMap<String, Any>) {
        params["id"] = info.id
    }

    override fun getPageView(): View? {
        // This is the only place binding is created, and its root becomes the page content.
        binding = FamilyActivityFamilyInfoPreviewBinding.inflate(layoutInflater)
        return binding.root
    }
}
