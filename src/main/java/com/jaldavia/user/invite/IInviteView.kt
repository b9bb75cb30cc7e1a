/*
 * View callbacks for showing invite counts, an invite code and request completion.
 */
package com.jaldavia.user.invite

import com.jaldavia.service.api.user.bean.invite.InviteCountBean

interface IInviteView {
    fun showInviteCount(inviteCountBean: InviteCountBean?)
    fun onRequestDone()
    fun showInviteCode(code: String?)
}
