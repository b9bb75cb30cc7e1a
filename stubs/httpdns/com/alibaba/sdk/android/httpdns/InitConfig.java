// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns): service options.
package com.alibaba.sdk.android.httpdns;

public class InitConfig {
    private final Region region;
    private final boolean enableHttps;
    private final int timeout;
    private final boolean enableCacheIp;
    private final boolean enableExpiredIp;

    private InitConfig(Builder builder) {
        region = builder.region;
        enableHttps = builder.enableHttps;
        timeout = builder.timeout;
        enableCacheIp = builder.enableCacheIp;
        enableExpiredIp = builder.enableExpiredIp;
    }

    public static class Builder {
        private Region region = Region.DEFAULT;
        private boolean enableHttps;
        private int timeout = 2000;
        private boolean enableCacheIp;
        private boolean enableExpiredIp;

        public Builder setRegion(Region region) {
            this.region = region;
            return this;
        }

        public Builder setEnableHttps(boolean enableHttps) {
            this.enableHttps = enableHttps;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setEnableCacheIp(boolean enableCacheIp) {
            this.enableCacheIp = enableCacheIp;
            return this;
        }

        public Builder setEnableExpiredIp(boolean enableExpiredIp) {
            this.enableExpiredIp = enableExpiredIp;
            return this;
        }

        public InitConfig buildFor(String accountId) {
            return new InitConfig(this);
        }
    }
}
