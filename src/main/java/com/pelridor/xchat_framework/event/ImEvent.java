package com.pelridor.xchat_framework.event;

/**
 * Events of the IM login.
 */
public class ImEvent {

    /** Posted when the IM account has logged in. */
    public static class OnImLoginSuccess {
        private final String account;

        public OnImLoginSuccess(String account) {
            this.account = account;
        }

        public String getAccount() {
            return account;
        }
    }
}
