/*
 * Maps each user id to worn medals; the map itself may be null.
 */
package com.base.core.medal.bean

import java.io.Serializable

data class QueryUsersWearMedalsRsp(val medalsMap: Map<Long, List<Medal>>? = null)  : Serializable
