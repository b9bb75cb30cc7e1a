/*
 * Holds a user id, an action type and an optional moment id.
 */
package com.jaldavia.home.moment.find.moment.more

data class MoreAction(
    val uid: Long,
    val type: Int,
    val momentId: Long = 0
)
