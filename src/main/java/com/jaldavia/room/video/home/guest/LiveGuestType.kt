/*
 * Integer codes passed as the "type" argument that select LiveGuestDialog's starting state.
 */
package com.jaldavia.room.video.home.guest

object LiveGuestType {
    //空的
    const val GUEST_EMPTY = 0

    //邀請上下麥
    const val GUEST_INVITE = 1

    //申請上下麥
    const val GUEST_APPLY = 2

    //用戶管理上下麥
    const val GUEST_ADMIN = 3
}
