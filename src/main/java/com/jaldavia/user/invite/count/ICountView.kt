/*
 * Contract through which InviteCountPresenter hands the invited users, possibly null, to its
 * screen.
 */
package com.jaldavia.user.invite.count

import com.jaldavia.service.api.user.bean.invite.InviteUser

interface ICountView {
    fun showInviteUsers(inviteUsers: List<InviteUser>?)
}
