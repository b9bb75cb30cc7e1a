package com.jaldavia.service.api.home.bean

import java.io.Serializable

//喜欢的主播
data class LikeAnchor(
    var likeUids: MutableList<Long>
) : Serializable
