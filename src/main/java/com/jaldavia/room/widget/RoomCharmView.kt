/*
 * Compact charm counter that shows either a bare value with an icon or value/target with a
 * progress bar, switching arrow, badge and colour once the target is reached. setData drives all
 * display state, and both setters show or hide the whole view from the same enabled flag. The
 * binding is inflated in every constructor, so it exists before any setter runs.
 */
package com.jaldavia.room.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.base.core.utils.StringUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomViewCharmBinding

class RoomCharmView : FrameLayout {
    constructor(context: Context) : super(context){
        initBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initBinding(context)
    }

    private lateinit var binding: RoomViewCharmBinding
    private var value: Long = 0L
    private var enabled: Boolean = false

    /**
     * Values under 1000 are shown raw, larger ones are divided by 1000 with truncation and
     * suffixed with "k", and anything above 999999000 is capped as "k+"; for example, 1999 becomes
     * getGoldText(1) followed by "k".
     */
    private fun formatCount(number: Long):String{
        return if(number > 999999000L){
            "${StringUtils.getGoldText(999999)}k+"
        }else if(number < 1000L) {
            "$number"
        }else{
            "${StringUtils.getGoldText(number / 1000L)}k"
        }
    }

    private fun initBinding(context: Context) {
        binding = RoomViewCharmBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Hiding also resets the text to "0", while showing leaves the text as it was until the next
     * setData.
     */
    fun setSwitchEnabled(enable: Boolean) {
        enabled = enable
        visibility = if (enable) View.VISIBLE else View.GONE
        if (!enable) {
            binding.valueText.text = "0"
        }
    }

    fun setData(value: Long, target: Long?, switchEnable: Boolean, resId: Int = R.drawable.x5) {
        // A null target counts as 0, which selects the icon-only branch below.
        val targetNum = target ?: 0L
        this.value = value
        this.enabled = switchEnable
        visibility = if (enabled) View.VISIBLE else View.GONE
        if (targetNum > 0L) {
            binding.valueText.text = formatCount(value) + "/" + formatCount(targetNum)
            if (value >= targetNum) {
                binding.arrowImage.setImageResource(R.drawable.a1)
                binding.badgeImage.setImageResource(R.drawable.n4)
                binding.valueText.setTextColor(ContextCompat.getColor(context, R.color.z))
                // Progress uses a 0–10000 scale, and a reached or exceeded target pins it at
                // 10000.
                binding.progressBar.progress = 10000
            } else {
                binding.arrowImage.setImageResource(R.drawable.b1)
                binding.badgeImage.setImageResource(R.drawable.m4)
                binding.valueText.setTextColor(ContextCompat.getColor(context, R.color.H))
                // Float division keeps the fraction; for example, value 250 and target 1000 give
                // 0.25 and so progress 2500, whereas Long division would give 0.
                binding.progressBar.progress = (10000 * (value / targetNum.toFloat())).toInt()
            }
            binding.arrowImage.visibility = View.VISIBLE
            binding.iconImage.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.badgeImage.setImageResource(R.drawable.m4)
            binding.valueText.setTextColor(ContextCompat.getColor(context, R.color.H))
            binding.arrowImage.visibility = View.GONE
            binding.iconImage.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            // The resId icon is only applied in the icon-only mode.
            binding.iconImage.setBackgroundResource(resId)
            binding.valueText.text = formatCount(value)
        }
        // This runs after both branches and swaps every "." in the final text for ",", including
        // any that getGoldText produced.
        binding.valueText.text = binding.valueText.text.toString().replace(".",",")
    }

    fun setIvSize(size: Int){
        // The badge is resized only when its height differs, which avoids an extra layout pass;
        // the width is always set equal to the height.
        if(binding.badgeImage.layoutParams.height != size){
            binding.badgeImage.layoutParams.height = size
            binding.badgeImage.layoutParams.width = size
            binding.badgeImage.requestLayout()
        }
    }

    fun setTextSize(size: Float){
        // The size is interpreted in scaled pixels (sp).
        binding.valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP,size)
    }
}
