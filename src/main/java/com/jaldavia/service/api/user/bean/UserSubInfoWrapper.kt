/*
 * Holds a Title or a Medal as one list item; getItemType returns type so that a multi-item adapter
 * can choose the row layout.
 */
package com.jaldavia.service.api.user.bean

import com.base.core.medal.bean.Medal
import com.base.core.title.Title
import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class UserSubInfoWrapper(

    var type: Int = TYPE_TITLE,
    var userTitle: Title? = null,
    var userMedal: Medal? = null

) : Serializable, MultiItemEntity {

    override fun getItemType(): Int {

        return type
    }

    companion object {

        const val TYPE_TITLE = 0
        const val TYPE_MEDAL = 1

    }

}
