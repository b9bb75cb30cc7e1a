/*
 * Shows a paged list of red-envelope records, sent or received, topped by a summary header built
 * from the first response. onRefresh and onLoadMore both send the query for currentPage to
 * FamilyChannelVM, and the matching LiveData observer passes each response to handleResponse. That
 * method formats each item's date relative to the start of today, stamps the record type on it so
 * RedEnvelopeRecordItemVH picks its layout, and hands the page to pageDelegate. recordType, read
 * from the arguments in onCreate, selects the query, the observed list, the date field and the
 * header text.
 */
package com.jaldavia.family.channel.red_envelope.record

import android.os.Bundle
import android.view.LayoutInflater
import com.jaldavia.family.R
import com.jaldavia.family.channel.FamilyChannelVM
import com.jaldavia.family.databinding.FamilyItemHeaderRedEnvelopeTotalInfoBinding
import com.jaldavia.mobile.base.adapter.BaseItemAdapter
import com.jaldavia.mobile.base.fragment.BaseCommonListFragment
import com.jaldavia.mobile.utils.DateUtils
import com.jaldavia.service.api.family.bean.TotalRedEnvelopeInfo
import com.jaldavia.service.api.family.bean.TotalRedEnvelopeInfoListRsp
import com.dalvenix.core.log.L
import java.text.SimpleDateFormat
import java.util.Locale

class RedEnvelopeRecordListFragment :
    BaseCommonListFragment<FamilyChannelVM, TotalRedEnvelopeInfo, RedEnvelopeRecordItemVH>() {
    private var targetId: Long = 0
    private var headerBinding: FamilyItemHeaderRedEnvelopeTotalInfoBinding? = null
    /**
     * Holds only the first response, so the header and the sent rows' name and avatar always come
     * from it.
     */
    private var totalInfoRsp: TotalRedEnvelopeInfoListRsp? = null
    /**
     * Compared with the start of today to decide whether already-loaded rows need their relative
     * dates recomputed.
     */
    private var lastDate: Long = 0
    private var recordType: Int = 1
    /**
     * One default-pattern formatter shared by every formatChatTime call here.
     */
    private var dateFormat: SimpleDateFormat = SimpleDateFormat()

    // Inflates the summary header from the first response and attaches it to the list
    private fun bindHeader() {
        // Without a cached response there is no header to build.
        val totalInfoRsp = totalInfoRsp ?: return
        headerBinding = FamilyItemHeaderRedEnvelopeTotalInfoBinding.inflate(LayoutInflater.from(context))
        val headerLayout = headerBinding?.root ?: return
        // The format string is C when recordType is 1 and B otherwise, filled with numberTotal.
        headerBinding?.totalAmountText?.text = String.format(
            Locale.ENGLISH, 
            getString(
                if (recordType == 1) {
                    R.string.C
                } else {
                    R.string.B
                }
            ),
            totalInfoRsp.numberTotal
        )
        headerBinding?.totalCountText?.text = totalInfoRsp.amountTotal.toString()
        pageDelegate?.setHeaderView(headerLayout)
        // Notifying after setting the header makes the list redraw with it.
        pageDelegate?.notifyDataChanged()
    }

    override fun getAdapter(): BaseItemAdapter<TotalRedEnvelopeInfo, RedEnvelopeRecordItemVH>? {
        // The cast hands the adapter the fragment's own dataList object, so items appended to
        // dataList show up in it.
        return object : BaseItemAdapter<TotalRedEnvelopeInfo, RedEnvelopeRecordItemVH>(
            mActivity,
            dataList as MutableList<TotalRedEnvelopeInfo>,
            R.layout.B
        ) {
        }
    }

    override fun onLoadMore() {
        // Paging reuses the refresh query; the page sent comes from currentPage.
        onRefresh()
    }

    override fun onRefresh() {
        if (isReceiveType()) {
            // Only recordType 1 queries received records; any other value queries sent ones.
            mViewModel.queryRecvRedEnvelopeRecordList(0, targetId, currentPage, recordType)
        } else {
            mViewModel.querySentRedEnvelopeRecordList(0, targetId, currentPage, recordType)
        }
    }

    override fun initDataObserver() {
        super.initDataObserver()
        if (isReceiveType()) {
            mViewModel.recvRecordList.observe(this) { rsp ->
                handleResponse(rsp)
            }
        } else {
            mViewModel.sentRecordList.observe(this) { rsp ->
                handleResponse(rsp)
            }
        }
    }

    private fun handleResponse(rsp: TotalRedEnvelopeInfoListRsp) {
        L.d("redEnvelopInfo: $rsp")
        // Later responses skip this, so the header is built once.
        if (totalInfoRsp == null) {
            totalInfoRsp = rsp
            bindHeader()
        }
        val curDate = DateUtils.getStartOfToday()
        rsp.redEnvelopeList?.forEach {
            when (recordType) {
                1 -> {
                    it.receiveDateStr =
                        DateUtils.formatChatTime(
                            time = it.receiveDate,
                            startPoint = curDate,
                            simpleDateFormat = dateFormat
                        )
                }

                2 -> {
                    it.sendDateStr =
                        DateUtils.formatChatTime(
                            time = it.sendDate,
                            startPoint = curDate,
                            simpleDateFormat = dateFormat
                        )
                    // Sent items borrow name and avatar from the cached first response, falling
                    // back to empty strings.
                    it.name = totalInfoRsp?.name ?: ""
                    it.avatar = totalInfoRsp?.image.orEmpty()
                }
            }
            // Stamping the type lets the item view holder treat 2 as sent.
            it.type = recordType
        }
        // Rows loaded earlier are reformatted against the current day so labels relative to today
        // stay correct.
        if (curDate != lastDate) {
            dataList?.forEach {
                when (recordType) {
                    1 -> {
                        it.receiveDateStr =
                            DateUtils.formatChatTime(
                                time = it.receiveDate,
                                startPoint = curDate,
                                simpleDateFormat = dateFormat
                            )
                    }

                    2 -> {
                        it.sendDateStr =
                            DateUtils.formatChatTime(
                                time = it.sendDate,
                                startPoint = curDate,
                                simpleDateFormat = dateFormat
                            )
                    }
                }
            }
        }
        pageDelegate?.onDataLoaded(
            rsp.redEnvelopeList
        )
    }

    private fun isReceiveType() = recordType == 1

    override fun getContentViewId(): Int = R.layout.o

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.run {
            // Bundle getters return 0 for a missing key, so arguments without "type" set
            // recordType to 0, which queries sent records and skips both date branches; with no
            // arguments the default 1 stays.
            recordType = getInt("type")
            targetId = getLong("id")
        }
        super.onCreate(savedInstanceState)
    }
}
