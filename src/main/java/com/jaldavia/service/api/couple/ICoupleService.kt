/*
 * Couple relation operations exposed through a route interface. No method returns a value; each
 * takes a MutableLiveData that the caller observes for the result.
 */
package com.jaldavia.service.api.couple

import androidx.lifecycle.MutableLiveData

import com.base.core.route.IBaseRoute

interface ICoupleService : IBaseRoute {
    /**
     * The result type is Any, so callers can rely only on a value arriving, not on its shape.
     */
    fun breakUp(cpId: Long, data: MutableLiveData<Any>)
    /**
     * This and the next two methods all publish a CoupleReceiveInfo.
     */
    fun checkAndInvite(uid: String, data: MutableLiveData<CoupleReceiveInfo>)
    fun getRelationInviteInfo(relationId: Long, data: MutableLiveData<CoupleReceiveInfo>)
    fun queryCpInviteInfo(
        cpId: Long,
        data: MutableLiveData<CoupleReceiveInfo>
    )

    fun querySweetHouseInf(
        uid: Long,
        data: MutableLiveData<CoupleSweetInfo>
    )

    /**
     * This is the only method here whose result is a CoupleInviteData.
     */
    fun inviteCouple(
        relationType: Int,
        receiveUid: Long,
        declaration: String,
        data: MutableLiveData<CoupleInviteData>
    )

    /**
     * Accept and reject take the same relationType and relationId pair.
     */
    fun receiveCouple(
        relationType: Int,
        relationId: Long,
        data: MutableLiveData<Any>
    )

    fun rejectCouple(
        relationType: Int,
        relationId: Long,
        data: MutableLiveData<Any>
    )
}
