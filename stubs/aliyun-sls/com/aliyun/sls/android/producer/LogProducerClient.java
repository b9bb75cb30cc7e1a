// Stand-in for the Alibaba Cloud log producer (com.aliyun.sls.android.producer): a plain stand-in (analytics upload) that accepts logs and sends none.
package com.aliyun.sls.android.producer;

public class LogProducerClient {

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) {
    }

    public LogProducerResult addLog(Log log) {
        return addLog(log, 0);
    }

    public LogProducerResult addLog(Log log, int flush) {
        return log == null ? LogProducerResult.LOG_PRODUCER_INVALID : LogProducerResult.LOG_PRODUCER_OK;
    }
}
