/*
 * Holds the settings for opening the gift panel as a serializable bean, and it is the type that
 * IGiftModuleSvr.showGiftDialog accepts. Callers fill it through setters before handing it over,
 * and the class holds no logic beyond plain field access.
 */
package com.jaldavia.mobile.gift.api;

import java.io.Serializable;

/**
 * Because the class is Serializable, its fields must stay serializable; every field here is a
 * primitive or a String.
 */
public class GiftOptions implements Serializable {

    /**
     * Unset fields keep Java defaults: 0 for the ints and longs, null for gameId and false for the
     * flag.
     */
    private int defaultGiftId;
    private int defaultTab;
    private long selectInitTabId;
    private long playerId;
    private String gameId;
    /**
     * Read and written through getType and setType rather than through accessors named after
     * pageType.
     */
    private int pageType;
    /**
     * Read and written through isNeedNotify and setNeedNotify, whose names differ from the field's
     * own name.
     */
    private boolean needNotifyAfterSentSuccess ;

    public int getDefaultGiftId() {
        return defaultGiftId;
    }

    public int getDefaultTab() {
        return defaultTab;
    }

    public long getPlayerId() {
        return playerId;
    }

    public String getGameId() {
        return gameId;
    }

    public long getSelectInitTabId() {
        return selectInitTabId;
    }

    public void setDefaultGiftId(int defaultGiftId) {
        this.defaultGiftId = defaultGiftId;
    }

    public void setDefaultTab(int defaultTab) {
        this.defaultTab = defaultTab;
    }

    public void setSelectInitTabId(long selectInitTabId) {
        this.selectInitTabId = selectInitTabId;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public int getType() {
        return pageType;
    }

    public void setType(int pageType) {
        this.pageType = pageType;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotifyAfterSentSuccess = needNotify;
    }

    public boolean isNeedNotify() {
        return needNotifyAfterSentSuccess;
    }
}
