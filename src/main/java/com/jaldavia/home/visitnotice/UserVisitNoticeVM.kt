/*
 * Forwards calls to the home service's manager. It supplies the stored visit-notice timestamp that
 * the list uses as its starting cursor, and it starts fetches from a given cursor.
 */
package com.jaldavia.home.visitnotice

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class UserVisitNoticeVM : BaseViewModel<BaseRepository>() {

    fun getLastTimestamp(): Long {
        val noticeBean = SC.getService(IHomeService::class.java).homeMgr.getVisitNotice()
        // Returns 0 when no notice or timestamp is stored.
        return noticeBean?.timestamps ?: 0
    }

    fun queryFinancialBackers() {
        SC.getService(IHomeService::class.java).homeMgr.queryFinancialBackers()
    }

    fun fetchVisitNotice(timeline: Long) {
        SC.getService(IHomeService::class.java).homeMgr.fetchVisitNotice(timeline)
    }
}
