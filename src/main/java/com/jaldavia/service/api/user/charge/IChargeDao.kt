/*
 * Room access to stored orders in the charge table.
 */
package com.jaldavia.service.api.user.charge

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query

@Dao
interface IChargeDao {

    /**
     * Gives null when no row matches product_id, and a single row when several do.
     */
    @Query("SELECT * FROM charge WHERE product_id = :productId")
    fun findByProductId(productId: String): GoogleOrderInfo?

    @Delete
    fun deleteOrder(info: GoogleOrderInfo)
}
