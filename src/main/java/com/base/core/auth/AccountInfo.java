/*
 * Holds the uid and access token of the signed-in account, with plain getters and setters.
 * DemoCache stores it as JSON. toString reports only whether a token is present, never the token
 * itself.
 */
package com.base.core.auth;

import java.io.Serializable;

/**
 * The logged-in account: its uid and access token.
 */
public class AccountInfo implements Serializable {
    private long uid;
    private String access_token;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    @Override
    public String toString() {
        return "AccountInfo{uid=" + uid + ", hasToken=" + (access_token != null && !access_token.isEmpty()) + "}";
    }
}
