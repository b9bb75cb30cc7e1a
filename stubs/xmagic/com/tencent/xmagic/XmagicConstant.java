// Stand-in for the Tencent Effect SDK (not served by the registry): its constants.
package com.tencent.xmagic;

public class XmagicConstant {
    public enum EffectMode {
        NORMAL, PRO
    }
}
