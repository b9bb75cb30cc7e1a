package com.jaldavia.service.api.user.bean.wallet

import java.io.Serializable

/**
 * The answer to an exchange: the user's diamond count after it.
 */
class ExchangeDiamond : Serializable {
    var diamondNum: Long = 0
}
