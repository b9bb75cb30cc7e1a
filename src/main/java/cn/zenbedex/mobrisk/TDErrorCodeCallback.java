package cn.zenbedex.mobrisk;

/** Hears the risk SDK's error codes. */
public interface TDErrorCodeCallback {
    void onErrorCode(int code, String message);
}
