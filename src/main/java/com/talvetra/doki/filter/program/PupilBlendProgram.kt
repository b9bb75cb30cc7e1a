/*
 * Draws a pupil overlay image onto one eye of a detected face and blends it into the camera frame.
 * Each frame, onPreDraw first uploads the image into a GL texture if setImagePath marked it as
 * new. It then builds a square quad around the chosen eye from the face landmarks. The fragment
 * shader samples both the frame and the pupil image over that quad and fades the overlay out on
 * bright pixels. setMMCVInfo must deliver non-null info before drawing, since it sets the landmark
 * scale and draw() skips frames without a face.
 */
package com.talvetra.doki.filter.program

import android.graphics.PointF
import android.opengl.GLES20
import com.core.glcore.cv.FaceDetectInterface
import com.core.glcore.cv.MMCVInfo
import com.core.glcore.cv.MMFrameInfo
import com.core.glcore.util.FileUtil
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.FilterMethodHelper
import com.talvetra.doki.filter.basic.BasicProgram
import com.talvetra.doki.filter.basic.IntensityInterface
import com.talvetra.doki.filter.basic.SingleFaceParameterInterface
import com.talvetra.doki.media.entity.FaceParameter
import kotlin.math.hypot

class PupilBlendProgram: BasicProgram(2, 2), FaceDetectInterface, IntensityInterface, SingleFaceParameterInterface {

    private var faceParameter: FaceParameter? = null
    private var mmcvInfo: MMCVInfo? = null
    private var intensityLocation = 0
    private val intensityName = "intensity"
    private var intensity = 1.0f
    /**
     * Chooses which eye onPreDraw builds the quad for; one instance draws a single eye per frame.
     */
    private var leftEye = true
    /**
     * GL texture id of the decoded pupil image; 0 means none has been created yet, and both
     * loadTexture and destroy test for that value.
     */
    private var pupilTexture = 0
    private var imagePath = ""
    /**
     * Set by setImagePath and cleared after a decode, so the image file is read once per new path
     * rather than every frame.
     */
    private var imagePathLoaded = false
    /**
     * Pupil image coordinates per quad corner, in vertex order: the corner with smaller x and
     * smaller y gets (0,0), and the one with larger x and larger y gets (1,1); rightEyeUv holds
     * the same values.
     */
    private var leftEyeUv = floatArrayOf(
        0.0f, 0.0f,
        0.0f, 1.0f,
        1.0f, 0.0f,
        1.0f, 1.0f
    )
    private var rightEyeUv = floatArrayOf(
        0.0f, 0.0f,
        0.0f, 1.0f,
        1.0f, 0.0f,
        1.0f, 1.0f
    )

    init {
        setDrawMode(GLES20.GL_TRIANGLE_STRIP)
    }

    /**
     * Landmark coordinates are multiplied by these factors. They start at 0, so until setMMCVInfo
     * receives non-null info, every corner collapses to the origin and the radius is 0.
     */
    private var scaleX = 0f
    private var scaleY = 0f

    override fun addFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

    /**
     * A null info is still stored, which makes draw() skip, but the previous scale factors stay in
     * place.
     */
    override fun setMMCVInfo(info: MMCVInfo?) {
        this.mmcvInfo = info
        if (info == null) return
        scaleX = 1f
        scaleY = 1f
    }

    override fun draw() {
        // Draw only when detection info is present and contains a face
        if (mmcvInfo != null && mmcvInfo!!.faceCount != 0) {
            super.draw()
        }
    }

    override fun applyIntensity(value: Float) {
        this.intensity = value
    }

    override fun isReady(): Boolean {
        // Checked before drawing because drawLeftEye and drawRightEye dereference faceParameter
        // with !!; a missing image file also keeps the program unready.
        return faceParameter != null && FileUtil.exist(imagePath)
    }

    override fun destroy() {
        super.destroy()
        if (pupilTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(pupilTexture), 0)
            // Resetting to 0 makes a later loadTexture create a new texture instead of uploading
            // into the deleted id.
            pupilTexture = 0
        }
        faceParameter = null
    }

    override fun onPreDraw() {
        super.onPreDraw()
        // The texture is loaded before the quad is built, so pupilTexture holds a real id when it
        // is added as the second input.
        loadTexture()
        if (leftEye) {
            drawLeftEye()
        } else {
            drawRightEye()
        }
    }

    override fun queryLocations() {
        super.queryLocations()
        intensityLocation = GLES20.glGetUniformLocation(programId, intensityName)
    }

    private fun drawLeftEye() {
        // Nothing changes if the landmark array is null, so the coordinates and textures from the
        // previous call stay in use. Each point's x is read at one index and its y at that index
        // plus 137.
        faceParameter!!.landMark137?.also { landmarks ->
            val leftEyeCenter = PointF(
                landmarks[87] * scaleX,
                landmarks[224] * scaleY
            )
            // Half the side of the square quad, found as the distance between two landmarks
            // divided by 3.5. For example, level points 70 px apart give a radius of 20, which
            // makes a 40 px square.
            val radius = hypot(
                ((landmarks[96] - landmarks[88]) * scaleX).toDouble(),
                ((landmarks[233] - landmarks[225]) * scaleY).toDouble()
            ).toFloat() / 3.5f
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
            // Pixel to clip space, with y flipped: for a width of 720 and a height of 1280, x 360
            // maps to 0, y 0 maps to 1 and y 1280 maps to -1.
            vertices[0] = 2.0f * (leftBottom.x / width) - 1.0f
            vertices[1] = (1.0 - 2.0f * (leftBottom.y / height)).toFloat()
            vertices[2] = 2.0f * (leftTop.x / width) - 1.0f
            vertices[3] = (1.0 - 2.0f * (leftTop.y / height)).toFloat()
            vertices[4] = 2.0f * (rightBottom.x / width) - 1.0f
            vertices[5] = (1.0 - 2.0f * (rightBottom.y / height)).toFloat()
            vertices[6] = 2.0f * (rightTop.x / width) - 1.0f
            vertices[7] = (1.0 - 2.0f * (rightTop.y / height)).toFloat()
            // The frame is sampled at the same screen spot the quad covers, so u is x/width and v
            // is 1 - y/height; for example, y 320 of 1280 gives v 0.75.
            val textureCoordinates = floatArrayOf(
                leftBottom.x / width, (1.0 - leftBottom.y / height).toFloat(),
                leftTop.x / width, (1.0 - leftTop.y / height).toFloat(),
                rightBottom.x / width, (1.0 - rightBottom.y / height).toFloat(),
                rightTop.x / width, (1.0 - rightTop.y / height).toFloat()
            )
            // Coordinates and textures are rebuilt from scratch on every call; the frame texture
            // is added before pupilTexture, matching the sampler suffixes 0 and 1 in the shader.
            clearCoordinates()
            addCoordinates(vertices)
            addCoordinates(textureCoordinates)
            addCoordinates(leftEyeUv)
            clearTextures()
            addTexture(textureId)
            addTexture(pupilTexture)
        }
    }

    /**
     * Same construction as drawLeftEye, with a different set of landmark indices and rightEyeUv.
     */
    private fun drawRightEye() {
        faceParameter!!.landMark137?.also { landmarks ->
            val rightEyeCenter = PointF(
                landmarks[104] * scaleX,
                landmarks[241] * scaleY
            )
            val radius = hypot(
                ((landmarks[105] - landmarks[113]) * scaleX).toDouble(),
                ((landmarks[242] - landmarks[250]) * scaleY).toDouble()
            ).toFloat() / 3.5f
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
            addTexture(pupilTexture)
        }
    }

    override fun bindDrawResources() {
        super.bindDrawResources()
        // Uploaded on every draw, so a value from applyIntensity takes effect on the next frame.
        GLES20.glUniform1f(intensityLocation, intensity)
    }

    /**
     * Overlay alpha is scaled by 1 - clamp((lightness + 0.6)^20, 0, 1), by intensity and by frame
     * alpha. A lightness of 0.4 or more gives a factor of 0, so no pupil shows; 0.35 gives about
     * 0.64 and 0.2 about 0.99. The frame colour goes to normalBlend with alpha forced to 1.
     */
    override fun buildFragmentShader(): String {
        return """precision highp float;
uniform sampler2D ${inputTextureUniformName}0;
uniform sampler2D ${inputTextureUniformName}1;
varying vec2 ${textureCoordinateVaryingName}0;
varying vec2 ${textureCoordinateVaryingName}1;
uniform float intensity;

${FilterMethodHelper.normalBlendFunction()}
void main() {
    vec4 color = texture2D(${inputTextureUniformName}0, ${textureCoordinateVaryingName}0);
    vec4 pupilColor = texture2D(${inputTextureUniformName}1, ${textureCoordinateVaryingName}1);
    vec3 lumCoeff = vec3(0.299, 0.587, 0.114);
    float lightness = dot(color.rgb, lumCoeff);
    pupilColor.a = pupilColor.a * (1.0 - clamp(pow(lightness + 0.6, 20.0), 0.0, 1.0)) * intensity * color.a;
    gl_FragColor = normalBlend(vec4(color.rgb, 1.0), pupilColor);
}
"""
    }

    /**
     * Only records the path; the decode happens inside the next onPreDraw, where the GL calls are
     * made.
     */
    fun setImagePath(path: String) {
        imagePath = path
        imagePathLoaded = true
    }

    fun setLeftEye(value: Boolean) {
        leftEye = value
    }

    private fun loadTexture() {
        // If the file is missing, the flag stays set, so the load is retried on each frame until
        // the file exists.
        if (FileUtil.exist(imagePath) && imagePathLoaded) {
            val frameInfo = MMFrameInfo()
            ImageUtils.decodeMMCVImage(frameInfo, imagePath)
            // An existing texture is refilled with the new image instead of allocating another id.
            if (pupilTexture != 0) {
                TextureHelper.loadDataToTexture(pupilTexture, frameInfo)
            } else {
                pupilTexture = TextureHelper.bitmapToTexture(frameInfo)
            }
            imagePathLoaded = false
        }
    }
}
