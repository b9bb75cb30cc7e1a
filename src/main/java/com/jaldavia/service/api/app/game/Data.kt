/*
 * One page of Item results with page index, size and totals, wrapped by GameItem.
 */
package com.jaldavia.service.api.app.game

data class Data(
    val currentPage: Int,
    val items: List<Item>,
    val size: Int,
    val totalItem: Int,
    val totalPage: Int
)
