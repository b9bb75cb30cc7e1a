/*
 * Shows the PK rules in a dialog whose height comes from a dimension resource. The base dialog
 * calls getContentView to create the view binding. setListener then uses that binding, so it must
 * run after getContentView, to close the dialog when the button is pressed.
 */
package com.jaldavia.room.video.pk

import android.view.View
import com.base.core.BaseApp
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogFragmentLivePkRuleBinding
import com.jaldavia.ui.baseview.BaseDialogFragment

class LivePkRuleDialogFragment :
    BaseDialogFragment() {

    private var binding: RoomDialogFragmentLivePkRuleBinding? = null
    override fun getContentView(): View {
        binding = RoomDialogFragmentLivePkRuleBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.x0).toInt()
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun setListener() {
        binding!!.button.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view tree once it is destroyed. Any later binding
        // access through !! would throw.
        binding = null
    }

}
