/*
 * Callback the presenter uses to hand loaded invite gifts to the screen.
 */
package com.jaldavia.user.invite.gift

import com.jaldavia.service.api.user.bean.invite.InviteGift

interface IGiftView {
    /**
     * 显示礼包列表
     */
    fun showGiftList(gift: List<InviteGift>)
}
