/*
 * A FrameLayout that inflates a three-photo layout and loads the URLs of the first three
 * attachments into its image views, each with the same placeholder drawable.
 */
package com.jaldavia.home.moment.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeItemMomentPhoto3Binding
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.bean.Attachment

class ThreeModeImagerView : FrameLayout{
    private lateinit var binding: HomeItemMomentPhoto3Binding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Attaching to this view makes the inflated layout its child; every constructor runs this,
        // so binding is set before setPhotos can be called.
        binding = HomeItemMomentPhoto3Binding.inflate(LayoutInflater.from(context), this, true)

    }

    /**
     * A null list or missing entries skip their slot, and skipped views keep whatever image they
     * already showed, so a list of two leaves the third view unchanged.
     */
    fun setPhotos(photos: List<Attachment>?) {
        photos?.getOrNull(0)?.let {
            ImageLoadUtils.loadImageWithPlaceholder(context,it.url,binding.photo1,R.drawable.i)
        }

        // The second attachment fills photo3 and the third fills photo2.
        photos?.getOrNull(1)?.let {
            ImageLoadUtils.loadImageWithPlaceholder(context,it.url,binding.photo3,R.drawable.i)
        }
        photos?.getOrNull(2)?.let {
            ImageLoadUtils.loadImageWithPlaceholder(context,it.url,binding.photo2,R.drawable.i)
        }

    }

}
