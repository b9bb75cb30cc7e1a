package com.jaldavia.service.impl.live.constant;

/**
 * Settings of the voice/video engine RtcManager creates. The project id is the vendor account's;
 * the tree holds a placeholder, as it does for its other vendor keys.
 */
public class RtcConstant extends ConstantBase {
    private static final String APP_ID = "YOUR_AGORA_APP_ID";

    @Override
    public String getAppId() {
        return APP_ID;
    }
}
