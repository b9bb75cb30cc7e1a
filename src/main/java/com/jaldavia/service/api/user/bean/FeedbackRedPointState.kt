package com.jaldavia.service.api.user.bean

import java.io.Serializable

/**
 * The default of 0 applies only when the argument is omitted; an explicit null stays null.
 */
data class FeedbackRedPointState(
    val redPoint: Int? = 0//int	是	是否有红点 1有红点0-无红点
): Serializable
