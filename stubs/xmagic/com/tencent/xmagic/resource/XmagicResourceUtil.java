// Stand-in for the Tencent Effect SDK (not served by the registry): the names of its AI model
// folders.
package com.tencent.xmagic.resource;

public class XmagicResourceUtil {
    public static final String[] AI_MODE_DIR_NAMES = {
            "Light3DPlugin", "LightCore", "LightHandPlugin", "LightBodyPlugin", "LightSegmentPlugin"
    };
}
