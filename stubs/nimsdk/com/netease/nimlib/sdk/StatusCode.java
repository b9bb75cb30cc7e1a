// Stand-in for the NIM SDK (com.netease.nimlib.sdk): the login state of the client.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINING,
    SYNCING,
    LOGINED,
    LOGOUT,
    KICKOUT;

    /** The state's number, as logged. */
    public int getValue() {
        return ordinal();
    }

    /** The client won't log in again by itself from this state. */
    public boolean wontAutoLogin() {
        return this == KICKOUT;
    }
}
