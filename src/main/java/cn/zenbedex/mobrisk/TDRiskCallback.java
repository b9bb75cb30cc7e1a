package cn.zenbedex.mobrisk;

/** Hears the risk SDK's events. */
public interface TDRiskCallback {
    void onEvent(String event);
}
