/*
 * Carries one visitor's profile and notice timing; isNew, the three tags and uid stay mutable
 * after construction.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

/**
 * isNew defaults to true, but because later parameters lack defaults, omitting it requires naming
 * those arguments.
 */
data class VisitNoticeData(val visitorUid: Long,
                           val userNo: Long,
                           val messageTime: Long,
                           val nick: String,
                           val avatar: String,
                           var isNew: Boolean = true,
                           val birthMs: Long,
                           val gender: Int,
                           val interestTag: String?,
                           val online: Int,
                           val region: String?,
                           var tagInfo1: TagModel?,
                           var tagInfo2: TagModel?,
                           var tagInfo3: TagModel?,
                           var uid: Long,
                           val expireTime: Long) : Serializable {

    /**
     * Overrides the generated output to print only the visitor id, user number, nick and avatar.
     */
    override fun toString(): String {
        return "VisitNoticeData(visitorUid=$visitorUid, userNo=$userNo, nick='$nick', avatar='$avatar')"
    }
}
