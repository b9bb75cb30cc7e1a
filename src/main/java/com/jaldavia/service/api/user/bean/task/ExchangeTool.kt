package com.jaldavia.service.api.user.bean.task

import java.io.Serializable

/**
 * The task mall: the user's task-coin balance and the items it can buy.
 */
class ExchangeTool : Serializable {
    var mcoinNum: Long = 0
    var mallItemVOList: MutableList<MallItemVOListBean>? = null

    /** One mall item: what it is, its picture and preview animation, its coin price and how many days it lasts. */
    class MallItemVOListBean : Serializable {
        var itemId: Int = 0
        var itemType: Int = 0
        var itemName: String? = null
        var itemUrl: String? = null
        var itemSvgUrl: String? = null
        var itemGoldPrice: Long = 0
        var days: Int = 0
    }
}
