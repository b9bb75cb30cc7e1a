/*
 * Holds one selectable tag for a serializable list, with display data and a type code;
 * tagLocalType is meant to match the TAG_TYPE constants, and its default of -1 matches none of
 * them.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class TagModel(
    val id: Long? = null,
    var name: String? = null,
    val tagColor: String? = null,
    val tagPic: String? = null,
    var countryTag: CountryTagInfo? = null,//国家选择标签信息
    var tagLocalType: Int = -1,//1:性别tag,2:地域type,3:国家tag,4:普通标签
    val uiType: Int = 0
) : Serializable {

    /**
     * These fields are declared in the body, so the data class's equals, hashCode, copy and
     * toString ignore them; for example, two tags differing only in state compare equal.
     */
    var state: Int = STATE_CLOSE
    var tagRegion: String? = null//地域tag的关联地域id

    var isNeedSaveSelect = false//是否需要保存状态
    var isSelectState = false//是否选择状态

    var nameRes = 0

    var tagPicRes = 0

    var isMultiStateItem = false//是否为多状态选择item

    companion object {

        val STATE_CLOSE = 0
        val STATE_OPEN = 1


        val KEY_GENDER = "gender"
        val KEY_REGION = "region"

        val TAG_TYPE_GENDER = 1
        val TAG_TYPE_REGION = 2
        val TAG_TYPE_COUNTRY = 3
        val TAG_TYPE_TAGS = 4

        val POPULAR_LOCAL_TAG_NAME = "all"

    }

}
