/*
 * Header view for the moment page that shows the latest square gift record and opens the square
 * chat or the ranking list when tapped. Every constructor calls initView, which inflates the
 * layout into this frame, wires both click targets and binds the record once.
 */
package com.jaldavia.home.moment.find

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.jaldavia.core.service.SC
import com.jaldavia.home.databinding.HomeViewMomentHeadBinding
import com.jaldavia.mobile.home.api.IHomeModuleSvr
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.ui.baseview.BaseFrameLayout

class MomentHeadView : BaseFrameLayout {
    private lateinit var binding: HomeViewMomentHeadBinding

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context?) {
        binding = HomeViewMomentHeadBinding.inflate(LayoutInflater.from(context), this, true)

        binding.relativeLayout.setOnClickListener {
            // Opens the square talk with the argument 1, using the context passed to the
            // constructor.
            SC.get(IHomeModuleSvr::class.java).startSquareTalk(context, 1)
        }

        binding.frameLayout.setOnClickListener {
            RankingListActivity.start(this.context)
        }

        bindRecord()
    }

    fun bindRecord() {
        // Reads the record synchronously from homeMgr; call this again to refresh, since initView
        // binds only once.
        val record = SC.get(IHomeService::class.java).homeMgr.getSquareRecord()

        // With no record, the views keep whatever they showed before, so an earlier record stays
        // on screen.
        if (null != record) {
            binding.textView4.text = record.nick
            binding.textView2.text = record.receiveNick
            ImageLoadUtils.loadImageOptionalCircle(
                context,
                record.sendAvatar,
                binding.imageView6,
                true
            )
            ImageLoadUtils.loadImageOptionalCircle(
                context,
                record.receiveAvatar,
                binding.imageView5,
                true
            )

            // The gift count is shown with an x prefix, e.g. giftNum 3 becomes "x3".
            binding.textView1.text = "x" + record.giftNum

            ImageLoadUtils.loadImageAuto(context, record.giftUrl, binding.imageView1)
        }
    }
}
