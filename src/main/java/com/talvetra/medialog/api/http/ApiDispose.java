package com.talvetra.medialog.api.http;

import java.util.List;
import java.util.Map;

/**
 * API 发起请求之后可处理的内容
 */
public interface ApiDispose {

    /**
     * 返回自定义的请求头
     * @return Map<String, String>
     */
    Map<String, String> getHeaders();

    /**
     * 自定义添加到请求中的通用参数列表
     * @return Map<String, String>
     */
    Map<String, String> getParams();

    /**
     * 返回连接超时时间(需要毫秒)
     * @return int
     */
    int getConnectTimeout();

    /**
     * 返回默认重试次数
     * @return int
     */
    int getRetryCount();

    /**
     * 返回忽略的API接口地址
     * @return 接口地址列表
     */
    List<String> getIgnoredPaths();
}
