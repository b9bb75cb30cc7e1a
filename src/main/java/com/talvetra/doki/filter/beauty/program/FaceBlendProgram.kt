/*
 * Draws a mask image over the input frame and blends the two with a blend mode, using face
 * landmark coordinates. Four GLSL fragment shaders are built lazily and stored by mode name in
 * init. buildFragmentShader picks one of them whenever the base program rebuilds. On each frame,
 * onPreDraw first loads the mask texture if needed. It then refills the coordinate arrays from the
 * current FaceParameter in 104 or 137 point layout, and binds the base and mask textures in that
 * order. bindDrawResources uploads the scaled intensity. addFaceParameter must be called before
 * drawing, because onPreDraw dereferences faceParameter with !!.
 */
package com.talvetra.doki.filter.beauty.program

import android.opengl.GLES20
import android.text.TextUtils

import com.core.glcore.cv.MMFrameInfo
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.filter.basic.BasicElementsProgram
import com.talvetra.doki.filter.basic.IntensityInterface
import com.talvetra.doki.filter.basic.SingleFaceParameterInterface
import com.talvetra.doki.media.FaceTriangulation
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.MetaDataConstants

/**
 * 人脸融合渲染节点，按混合模式选择片元着色器
 */
open class FaceBlendProgram(elementsArray: ShortArray, faceMode: Int) : BasicElementsProgram(elementsArray, 2, 2), SingleFaceParameterInterface, IntensityInterface {
    companion object {
        private const val MULTIPLY_BLEND = "Multiply"
        private const val NORMAL_BLEND = "Normal"
        private const val OVERLAY_BLEND = "Overlay"
        private const val SOFT_LIGHT_BLEND = "SoftLight"
        private const val INTENSITY_UNIFORM = "intensity"
        /**
         * faceMode selects which landmark layout onPreDraw feeds to the coordinate arrays. Any
         * other value leaves the coordinates from the previous frame in place.
         */
        val FACE_104_MODE = 0
        val FACE_137_MODE = 1
    }

    /**
     * Set only through addFaceParameter and cleared in destroy, so after destroy isReady returns
     * false until a new parameter arrives.
     */
    var faceParameter: FaceParameter? = null
        private set
    private var intensity = 1f
    private var intensityLocation = 0
    private var maskTexture = 0
    private var imagePath: String? = null
    /**
     * Set by setImagePath and cleared only after a successful decode, so a failed decode is
     * retried on the next frame.
     */
    private var pathChanged = false
    private var faceMode = FACE_137_MODE
    private var blendMode = NORMAL_BLEND
    private val blendShaders = HashMap<String, String>()
    /**
     * The helper GLSL functions are placed ahead of main in dependency order, because GLSL needs a
     * function declared before it is called: premultiply and unpremultiply come before
     * normalBlend, which uses them.
     */
    protected val normalFragmentShader: String by lazy {
        """precision highp float;
uniform sampler2D inputImageTexture0;
uniform sampler2D inputImageTexture1;
varying vec2 ${textureCoordinateVaryingName}0;
varying vec2 ${textureCoordinateVaryingName}1;
uniform float $INTENSITY_UNIFORM;

${premultiplySource()}${unpremultiplySource()}${normalBlendSource()}void main(){
  vec4 uCb = texture2D(inputImageTexture0, textureCoordinate0);
  vec4 uCf = texture2D(inputImageTexture1, textureCoordinate1);
  vec4 blendedColor = normalBlend(uCb, uCf);
  gl_FragColor = mix(uCb,blendedColor,$INTENSITY_UNIFORM);
}"""
    }

    fun setImagePath(path: String) {
        imagePath = path
        pathChanged = true
    }

    /**
     * Returning early on the same mode avoids a needless rebuild. Any real change clears
     * initialized so the program is rebuilt through buildFragmentShader.
     */
    fun setBlendMode(type: String) {
        if (blendMode == type) return
        blendMode = type
        initialized = false
    }

    override fun buildFragmentShader(): String {
        // An empty or unregistered mode name falls back to Normal. Because init always puts
        // NORMAL_BLEND in the map, the !! lookup below cannot miss.
        if (TextUtils.isEmpty(blendMode) || !blendShaders.containsKey(blendMode)) {
            blendMode = NORMAL_BLEND
        }
        return blendShaders[blendMode]!!
    }

    override fun queryLocations() {
        super.queryLocations()
        intensityLocation = GLES20.glGetUniformLocation(programId, INTENSITY_UNIFORM)
    }

    override fun onPreDraw() {
        super.onPreDraw()
        // The mask is (re)loaded when the path changed or no texture exists yet, and only if a
        // path has been given.
        if ((pathChanged || maskTexture == 0) && !imagePath.isNullOrEmpty()) {
            val mmFrameInfo = MMFrameInfo()
            ImageUtils.decodeMMCVImage(mmFrameInfo, imagePath)
            // If decoding yields no data or a zero size, maskTexture and pathChanged stay as they
            // were.
            if (mmFrameInfo.data != null && mmFrameInfo.width > 0 && mmFrameInfo.height > 0) {
                // An existing texture id is refilled in place rather than a new one being
                // allocated for each path change.
                maskTexture = if (maskTexture != 0) {
                    TextureHelper.loadDataToTexture(maskTexture, mmFrameInfo)
                } else {
                    TextureHelper.bitmapToTexture(mmFrameInfo)
                }
                pathChanged = false
            }
        }
        when (faceMode) {
            // The arrays are cleared first so that earlier frames do not accumulate. Each layout
            // then adds three sets in a fixed order: vertex positions, the face landmarks, and the
            // shared triangulation landmarks for that layout.
            FACE_104_MODE -> {
                clearCoordinates()
                addCoordinates(faceParameter!!.pointVertexCoord104!!)
                addCoordinates(faceParameter!!.pointLandMark104!!)
                addCoordinates(FaceTriangulation.getLandMarksEntity(FaceTriangulation.TYPE_104)!!.landmarks!!)
            }
            FACE_137_MODE -> {
                clearCoordinates()
                addCoordinates(faceParameter!!.pointVertexCoord137!!)
                addCoordinates(faceParameter!!.pointLandMark137!!)
                addCoordinates(FaceTriangulation.getLandMarksEntity(FaceTriangulation.TYPE_137)!!.landmarks!!)
            }
            else -> {}
        }
        // The base frame is added first and the mask second. The shaders read the 0 suffix as the
        // backdrop uCb and the 1 suffix as the source uCf.
        clearTextures()
        addTexture(textureId)
        addTexture(maskTexture)
    }

    protected override fun bindDrawResources() {
        super.bindDrawResources()
        // The mix weight is capped at 0.8 of the requested intensity. For example, intensity 1
        // gives 80% blended and 20% original, and intensity 0.5 gives a weight of 0.4.
        GLES20.glUniform1f(intensityLocation, intensity * 0.8f)
    }

    override fun isReady(): Boolean {
        return faceParameter != null && !imagePath.isNullOrEmpty()
    }

    override fun destroy() {
        super.destroy()
        // The texture id is reset to 0 so that a later onPreDraw allocates a fresh texture through
        // bitmapToTexture.
        if (maskTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(maskTexture), 0)
            maskTexture = 0
        }
        faceParameter = null
    }

    override fun addFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

    protected val multiplyFragmentShader: String by lazy {
        """precision highp float;
uniform sampler2D inputImageTexture0;
uniform sampler2D inputImageTexture1;
varying vec2 ${textureCoordinateVaryingName}0;
varying vec2 ${textureCoordinateVaryingName}1;
uniform float $INTENSITY_UNIFORM;

${premultiplySource()}${unpremultiplySource()}${normalBlendSource()}${blendBaseAlphaSource()}${multiplyBlendSource()}void main(){
  vec4 uCb = texture2D(inputImageTexture0, ${textureCoordinateVaryingName}0);
  vec4 uCf = texture2D(inputImageTexture1, ${textureCoordinateVaryingName}1);
  vec4 blendedColor = multiplyBlend(uCb, uCf);
  gl_FragColor = mix(uCb,blendedColor,$INTENSITY_UNIFORM);
}"""
    }

    protected val overlayFragmentShader: String by lazy {
        """precision highp float;
uniform sampler2D inputImageTexture0;
uniform sampler2D inputImageTexture1;
varying vec2 ${textureCoordinateVaryingName}0;
varying vec2 ${textureCoordinateVaryingName}1;
uniform float $INTENSITY_UNIFORM;

${premultiplySource()}${unpremultiplySource()}${normalBlendSource()}${blendBaseAlphaSource()}${overlayBlendSingleChannelSource()}${overlayBlendSource()}void main(){
  vec4 uCb = texture2D(inputImageTexture0, ${textureCoordinateVaryingName}0);
  vec4 uCf = texture2D(inputImageTexture1, ${textureCoordinateVaryingName}1);
  vec4 blendedColor = overlayBlend(uCb, uCf);
  gl_FragColor = mix(uCb,blendedColor,$INTENSITY_UNIFORM);
}"""
    }

    protected val softLightFragmentShader: String by lazy {
        """precision highp float;
uniform sampler2D inputImageTexture0;
uniform sampler2D inputImageTexture1;
varying vec2 ${textureCoordinateVaryingName}0;
varying vec2 ${textureCoordinateVaryingName}1;
uniform float $INTENSITY_UNIFORM;

${premultiplySource()}
${unpremultiplySource()}
${normalBlendSource()}
${blendBaseAlphaSource()}
${softLightBlendSingleChannelDSource()}
${softLightBlendSingleChannelSource()}
${softLightBlendSource()}
void main(){
  vec4 uCb = texture2D(inputImageTexture0, textureCoordinate0);
  vec4 uCf = texture2D(inputImageTexture1, textureCoordinate1);
  vec4 blendedColor = softLightBlend(uCb, uCf);
  gl_FragColor = mix(uCb,blendedColor,$INTENSITY_UNIFORM);
}"""
    }

    /**
     * Multiply darkens the image: a backdrop of 0.5 under a source of 0.5 gives 0.25. The source
     * alpha is kept and compositing is left to blendBaseAlpha.
     */
    private fun multiplyBlendSource(): String {
        return """vec4 multiplyBlend(vec4 cb, vec4 cs){
  vec4 B = clamp(vec4(cb.rgb * cs.rgb, cs.a), vec4(0), vec4(1));
  return blendBaseAlpha(cb, cs, B);
}
"""
    }

    private fun softLightBlendSource(): String {
        return """vec4 softLightBlend(vec4 Cb, vec4 Cs) {
        vec4 B = vec4(softLightBlendSingleChannel(Cb.r, Cs.r), softLightBlendSingleChannel(Cb.g, Cs.g), softLightBlendSingleChannel(Cb.b, Cs.b), Cs.a);
        return blendBaseAlpha(Cb, Cs, B);
}"""
    }

    /**
     * When s is below 0.5 the backdrop is darkened; otherwise it is pushed toward
     * softLightBlendSingleChannelD(b). For example, b=0.5 and s=0.25 give 0.5 - 0.5*0.5*0.5 =
     * 0.375.
     */
    private fun softLightBlendSingleChannelSource(): String {
        return """float softLightBlendSingleChannel(float b, float s) {
        return s < 0.5? (b - (1.0 - 2.0 * s) * b * (1.0 - b)) : (b + (2.0 * s - 1.0) * (softLightBlendSingleChannelD(b) - b));
    }"""
    }

    /**
     * A cubic is used up to 0.25 and sqrt above it. At b=0.25 both branches give 0.5:
     * ((4-12)*0.25+4)*0.25 = 0.5, which equals sqrt(0.25).
     */
    private fun softLightBlendSingleChannelDSource(): String {
        return """float softLightBlendSingleChannelD(float b) {
        return b <= 0.25? (((16.0 * b - 12.0) * b + 4.0) * b): sqrt(b);
}"""
    }

    /**
     * Taking the max with 0.00001 prevents division by zero. A fully transparent pixel has
     * premultiplied rgb of 0, so it unpremultiplies to 0.
     */
    private fun unpremultiplySource(): String {
        return """vec4 unpremultiply(vec4 s){
  return vec4(s.rgb/max(s.a, 0.00001), s.a);
}
"""
    }

    /**
     * Where the backdrop is transparent, the raw source colour is used; where it is opaque, the
     * clamped blend result is used. That colour is then composited over the backdrop with the
     * source alpha. For cb.a=1, cr.rgb is simply the clamped b.rgb.
     */
    private fun blendBaseAlphaSource(): String {
        return """vec4 blendBaseAlpha(vec4 cb, vec4 cs, vec4 b){
  vec4 cr = vec4((1.0 - cb.a) * cs.rgb + cb.a * clamp(b.rgb, vec3(0.0), vec3(1.0)), cs.a);
  return normalBlend(cb, cr);
}
"""
    }

    /**
     * Performs source-over compositing on premultiplied colours. For example, a white source at
     * alpha 0.5 over an opaque black backdrop gives src=(0.5,a 0.5) and dst=(0,a 1), which sums to
     * rgb 0.5 at alpha 1.
     */
    private fun normalBlendSource(): String {
        return """vec4 normalBlend(vec4 cb, vec4 cs){
  vec4 dst = premultiply(cb);
  vec4 src = premultiply(cs);
  return unpremultiply(src + dst * (1.0 - src.a));
}
"""
    }

    private fun overlayBlendSource(): String {
        return """
vec4 overlayBlend(vec4 cb, vec4 cs){
  vec4 b = vec4(overlayBlendSingleChannel(cb.r, cs.r), overlayBlendSingleChannel(cb.g, cs.g), overlayBlendSingleChannel(cb.b, cs.b), cs.a);
  return blendBaseAlpha(cb, cs, b);
}
"""
    }

    /**
     * The branch depends on the backdrop, not the source. For b=0.25 and s=0.5 the result is 0.25;
     * for b=0.75 and s=0.5 it is 1-2*0.25*0.5 = 0.75, so a mid-grey source leaves the backdrop
     * unchanged.
     */
    private fun overlayBlendSingleChannelSource(): String {
        return """float overlayBlendSingleChannel(float b, float s){
  return b < 0.5 ? (2.0 * s * b) : (1.0 - 2.0 * (1.0 - b) * (1.0 - s));
}
"""
    }

    private fun premultiplySource(): String {
        return """vec4 premultiply(vec4 s){
  return vec4(s.rgb * s.a, s.a);
}
"""
    }

    private val subtractFragmentShader: String by lazy {
        """precision mediump float;
uniform sampler2D ${inputTextureUniformName}0;
uniform sampler2D ${inputTextureUniformName}1;
varying vec2 ${textureCoordinateVaryingName}0;
varying vec2 ${textureCoordinateVaryingName}1;
uniform float $INTENSITY_UNIFORM;
void main(){
   vec4 color1 = texture2D(${inputTextureUniformName}0,${textureCoordinateVaryingName}0);
   vec4 color2 = texture2D(${inputTextureUniformName}1,${textureCoordinateVaryingName}1);
   gl_FragColor = mix(vec4(color1.rgb - color2.rgb, color1.a), color1, intensity);
}
"""
    }

    fun setBlendModeType(type: String) {
    }

    /**
     * The value is only stored here and reaches the GPU on the next bindDrawResources.
     */
    override fun applyIntensity(intensity: Float) {
        this.intensity = intensity
    }

    /**
     * init runs after the property initializers, so reading the lazy shaders here builds all four
     * strings at construction. The constructor's faceMode replaces the default 137 layout.
     */
    init {
        blendMode = NORMAL_BLEND
        MetaDataConstants.LANDMARK_TYPE_FACE
        blendShaders[MULTIPLY_BLEND] = multiplyFragmentShader
        blendShaders[NORMAL_BLEND] = normalFragmentShader
        blendShaders[OVERLAY_BLEND] = overlayFragmentShader
        blendShaders[SOFT_LIGHT_BLEND] = softLightFragmentShader
        this.faceMode = faceMode
    }
}
