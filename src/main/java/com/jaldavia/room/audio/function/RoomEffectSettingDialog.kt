/*
 * A bottom-anchored settings dialog that shows and edits the room effect toggles kept by
 * RoomEffectSwitchHelper. Stored values are read into the switches first, and listeners are
 * attached only afterwards, so filling in the saved state does not write it back. The gift and car
 * groups each pair an animation switch with a voice switch. The voice switch is hidden whenever
 * its animation switch is off.
 */
package com.jaldavia.room.audio.function

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import com.jaldavia.mobile.room.RoomEffectSwitchHelper
import com.jaldavia.room.databinding.RoomEffectSettingDialogBinding
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment

class RoomEffectSettingDialog : MVVMBaseDialogFragment<RoomAudioFuncVM>() {
    /**
     * Assigned in getContentView, so it must run before onViewCreated reads the switches.
     */
    private lateinit var binding: RoomEffectSettingDialogBinding

    override fun getWidth(): Int = -1
    override fun getHeight(): Int = -2
    override fun getGravity(): Int = Gravity.BOTTOM
    override fun isSetWindow(): Boolean = true
    override fun getContentView(): View {
        binding = RoomEffectSettingDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null from the helper counts as enabled, so a setting never saved shows as checked.
        binding.switchFive.isChecked = RoomEffectSwitchHelper.getGiftAnimEnable() ?: true
        binding.switchSix.isChecked = RoomEffectSwitchHelper.getGiftVoiceEnable() ?: true
        binding.switchOne.isChecked = RoomEffectSwitchHelper.getCarAnimEnable() ?: true
        binding.switchTwo.isChecked = RoomEffectSwitchHelper.getCarVoiceEnable() ?: true
        binding.switchFour.isChecked = RoomEffectSwitchHelper.getEntranceEnable() ?: true
        //gift
        binding.switchSix.isVisible = binding.switchFive.isChecked

        //car
        binding.switchTwo.isVisible = binding.switchOne.isChecked

        binding.switchThree.isChecked = RoomEffectSwitchHelper.getGiftEmojiEnable() ?: true

        // Turning gift animation off also stores gift voice as off, and hides and unchecks its
        // switch. Turning it back on restores both to on.
        binding.switchFive.setOnCheckedChangeListener { ss, checked ->
            binding.switchSix.isVisible = checked
            RoomEffectSwitchHelper.setGiftAnimEnable(checked)
            RoomEffectSwitchHelper.setGiftVoiceEnable(checked)
            // If this changes the voice switch's state, its own listener fires and stores the same
            // voice value again.
            binding.switchSix.isChecked = checked
        }

        binding.switchSix.setOnCheckedChangeListener { ss, checked ->
            RoomEffectSwitchHelper.setGiftVoiceEnable(checked)
        }

        // The car pair follows the same parent and child rules as the gift pair.
        binding.switchOne.setOnCheckedChangeListener { ss, checked ->
            binding.switchTwo.isVisible = checked
            RoomEffectSwitchHelper.setCarAnimEnable(checked)
            RoomEffectSwitchHelper.setCarVoiceEnable(checked)
            binding.switchTwo.isChecked = checked
        }

        binding.switchTwo.setOnCheckedChangeListener { ss, checked ->
            RoomEffectSwitchHelper.setCarVoiceEnable(checked)
        }

        // Entrance and emoji switches stand alone, and each stores only its own value.
        binding.switchFour.setOnCheckedChangeListener { ss, checked ->
            RoomEffectSwitchHelper.setEntranceEnable(checked)
        }

        binding.switchThree.setOnCheckedChangeListener { ss, checked ->
            RoomEffectSwitchHelper.setGiftEmojiEnable(checked)
        }
    }
}
