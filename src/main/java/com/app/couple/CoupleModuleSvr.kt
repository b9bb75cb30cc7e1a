/*
 * Acts as the couple module's service: it builds the couple home and couple info fragments and
 * opens the invitation, invitation-letter and relation-choice dialogs, plus the sweet house and
 * travel activities. Methods that are not given a FragmentManager take the top activity from
 * BaseApp.gStack and do nothing unless it is a FragmentActivity that is not finishing. Each dialog
 * or fragment gets its inputs as arguments Bundle entries under string keys such as "uid",
 * "location" and "relationType". invitationList sends the CP relation type to the friend picker
 * and every other type to showRelationInviteChooseDialog.
 */
package com.app.couple

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.app.couple.info.CoupleInfoFragment
import com.app.couple.invite.ChooseRelationDialog
import com.app.couple.invite.InvitationLetterDialog
import com.app.couple.invite.InviteSubmitDialog
import com.app.couple.invite.SelectFriendsDialog
import com.app.couple.travel.CoupleTravelActivity
import com.base.core.BaseApp
import com.base.core.Constants
import com.jaldavia.core.service.AbsXService
import com.jaldavia.mobile.couple.api.ICoupleModuleSvr

class CoupleModuleSvr : AbsXService(), ICoupleModuleSvr {
    private val TAG = "CoupleModuleSvr"

    override fun getCoupleFragment(): Fragment {
        // Returns a fresh fragment with no arguments, unlike CoupleSweetHouseActivity, which
        // passes uid, avatar and isHalf.
        return CoupleSweetHouseFragment()
    }

    override fun getCoupleInfoFragment(uid: Long): Fragment {
        // The uid travels in the fragment arguments, which the framework restores when it
        // recreates the fragment.
        val fragment = CoupleInfoFragment()
        val bundle = Bundle()
        bundle.putLong("uid", uid)
        fragment.arguments = bundle
        return fragment
    }

    override fun invitationList(relationType: Int, callBackName: String?) {
        val activity = BaseApp.gStack.topActivity
        if (activity is FragmentActivity && !activity.isFinishing) {
            val fm = activity.supportFragmentManager
            if (relationType == Constants.RELATION_CP) {
                val dialog = SelectFriendsDialog()
                val arg = Bundle()
                // The location value 5 is fixed for this entry point.
                arg.putInt("location", 5)
                arg.putInt("relationType", relationType)
                dialog.arguments = arg
                dialog.show(fm, "SelectFriendsDialog")
            } else {
                // Non-CP types open the choose dialog with uid 0 and location 1. Only this branch
                // forwards callBackName; the CP branch drops it.
                showRelationInviteChooseDialog(0, 1, relationType, callBackName)
            }
        }
    }

    /**
     * The caller supplies the FragmentManager, so no top-activity check is made here.
     */
    override fun showInviteDialog(uid: Long, location: Int, relationType: Int, fm: FragmentManager) {
        val dialog = InviteSubmitDialog()
        val bundle = Bundle()
        bundle.putLong("uid", uid)
        bundle.putInt("location", location)
        bundle.putInt("relationType", relationType)
        dialog.arguments = bundle
        dialog.show(fm, "InviteSubmitDialog")
    }

    override fun showReceiveDialog(relationId: Long, location: Int, relationType: Int, fm: FragmentManager) {
        val dialog = InvitationLetterDialog()
        val bundle = Bundle()
        bundle.putLong("relationId", relationId)
        bundle.putInt("location", location)
        bundle.putInt("relationType", relationType)
        dialog.arguments = bundle
        dialog.show(fm, "InvitationLetterDialog")
    }

    override fun showRelationInviteChooseDialog(
        uid: Long,
        location: Int,
        relationType: Int,
        callBackName: String?
    ) {
        val activity = BaseApp.gStack.topActivity
        if (activity is FragmentActivity && !activity.isFinishing) {
            val fm = activity.supportFragmentManager
            val dialog = ChooseRelationDialog()
            val bundle = Bundle()
            bundle.putLong("uid", uid)
            bundle.putInt("location", location)
            bundle.putInt("relationType", relationType)
            bundle.putString("callBackName", callBackName)
            dialog.arguments = bundle
            dialog.show(fm, "ChooseRelationDialog")
        }
    }

    /**
     * CoupleSweetHouseActivity.onCreate reads these extras back, defaulting to 0 and an empty
     * string.
     */
    fun startSweetHouseActivity(uid: Long, avatar: String , context:Context) {
        val intent = Intent(context, CoupleSweetHouseActivity::class.java)
        intent.putExtra("uid", uid)
        intent.putExtra("avatar",avatar)
        context.startActivity(intent)
    }

    fun startTravel(context:Context){
        CoupleTravelActivity.start(context)
    }
}
