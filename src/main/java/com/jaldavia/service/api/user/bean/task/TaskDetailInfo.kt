package com.jaldavia.service.api.user.bean.task

import java.io.Serializable

/**
 * One line of the task-coin spending record: the item bought, its picture, how it was spent, the
 * coins it cost and when (epoch milliseconds).
 */
class TaskDetailInfo : Serializable {
    var itemName: String? = null
    var itemPic: String? = null
    var consumeName: String? = null
    var cost: Long = 0
    var time: Long = 0
}
