package com.jaldavia.service.api.user.bean

import java.io.Serializable

/**
 * A coin package for sale: the server's product id, the store's product id, the coins it gives and
 * its price in US dollars.
 */
class ChargeProduct : Serializable {
    var prodId: String? = null
    var googleProdId: String? = null
    var goldNum: Long = 0
    var amount: String? = null
}
