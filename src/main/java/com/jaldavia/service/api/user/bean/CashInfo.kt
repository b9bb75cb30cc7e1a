package com.jaldavia.service.api.user.bean

import java.io.Serializable

/**
 * A cash-out option: the diamonds it takes and the US dollar amount paid out. isSelected is the
 * list's own selection flag.
 */
class CashInfo : Serializable {
    var cashProdId: Int = 0
    var diamondNum: Long = 0
    var exchangeAmount: String? = null
    var isSelected: Boolean = false
}
