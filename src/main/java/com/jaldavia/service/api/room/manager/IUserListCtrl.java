/*
 * Contract for per-user actions in a room's user list, plus a paged query of that list.
 */
package com.jaldavia.service.api.room.manager;

public interface IUserListCtrl {
    void clearUserCharm(long uid);
    boolean isUserMuted(long uid);
    /**
     * Paging is by a start offset plus a page count.
     */
    void queryUserList(int start, int pageCount, boolean needMedal);
    void sayHi(long uid);
}
