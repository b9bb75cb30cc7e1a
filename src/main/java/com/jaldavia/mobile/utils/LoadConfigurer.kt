package com.jaldavia.mobile.utils

import coil.request.ImageRequest

/**
 * 默认的空请求配置
 */
private val LoadConfigurer: ImageRequest.Builder.() -> Unit = {
}
