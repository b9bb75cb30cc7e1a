// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns): the service region.
package com.alibaba.sdk.android.httpdns;

public enum Region {
    SG
}
