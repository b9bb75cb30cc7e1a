/*
 * Receives a page of members, or an error text, from the invite presenter.
 */
package com.jaldavia.room.audio.chair.invite;

import com.base.core.bean.IMChatRoomMember;

import java.util.List;

public interface IInviteView {
    void showMembers(List<IMChatRoomMember> members);

    void showError(String error);
}
