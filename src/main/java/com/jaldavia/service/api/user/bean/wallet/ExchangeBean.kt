package com.jaldavia.service.api.user.bean.wallet

import java.io.Serializable

/**
 * An exchange option: the diamonds given for the coins (beans) received. isSelected is the list's
 * own selection flag.
 */
class ExchangeBean : Serializable {
    var prodId: Int = 0
    var diamondNum: Long = 0
    var beansNum: Long = 0
    var isSelected: Boolean = false
}
