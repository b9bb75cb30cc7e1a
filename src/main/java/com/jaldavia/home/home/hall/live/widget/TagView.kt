/*
 * Shows a tag chip: it is hidden for a null TagModel, and otherwise shows the name, loads the icon
 * through ImageLoadUtils and tints the background and text from tagColor. Every constructor
 * inflates the binding into the view, so setTagInfo can use it right after construction.
 */
package com.jaldavia.home.home.hall.live.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.jaldavia.home.databinding.HomeLiveRoomVoiceTagViewBinding
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.bean.TagModel

class TagView: FrameLayout {

    constructor(context: Context) : super(context) {
        inflateBinding()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)  : super(context, attrs, defStyleAttr) {
        inflateBinding()
    }

    private lateinit var binding: HomeLiveRoomVoiceTagViewBinding

    private fun inflateBinding() {
        binding = HomeLiveRoomVoiceTagViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setTagInfo(tagModel: TagModel?){
        this.isVisible = tagModel != null
        if (tagModel != null) {
            binding.voiceText.text = tagModel.name
            ImageLoadUtils.loadImageAuto(binding.voiceIcon.context,
                tagModel.tagPic, binding.voiceIcon
            )
            try {
                if (!tagModel.tagColor.isNullOrEmpty()) {
                    // For "#FF5500" this gives "#1AFF5500", the same colour with a low alpha for
                    // the background while the text uses the full colour; this expects a #RRGGBB
                    // value.
                    var color = "#1A" + tagModel.tagColor?.substring(1)
                    binding.root.delegate.setBackgroundColor(Color.parseColor(color))
                    binding.voiceText.setTextColor(Color.parseColor(tagModel.tagColor))
                }
            } catch (e: Exception){
                println("TagView parseColor error ${tagModel.tagColor} ")
            }
        }
    }

}
