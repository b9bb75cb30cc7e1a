// Stand-in for the Tencent Effect SDK (not served by the registry): its licence check. No licence
// can be verified here, so every check answers "not licensed" and the app keeps beauty off.
package com.tencent.xmagic.telicense;

import android.content.Context;

public class TELicenseCheck {
    /** The answer for a licence that could not be verified. */
    public static final int ERROR_NOT_LICENSED = -1;
    private static final TELicenseCheck INSTANCE = new TELicenseCheck();

    public interface TELicenseCheckListener {
        void onLicenseCheckFinish(int errorCode, String msg);
    }

    public static TELicenseCheck getInstance() {
        return INSTANCE;
    }

    public void setTELicense(Context context, String licenseUrl, String licenseKey, TELicenseCheckListener listener) {
        if (listener != null) {
            listener.onLicenseCheckFinish(ERROR_NOT_LICENSED, "licence not verified: no effect SDK on this build");
        }
    }
}
