package com.talvetra.doki.filter.beauty.skin

import android.opengl.GLES20
import com.talvetra.doki.filter.basic.MultipleFaceParameterInterface
import com.talvetra.doki.filter.basic.SingleFaceParameterInterface
import com.talvetra.doki.media.entity.FaceParameter
import project.android.imageprocessing.filter.MultiInputFilter

/**
 * Last pass of the brightening skin smoothing. Inputs: the frame, its blurred copy (the local
 * mean) and the blurred high pass (the local variance). Flat, skin-bright areas take the mean by
 * the face's skin_smooth strength, detailed areas keep the frame; skin_whitening lifts the
 * result towards white.
 */
class LightSkinSmoothFilter : MultiInputFilter(3), MultipleFaceParameterInterface,
    SingleFaceParameterInterface {

    private var smoothLocation = 0
    private var whitenLocation = 0
    private var smooth = 0f
    private var whiten = 0f

    override fun getFragmentShader(): String {
        return "precision mediump float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float smooth;\n" +
                "uniform float whiten;\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec3 mean = texture2D(inputImageTexture1, textureCoordinate).rgb;\n" +
                "    vec3 variance = texture2D(inputImageTexture2, textureCoordinate).rgb;\n" +
                "    float skin = clamp((min(color.r, mean.r - 0.1) - 0.2) * 4.0, 0.0, 1.0);\n" +
                "    float v = (variance.r + variance.g + variance.b) / 3.0;\n" +
                "    float k = (1.0 - v / (v + 0.1)) * skin * smooth;\n" +
                "    vec3 result = mix(color.rgb, mean, k);\n" +
                "    result = mix(result, vec3(1.0) - (vec3(1.0) - result) * (vec3(1.0) - result), whiten * 0.5);\n" +
                "    gl_FragColor = vec4(result, color.a);\n" +
                "}\n"
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        smoothLocation = GLES20.glGetUniformLocation(programHandle, "smooth")
        whitenLocation = GLES20.glGetUniformLocation(programHandle, "whiten")
    }

    override fun passShaderValues() {
        super.passShaderValues()
        GLES20.glUniform1f(smoothLocation, smooth)
        GLES20.glUniform1f(whitenLocation, whiten)
    }

    /** The first face sets the strengths; no face leaves the frame untouched. */
    override fun applyFaceParameters(params: Collection<FaceParameter>) {
        val face = params.firstOrNull()
        if (face == null) {
            smooth = 0f
            whiten = 0f
        } else {
            addFaceParameter(face)
        }
    }

    override fun addFaceParameter(faceParameter: FaceParameter) {
        smooth = faceParameter.xCameraWarpLevelParams.skin_smooth
        whiten = faceParameter.xCameraWarpLevelParams.skin_whitening
    }
}
