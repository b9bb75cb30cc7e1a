/*
 * Shows a user's weekly live-stream record as two fixed rows. It asks UserRecordVM to load week
 * records for the argument dateType (default 2) and uid (default empty). It then writes the first
 * two entries of each weekRecordData emission into eight text views. The binding exists only
 * between getContentView and onDestroyView.
 */
package com.jaldavia.user.record.week

import android.view.View

import com.jaldavia.ui.mvvm.MVVMBaseFragment
import com.jaldavia.user.databinding.UserFragmentWeekLiveRecordBinding
import com.jaldavia.user.record.UserRecordVM

class UserLiveWeekRecordFragment : MVVMBaseFragment<UserRecordVM>() {
    private var binding: UserFragmentWeekLiveRecordBinding? = null
    private val getBinding: UserFragmentWeekLiveRecordBinding
        get() = checkNotNull(binding)

    override fun initDataObserver() {
        mViewModel.loadWeekRecord(arguments?.getInt("dateType") ?: 2, arguments?.getString("uid") ?: "")
        mViewModel.weekRecordData.observe(this) { data ->
            if (data.liveRecords.size > 0) {
                getBinding.eighthText.text = data.liveRecords[0].date
                getBinding.sixthText.text = data.liveRecords[0].duration.toString()
                // Whole diamond values lose the ".0", so 30.0 shows as "30" while 30.5 is kept as
                // is.
                getBinding.fifthText.text = if (data.liveRecords[0].diamonds % 1 == 0.0) {
                    data.liveRecords[0].diamonds.toLong().toString()
                } else {
                    data.liveRecords[0].diamonds.toString()
                }
                getBinding.seventhText.text = data.liveRecords[0].vaild.toString()
            }
            if (data.liveRecords.size > 1) {
                getBinding.fourthText.text = data.liveRecords[1].date
                getBinding.secondText.text = data.liveRecords[1].duration.toString()
                getBinding.firstText.text = if (data.liveRecords[1].diamonds % 1 == 0.0) {
                    data.liveRecords[1].diamonds.toLong().toString()
                } else {
                    data.liveRecords[1].diamonds.toString()
                }
                getBinding.thirdText.text = data.liveRecords[1].vaild.toString()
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
        binding = UserFragmentWeekLiveRecordBinding.inflate(layoutInflater)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
