/*
 * Pairs an action with a GoodInfo; Java serialization of it succeeds only if GoodInfo is
 * Serializable too.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogGoodInfoAction(
    val action: String,
    val goods_info: GoodInfo
): Serializable
