/*
 * Two-method callback signalling success or failure; neither method carries a result or an error
 * value.
 */
package com.base.core.base

interface ResultCallBack {
    fun onSuccess()
    fun onFail()
}
