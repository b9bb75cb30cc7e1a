/*
 * Parcelable member list whose single roleType applies to every member.
 */
package com.jaldavia.service.api.family.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class FamilyMemberListRsp(
    val roleType: Int = 0,
    val memberList: MutableList<FamilyMember>? = null,
) : Parcelable {
    /**
     * Writes roleType into each member in place, then returns that same list; null stays null.
     */
    fun handleMemberList(): MutableList<FamilyMember>? {
        memberList?.forEach {
            it.roleType = roleType
        }
        return memberList
    }
}
