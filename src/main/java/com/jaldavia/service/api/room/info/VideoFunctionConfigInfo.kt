package com.jaldavia.service.api.room.info

import com.jaldavia.service.api.room.bean.FunctionGroup
import java.io.Serializable

/**
 * The room's function panel as the session keeps it: its groups, the unread message count per
 * function type (for example 19), and whether the play list has been loaded.
 */
class VideoFunctionConfigInfo : Serializable {
    var funcGroupList: MutableList<FunctionGroup>? = ArrayList()
    var msgMap: MutableMap<Int, Int> = HashMap()
    var videoPlayListInited: Boolean = false
}
