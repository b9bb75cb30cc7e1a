/*
 * Presenter for paged wish records: requestWishRecord passes the page size and page number to the
 * wish control. The success event then gives IRecordView the records and their type, and the
 * failure event ends the view's loading state and shows the failure message as a toast.
 */
package com.jaldavia.prize.wish.record

import com.base.core.utils.BellToast
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.prize.PrizeEvent
import com.jaldavia.ui.mvp.BasePresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WishRecordPresenter : BasePresenter<IRecordView>() {


    fun requestWishRecord(pageSize: Int, number: Int) {
        SC.get(IPrizeService::class.java).getWishCtrl()?.requestWishRecord(pageSize,number)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetWishRecordSuccess(success: PrizeEvent.OnGetWishRecordSuccess) {
        if (view == null) return
        view!!.showRecords(success.records, success.type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showCommonMessage(failed: PrizeEvent.OnGetWishRecordFailed) {
        if (view == null) return
        // Loading ends before the toast so the view does not stay in its loading state after a
        // failure.
        view!!.finishLoading()
        BellToast.showToast(failed.msg)
    }

}
