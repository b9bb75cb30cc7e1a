package com.jaldavia.service.api.prize

/**
 * The wish (bell) game: its gifts, making a wish, its ranking and the user's records. Each request
 * answers through PrizeEvent on the bus.
 */
interface IWishCtrl {

    fun requestWishGift()

    /** Makes a wish of the given type; isAutomatic marks the repeated (auto) wishes. */
    fun doWish(type: Int, isAutomatic: Boolean)

    fun requestRank(type: Int)

    fun requestWishRecord(pageSize: Int, pageNum: Int)
}
