/*
 * One shared settings holder: the host writes context, flags and ids through the setters, and any
 * code reads them back through INSTANCE or getInstance, which are the same object. The string
 * setters turn null into "", so the string getters never return null.
 */
package com.pelridor.xchat_framework.util.config;

import android.content.Context;

import java.util.Locale;

/**
 * The app's basic settings: context, debug flag, channel, country, language and device id (oaid).
 * The host sets them at start-up; the language change is also made here by the settings screen.
 */
public class BasicConfig {
    public static final BasicConfig INSTANCE = new BasicConfig();

    /**
     * Static rather than per instance, so code such as BellToast reads it without the singleton;
     * null until setAppContext runs.
     */
    public static Context appContext;
    private boolean debuggable;
    private String channel = "";
    private String country = "";
    /**
     * Taken from the default locale when the class loads; later locale changes show here only
     * after setLanguage.
     */
    private String language = Locale.getDefault().getLanguage();
    private String oaid = "";

    private BasicConfig() {
    }

    public static BasicConfig getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context context) {
        // Keeps the application context when there is one, so a passed activity is not held for
        // the life of the process.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel == null ? "" : channel;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country == null ? "" : country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language == null ? "" : language;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid == null ? "" : oaid;
    }
}
