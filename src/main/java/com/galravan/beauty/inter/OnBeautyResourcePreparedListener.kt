package com.galravan.beauty.inter

/**
 * Also called with true immediately when init finds cvModelPath configured.
 */
interface OnBeautyResourcePreparedListener {
    /**
     * 资源预载结果
     *
     * @param result 结果返回状态值
     */
    fun onResult(result: Boolean)
}
