// Stand-in for the Alibaba Cloud log producer (com.aliyun.sls.android.producer): the answer to adding a log.
package com.aliyun.sls.android.producer;

public enum LogProducerResult {
    LOG_PRODUCER_OK,
    LOG_PRODUCER_INVALID
}
