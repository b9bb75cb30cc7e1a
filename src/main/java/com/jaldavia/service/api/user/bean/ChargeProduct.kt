package com.jaldavia.service.api.user.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A coin package for sale: the server's product id, the store's product id, the coins it gives and
 * its price in US dollars.
 */
class ChargeProduct : Serializable {
    @SerializedName(value = "prodId", alternate = ["chargeProdId"])
    var prodId: String? = null
    @SerializedName(value = "googleProdId", alternate = ["productId"])
    var googleProdId: String? = null
    var goldNum: Long = 0
    @SerializedName(value = "amount", alternate = ["money"])
    var amount: String? = null
}
