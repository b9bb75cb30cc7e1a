/*
 * Base for two-input shader effects that supplies the iTime and iResolution uniforms.
 * initShaderHandles looks up their locations, setTimeStamp turns each timestamp into time elapsed
 * since the first call, and passShaderValues sends that time and the filter's width and height on
 * every draw.
 */
package project.android.imageprocessing.filter.processing.fdk.basic

import android.opengl.GLES20
import project.android.imageprocessing.filter.MultiInputFilter
import project.android.imageprocessing.inter.IVideoTrackTime

/**
 * 模仿的shadertoy工程的滤镜(两个输入)
 */
open class FDKShaderToyTwoInputFilter : MultiInputFilter(2), IVideoTrackTime {

    private var timeHandle = 0
    private var resolutionHandle = 0
    private var time = 0.0f
    private var startTime = 0.0f
    private val timeUniformName: String = "iTime"
    private val resolutionUniformName: String = "iResolution"
    private var firstFrame = true

    override fun initShaderHandles() {
        super.initShaderHandles()
        timeHandle = GLES20.glGetUniformLocation(programHandle,
            timeUniformName)
        resolutionHandle = GLES20.glGetUniformLocation(programHandle,
            resolutionUniformName)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        GLES20.glUniform1f(timeHandle, time)
        GLES20.glUniform2f(resolutionHandle,
            width.toFloat(), height.toFloat())
    }

    /**
     * The timestamp is divided by 1000. Example: calls with 5500 and then 7000 give time 0 and
     * then 1.5. The start point is fixed by the first call and is not reset here.
     */
    override fun setTimeStamp(timeStamp: Long) {
        val currentTime = timeStamp / 1000.0f
        if (firstFrame) {
            firstFrame = false
            startTime = currentTime
        }
        time = currentTime - startTime
    }

}
