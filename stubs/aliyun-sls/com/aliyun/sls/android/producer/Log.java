// Stand-in for the Alibaba Cloud log producer (com.aliyun.sls.android.producer): one log record, key-value contents.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    final Map<String, String> contents = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        contents.put(key, value);
    }

    public void putContent(String key, boolean value) {
        contents.put(key, String.valueOf(value));
    }

}
