/*
 * Contract through which end-of-live statistics are pushed to a screen.
 */
package com.jaldavia.room.video.data

import com.jaldavia.service.api.room.bean.LiveFinishData

interface IDataView {

    fun showLiveFinishData(data: LiveFinishData)
}
