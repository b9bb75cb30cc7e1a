package com.jaldavia.mobile.utils.gifcompress

/**
 * Gif 压缩结果监听
 */
interface CompressListener {
    /** 压缩开始 */
    fun onStart()

    /** 压缩完成 */
    fun onCompleted()

    /** 压缩过程中出现异常 */
    fun onError(exception: Throwable)
}
