/*
 * Event objects for the outcome of an attention request: OnAttentionSuccess carries the target
 * uid, the attention state, a check flag and an optional nick, while OnAttentionFailed carries
 * only a message string.
 */
package com.base.core.praise;

public class PraiseEvent {
    public static class OnAttentionSuccess {

        /**
         * Unlike the other fields this one is package-private, so other classes in this package
         * can read it directly.
         */
        boolean mIsAttention;
        private long mUid;
        private String nick;
        private boolean mIsCheckAttention;

        /**
         * This constructor leaves nick unset, so getNick returns null for events built with it.
         */
        public OnAttentionSuccess(long uid, boolean isAttention, boolean isCheckAttention) {
            mUid = uid;
            mIsAttention = isAttention;
            mIsCheckAttention = isCheckAttention;
        }

        public OnAttentionSuccess(long uid, boolean isAttention, boolean isCheckAttention,String nick) {
            mUid = uid;
            mIsAttention = isAttention;
            mIsCheckAttention = isCheckAttention;
            this.nick=nick;
        }

        public String getNick() {
            return nick;
        }

        public long getUid() {
            return mUid;
        }

        public boolean isAttention() {
            return mIsAttention;
        }

        public boolean isCheckAttention() {
            return mIsCheckAttention;
        }

    }

    public static class OnAttentionFailed {
        private String mMessage;

        public OnAttentionFailed(String message) {
            mMessage = message;
        }

        public String getMessage() {
            return mMessage;
        }
    }
}
