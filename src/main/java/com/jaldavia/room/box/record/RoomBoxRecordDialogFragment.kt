/*
 * Shows the box prize history in a centered, fixed-size dialog backed by RoomBoxVM.
 * initDataObserver asks the view model to load the records and observes its records LiveData, and
 * each emission goes through setAdapter into the list.
 */
package com.jaldavia.room.box.record

import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.room.R
import com.jaldavia.room.box.RoomBoxVM
import com.jaldavia.room.databinding.RoomDialogFragmentBoxRecordBinding
import com.jaldavia.service.api.room.bean.RoomBoxRecord
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment

class RoomBoxRecordDialogFragment : MVVMBaseDialogFragment<RoomBoxVM>() {

    private lateinit var mBinding: RoomDialogFragmentBoxRecordBinding
    private var adapter: BoxRecordAdapter? = null

    /**
     * The adapter and layout manager are built on the first emission only. Later emissions replace
     * the adapter's data, so the RecyclerView keeps a single adapter instance.
     */
    private fun setAdapter(it: MutableList<RoomBoxRecord>) {
        if (adapter == null) {
            adapter = BoxRecordAdapter(it)
            mBinding.rvRecord.layoutManager = WrapContentLLManager(context)
            mBinding.rvRecord.adapter = adapter
        } else {
            adapter!!.setNewData(it)
        }
    }

    override fun getContentView(): View {
        mBinding = RoomDialogFragmentBoxRecordBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getHeight(): Int= BaseApp.gContext.resources.getDimension(R.dimen.b0).toInt()

    override fun getWidth(): Int= BaseApp.gContext.resources.getDimension(R.dimen.v0).toInt()

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.loadBoxRecords()
        // toMutableList gives the adapter its own mutable copy instead of the LiveData's list.
        mViewModel.getRecordsLiveData().observe(this) { setAdapter(it!!.toMutableList()) }
    }

    override fun isSetWindow(): Boolean = true

    override fun onStart() {
        super.onStart()
        // This is set after super.onStart, when the dialog and its window already exist.
        dialog?.window?.setWindowAnimations(R.style.d)
    }

    override fun setListener() {
        super.setListener()
        // dismissAllowingStateLoss does not throw if the close tap arrives after the host's state
        // was saved.
        mBinding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
    }
}
