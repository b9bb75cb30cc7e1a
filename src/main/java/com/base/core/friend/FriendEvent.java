package com.base.core.friend;

/**
 * Bus events of the user's friend relations.
 */
public class FriendEvent {

    /** account was put on (isAdd) or taken off the black list. */
    public static class OnDoBlackSuccess {
        private final boolean isAdd;
        private final String account;

        public OnDoBlackSuccess(boolean isAdd, String account) {
            this.isAdd = isAdd;
            this.account = account;
        }

        public OnDoBlackSuccess(boolean isAdd, long uid) {
            this(isAdd, String.valueOf(uid));
        }

        public boolean isAdd() {
            return isAdd;
        }

        public String getAccount() {
            return account;
        }
    }
}
