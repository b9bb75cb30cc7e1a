/*
 * Holds the risk SDK's settings as private fields read back through getters: thirteen strings,
 * four ints and thirteen booleans. Only platform has a setter here, so the methods shown leave
 * every other field at its Java default: null for the strings, 0 for the ints and false for the
 * booleans.
 */
package cn.zenbedex.mobrisk;

/** The risk SDK's settings: account (partner code, app key), region and what it may collect. */
public class TDRiskOption {
    /**
     * The account and region strings default to null, and their getters return them as they are,
     * with no check for empty values and no fallback.
     */
    private String partnerCode;
    private String country;
    private String appKey;
    private String enterpriseUrl;
    private String domain;
    private String appName;
    private String clientKey;
    private String customProcessName;
    private String channel;
    private String collectLevel;
    private String customMessage;
    private String env;
    private String platform;
    /**
     * The four int settings default to 0, and nothing here checks their range or sign, so a 0 or
     * negative timeout, size or wait passes through unchanged.
     */
    private int httpTimeOut;
    private int blackBoxMaxSize;
    private int waitTime;
    private int optionsMask;
    private boolean forceTLSVersion;
    private boolean debugger;
    private boolean runningTasks;
    private boolean installPackageList;
    private boolean gps;
    private boolean readPhone;
    private boolean sensor;
    private boolean alwaysDemotion;
    private boolean useDemotionData;
    /**
     * Each of the four ...Disable flags defaults to false and stays false unless it is set to
     * true.
     */
    private boolean wifiMacDisable;
    private boolean googleAidDisable;
    private boolean oaidDisable;
    private boolean storageIdDisable;

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getCountry() {
        return country;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getEnterpriseUrl() {
        return enterpriseUrl;
    }

    public String getDomain() {
        return domain;
    }

    public String getAppName() {
        return appName;
    }

    public String getClientKey() {
        return clientKey;
    }

    public String getCustomProcessName() {
        return customProcessName;
    }

    public String getChannel() {
        return channel;
    }

    public String getCollectLevel() {
        return collectLevel;
    }

    public String getCustomMessage() {
        return customMessage;
    }

    public String getEnv() {
        return env;
    }

    public int getHttpTimeOut() {
        return httpTimeOut;
    }

    public int getBlackBoxMaxSize() {
        return blackBoxMaxSize;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public int getOptionsMask() {
        return optionsMask;
    }

    /**
     * The booleans up to useDemotionData are read through get-prefixed getters, such as getGPS for
     * gps, while the four ...Disable flags use is-prefixed getters.
     */
    public boolean getForceTLSVersion() {
        return forceTLSVersion;
    }

    public boolean getDebugger() {
        return debugger;
    }

    public boolean getRunningTasks() {
        return runningTasks;
    }

    public boolean getInstallPackageList() {
        return installPackageList;
    }

    public boolean getGPS() {
        return gps;
    }

    public boolean getReadPhone() {
        return readPhone;
    }

    public boolean getSensor() {
        return sensor;
    }

    public boolean getAlwaysDemotion() {
        return alwaysDemotion;
    }

    public boolean getUseDemotionData() {
        return useDemotionData;
    }

    public boolean isWifiMacDisable() {
        return wifiMacDisable;
    }

    public boolean isGoogleAidDisable() {
        return googleAidDisable;
    }

    public boolean isOaidDisable() {
        return oaidDisable;
    }

    public boolean isStorageIdDisable() {
        return storageIdDisable;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
