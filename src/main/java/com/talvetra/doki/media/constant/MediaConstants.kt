/*
 * Groups media constants. The source type, the resource name and a longest-edge limit of 3000 are
 * publicly readable. The model directory paths and the AspectRatio values for 4:3, 16:9 and 1:1
 * are private to this object.
 */
package com.talvetra.doki.media.constant

import com.talvetra.doki.media.utils.AspectRatio

/**
 * **************************************************************************************************
 * Static Constants
 * **************************************************************************************************
 */

object MediaConstants {
    var sourceType = "internal"
        private set
    /**
     * Prefix joined to each model name, so ageModelName becomes "model/android_ageV2/"; every path
     * ends in a slash and so names a directory.
     */
    private const val modelDir = "model/"
    /************资源名称***********/
    var resourceName = "Internal.Resource"
        private set

    /************模型名称***********/
    private val mmCvModelName = modelDir + "mmcvModel/"

    //年龄模型
    private val ageModelName = modelDir + "android_ageV2/"

    //性别模型
    private val genderModelName = modelDir + "android_genderV2/"

    //faceFeatures模型
    private val faceFeaturesModelName = modelDir + "faceFeatures/"

    private val deeplabModelName = modelDir + "imageSegmenterPrecise/"

    //bodyLandmark模型
    private val bodyLandmarkModelName = modelDir + "bodyLandmark/"

    /************视频比例***********/
    private val standardAspectRatio = AspectRatio.get(4, 3)
    private val sixteenNineAspectRatio = AspectRatio.get(16, 9)
    private val oneOneAspectRatio = AspectRatio.get(1, 1)
    private val camera2AspectRatio = AspectRatio.get(1, 1)
    var maxLength = 3000 //最大边限制
        private set

}
