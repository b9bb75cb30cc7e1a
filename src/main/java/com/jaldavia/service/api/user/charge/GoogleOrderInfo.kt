/*
 * Room entity for the charge table, one row per Google order, holding product, token, package,
 * user, order number and a state code.
 */
package com.jaldavia.service.api.user.charge

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * IChargeDao queries this charge table by its product_id column.
 */
@Entity(
    tableName = "charge"
)
class GoogleOrderInfo : Serializable {
    // 使用 Room 的主键
    @ColumnInfo(name = "charge_id")
    @PrimaryKey(autoGenerate = true)
    var chargeId: Long = 0

    /**
     * 完成状态
     */
    @ColumnInfo(name = "state")
    var state: Int = 0


    /**
     * Id of the purchasing user; stays 0 until set.
     */
    @ColumnInfo(name = "user_id")
    var userId: Long = 0L

    // 包名
    @ColumnInfo(name = "package_name")
    var packageName: String = ""

    // 商品 ID
    @ColumnInfo(name = "product_id")
    var productId: String = ""

    @ColumnInfo(name = "token")
    var token: String = ""

    /**
     * 订单编号
     */
    @ColumnInfo(name = "order_no")
    var orderNo: String = ""

    /**
     * Prints all seven columns, the token included.
     */
    override fun toString(): String {
        return "GoogleOrderInfo(chargeId=$chargeId, packageName='$packageName', productId='$productId', token='$token', state=$state, userId=$userId, orderNo='$orderNo')"
    }
}
