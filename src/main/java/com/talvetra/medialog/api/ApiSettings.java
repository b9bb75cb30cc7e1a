package com.talvetra.medialog.api;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Process-wide settings of the media log API client.
 */
public class ApiSettings {

    private static final ApiSettings INSTANCE = new ApiSettings();

    private ApiSettings() {}

    public static ApiSettings getInstance() {
        return INSTANCE;
    }

    /** The platform's default TLS socket factory, or null when TLS is unavailable. */
    public SSLSocketFactory getSslSocketFactory() {
        try {
            return SSLContext.getDefault().getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
