package com.jaldavia.service.api.app.log

import java.io.Serializable

/**
 * 获取 Code 结果上报
 */
data class LogSmsResult(val action: String, val code_result: String) : Serializable
