/*
 * Recolours the pupil area of one eye using a colour lookup image, applied only to pixels darker
 * than a per-eye threshold read from a small value image. onPreDraw loads the lookup and value
 * images into textures, then builds a square quad around the chosen eye from the landmarks. It
 * binds four textures: the frame, the lookup image, an externally supplied mask and the value
 * image. bindDrawResources uploads intensity, the eye flags and the lookup image size for the
 * shader's lookup. isReady requires a face parameter and both image paths.
 */
package com.talvetra.doki.filter.program

import android.graphics.PointF
import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.cv.FaceDetectInterface
import com.core.glcore.cv.MMCVInfo
import com.core.glcore.cv.MMFrameInfo
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.FilterMethodHelper
import com.talvetra.doki.filter.basic.BasicProgram
import com.talvetra.doki.filter.basic.IntensityInterface
import com.talvetra.doki.filter.basic.SingleFaceParameterInterface
import com.talvetra.doki.media.entity.FaceParameter
import kotlin.math.hypot

class PupilProgram: BasicProgram(4, 2), SingleFaceParameterInterface, FaceDetectInterface, IntensityInterface {

    private var faceParameter: FaceParameter? = null
    private var intensityLocation = 0
    private var eyeClosedLocation = 0
    private var leftEyeLocation = 0
    private var widthLocation = 0
    private var heightLocation = 0
    private var intensity = 0.0f
    private var eyeClosed = false
    private var leftEye = false
    /**
     * Pixel size of the lookup image, set from the decoded image in loadTextures and passed to the
     * lookup function as the width and height uniforms.
     */
    private var width4 = 0.0f
    private var height4 = 0.0f
    /**
     * Texture ids are 0 when absent. imageTexture and valueTexture are created here and deleted in
     * destroy; maskTexture comes from setMaskTexture and is not deleted by this class.
     */
    private var imageTexture = 0
    private var valueTexture = 0
    private var maskTexture = 0

    /**
     * A null id is ignored, and the previous mask stays bound.
     */
    fun setMaskTexture(maskTexture: Int?) {
        maskTexture ?: return
        this.maskTexture = maskTexture
    }

    private var imageDirty = false
    private var valuePaths: List<String>? = null

    private val intensityName = "intensity"
    private val eyeClosedName = "eyeClosed"
    private val leftEyeName = "leftEye"
    private val widthName = "width"
    private val heightName = "height"

    private var imagePath = ""
    private var valuePath = ""
    /**
     * Mask coordinates per quad corner, in vertex order. The axes are swapped compared with
     * rightEyeUv: the corner with smaller x and larger y gets (1,0) here but (0,1) in rightEyeUv.
     */
    private var leftEyeUv = floatArrayOf(
        0.0f, 0.0f,
        1.0f, 0.0f,
        0.0f, 1.0f,
        1.0f, 1.0f
    )
    private var rightEyeUv = floatArrayOf(
        0.0f, 0.0f,
        0.0f, 1.0f,
        1.0f, 0.0f,
        1.0f, 1.0f
    )

    /**
     * These start at 0; until setMMCVInfo gets non-null info, the eye centre and radius computed
     * from the landmarks are 0.
     */
    private var scaleX = 0f
    private var scaleY = 0f

    override fun addFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

    override fun applyIntensity(value: Float) {
        // Scaled by 0.7, so a full value of 1.0 reaches the shader as 0.7.
        this.intensity = value * 0.7f
    }

    fun setSize(width: Float, height: Float) {
        width4 = width
        height4 = height
    }

    override fun isReady(): Boolean {
        // A blank valuePath is filled from the first entry of valuePaths when that list is set.
        if (valuePath.isEmpty()) {
            valuePaths?.also { paths ->
                valuePath = paths[0]
            }
        }
        return faceParameter != null && imagePath.isNotEmpty() && valuePath.isNotEmpty()
    }

    override fun destroy() {
        super.destroy()
        if (imageTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(imageTexture), 0)
            imageTexture = 0
        }
        if (valueTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(valueTexture), 0)
            valueTexture = 0
        }
    }

    /**
     * Textures load first so that the ids added by drawLeftEye or drawRightEye are current; only
     * one eye is drawn per call, chosen by leftEye.
     */
    override fun onPreDraw() {
        super.onPreDraw()
        loadTextures()
        if (leftEye) {
            drawLeftEye()
        } else {
            drawRightEye()
        }
    }

    override fun queryLocations() {
        super.queryLocations()
        intensityLocation = GLES20.glGetUniformLocation(programId, intensityName)
        eyeClosedLocation = GLES20.glGetUniformLocation(programId, eyeClosedName)
        leftEyeLocation = GLES20.glGetUniformLocation(programId, leftEyeName)
        widthLocation = GLES20.glGetUniformLocation(programId, widthName)
        heightLocation = GLES20.glGetUniformLocation(programId, heightName)
    }

    private fun drawLeftEye() {
        // eyeClosed is reset to false every time an eye is drawn, even when the landmarks are
        // null, so a true value set earlier is overwritten here.
        setEyeClosed(false)
        faceParameter!!.landMark137?.also { landmarks ->
            val leftEyeCenter = PointF(
                landmarks[87] * scaleX,
                landmarks[224] * scaleY
            )
            // Divided by 3.6 rather than the 3.5 used in PupilBlendProgram; landmarks 72 px apart
            // give a radius of 20.
            val radius = hypot(
                ((landmarks[96] - landmarks[88]) * scaleX).toDouble(),
                ((landmarks[233] - landmarks[225]) * scaleY).toDouble()
            ).toFloat() / 3.6f
            val rightTop = PointF(
                leftEyeCenter.x + radius,
                leftEyeCenter.y + radius
            )
            val leftTop = PointF(
                leftEyeCenter.x - radius,
                leftEyeCenter.y + radius
            )
            val leftBottom = PointF(
                leftEyeCenter.x - radius,
                leftEyeCenter.y - radius
            )
            val rightBottom = PointF(
                leftEyeCenter.x + radius,
                leftEyeCenter.y - radius
            )
            // Quad corners in normalized device coordinates
            val vertices = FloatArray(8)
            // Pixel to clip space with y flipped; for example, x equal to a quarter of width maps
            // to -0.5.
            vertices[0] = 2.0f * (leftBottom.x / width) - 1.0f
            vertices[1] = (1.0 - 2.0f * (leftBottom.y / height)).toFloat()
            vertices[2] = 2.0f * (leftTop.x / width) - 1.0f
            vertices[3] = (1.0 - 2.0f * (leftTop.y / height)).toFloat()
            vertices[4] = 2.0f * (rightBottom.x / width) - 1.0f
            vertices[5] = (1.0 - 2.0f * (rightBottom.y / height)).toFloat()
            vertices[6] = 2.0f * (rightTop.x / width) - 1.0f
            vertices[7] = (1.0 - 2.0f * (rightTop.y / height)).toFloat()
            // Frame coordinates match the quad's screen area; the shader reads the frame through
            // varying 0 and the mask through varying 1, which takes the eye uv array.
            val textureCoordinates = floatArrayOf(
                leftBottom.x / width, (1.0 - leftBottom.y / height).toFloat(),
                leftTop.x / width, (1.0 - leftTop.y / height).toFloat(),
                rightBottom.x / width, (1.0 - rightBottom.y / height).toFloat(),
                rightTop.x / width, (1.0 - rightTop.y / height).toFloat()
            )
            clearCoordinates()
            addCoordinates(vertices)
            addCoordinates(textureCoordinates)
            addCoordinates(leftEyeUv)
            // The texture order gives sampler suffix 0 to the frame, 1 to the lookup image, 2 to
            // the mask and 3 to the value image, as the shader reads them.
            clearTextures()
            addTexture(textureId)
            addTexture(imageTexture)
            addTexture(maskTexture)
            addTexture(valueTexture)
        }
    }

    /**
     * Same steps as drawLeftEye, with another set of landmark indices and rightEyeUv.
     */
    private fun drawRightEye() {
        setEyeClosed(false)
        faceParameter!!.landMark137?.also { landmarks ->
            val rightEyeCenter = PointF(
                landmarks[104] * scaleX,
                landmarks[241] * scaleY
            )
            val radius = hypot(
                ((landmarks[105] - landmarks[113]) * scaleX).toDouble(),
                ((landmarks[242] - landmarks[250]) * scaleY).toDouble()
            ).toFloat() / 3.6f
            val rightTop = PointF(
                rightEyeCenter.x + radius,
                rightEyeCenter.y + radius
            )
            val leftTop = PointF(
                rightEyeCenter.x - radius,
                rightEyeCenter.y + radius
            )
            val leftBottom = PointF(
                rightEyeCenter.x - radius,
                rightEyeCenter.y - radius
            )
            val rightBottom = PointF(
                rightEyeCenter.x + radius,
                rightEyeCenter.y - radius
            )
            // Quad corners in normalized device coordinates
            val vertices = FloatArray(8)
            vertices[0] = 2.0f * (leftBottom.x / width) - 1.0f
            vertices[1] = (1.0 - 2.0f * (leftBottom.y / height)).toFloat()
            vertices[2] = 2.0f * (leftTop.x / width) - 1.0f
            vertices[3] = (1.0 - 2.0f * (leftTop.y / height)).toFloat()
            vertices[4] = 2.0f * (rightBottom.x / width) - 1.0f
            vertices[5] = (1.0 - 2.0f * (rightBottom.y / height)).toFloat()
            vertices[6] = 2.0f * (rightTop.x / width) - 1.0f
            vertices[7] = (1.0 - 2.0f * (rightTop.y / height)).toFloat()
            val textureCoordinates = floatArrayOf(
                leftBottom.x / width, (1.0 - leftBottom.y / height).toFloat(),
                leftTop.x / width, (1.0 - leftTop.y / height).toFloat(),
                rightBottom.x / width, (1.0 - rightBottom.y / height).toFloat(),
                rightTop.x / width, (1.0 - rightTop.y / height).toFloat()
            )
            clearCoordinates()
            addCoordinates(vertices)
            addCoordinates(textureCoordinates)
            addCoordinates(rightEyeUv)
            clearTextures()
            addTexture(textureId)
            addTexture(imageTexture)
            addTexture(maskTexture)
            addTexture(valueTexture)
        }
    }

    override fun bindDrawResources() {
        super.bindDrawResources()
        GLES20.glUniform1f(intensityLocation, intensity)
        // Booleans are sent as 0 or 1 because the shader declares these uniforms as int.
        GLES20.glUniform1i(eyeClosedLocation, if (eyeClosed) 1 else 0)
        GLES20.glUniform1i(leftEyeLocation, if (leftEye) 1 else 0)
        GLES20.glUniform1f(widthLocation, width4)
        GLES20.glUniform1f(heightLocation, height4)
    }

    /**
     * Pixels whose luminance is below the eye's threshold plus 0.01 take the lookup colour,
     * weighted by 1 - mask.r. For example, a threshold of 0.3 and a luminance of 0.2 give maskS 1,
     * and with mask.r at 0.25 the result is 75% lookup colour. Near-black pixels, with every
     * channel under 0.1, are lifted to grey 0.1 before the lookup. eyeClosed 1 returns the frame
     * colour unchanged. The threshold is read at (0.5, 0.5) for the left eye and (0.5, 1.5) for
     * the right.
     */
    override fun buildFragmentShader(): String {
        return """precision highp float;
uniform sampler2D ${inputTextureUniformName}0;
uniform sampler2D ${inputTextureUniformName}1;
uniform sampler2D ${inputTextureUniformName}2;
uniform sampler2D ${inputTextureUniformName}3;
varying vec2 ${textureCoordinateVaryingName}0;
varying vec2 ${textureCoordinateVaryingName}1;
uniform float intensity;
uniform int eyeClosed;
uniform int leftEye;
uniform float width;
uniform float height;

${FilterMethodHelper.colorLookupFunctions()}
void main() {
    bool isLeftEye = leftEye == 1 ? true : false;
    vec4 color = texture2D(${inputTextureUniformName}0, ${textureCoordinateVaryingName}0);
    vec4 mask = texture2D(${inputTextureUniformName}2, ${textureCoordinateVaryingName}1);
    vec2 pupilValueCoordinate = isLeftEye ? vec2(0.5, 0.5) : vec2(0.5, 1.5);
    float pupilValue = texture2D(${inputTextureUniformName}3, pupilValueCoordinate).r;
    vec3 lumCoeff = vec3(0.299, 0.587, 0.114);
    float pupilMask = dot(color.rgb, lumCoeff) - pupilValue;
    float maskS = (pupilMask < 0.01 ? 1.0 : 0.0);
    vec4 origin = all(bvec3(color.r < 0.1, color.g < 0.1, color.b < 0.1)) ? vec4(vec3(0.1), 1.0) : color;
    vec4 inputColor = colorLookup2DSquareLUT(origin, 64, intensity, ${inputTextureUniformName}1, width, height);
    vec4 r = mix(color, inputColor, (1.0 - mask.r) * maskS);
    if (eyeClosed == 1) {
        gl_FragColor = color;
    } else {
        gl_FragColor = r;
    }
}
"""
    }

    fun setEyeClosed(value: Boolean) {
        eyeClosed = value
    }

    fun setLeftEye(value: Boolean) {
        leftEye = value
    }

    /**
     * Marks the image as dirty so that loadTextures decodes it again on the next onPreDraw.
     */
    fun setImagePath(path: String) {
        imagePath = path
        imageDirty = true
    }

    private fun loadTextures() {
        if (!TextUtils.isEmpty(imagePath)) {
            // Decodes when no texture exists yet or a new path was set, refilling an existing id
            // rather than creating another.
            if (imageTexture == 0 || imageDirty) {
                val frameInfo = MMFrameInfo()
                ImageUtils.decodeMMCVImage(frameInfo, imagePath)
                if (imageTexture != 0) {
                    TextureHelper.loadDataToTexture(imageTexture, frameInfo)
                } else {
                    imageTexture = TextureHelper.bitmapToTexture(frameInfo)
                }
                // The lookup size is taken from the decoded image each time it is loaded.
                setSize(frameInfo.width.toFloat(), frameInfo.height.toFloat())
            }

        }
        // The value image is loaded only while no value texture exists, so a later change of
        // valuePath is not picked up.
        if (valueTexture == 0 && !TextUtils.isEmpty(valuePath)) {
            val frameInfo = MMFrameInfo()
            ImageUtils.decodeMMCVImage(frameInfo, valuePath)
            if (valueTexture != 0) {
                TextureHelper.loadDataToTexture(valueTexture, frameInfo)
            } else {
                valueTexture = TextureHelper.bitmapToTexture(frameInfo)
            }
        }
    }

    /**
     * Unlike PupilBlendProgram, the info is not stored, so drawing here is not gated on face
     * count.
     */
    override fun setMMCVInfo(info: MMCVInfo?) {
        info ?: return
        scaleX = 1f
        scaleY = 1f
    }

}
