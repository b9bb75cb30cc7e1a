/*
 * Pairs a relation with its friend data; both are required and non-null.
 */
package com.jaldavia.service.api.couple

import androidx.annotation.Keep

@Keep
data class RelationInfo(

        val cpRelation: CpRelation,

        val friendVo: FriendVo
)
