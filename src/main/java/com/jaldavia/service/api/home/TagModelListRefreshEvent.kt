package com.jaldavia.service.api.home

/**
 * 标签模型列表刷新事件
 */
class TagModelListRefreshEvent
