/*
 * Describes an exchange award item by image, name, count, type, price, status, uid and userNo,
 * each defaulted.
 */
package com.jaldavia.service.api.user.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ExchangeAwardPrize(
    val itemImage: String? = null,
    val itemName: String? = null,
    val itemNum: Int = 0,
    val itemType: Int = 0,
    val price: Int = 0,
    val status: Int = 0,
    val uid: Long = 0,
    val userNo: Long = 0
):Parcelable,Serializable{
    override fun toString(): String {
        return "ExchangeAwardPrize(itemImage=$itemImage, itemName=$itemName, itemNum=$itemNum, itemType=$itemType, price=$price, status=$status, uid=$uid, userNo=$userNo)"
    }
}
