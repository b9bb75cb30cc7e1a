package com.base.core.friend;

/**
 * Friend list events.
 */
public class FriendEvent {
    /**
     * A user was put on (add) or taken off the black list; account is the user's uid as text.
     */
    public static class OnDoBlackSuccess {
        private final boolean add;
        private final String account;

        public OnDoBlackSuccess(boolean add, long uid) {
            this.add = add;
            this.account = String.valueOf(uid);
        }

        public boolean isAdd() {
            return add;
        }

        public String getAccount() {
            return account;
        }
    }
}
