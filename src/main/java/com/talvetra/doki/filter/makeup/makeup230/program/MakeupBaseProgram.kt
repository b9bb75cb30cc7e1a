/*
 * Base for makeup shader passes that draw with one face's parameters, an intensity uniform and an
 * optional mask image. The face arrives through addFaceParameter, the intensity through
 * applyIntensity and the mask through setMaskPath. onPreDraw then loads the mask texture when
 * needed and rebuilds the texture list as the frame followed by the mask. render initialises the
 * GL program on its first call and then draws. Subclasses supply bindTextures and a program type,
 * which is one of the companion's index constants.
 */
package com.talvetra.doki.filter.makeup.makeup230.program

import android.opengl.GLES20
import android.text.TextUtils
import com.talvetra.doki.filter.basic.BasicElementsProgram
import com.talvetra.doki.filter.basic.IntensityInterface
import com.talvetra.doki.filter.basic.SingleFaceParameterInterface
import com.talvetra.doki.filter.makeup.makeup230.utils.TextureUtils
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.MetaDataConstants
import project.android.imageprocessing.GLFrameBuffer

/**
 * 美妆基
 * 包含面部参数
 * 支持强度控制
 * 支持单张图片材质
 */
abstract class MakeupBaseProgram(elementsArray: ShortArray, primitiveType: Int, unitSize: Int) : BasicElementsProgram(elementsArray, primitiveType, unitSize), SingleFaceParameterInterface, IntensityInterface {

    // 强度变量名
    val intensityUniformName = "intensity"

    private val bitmapParams = HashMap<String, Any>()

    private val landmarkType = MetaDataConstants.LANDMARK_TYPE_FACE

    // 脸部参数
    var faceParameter: FaceParameter? = null
        private set

    /**
     * Looked up once per program in queryLocations; intensity defaults to 1.0 until applyIntensity
     * is called.
     */
    private var intensityUniformLocation = 0
    private var intensity = 1.0f

    /**
     * 最大修饰
     */
    private val maxIntensity = 1.0f

    /**
     * 是否使用遮罩
     */
    var usesMask = true

    /**
     * 材质路径
     */
    private var maskPath: String? = null
    /**
     * Set by setMaskPath so that the next onPreDraw reloads the texture even when a mask is
     * already loaded.
     */
    private var maskPathChanged = false
    var maskTextureId = 0
        private set

    /**
     * 临时的帧缓存
     */
    private var frameBuffer: GLFrameBuffer? = null

    /**
     * The uniform is named by intensityUniformName, so shaders must declare a float uniform with
     * that exact name.
     */
    override fun queryLocations() {
        super.queryLocations()
        intensityUniformLocation = GLES20.glGetUniformLocation(programId, intensityUniformName)
    }

    /**
     * The mask is reloaded only when mask use is on, a path is set, and either the path has
     * changed or no texture exists yet. With usesMask off, the list holds only the frame.
     */
    override fun onPreDraw() {
        super.onPreDraw()
        if (((maskPathChanged || maskTextureId == 0) && usesMask) && !TextUtils.isEmpty(
                maskPath
            )
        ) {
            maskTextureId = TextureUtils.loadTexture(maskPath!!)
            maskPathChanged = false
        }
        bindTextures()
        clearTextures()
        addTexture(textureId)
        if (usesMask) {
            addTexture(maskTextureId)
        }
    }

    override fun bindDrawResources() {
        super.bindDrawResources()
        // The uploaded value is the product, e.g. applyIntensity(0.6) gives 0.6 × 1.0 = 0.6.
        GLES20.glUniform1f(intensityUniformLocation, intensity * maxIntensity)
    }

    protected abstract fun bindTextures()

    /**
     * Both a face and a non-empty mask path are needed; subclasses that do not use a mask path
     * override this.
     */
    override fun isReady(): Boolean {
        return faceParameter != null && !maskPath.isNullOrEmpty()
    }

    /**
     * The mask texture is deleted and its id reset to 0, so a later onPreDraw would load it again.
     */
    override fun destroy() {
        super.destroy()
        if (maskTextureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(maskTextureId), 0)
            maskTextureId = 0
        }
        faceParameter = null
        frameBuffer?.destroy()
    }

    override fun addFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

    override fun applyIntensity(intensity: Float) {
        this.intensity = intensity
    }

    abstract fun getProgramType(): Int

    fun setTextureType(type: String) {}

    /**
     * 设置遮罩路径
     */
    open fun setMaskPath(path: String) {
        maskPath = path
        maskPathChanged = true
    }

    /**
     * initProgram runs only before the first draw; every later call goes straight to draw.
     */
    override fun render() {
        if (!initialized) {
            initProgram()
            initialized = true
        }
        draw()
    }

    /**
     * These integers are the values that getProgramType returns to identify each pass.
     */
    companion object {
        val noneIndex = 0
        val intensityIndex = 1
        val maskIndex = 2
        val secondIndex = 3
        val thirdIndex = 4
        val baseIndex = 5
        val noiseIndex = 6
        val extraIndex = 7

        /** The type a group without programs reports. */
        fun getDefaultProgramType() = noneIndex

        /** The type of PupilProgram's split pass (EyesAreaSplitProgram): the pupil's own. */
        fun getEyesAreaSplitTypeId() = intensityIndex

        /** LipStickProgram's type: the one its base, BlushBlendProgram, reports. */
        fun lipsCoordinateType() = intensityIndex
    }
}
