/*
 * Shows one user's live-stream record summary. Setting up the data observer asks the shared
 * UserRecordVM to load records for the argument dateType (default 1) and uid (default empty). Each
 * dayRecordData emission is then written into three summary texts and a list. The view binding is
 * created in getContentView and cleared in onDestroyView. The list adapter is built once per view
 * and refilled on later emissions, and a progress dialog follows the base class's loading
 * callbacks.
 */
package com.jaldavia.user.record.day

import android.view.View
import android.widget.TextView

import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.service.api.user.bean.LiveRecord
import com.jaldavia.ui.adapter.BaseAdapterHelper
import com.jaldavia.ui.adapter.ListAdapter
import com.jaldavia.ui.mvvm.MVVMBaseFragment
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserFragmentLiveRecordBinding
import com.jaldavia.user.record.UserRecordVM
import com.pelridor.xchat_framework.util.ListUtils

class UserLiveRecordFragment : MVVMBaseFragment<UserRecordVM>() {
    private var binding: UserFragmentLiveRecordBinding? = null
    /**
     * Throws IllegalStateException when read before getContentView or after onDestroyView has
     * cleared binding.
     */
    private val getBinding: UserFragmentLiveRecordBinding
        get() = checkNotNull(binding)
    private var adapter: ListAdapter<LiveRecord>? = null

    override fun initDataObserver() {
        mViewModel.loadRecord(arguments?.getInt("dateType") ?: 1, arguments?.getString("uid") ?: "")
        mViewModel.dayRecordData.observe(this) { data ->
            getBinding.diamondsText.text = if (data.diamonds % 1 == 0.0) {
                data.diamonds.toLong().toString()
            } else {
                data.diamonds.toString()
            }
            getBinding.durationText.text = data.duration.toString()
            getBinding.validText.text = data.vaild.toString()
            // An empty record list still goes through setAdapter, as a fresh empty list, so rows
            // from an earlier emission are cleared instead of left on screen.
            if (ListUtils.isEmpty(data.liveRecords)) {
                setAdapter(arrayListOf())
            } else {
                setAdapter(data.liveRecords)
            }
        }
    }

    override fun setView() {
    }

    override fun setListener() {
    }

    override fun findView() {
    }

    override fun getContentView(): View {
        binding = UserFragmentLiveRecordBinding.inflate(layoutInflater)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    private fun setAdapter(list: List<LiveRecord>) {
        // The first call builds the adapter and attaches it to recordList, and later calls only
        // swap its items. onDestroyView resets adapter to null, so a recreated view gets a new
        // adapter attached to its new list.
        if (adapter == null) {
            adapter = object : ListAdapter<LiveRecord>(R.layout.q1, list) {
                override fun convert(helper: BaseAdapterHelper, item: LiveRecord, position: Int) {
                    val date: TextView = helper.getView(R.id.Ba)
                    val duration: TextView = helper.getView(R.id.Ga)
                    val diamonds: TextView = helper.getView(R.id.Da)
                    val valid: TextView = helper.getView(R.id.Pa)
                    date.text = item.date
                    duration.text = item.duration.toString()
                    diamonds.text = if (item.diamonds % 1 == 0.0) {
                        item.diamonds.toLong().toString()
                    } else {
                        item.diamonds.toString()
                    }
                    valid.text = item.vaild.toString()
                }
            }
            getBinding.recordList.adapter = adapter
        } else {
            adapter?.replaceItems(list)
        }

    }

    private var progressDialog: BaseProgressDialog? = null
    /**
     * The dialog is created lazily and set back to null when dismissed, so each loading phase
     * shows a new instance.
     */
    override fun onLoading(apiCode: Int) {
        if (progressDialog == null) {
            progressDialog = BaseProgressDialog(context)
        }
        progressDialog?.show()
    }

    override fun onDismissLoading() {
        progressDialog?.dismiss()
        progressDialog = null
    }
}
