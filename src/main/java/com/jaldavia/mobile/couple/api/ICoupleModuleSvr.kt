/*
 * Route-registered contract for couple features. Two methods return fragments (one for a given
 * uid). The others open an invitation list or a receive, invite or relation-choice dialog, and
 * take a location and relation type.
 */
package com.jaldavia.mobile.couple.api

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.base.core.route.IBaseRoute

interface ICoupleModuleSvr:IBaseRoute {

    /**
     * CP
     */
    fun getCoupleFragment(): Fragment

    /**
     * 情侣空间-情侣详情
     */
    fun getCoupleInfoFragment(uid: Long): Fragment

    /**
     * callBackName is nullable here but has no default, unlike showRelationInviteChooseDialog.
     */
    fun invitationList(relationType: Int, callBackName: String?)

    fun showReceiveDialog(relationId: Long, location: Int, relationType: Int, fm: FragmentManager)


    /**
     * 点击邀请弹窗
     */
    fun showInviteDialog( uid: Long,location: Int, relationType: Int, fm: FragmentManager)

    /**
     * 情侣邀请选择pop
     * @param uid 邀请的关系用户的 uid
     * @param callBackName 通知回调名称 （可空）
     */
    fun showRelationInviteChooseDialog(uid: Long, location: Int, relationType: Int, callBackName: String? = null)

}
