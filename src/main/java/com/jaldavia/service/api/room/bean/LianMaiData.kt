/*
 * Serializable room snapshot; updateUser is nullable, while every other field is non-null.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class LianMaiData(
    val lianMaiUsers: List<LianMaiUser>,
    val updateUser: LianMaiUser?,
    val roomState: Int,
    val roomId: Long
) : Serializable{

}
