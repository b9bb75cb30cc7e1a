// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns): the options of the service for an account.
package com.alibaba.sdk.android.httpdns;

public class InitConfig {

    public static class Builder {
        public Builder setRegion(Region region) {
            return this;
        }

        public Builder setEnableHttps(boolean enableHttps) {
            return this;
        }

        public Builder setTimeout(int timeoutMs) {
            return this;
        }

        public Builder setEnableCacheIp(boolean enableCacheIp) {
            return this;
        }

        public Builder setEnableExpiredIp(boolean enableExpiredIp) {
            return this;
        }

        public InitConfig buildFor(String accountId) {
            return new InitConfig();
        }
    }
}
