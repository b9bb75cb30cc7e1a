/*
 * Receives the list of live tags to display.
 */
package com.jaldavia.room.video.setting.tag

import com.jaldavia.service.api.room.bean.LiveTag

interface ITagView {

    fun showTags(list: List<LiveTag>)
}
