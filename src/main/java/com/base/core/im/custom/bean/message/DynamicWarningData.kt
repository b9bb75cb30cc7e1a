/*
 * Pairs a warning message text with an optional scheme route, which defaults to null.
 */
package com.base.core.im.custom.bean.message

import androidx.annotation.Keep

@Keep
data class DynamicWarningData(val msg: String, val schemeRoute: String? = null)
