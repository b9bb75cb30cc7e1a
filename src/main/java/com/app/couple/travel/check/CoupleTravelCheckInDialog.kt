/*
 * Shows one travel record as a bottom-anchored dialog with a horizontal list of its entries.
 * getContentView inflates the binding and returns its root. onViewCreated then reads the record
 * from the arguments under the key "CoupleTravel", fills the name, count and image views, and
 * builds the list with the record's id as the selected one. setListener makes one view close the
 * dialog. Every view access goes through getBinding, so it is only valid after getContentView has
 * run.
 */
package com.app.couple.travel.check

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import com.app.couple.R
import com.app.couple.databinding.CoupleDialogFragmentCheckBinding
import com.app.couple.travel.CoupleTravelVM
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.base.core.utils.vg
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.couple.CoupleTravel
import com.jaldavia.service.api.couple.CpTravelInfo
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment

/**
 * 两人空间 团队出行
 * 景点打卡
 */
class CoupleTravelCheckInDialog : MVVMBaseDialogFragment<CoupleTravelVM>() {
    private var binding: CoupleDialogFragmentCheckBinding? = null
    /**
     * The non-null assertion throws a NullPointerException if a view is touched before
     * getContentView assigns binding.
     */
    private val getBinding get() = binding!!

    override fun findView() {

    }

    override fun getContentView(): View {
        binding = CoupleDialogFragmentCheckBinding.c(layoutInflater)
        return getBinding.root
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * getDimension returns pixels as a Float, and toInt drops the fraction, so 300.7 px becomes
     * 300.
     */
    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.s).toInt()
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            // Casting to a nullable type means a missing key yields null rather than an exception,
            // and the views then keep their layout defaults.
            val item = getSerializable("CoupleTravel") as CoupleTravel?
            item?.run {
                // The record's own id is passed as the selected id, so the row whose CpTravelInfo
                // id equals it is the one that bounces.
                setupRecyclerView(cpTravelInfoList, item.id)
                getBinding.i.text = item.cpTravelInfo.name
                // The count is appended straight after the label text with no separator, so a
                // count of 3 shows as the label followed immediately by "3".
                getBinding.k.text = ResUtils.getText(R.string.L) + item.weekTravelNum
                getBinding.j.text = ResUtils.getText(R.string.J) + item.travelNum
                getBinding.h.text = item.cpTravelInfo.name
                getBinding.c.vg(item.cpTravelInfo.isBright)
                ImageLoadUtils.loadImageAuto(context, item.cpTravelInfo.picture, getBinding.e)
            }
        }
    }

    override fun setListener() {
        // dismissAllowingStateLoss lets the close go ahead even after the fragment's state has
        // been saved, where a plain dismiss would throw.
        getBinding.d.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun setView() {

    }

    private fun setupRecyclerView(
        list: List<CpTravelInfo>,
        currentId: Int,
    ) {
        val homeContentAdapter = CoupleCheckInAdapter(list)
        // The id is set before the adapter is assigned, so the first bind of each row already sees
        // it.
        homeContentAdapter.setSelectedId(currentId)
        getBinding.g.layoutManager = WrapContentLLManager(context, LinearLayoutManager.HORIZONTAL)
        getBinding.g.adapter = homeContentAdapter

    }
}
