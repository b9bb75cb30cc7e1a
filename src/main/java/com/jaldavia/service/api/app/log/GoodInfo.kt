/*
 * Serializable pair of a tab value and a goods id, both plain Ints.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class GoodInfo(val tab_info:Int, val goods_id:Int): Serializable
