package com.galravan.beauty.inter

import com.galravan.beauty.model.AuthResult

/**
 * 鉴权
 */
interface OnAuthenticationStateListener {
    /**
     * 验证相关回调
     *
     * @param result 结果返回状态值
     */
    fun onResult(result: AuthResult)
}
