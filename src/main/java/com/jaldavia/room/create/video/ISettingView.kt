/*
 * Callbacks the video-room settings screen provides so that LiveSettingPresenter can push cover,
 * ticket, tag and video-info data and the beauty-resource download states to it, each from a
 * main-thread event handler.
 */
package com.jaldavia.room.create.video

import com.jaldavia.service.api.room.bean.LiveCoverInfo
import com.jaldavia.service.api.room.bean.LiveTag
import com.jaldavia.service.api.room.bean.LiveTicket
import com.jaldavia.service.api.room.bean.LiveVideoInfo

interface ISettingView {
    fun showCover(url: LiveCoverInfo);

    fun showTickets(tickets: MutableList<LiveTicket>?)

    fun showLiveTag(tag: String, tagId: Int)

    fun showVideoInfo(info: LiveVideoInfo)

    fun showTags(tagList: MutableList<LiveTag>?)

    fun onBeautyDownloadFailed();

    fun onBeautyDownloading();

    fun onBeautyDownloaded();

    fun onBeautyDialogDismissed()

}
