// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns): service region.
package com.alibaba.sdk.android.httpdns;

public enum Region {
    DEFAULT, HK, SG, DE, US
}
