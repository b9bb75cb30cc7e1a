/*
 * A centred, fixed-size dialog that shows the outcome of a treasure prize. getContentView inflates
 * the binding, and the size comes from two dimension resources. onViewCreated reads a
 * GiftFloatData from the arguments and passes it to bindData. bindData switches the layout between
 * an awarded state and a not-awarded state. setListener wires the close control b, which dismisses
 * the dialog.
 */
package com.jaldavia.gift.treasure

import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.gift.R
import com.jaldavia.gift.databinding.GiftDialogFragmentTreasureBinding
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.gift.bean.GiftFloatData
import com.jaldavia.ui.baseview.BaseDialogFragment

class GiftTreasureDialog : BaseDialogFragment() {

    private lateinit var mBinding: GiftDialogFragmentTreasureBinding

    override fun isDimAmount(): Boolean {
        return true
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    /**
     * The binding is inflated without a parent. setListener and bindData both read mBinding, so
     * they work only after this has run.
     */
    override fun getContentView(): View {
        mBinding = GiftDialogFragmentTreasureBinding.c(layoutInflater)
        return mBinding.root
    }

    override fun getWidth(): Int {
        // The dimension is read through the application context, and toInt drops any fraction, so
        // 300.7px becomes 300.
        return BaseApp.gContext.resources.getDimension(R.dimen.d).toInt()
    }

    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.f).toInt()
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, nothing is bound and the layout keeps its inflated defaults.
        arguments?.let {
            // The cast throws if the "GiftFloatData" entry is missing or holds another type.
            bindData(it.getSerializable("GiftFloatData") as GiftFloatData)
        }
    }

    override fun setListener() {
        super.setListener()
        mBinding.b.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(v: View?) {
        // Allowing state loss lets the close still work after the host has saved its state, where
        // a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    private fun bindData(data: GiftFloatData) {
        // Only awardStatus 1 counts as awarded; every other value shows the not-awarded state.
        if (data.awardStatus == 1) {
            mBinding.f.setImageResource(R.drawable.i)
            mBinding.i.visibility = View.VISIBLE
            mBinding.g.visibility = View.GONE
            ImageLoadUtils.loadImageAuto(this.context, data.prizeImage, mBinding.d)
            mBinding.j.text = data.prizeName
            // e is shown only when isTime is true.
            if (data.isTime) {
                mBinding.e.visibility = View.VISIBLE
            } else {
                mBinding.e.visibility = View.GONE
            }
            mBinding.k.text = data.prizeAmount.toString()
            mBinding.l.text = ResUtils.getText(R.string.A)
        } else {
            // This branch does not touch d, j, k or e, so they keep their layout values behind the
            // hidden i.
            mBinding.f.setImageResource(R.drawable.l)
            mBinding.i.visibility = View.GONE
            mBinding.g.visibility = View.VISIBLE
            mBinding.l.text = ResUtils.getText(R.string.B)
        }
    }
}
