package com.jaldavia.service.api.constant;

/**
 * 模块消息类型
 */
public interface FuncGroupType {
}
