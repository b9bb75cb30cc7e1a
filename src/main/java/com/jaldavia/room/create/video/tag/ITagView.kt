/*
 * Callback through which the tag presenter hands a loaded tag list to its view.
 */
package com.jaldavia.room.create.video.tag

import com.jaldavia.service.api.room.bean.LiveTag

interface ITagView {
    fun showTags(tags: MutableList<LiveTag>)
}
