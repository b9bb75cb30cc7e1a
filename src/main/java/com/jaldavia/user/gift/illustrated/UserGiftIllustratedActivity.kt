/*
 * Shows a user's illustrated gift book as a three-column grid under a header that holds the
 * owner's avatar and a count with styled digits. The route's "uid" argument is injected into
 * userId. onRefresh asks UserVM for that user's book. The observer in initDataObserver then fills
 * the header, stamps userId onto each entry and passes the list to pageDelegate. onCreate styles
 * the toolbar, sets a composed page background and replaces the list's layout manager and
 * decorations, and onResume refetches on every resume after the first.
 */
package com.jaldavia.user.gift.illustrated

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.utils.ResUtils
import com.base.core.utils.lp
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.activity.BaseListActivity
import com.jaldavia.mobile.base.adapter.BaseItemAdapter
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.user.bean.UserIllustratedInfo
import com.jaldavia.service.api.user.bean.rsp.UserIllustratedBookRsp
import com.jaldavia.user.R
import com.jaldavia.user.UserVM
import com.jaldavia.user.databinding.UserViewGiftIllustratedLightenedBinding
import com.dalvenix.core.log.L
import java.util.Locale

@Route(path = "/MGMine/UserGiftIllustrated")
class UserGiftIllustratedActivity : BaseListActivity<UserVM, UserIllustratedInfo, UserGiftIllustratedItemVH>() {

    private val logTag = "UserGiftIllustratedActi"

    /**
     * Filled from the route's "uid" argument and stays 0 when none is passed. It is sent to the
     * query, copied onto each entry and forwarded to the gift wall page.
     */
    @Autowired(name = "uid")
    @JvmField
    var userId: Long = 0

    /**
     * Created on the first response and kept, so later refreshes update the same header rather
     * than registering another one.
     */
    private var binding: UserViewGiftIllustratedLightenedBinding? = null

    // 是否已经 Resume 过
    private var hasResumed = false

    override fun onExtraInit() {

    }

    override fun getTitleText(): String = ResUtils.getString(R.string.L2)

    override fun onRefresh() {
        mViewModel.queryUserIllustratedBookInfo(userId)
    }

    override fun onLoadMore() {
    }

    override fun getAdapter() = object : BaseItemAdapter<UserIllustratedInfo, UserGiftIllustratedItemVH>(this, items, R.layout.f1) {
    }

    override fun initDataObserver() {
        super.initDataObserver()

        mViewModel.getIllustratedBookInfo().observe(this) {
            // A null response is ignored, leaving the current header and list unchanged.
            if (it != null) {
                showBookInfo(it)
                // Each entry carries the viewed user's id so that the item's click can pass it to
                // the detail page.
                it.bookList?.forEach { bookInfo ->
                    bookInfo.uid = userId
                }
                pageDelegate?.onDataLoaded(it.bookList)
            }
        }
    }

    override fun createHeaderView(): View? {
        // This is the header before any data arrives; showBookInfo later passes its own binding
        // root to pageDelegate.setHeaderView.
        return LayoutInflater.from(this).inflate(R.layout.L, null)
    }

    // Shows the avatar and the count text in the list header.
    private fun showBookInfo(rsp: UserIllustratedBookRsp) {
        if (binding == null) {
            binding = UserViewGiftIllustratedLightenedBinding.inflate(LayoutInflater.from(this@UserGiftIllustratedActivity))
            pageDelegate?.setHeaderView(binding!!.root)
        }
        ImageLoadUtils.loadAvatarSmall(this, rsp.avatar, binding!!.giftImage)
        // 调整 descriptionText 中的数量颜色
        val numText = rsp.count.toString()
        val descriptionText = String.format(Locale.ENGLISH, getString(R.string.z2), numText)
        binding!!.descriptionText.setSpannableContent(
            descriptionText, false, mutableListOf(
                Pair(numText, Triple(ResUtils.getColor(R.color.r), ResUtils.getDimen(R.dimen.S), null))
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getToolBar()?.apply {
            setBackgroundColor(ResUtils.getColor(R.color.t))
            ImageUtil.loadImage(this@UserGiftIllustratedActivity, R.drawable.v, ivLeft)
            setTitleColor(ResUtils.getColor(R.color.q))
            tvRightTitle.text = getString(R.string.L0)
            tvRightTitle.setTextColor(ContextCompat.getColor(this@UserGiftIllustratedActivity, R.color.g))
            tvRightTitle.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            tvRightTitle.textSize = 12f
            tvRightTitle.setBackgroundResource(R.drawable.d0)
            ivLeft.lp()?.apply {
                marginStart = 0
            }
            tvRightTitle.onSingleClick {
                // Open the gift wall page.
                RouterManager.openPage("/MGMine/GiftWall") {
                    it.put("id", userId)
                }
                SC.get(IAppSvr::class.java).logCtrl.logEventMap("100005", mutableMapOf<String, Any>().apply {
                    put("action", 252)
                })
            }
        }


        // Tracks whether the composed bitmap was applied; if it was not, the plain image resource
        // is used instead.
        var isBackgroundSet = false
        val resImageId = R.drawable.k0
        try {
            val backgroundBitmap = composeBackground(this,  resImageId,  R.drawable.n0)
            if (backgroundBitmap != null) {
                getPageContainer()?.setBackgroundDrawable(BitmapDrawable(resources, backgroundBitmap))
                isBackgroundSet = true
            }

            if (!isBackgroundSet) {
                getPageContainer()?.setBackgroundResource(resImageId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            L.error(logTag, "set background error: ${e.message}")
            getPageContainer()?.setBackgroundResource(R.drawable.k0)
        }

        // 设置上拉刷新和下拉加载
        pageDelegate.setRefreshEnabled(false)
        // Pull-to-refresh and load-more gestures are turned off, since onLoadMore does nothing;
        // reloads come through onRefresh calls such as the one in onResume.
        pageDelegate.setLoadMoreEnabled(false)
        // Existing decorations are removed so the grid spacing added below is the only one. For
        // example, with 2 present, index 1 is removed and then index 0.
        val itemDecorationCount = (pageDelegate?.getListView() as RecyclerView?)?.itemDecorationCount ?: 0
        for (i in 0 until itemDecorationCount) {
            // Remove from the end so the remaining indices stay valid
            (pageDelegate.getListView() as RecyclerView?)?.removeItemDecorationAt(itemDecorationCount - 1 - i)
        }
        (pageDelegate.getListView() as RecyclerView?)?.apply {
            // Position 0 spans all 3 columns and every other position takes 1. The rows after it
            // therefore hold up to three items each.
            layoutManager = GridLayoutManager(this@UserGiftIllustratedActivity, 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // 设置第一个 item 独占一行
                        return if (position == 0) 3 else 1
                    }
                }
            }
            addItemDecoration(GridSpacingItemDecoration(ResUtils.getDimen(R.dimen.m), ResUtils.getDimen(R.dimen.o), true))
        }
    }

    /**
     * The first resume is skipped and every later one refreshes the page again, so returning to this
     * page refetches the book info.
     */
    override fun onResume() {
        super.onResume()
        if (hasResumed) {
            pageDelegate.onRefresh()
        } else {
            hasResumed = true
        }
    }

    /**
     * Builds a new bitmap with the background image's size and config, using ARGB_8888 when the
     * config is null, and draws that image onto it. The second image is then drawn on top at its
     * left edge. The caller owns the returned bitmap, and the sources are recycled once they have
     * been drawn.
     */
    fun composeBackground(context: Context, resImageId: Int, statusBarId: Int): Bitmap? {
        val bitmap = BitmapFactory.decodeResource(context.resources, resImageId)
        val mutableBitmap: Bitmap = Bitmap.createBitmap(bitmap)
        val statusBar = BitmapFactory.decodeResource(context.resources, statusBarId)
        val mutableStatusBar: Bitmap = Bitmap.createBitmap(statusBar)
        val newBitmap: Bitmap = Bitmap.createBitmap(mutableBitmap.width, mutableBitmap.height, mutableBitmap.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)
        canvas.drawBitmap(mutableBitmap, Matrix(), null)
        val statusBarHeight = StatusBarCompat.getStatusBarHeight(context)
        // The overlay's top is the status bar height plus a dimension. For example, a 72px status
        // bar plus 16px places it at y = 88.
        canvas.drawBitmap(Bitmap.createBitmap(mutableStatusBar, 0, 0, mutableStatusBar.width, mutableStatusBar.height, null, false), 0f, (statusBarHeight + ResUtils.getDimen(R.dimen.w)).toFloat(), null)
        //释放原图资源
        mutableBitmap.recycle()
        mutableStatusBar.recycle()
        return newBitmap
    }
}
