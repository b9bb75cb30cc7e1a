/*
 * Shows the turntable rules in a fixed-size dialog with a dim colour background and the prize
 * dialog animation. Tapping the image is the only close control wired here.
 */
package com.jaldavia.prize.turntable.rule

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.jaldavia.prize.R
import com.jaldavia.prize.databinding.PrizeDialogTurntableRuleBinding

/**
 * The context parameter is nullable but force-unwrapped, so a null context throws
 * NullPointerException at construction.
 */
class TurntableRuleDialog(context: Context?) : AppCompatDialog(context!!) {
    private lateinit var binding: PrizeDialogTurntableRuleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(R.style.prize_dialog_anim)
        // The colour drawable replaces the default window background, so this resource colour
        // appears behind the inflated layout.
        val backgroundDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.prize_dialog_dim_background))
        window?.setBackgroundDrawable(backgroundDrawable)
        binding = PrizeDialogTurntableRuleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.attributes?.width = context.resources.getDimensionPixelSize(R.dimen.prize_turntable_rule_width)
        window?.attributes?.height = context.resources.getDimensionPixelSize(R.dimen.prize_turntable_rule_height)
        binding.image.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(v: View?) {
        dismiss()
    }
}
