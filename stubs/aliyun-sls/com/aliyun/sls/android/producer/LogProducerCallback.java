// Stand-in for the Alibaba Cloud log producer (com.aliyun.sls.android.producer): told how a send went.
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
