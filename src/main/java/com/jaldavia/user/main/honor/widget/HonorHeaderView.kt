package com.jaldavia.user.main.honor.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.base.core.WebUrl
import com.base.core.medal.bean.Medal
import com.base.core.title.Title
import com.jaldavia.service.api.gift.bean.GiftWallModel
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.web.BaseWebViewDialogFragment
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil
import com.jaldavia.user.R
import com.jaldavia.user.main.gift.BaseGiftAdapter
import com.jaldavia.user.main.medal.MedalAdapter
import com.jaldavia.user.main.title.TitleAdapter
import com.pelridor.xchat_framework.util.ScreenUtil

/**
 * Header of the honor tab: three HonorItemView sections, the user's titles, medals and gift
 * collection (illustrated book), each filled by bindData. Tapping an item opens its page: the
 * title or medal wall (the host page on one's own profile, the guest page otherwise) and the
 * illustrated book detail.
 */
class HonorHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class HeaderType {
        TYPE_TITLE, TYPE_MEDAL, TYPE_COLLECTION
    }

    /**
     * The profile's user.
     */
    var uid: Long = 0

    /**
     * Whether the profile is the signed-in user's own.
     */
    var me: Boolean = false

    /**
     * Shows the guest medal wall dialog.
     */
    var fragmentManager: FragmentManager? = null

    private val titleView = HonorItemView(context)
    private val medalView = HonorItemView(context)
    private val collectionView = HonorItemView(context)

    private val titleAdapter = TitleAdapter(context)
    private val medalAdapter = MedalAdapter()
    private val collectionAdapter = BaseGiftAdapter()

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                titleAdapter.startCachedViews()
                medalAdapter.startAnimations()
            }
            Lifecycle.Event.ON_PAUSE -> {
                titleAdapter.pauseAllViews()
                medalAdapter.stopAnimations()
            }
            else -> {}
        }
    }

    init {
        orientation = VERTICAL
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(medalView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(collectionView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        titleView.setHeader(context.getString(R.string.user_honor_title), true, 0, 0) { openMedalWall() }
        titleView.adapter = titleAdapter
        titleAdapter.setOnItemClickListener { _, _, position ->
            titleAdapter.getItem(position)?.let { openTitleWall(it.id) }
        }

        medalView.setHeader(context.getString(R.string.user_honor_medal), true, 0, 0) { openMedalWall() }
        medalView.adapter = medalAdapter
        medalAdapter.setItemWidth((ScreenUtil.screenWidth - UIUtil.dip2px(context, 104.0)) / 3)
        medalAdapter.setOnItemClickListener { _, _, _ -> openMedalWall() }

        collectionView.setHeader(context.getString(R.string.user_honor_collection), true, 0, 0) {
            RouterManager.openPage("/MGMine/UserGiftIllustrated") { it["uid"] = uid }
        }
        collectionView.setLayoutManager(GridLayoutManager(context, 5))
        collectionView.adapter = collectionAdapter
        collectionAdapter.gridItemWidth = (ScreenUtil.screenWidth - UIUtil.dip2px(context, 52.0)) / 5
        collectionAdapter.setOnItemClickListener { _, _, position ->
            collectionAdapter.getItem(position)?.let { item ->
                RouterManager.openPage("/MGMine/UserGiftIllustratedDetail") {
                    it["uid"] = uid
                    it["id"] = item.id
                }
            }
        }
    }

    /**
     * Fills one section: titles and medals are lists of Title and Medal, the collection the lit
     * gifts of the illustrated book (only those are shown). Each section's count row (the tap
     * that opens its page) reads its counts: the worn titles or medals of those owned, the lit
     * gifts of the book's.
     */
    fun bindData(type: HeaderType, data: List<Any?>?) {
        val items: List<Any>? = data?.filterNotNull()
        when (type) {
            HeaderType.TYPE_TITLE -> titleView.bindOwned(items?.filterIsInstance<Title>()) { (it as Title).isWear() }
            HeaderType.TYPE_MEDAL -> medalView.bindOwned(items?.filterIsInstance<Medal>()) { (it as Medal).isWear() }
            HeaderType.TYPE_COLLECTION -> collectionView.bindData(
                items?.filterIsInstance<GiftWallModel>(),
                progressCheck = { (it as GiftWallModel).light },
                wearStringRes = R.string.d1,
                totalStringRes = R.string.u
            )
        }
    }

    /**
     * All owned items listed; the count row reads how many of them are worn and how many there are.
     */
    private fun HonorItemView.bindOwned(owned: List<Any>?, worn: (Any) -> Boolean) {
        bindData(owned, wearStringRes = R.string.user_honor_worn, totalStringRes = R.string.u)
        binding.tvWearCount.text = context.getString(R.string.user_honor_worn) + ":" + (owned?.count(worn) ?: 0)
        binding.tvTotalCount.text = context.getString(R.string.u) + ":" + (owned?.size ?: 0)
    }

    /**
     * Plays the titles' and medals' animations only while the owner is resumed.
     */
    fun observeLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(lifecycleObserver)
    }

    fun releaseAdapter() {
        titleAdapter.release()
        medalAdapter.stopAnimations()
    }

    private fun openTitleWall(titleId: Long) {
        val url = if (me) WebUrl.getMedalWallHostUrl(titleId) else WebUrl.getTitleGuestUrl(uid, titleId)
        CommonWebViewActivity.start(context, url)
    }

    private fun openMedalWall() {
        if (me) {
            CommonWebViewActivity.start(context, WebUrl.getMedalWallHostUrl())
        } else {
            fragmentManager?.let {
                BaseWebViewDialogFragment.show(it, WebUrl.getMedalWallGuestUrl(uid.toString()), UIUtil.dip2px(context, 600.0))
            }
        }
    }
}
