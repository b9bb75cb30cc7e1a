/*
 * Declares how face data is handed over one FaceParameter at a time.
 */
package com.talvetra.doki.filter.basic

import com.talvetra.doki.media.entity.FaceParameter

/**
 * 处理单个人脸，需要结合[MultipleFaceParameterInterface]使用
 */
interface SingleFaceParameterInterface {

    fun addFaceParameter(faceParameter: FaceParameter)
}
