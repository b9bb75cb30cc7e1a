/*
 * Declares the view side of the live-start setup screen. The presenter calls these from its
 * main-thread event handlers to hand over query results and camera events, and the setting
 * fragment implements them by updating its fields and widgets.
 */
package com.jaldavia.room.video.setting

import com.jaldavia.service.api.room.bean.LiveCoverInfo
import com.jaldavia.service.api.room.bean.LiveTag
import com.jaldavia.service.api.room.bean.LiveTicket
import com.jaldavia.service.api.room.bean.LiveVideoInfo

interface ISettingView {
    //刷新选中的标签
    fun updateTag(tag: String, tagId: Int)

    //本地视频首帧
    fun onFirstLocalVideo()

    //展示标签列表
    fun showTags(tags: List<LiveTag>)

    //展示封面信息
    fun showCoverInfo(info: LiveCoverInfo)

    //展示门票
    fun updateTicketView(tickets: List<LiveTicket>)

    //展示已上传的封面
    fun showUploadedCover(url: String)

    //展示直播间信息
    fun showVideoInfo(info: LiveVideoInfo)

    //展示美颜面板
    fun showBeautyPanel()
}
