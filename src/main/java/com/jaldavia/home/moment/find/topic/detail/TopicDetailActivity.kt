/*
 * Shows one topic's detail screen. It reads a topic id from the launching intent, builds two
 * tabbed MomentFragment pages for that id, and asks MomentTopicVM for the topic details, banners
 * and like results, drawing each one as its LiveData emits. bindTopicInfo fills the header and
 * caches the topic, and the post and like buttons read that cached topic. After each like result
 * the cached liked flag is flipped locally and the button is redrawn. Banner views and clicks are
 * logged under event "100002".
 */
package com.jaldavia.home.moment.find.topic.detail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import com.base.core.BaseApp
import com.base.core.home.TabInfo
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeActivityTopicDetailBinding
import com.jaldavia.home.moment.find.HomeFindIndicatorAdapter
import com.jaldavia.home.moment.find.moment.MomentFragment
import com.jaldavia.home.moment.find.moment.edit.MomentEditActivity
import com.jaldavia.home.moment.find.topic.MomentTopicVM
import com.jaldavia.mobile.base.BaseFragmentPageAdapter
import com.jaldavia.mobile.common.banner.CommonBannerAdapter
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.TextViewUtils
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.home.bean.HomeTopicInfo
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalvenix.core.util.LimitClickUtils
import com.pelridor.xchat_framework.util.ListUtils
import com.youth.banner.listener.OnPageChangeListener
import jp.wasabeef.blurry.Blurry
import java.util.Locale

class TopicDetailActivity : MVVMBaseActivity<MomentTopicVM>() {
    companion object {
        @JvmStatic
        fun start(context: Context, topicId: Int) {
            val intent = Intent(context, TopicDetailActivity::class.java)
            intent.putExtra("topicId", topicId)
            context.startActivity(intent)
        }
    }

    private lateinit var mBinding: HomeActivityTopicDetailBinding

    //传参 topicId
    private var topicId = 0

    // 话题详情
    private var topicInfo: HomeTopicInfo? = null

    /**
     * One limiter is shared by the back, post and like buttons. Back is throttled by a string key,
     * and the other two by view id, all with an 800 ms window.
     */
    private var clickLimiter = LimitClickUtils()

    /**
     * Starts true and is cleared in onPause. While the screen is paused, banner pages that scroll
     * by themselves are not logged as views.
     */
    private var resumed:Boolean = true

    override fun findView() {
    }

    override fun getContentView(): View {
        mBinding = HomeActivityTopicDetailBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * Both requests use topicId, so setView must already have read it from the intent. The
     * observers attached just after will still receive any value the requests set, because
     * LiveData hands its latest value to an observer once it becomes active.
     */
    override fun initDataObserver() {
        super.initDataObserver()
        //先加载话题信息
        mViewModel.requestTopicDetail(topicId)
        //加载banner
        mViewModel.requestTopicBanner(topicId)
        mViewModel.getTopicDetail().observe(this) { topicInfo -> bindTopicInfo(topicInfo) }
        mViewModel.getLiked().observe(this) { result -> onLikeResult(result) }
        mViewModel.getBanners().observe(this) { list -> setupBanner(list) }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun setListener() {
        mBinding.toolBar.setOnLeftImgBtnClickListener {
            onBackClicked()
        }

        // 新帖
        mBinding.roundText.setOnClickListener {
            onEditClicked(it);
        }
        mBinding.firstText.setOnClickListener {
            onLikeClicked(it);
        }
    }

    override fun setView() {
        // A missing extra gives 0. Requests and pages then run for topic 0.
        topicId = intent.getIntExtra("topicId", 0)
        // Tab ids 4 and 5 serve twice. They label the indicator, and they become each
        // MomentFragment's "type" argument. List position equals pager position.
        val list: MutableList<TabInfo> = ArrayList()
        list.add(TabInfo(4, ResUtils.getText(R.string.topic_tab_type4)))
        list.add(TabInfo(5, ResUtils.getText(R.string.topic_tab_type5)))
        setupIndicator(list)
        setupPager(list)
    }


    private fun onBackClicked() {
        if (clickLimiter.isFastClick("homeBarDetail", 800)) {
            return
        }
        finish()
    }

    private fun onEditClicked(v: View) {
        // Keyed by view id, so rapid taps on this button within 800 ms are dropped.
        if (clickLimiter.isTooFrequentById(v.id, 800)) {
            return
        }
        // Logs action 116. The topic id comes from the loaded details when present, otherwise from
        // the intent id.
        SC.get(IAppSvr::class.java).logCtrl.logEventMap(
            "100002",
            mapOf<String, Any>(
                "action" to 116,
                "moment_topic_id" to (when (val info = topicInfo) {
                    null -> {
                        topicId
                    }
                    else -> {
                        info.id
                    }
                })
            )
        )

        // Posting needs a permission value above 0. The editor gets the whole topic when it is
        // loaded, or only the id before that.
        if (mViewModel.getPublishPermission() > 0) {
            val intent = Intent(this, MomentEditActivity::class.java)
            val info = topicInfo
            if (info != null) {
                intent.putExtra("topicInfo", info)
            } else {
                intent.putExtra("topicId", topicId)
            }
            startActivity(intent)
        } else {
            BellToast.showToast(ResUtils.getText(R.string.moment_edit_unavailable))
        }
    }


    private fun onLikeClicked(v: View) {
        // Taps are ignored until the topic details have arrived.
        topicInfo?.let {
            if (clickLimiter.isTooFrequentById(v.id, 800)) {
                return
            }
            // 操作类型：1-喜欢，2-取消
            var operType = 1
            // The request only asks for the opposite of the current state. The local liked flag
            // changes later, in onLikeResult.
            if(it.liked == 1){
                operType = 2
            }
            mViewModel.likeTopic(operType, it.id)
        }
    }


    private fun setupIndicator(list: List<TabInfo>) {
        val commonNavigator = CommonNavigator(this)
        val indicatorAdapter = HomeFindIndicatorAdapter(this, list)
        indicatorAdapter.setOnItemSelectListener {
            selectPage(it)
        }
        commonNavigator.adapter = indicatorAdapter
        mBinding.indicator.setNavigator(commonNavigator)
        mBinding.indicator.navigator = commonNavigator
        // Links the indicator to the pager, so swiping the pager moves the indicator. Tapping a
        // tab goes through selectPage instead.
        ViewPagerHelper.bind(mBinding.indicator, mBinding.pager)
    }

    private fun selectPage(index: Int) {
        mBinding.pager.currentItem = index
    }


    /**
     * 关联新鲜事的话题的帖子
     */
    private fun setupPager(data: List<TabInfo>) {
        val pagers: MutableList<BaseFragmentPageAdapter.PagerContent> = ArrayList()
        for (info in data) {
            val args = Bundle()
            // Every page gets the same topic id and differs only by type.
            args.putInt("topic", topicId)
            args.putInt("type", info.id)
            pagers.add(
                BaseFragmentPageAdapter.PagerContent(
                    MomentFragment::class.java, args, "${MomentFragment::class.java.simpleName}${info.id}"
                )
            )
        }
        val adapter = BaseFragmentPageAdapter(supportFragmentManager, pagers)
        mBinding.pager.adapter = adapter
        // The offscreen limit equals the page count, so both pages stay alive when the user
        // switches tabs.
        mBinding.pager.offscreenPageLimit = pagers.size
    }


    //如果banner列表为空, 则隐藏banner
    private fun setupBanner(list: List<BannerConfigInfo>) {
        val empty = ListUtils.isEmpty(list)
        if (!empty) {
            mBinding.banner.visibility = View.VISIBLE
            // Ties the banner's autoplay to this activity's lifecycle. It loops every 5000 ms and
            // each slide takes 800 ms.
            mBinding.banner.addBannerLifecycleObserver(this)
            mBinding.banner.setLoopTime(5000)
            mBinding.banner.setScrollTime(800)

            // 设置banner适配器
            val adapter = CommonBannerAdapter(list, this)
            adapter.setOnBannerListener { bannerInfo, position ->
                onBannerClicked(list, bannerInfo, position)
            }

            mBinding.banner.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                // The page index i is used directly as an index into list to find the banner id.
                // Action 111 marks a view, and banner_type 2 marks this screen's banners.
                override fun onPageSelected(i: Int) {
                    if(resumed) {
                        SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                            "100002",
                            mapOf<String, Any>(
                                "action" to 111,
                                "banner_id" to list[i].id,
                                "banner_type" to 2
                            )
                        )
                    }
                }

                override fun onPageScrollStateChanged(i: Int) {}
            })
            mBinding.banner.adapter = adapter
            mBinding.banner.start()
        } else {
            mBinding.banner.visibility = View.GONE
        }
    }

    private fun onBannerClicked(list: List<BannerConfigInfo>, bannerInfo: BannerConfigInfo, position: Int) {
        // Routing happens only when a jump URL exists. The click is still logged (action 112) and
        // reported either way.
        val jumpUrl: String? = bannerInfo.jumpUrl
        if (jumpUrl != null) {
            RouterManager.routeTo(jumpUrl)
        }
        SC.get(IAppSvr::class.java).logCtrl.logEventMap(
            "100002",
            mapOf<String, Any>(
                "action" to 112,
                "banner_id" to list[position].id,
                "banner_type" to 2
            )
        )
        // The value 15 is passed as a fixed argument, together with the banner's own fields.
        StatHelper.reportAdSpaceMgt(
            bannerInfo.id,
            bannerInfo.name,
            15,
            bannerInfo.jumpType,
            bannerInfo.jumpUrl,
            bannerInfo.weight
        )
    }

    /**
     * Does nothing before the details load. Otherwise liked == 1 picks the "liked" background and
     * text, and any other value picks "like".
     */
    private fun updateLikeButton() {
        topicInfo?.let {
            if (it.liked == 1) {
                mBinding.firstText.setBackgroundResource(R.drawable.bg_topic_liked)
                mBinding.firstText.text = ResUtils.getText(R.string.topic_liked)
            } else {
                mBinding.firstText.setBackgroundResource(R.drawable.bg_topic_like)
                mBinding.firstText.text = ResUtils.getText(R.string.topic_like)
            }
        }

    }

    private fun bindTopicInfo(topicInfo: HomeTopicInfo) {
        this.topicInfo = topicInfo
        mBinding.expandText.setText(topicInfo.describe)
        mBinding.expandText.setTextColor(Color.parseColor("#D3D3D3"))
        // Styles the expandable description, with grey body text and a blue show more/less link.
        mBinding.expandText.setShowMoreBackground(0)
        mBinding.expandText.setShowMoreTextColor(Color.parseColor("#53B4FF"))
        mBinding.expandText.setShowMoreText(ResUtils.getText(R.string.show_more))
        mBinding.expandText.setShowLessText(ResUtils.getText(R.string.show_less))
        mBinding.expandText.setTextSize(12f)

        // Check if liked
        updateLikeButton()

        // Counts are shortened by integer division, which truncates. For example, 1,234,567 /
        // 100000 = 12, then 12 / 10 = 1.2, giving "1.2M". 5678 / 100 = 56, giving "5.6K". 1999
        // gives "1.9K", not "2.0K". Counts under 1000 print as they are. The unit is lowercased
        // with Locale.ROOT. Any exception leaves the previous text unchanged.
        try {
            mBinding.secondText.text =
                if (topicInfo.dynamicNum >= 1000000) "${String.format(Locale.ROOT, "%.1f", (topicInfo.dynamicNum / 100000).toFloat()).toFloat() / 10}M ${ResUtils.getText(R.string.topic_moment_unit).lowercase(Locale.ROOT)}" else if (topicInfo.dynamicNum >= 1000) "${String.format(Locale.ROOT, "%.1f", (topicInfo.dynamicNum / 100).toFloat()).toFloat() / 10}K ${ResUtils.getText(R.string.topic_moment_unit).lowercase(Locale.ROOT)}" else "${topicInfo.dynamicNum} ${ResUtils.getText(R.string.topic_moment_unit).lowercase(Locale.ROOT)}"
        } catch (ignored: Exception) {
        }

        // Without a label URL only the name is shown. With one, a 14×14 image span is placed
        // before the name.
        if (TextUtils.isEmpty(topicInfo.labelUrl)) {
            mBinding.thirdText.text = topicInfo.name
        } else {
            val sb = SpannableStringBuilder("");
            TextViewUtils.appendUrlImageSized(sb, topicInfo.labelUrl, mBinding.thirdText, 14, 14 , 0);
            sb.append(topicInfo.name);

            mBinding.thirdText.text = sb
        }


        val url = topicInfo.url
        // The cover is loaded twice. It goes once into the rounded thumbnail, and once as a bitmap
        // that Blurry blurs at radius 5 into the background image.
        ImageLoadUtils.loadDefaultImage(this, url, mBinding.roundedImage)
        Glide.with(this)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .load(ImageLoadUtils.resolveUrl(topicInfo.url))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    Blurry.with(BaseApp.gContext)
                        .radius(5)
                        .from(resource)
                        .into(mBinding.image)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * The same toast is shown and liked is flipped whichever Boolean arrives. The button is then
     * redrawn from the flipped flag.
     */
    private fun onLikeResult(result: Boolean) {
        BellToast.showToast(ResUtils.getText(R.string.topic_like_result))
        topicInfo?.let {
            if(it.liked == 1){
                // 把liked置为0
                it.liked = 0
            }else{
                it.liked = 1
            }
            updateLikeButton()
        }
    }
}
