/*
 * Loads a page of room users for the invite screen, drops the room owner and anyone already on a
 * mic, orders the rest by role and hands them to the view. requestChatMemberByPage starts the
 * query. Results return as EventBus events handled on the main thread, and they are ignored when
 * no view is attached.
 */
package com.jaldavia.room.audio.chair.invite;

import com.base.core.bean.IMChatRoomMember;
import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.room.RoomEvent;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomInvitePresenter extends RoomBasePresenter<IInviteView> {


    /**
     * Ranks owner 4, admin 3, on mic 2, def_user 1 and others 0. Returns 5 when the first member
     * ranks higher, -1 when lower, and 0 on a tie or a null. For example, admin against plain
     * gives 3 - 0 > 0, so 5.
     */
    private int compareMembers(IMChatRoomMember u1, IMChatRoomMember u2) {
        int result = 0;
        if (u1 != null && u2 != null) {
            int adminType1;
            if (isRoomOwner(u1.getAccount())) {
                adminType1 = 4;
            } else if (this.isAdmin(u1.getAccount())) {
                adminType1 = 3;
            } else if (this.isOnMic(u1.getAccount())) {
                adminType1 = 2;
            } else if (u1.getDef_user() == 1) {
                adminType1 = 1;
            } else {
                adminType1 = 0;
            }


            int adminType2;
            if (this.isRoomOwner(u2.getAccount())) {
                adminType2 = 4;
            } else if (this.isAdmin(u2.getAccount())) {
                adminType2 = 3;
            } else if (this.isOnMic(u2.getAccount())) {
                adminType2 = 2;
            } else if (u2.getDef_user() == 1) {
                adminType2 = 1;
            } else {
                adminType2 = 0;
            }

            L.debug(TAG, "compare: adminType1 = " + adminType1);
            L.debug(TAG, "compare: adminType2 = " + adminType2);
            int adminResult = adminType1 - adminType2;
            if (adminResult != 0) {
                result = adminResult > 0 ? 5 : -1;
            }

            L.debug(TAG, "compare: result = " + result);
        }
        return result;
    }

    private void sortMembers(List<IMChatRoomMember> members) {
        if (members != null && members.size() >= 1) {
            try {
                L.infoFormat(TAG, "sortList list.size: %d", members.size());
                // Lower ranks sort first. Any exception is swallowed, and the list keeps its
                // current order.
                Collections.sort(members, this::compareMembers);
            } catch (Exception e) {
                // a failed sort leaves the list in its current order
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserListFailed(RoomEvent.OnGetUserListFailed event) {
        if (getView() == null) {
            return;
        }
        getView().showError(event.getReason());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserListSuccess(RoomEvent.OnGetUserListSuccess event) {
        if (getView() == null) {
            return;
        }
        // Works on a copy, so the event's own list is not changed.
        List<IMChatRoomMember> list = new ArrayList<>();
        list.addAll(event.getMembers());
        for (int i = 0; i < list.size(); i++) {
            IMChatRoomMember member = list.get(i);
            if (isRoomOwner(member.getAccount()) || isOnMic(JavaUtil.toLong(member.getAccount()))) {
                list.remove(member);
                // Stepping i back makes sure the element that slid into the removed slot is also
                // checked.
                i--;
            }
        }
        sortMembers(list);
        // Reversing the ascending sort puts higher ranks first. Since Collections.sort is stable,
        // members of equal rank end up in the reverse of the order received.
        Collections.reverse(list);
        getView().showMembers(list);
    }

    public void requestChatMemberByPage(int page, int pageSize) {
        mRoomBasicMgr.getUserListCtrl().queryUserList(page, pageSize, false);
    }
}
