package com.common.funGameSdk.core.web

import androidx.annotation.Keep

/**
 * actionName   H5请求的方法名
 * callBackName H5请求的结果接收函数名
 * actionParams H5 传递参数
 */
@Keep
data class WebGameMessage constructor(val actionName: String = "",
                                      val callBackName: String = "",
                                      val actionParams: Map<String, Any>? = null)
