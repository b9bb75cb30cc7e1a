/*
 * Immutable outcome of an authentication request. For example, AuthResult(false, -1006, "无网络")
 * prints as AuthResult(state=false, code=-1006, msg='无网络'), and a null msg prints as null.
 */
package com.galravan.beauty.model

class AuthResult(
    /**
     * 1、sdk授权状态（true、false）
     */
    val isSucceed: Boolean,

    /**
     * 2、errorType：错误类型（整形）
     */
    val code: Int,

    /**
     * 3、描述
     */
    val msg: String?) {

    override fun toString(): String {
        return StringBuilder()
            .append("AuthResult(")
            .append("state=").append(isSucceed)
            .append(", code=").append(code)
            .append(", msg='").append(msg)
            .append("')").toString()
    }
}
