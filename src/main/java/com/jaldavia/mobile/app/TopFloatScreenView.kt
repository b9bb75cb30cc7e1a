/*
 * Shows a top floating banner. bindData loads and sizes the banner image, sets margins on the
 * floating frame, builds styled content into the title and subtitle, and starts the marquee scroll
 * after a delay. A tap on the image or the bottom frame goes to the companion's onBannerClick,
 * which routes to the banner's scheme and reports events based on the top activity. The binding is
 * inflated in init, so it exists before bindData runs, and onDestroyView stops the scroll that
 * bindData started.
 */
package com.jaldavia.mobile.app

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.lp
import com.jaldavia.app.databinding.CommonTopFloatScreenViewBinding
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.utils.DisplayUtil
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.TextViewUtils
import com.jaldavia.service.api.R
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.TopFloatScreenBannerInfo
import com.jaldavia.service.api.app.ViewContentInfo
import com.jaldavia.service.api.app.game.GameManager
import com.jaldavia.service.api.app.log.LogGameBanner
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.language.bean.MLTopFloatScreenViewContentInfo
import com.jaldavia.service.api.language.util.MultiLanguageUtils
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.ui.baseview.BaseFrameLayout
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils

/**
 * 浮屏
 */
class TopFloatScreenView : BaseFrameLayout {

    private lateinit var mBinding: CommonTopFloatScreenViewBinding

    init {
        initView()
    }

    private fun initView() {
        mBinding = CommonTopFloatScreenViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Builds one spannable from the content pieces and sets it as the view's text. The list comes
     * from data.contents when it is not empty, else from the list for the current language code,
     * else from the en_US list. If all three are null, the text becomes empty.
     */
    private fun fillTextContent(data: TopFloatScreenBannerInfo, tvContent: AppCompatTextView) {
        val createSpannable = SpannableStringBuilder()
        val contentLanguageInfo = data.contentLanguage
        // 内容为空时按当前语言取多语言内容，取不到则用英文
        val targetContentList = data.contents ?.takeIf { !ListUtils.isListEmpty(it) }
            ?:MultiLanguageUtils.getLanguageValue<MLTopFloatScreenViewContentInfo, MutableList<ViewContentInfo>>(contentLanguageInfo, ResUtils.getString(R.string.language_code))
            ?:contentLanguageInfo?.en_US
        // A piece of type 0 appends colored text, and type 1 appends a URL image sized by the
        // piece's width, height and corner radius. Type 4 looks up a language value by key. Pieces
        // of any other type are skipped.
        targetContentList?.forEach { contentInfo ->
            when (contentInfo.type) {
                0 -> { TextViewUtils.appendColoredText(createSpannable, contentInfo.text, contentInfo.color) }
                1 -> { TextViewUtils.appendUrlImageSized(createSpannable, contentInfo.imageUrl, tvContent, contentInfo.imageWidth.toInt(), contentInfo.imageHeight.toInt(), contentInfo.cornerRadius.toInt()) }
                4 -> {
                    // A type-4 piece with an empty key appends nothing.
                    if (!StrUtils.isEmpty(contentInfo.lanKey)) {
                        val reallyText = SC.get(IAppSvr::class.java).configCtrl.getLanguageValue(contentInfo.lanKey!!)
                        TextViewUtils.appendColoredText(createSpannable, reallyText, contentInfo.color)
                    }
                }
            }
        }
        tvContent.text = createSpannable
    }

    /**
     * The fraction is dropped before conversion, so 2.7 is converted as 2 dp.
     */
    private fun dpToPx(size: Float): Int {
        return DisplayUtil.dpToPxPreferResource(BaseApp.gContext, size.toInt())
    }

    fun bindData(data: TopFloatScreenBannerInfo) {
        // 统一点击事件
        val clickListener = OnClickListener { onBannerClick(data, it) }
        // Both views share one listener, so a tap on either one goes through the same routing and
        // reporting.
        mBinding.iconImage.setOnClickListener(clickListener)
        mBinding.bottomFrame.setOnClickListener(clickListener)

        // 广告图
        ImageLoadUtils.loadImageAuto(context, data.bannerUrl, mBinding.iconImage)
        // The banner size is given in dp in the data and is written in pixels to the image's
        // layout params.
        val imageWidth = DisplayUtil.dpToPxPreferResource(BaseApp.gContext, data.bannerWidth.toInt())
        val imageHeight = DisplayUtil.dpToPxPreferResource(BaseApp.gContext, data.bannerHeight.toInt())
        BaseApp.gContext.resources.getDimension(com.jaldavia.app.R.dimen.top_float_screen_height)
        mBinding.iconImage.lp()?.let {
            it.width = imageWidth
            it.height = imageHeight
        }

        // 偏移量
        mBinding.floatFrame?.let { view ->
            view.lp()?.let {
                val leftOffset = dpToPx(data.leftOffset)
                // Only positive offsets are applied. A zero or negative offset keeps the margin
                // already set in the layout.
                if (leftOffset > 0) {
                    it.marginStart = leftOffset
                }
                val rightOffset = dpToPx(data.rightOffset)
                if (rightOffset > 0) {
                    it.marginEnd = rightOffset
                }
                // The converted value is doubled, so an offset that converts to 12 px gives a 24
                // px top margin.
                val centerOffset = dpToPx(data.centerOffset) * 2
                if (centerOffset > 0) {
                    it.topMargin = centerOffset
                }
            }
        }

        // 内容
        fillTextContent(data, mBinding.titleText)
        fillTextContent(data, mBinding.subtitleText)

        // 延时运行跑马灯
        handler.postDelayed(
            {
                // The marquee starts 600 ms after binding, once the new text is in place.
                mBinding.scrollView.startScroll(true)
            },
            600L
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding.scrollView?.stopScroll()
    }

    companion object {
        /**
         * Does nothing when schemeRoute is null. An event is logged only when the top activity's
         * class name contains MainActivity and CommonConstant.level is 3. The room id is read only
         * inside a RoomActivity or LiveActivity, and is 0 otherwise.
         */
        private fun onBannerClick(data: TopFloatScreenBannerInfo, view: View?) {
            data.schemeRoute?.let {
                RouterManager.routeTo(it)
                val className = BaseApp.gStack.topActivity?.localClassName.orEmpty()
                if (className.contains("MainActivity") && CommonConstant.level == 3) {
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100005", JsonParserUtil.toJson(LogGameBanner("296", it)))
                }
                val roomId = if(className.contains("RoomActivity") || className.contains("LiveActivity")) SC.get(IRoomService::class.java).roomSession.getRoomInfo().roomId else 0L
                // A game entrance click is reported only for routes that carry a game id, and the
                // token is removed from the URL before it is sent.
                if(GameManager.hasGameId(it)){
                    StatHelper.reportGameEntranceClick(3, roomId, GameManager.getGameId(it), GameManager.getUrlWithoutToken(it))
                }
            }
        }
    }
}
