/*
 * A Coil request listener that keeps an ImageView's tag equal to the data last loaded into it. The
 * tag is cleared on start and on error, set to request.data on success and left unchanged on
 * cancel. Targets that are not an ImageViewTarget are ignored.
 */
package com.jaldavia.mobile.utils

import android.view.View
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.target.ImageViewTarget

/**
 * tag 监听器
 *
 * 用于在图片加载过程中设置和清除 ImageView 的 tag
 */
class TagListener : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {
        (request.target as? ImageViewTarget)?.view?.setTag(null)
    }

    override fun onCancel(request: ImageRequest) {
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        (request.target as? ImageViewTarget)?.view?.setTag(null)
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        val imageView = (request.target as? ImageViewTarget)?.view
        imageView?.setTag(request.data)
    }
}
