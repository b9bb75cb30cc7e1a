// Stand-in for the Tencent Effect SDK (not served by the registry): one detection result, as the
// AI data listener hands it over.
package com.tencent.xmagic.bean;

public class TEHandData {
}
