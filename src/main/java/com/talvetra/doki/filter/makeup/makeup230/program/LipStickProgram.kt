/*
 * Draws lipstick onto the camera preview with a GL program built on BlushBlendProgram, and uses
 * the texture list, coordinate buffers and programId it inherits from there. Each frame,
 * bindTextures turns the 222 normalized face points into a lip mesh, pulls the lip contour inward
 * when the mouth is judged closed, and stores lipsValid and lipsMixFactor. bindDrawResources then
 * uploads those two values as uniforms. onPreDraw loads the asset masks and the noise texture
 * through loadTextures. bindDrawResources also appends the per-frame mouth segmentation mask and
 * the noise texture. The fragment shader either recolours lip pixels through a LUT or blends an
 * open-mouth or closed-mouth material, and for lip types 1 to 4 it adds a highlight taken from a
 * mask-weighted blur of the preview.
 */
package com.talvetra.doki.filter.makeup.makeup230.program

import android.graphics.PointF
import android.opengl.GLES20
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.FilterMethodHelper
import com.talvetra.doki.filter.makeup.makeup230.utils.PointUtils
import com.talvetra.doki.filter.makeup.makeup230.utils.TextureUtils
import com.talvetra.doki.filter.makeup.makeup230.utils.extendPointsNormalized
import com.talvetra.doki.media.FaceTriangulation

// 230模型口紅
open class LipStickProgram(elementsArray: ShortArray) : BlushBlendProgram(elementsArray, 7, 1) {
    companion object {
        /**
         * A lipsType of 0 makes both fragment-shader branches return early, before any blur or
         * highlight work, so only the plain colour mix is drawn.
         */
        private const val DEFAULT_LIPS_TYPE = 0 //默认的唇彩类型
    }

    /**
     * Tells the base program which coordinate layout this program uses; the value comes from
     * MakeupBaseProgram.
     */
    override fun getProgramType(): Int {
        return MakeupBaseProgram.lipsCoordinateType()
    }

    /**
     * Interpolated straight into the fragment shader source, and Kotlin prints the Double 20.0 as
     * "20.0", which is a valid GLSL float literal. The shader compares the blendMode uniform with
     * this literal using ==, so getBlendMode has to return exactly 20.0 to reach the LUT branch.
     */
    private val lutBlendMode = 20.0 // 美妝LUT口紅
    /**
     * Reaching softLightBlend takes a blendMode of exactly 1.0. Any value that is neither 20.0,
     * 1.0 nor 2.0 falls through to multiplyBlend.
     */
    private val softLightBlendMode = 1.0 // 美妝口紅 - 滑光
    /**
     * A blendMode of exactly 2.0 selects screenBlend in the non-LUT branch.
     */
    private val screenBlendMode = 2.0 // 美妝口紅 - 滤色

    private val lipsScale = 3.0

    protected fun getLipsScale() = lipsScale

    // 写入 blendMode uniform 的值，子类可覆盖
    open fun getBlendMode(): Float {
        // Choosing the LUT branch makes the shader read sampler 1 as a 64x64 lookup table with 16
        // dimensions per colour, instead of as an open-mouth material texture.
        return lutBlendMode.toFloat()
    }

    /**
     * The shader treats a value above 0.5 as an open mouth. bindDrawResources writes 1 or 0 here,
     * taken from lipsValid.
     */
    private val openMouthUniform = "openMouth"

    /**
     * Fed from lipsMixFactor. When the mouth is not open and the lipmask alpha is below 0.8, the
     * shader scales mixV by 1 - clamp(value, 0, 1). For example, 0.3 leaves 70% of the intensity.
     */
    private val closeThresholdUniform = "closeThreshold"
    // 开启或关闭分割
    private val segEnableUniform = "bSegEnable"

    /**
     * This 4x4 matrix maps viewport pixel coordinates to mouth-mask pixel coordinates in the
     * vertex shader. It is filled from mouth_warp_mat in bindDrawResources.
     */
    private val segMatrixUniform = "uSegMatrix"

    /**
     * Divides the mapped coordinates down to the 0..1 range, and sets the size of the 1.5-texel
     * and 4-texel offsets used by the five-tap segmask in the fragment shader.
     */
    private val segImageSizeUniform = "segImageSize"

    // 视口大小
    private val viewportSizeUniform = "ViewportSize"
    //口紅混合模式
    private val blendModeUniform = "blendMode"

    // segment x方向是否翻转
    private val segFlipXUniform = "segFlipX"

    // 嘴唇蒙版大小
    private val maskSizeUniform = "maskSize"
    // 噪声纹理大小
    private val noiseSizeUniform = "noiseSize"

    // 唇彩效果混合 唇彩纹理坐标
    private val maskCoordVarying = "maskCoord"

    // 唇彩类型
    private val lipsTypeUniform = "lipsType"

    /**
     * Stays -1 until queryLocations runs. GL ignores glUniform calls on -1, which is also
     * what a uniform the compiler removed returns.
     */
    private var openMouthLocation = -1
    private var closeThresholdLocation = -1
    private var segEnableLocation = -1
    private var segMatrixLocation = -1
    private var viewportSizeLocation = -1
    private var segImageSizeLocation = -1
    private var blendModeLocation = -1
    private var segFlipXLocation = -1
    private var maskSizeLocation = -1
    private var noiseSizeLocation = -1
    private var lipsTypeLocation = -1

    /**
     * super runs first so the base locations, including programId use, are set before these.
     */
    override fun queryLocations() {
        super.queryLocations()

        openMouthLocation = GLES20.glGetUniformLocation(programId, openMouthUniform)
        closeThresholdLocation = GLES20.glGetUniformLocation(programId, closeThresholdUniform)
        segEnableLocation = GLES20.glGetUniformLocation(programId, segEnableUniform)
        segMatrixLocation = GLES20.glGetUniformLocation(programId, segMatrixUniform)
        segImageSizeLocation = GLES20.glGetUniformLocation(programId, segImageSizeUniform)
        viewportSizeLocation = GLES20.glGetUniformLocation(programId, viewportSizeUniform)
        blendModeLocation = GLES20.glGetUniformLocation(programId, blendModeUniform)
        segFlipXLocation = GLES20.glGetUniformLocation(programId, segFlipXUniform)
        maskSizeLocation = GLES20.glGetUniformLocation(programId, maskSizeUniform)
        noiseSizeLocation = GLES20.glGetUniformLocation(programId, noiseSizeUniform)
        lipsTypeLocation = GLES20.glGetUniformLocation(programId, lipsTypeUniform)
    }

    /**
     * The position attribute arrives in clip space from -1 to 1. Varying 0 maps it to 0..1 with y
     * flipped so the segmentation lookup works in top-down pixels, and it is flipped back at the
     * end for sampling the preview. maskCoord passes the raw input coordinate through, because
     * LipsBlurColor applies uSTMatrix itself after offsetting.
     */
    override fun buildVertexShader(): String {
        // Varying 1 is the input coordinate scaled by (4, 8) and shifted by (-1.5, -1.8), then
        // y-flipped. For example, (0.4, 0.25) becomes (0.1, 0.2), and then (0.1, 0.8). In the
        // segmentation step the vec4 ends in (1.0, 0.0): column 2 of uSegMatrix acts as the
        // translation and column 3 drops out, so a 2x3 affine is enough. With segFlipX set, x
        // becomes width - u*width. Varying 2 is written only when segmentation is enabled, and the
        // fragment shader reads it only in that case.
        return """attribute vec2 $positionAttributeName;
                  attribute vec2 ${inputCoordinateAttributeName}0;
                  varying vec2 ${textureCoordinateVaryingName}0;
                  varying vec2 ${textureCoordinateVaryingName}1;
                  varying vec2 ${textureCoordinateVaryingName}2;
                  varying vec2 $maskCoordVarying;
                  const mat4 uSTMatrix = mat4(4.0, 0.0, 0.0, 0.0,
                                              0.0, 8.0, 0.0, 0.0,
                                              0.0, 0.0, 1.0, 0.0,
                                              -1.5, -1.8, 0.0, 1.0);//这个矩阵是通过缩放平移把嘴唇部分的矩形纹理放到【0，-1】的部分；在fragmentshader中取样纹理，超过【0，1】的部分按照GL_CLAMP_TO_EDGE处理
                                              
                  uniform float $segEnableUniform;
                  uniform mat4 $segMatrixUniform;
                  uniform vec2 $viewportSizeUniform;
                  uniform vec2 $segImageSizeUniform;
                  uniform float $segFlipXUniform;

                  void main(void){
                      gl_Position = vec4($positionAttributeName, 0.0, 1.0);
                      ${textureCoordinateVaryingName}0 = vec2($positionAttributeName.x * 0.5 + 0.5 , 1.0 - ($positionAttributeName.y * 0.5 + 0.5));//预览纹理坐标
                      ${textureCoordinateVaryingName}1 = (uSTMatrix * vec4(${inputCoordinateAttributeName}0, 0.0, 1.0)).xy;                                //素材纹理坐标
                      ${textureCoordinateVaryingName}1.y = 1.0 - ${textureCoordinateVaryingName}1.y;
                      $maskCoordVarying = ${inputCoordinateAttributeName}0; 
                      if ($segEnableUniform > 0.0) {
                          float temp = ${textureCoordinateVaryingName}0.x * $viewportSizeUniform.x;
                          if($segFlipXUniform > 0.0){
                              temp = $viewportSizeUniform.x - ${textureCoordinateVaryingName}0.x * $viewportSizeUniform.x;
                          }
                          vec2 segmaskCoord =  ($segMatrixUniform * vec4(temp, ${textureCoordinateVaryingName}0.y * $viewportSizeUniform.y, 1.0, 0.0)).xy;
                          ${textureCoordinateVaryingName}2 = vec2(segmaskCoord.x / $segImageSizeUniform.x, segmaskCoord.y / $segImageSizeUniform.y);
                      }

                      ${textureCoordinateVaryingName}0.y = 1.0 - ${textureCoordinateVaryingName}0.y;
                  }
                """
    }

    /**
     * Returns a weighted brightness of an RGB colour, using the BT.601 luma weights. The blur and
     * highlight code compare a pixel with its neighbourhood through this value, so it has to
     * appear in the fragment source before them.
     */
    private fun rgb2yShader(): String {
        return """
            float RGB2Y(vec3 rgb){
                return 0.299 * rgb.r + 0.587 * rgb.g + 0.114 * rgb.b;
            }
        """.trimIndent()
    }

    /**
     * Hashes a 2D coordinate into a value; the surrounding fract keeps the result in [0, 1).
     */
    private fun randomShader(): String {
        return """
            float random(vec2 st){
                return fract(sin(dot(st.xy, vec2(12.9898, 78.233))) * 43758.5453123);
            }
        """.trimIndent()
    }

    /**
     * Turns the gap between the pixel's brightness and its blurred neighbourhood into a highlight.
     * This GLSL reads uNoiseOffset, which is not one of its parameters, so it only compiles when
     * spliced after that constant in the fragment source. The result is alpha * strength * spec *
     * lightColor, so it is zero for lipsType 0 or any negative type, and zero wherever the mask
     * blue (alpha) is 0.
     */
    private fun specularShader(): String {
        // Type 2 uses strength 0.3 and a light colour of (0, 1, 1). For source brightness 0.7 and
        // blur 0.5, spec = -(0.3/0.6) + 0.2 = -0.3, which darkens green and blue. Types 1 and 3
        // raise (source - blur) / (max - blur), clamped, to shininess 8 once the gap exceeds 0.06
        // or 0.02; a ratio of 0.5 gives about 0.0039. Type 4 first takes the type 3 result, then
        // uses strength 1. Noise values inside four narrow bands replace spec, and alpha is
        // squared.
        return """
            vec3 LipsSpecularModify(sampler2D noiseImageTexture,sampler2D srcImageTexture,
                                         vec4 source, vec4 blurColor, float maxSourceLum, int lipsType,
                                          float alpha,float srcTextureWidth,float srcTextureHeight,
                                          float noiseTextureWidth,float noiseTextureHeight,vec2 textureCoordinate,
                                          vec2 sucaiTextureCoordinate,float shininess) {
                float sourceLum = RGB2Y(source.rgb);
                float blurLum = RGB2Y(blurColor.rgb);
        
                float spec = 0.0;
                vec3 lightColor = vec3(1.0);
                float specStrengthTemp = 0.0;
        
                if (2 == lipsType) {
                    specStrengthTemp = 0.3;
                    float lum_thres = 0.4;
                    if (sourceLum > lum_thres){
                        spec = -1.0 * ((sourceLum - lum_thres)/(1.0 - lum_thres));
                    }
                    spec += sourceLum - blurLum;
                    lightColor = vec3(0.0, 1.0, 1.0);
                }
                else if (lipsType > 1){// 3,4
                    specStrengthTemp = 0.8;
                    if (sourceLum - blurLum > 0.02){
                        spec = pow(clamp((sourceLum - blurLum)/(maxSourceLum - blurLum), 0.0, 1.0), shininess);
                    }
                } else if (lipsType == 1){
                    specStrengthTemp = 1.0;
                    if (sourceLum - blurLum > 0.06){
                        spec = pow(clamp((sourceLum - blurLum)/(maxSourceLum - blurLum), 0.0, 1.0), shininess);
                    }
                }
        
                if (4 == lipsType){
                    specStrengthTemp = 1.0;
                    vec2 noiseTexCoord = textureCoordinate * vec2(srcTextureWidth,srcTextureHeight);
                    noiseTexCoord = (noiseTexCoord - uNoiseOffset) / vec2(noiseTextureWidth, noiseTextureHeight);
                    float noiseValue = texture2D(noiseImageTexture,sucaiTextureCoordinate).r;
        
                    bool flag = (noiseValue > 0.98 && noiseValue < 1.0) ||
                                //(noiseValue > 0.88 && noiseValue < 0.9) ||
                                (noiseValue > 0.78 && noiseValue < 0.8) ||
                                //(noiseValue > 0.68 && noiseValue < 0.7) ||
                                (noiseValue > 0.58 && noiseValue < 0.6) ||
                                //(noiseValue > 0.48 && noiseValue < 0.5) ||
                                (noiseValue > 0.38 && noiseValue < 0.4);
                                 
                    if (flag) {
                        spec = noiseValue;
                    }
                    alpha = pow(alpha, 2.0);
                }
        
                vec3 specular = alpha * specStrengthTemp * spec * lightColor;
                return specular;
            }
        """.trimIndent()
    }

    /**
     * Blurs the preview with a 3x3 kernel of weights 1-2-1 (summing to 16) at a spacing of
     * texelOffset pixels: 8 by default, 10 for type 2 and 16 for types 3 and 4. For example, a
     * spacing of 8 on a 720-wide viewport is 0.011 in u. Each tap is also weighted by the
     * lips-mask blue channel, sampled at the same offset in mask space through uSTMatrix with a y
     * flip, so only lip pixels count. The alpha slot returns the highest unweighted brightness of
     * the nine taps. This code reads smoothRadius from the enclosing source.
     */
    private fun blurShader(): String {
        return """
               vec4 LipsBlurColor(sampler2D srcTexture,sampler2D maskTexture,float srcWidth,
               float srcHeight,float maskWidth,float maskHeight,vec2 srcTextureCoordinate,vec2 maskTextureCoordinate,
               mat4 uSTMatrix,int lipsType){
                    int coreSize = 3;
                    float kernelValues[9];
                    kernelValues[0] = 1.0; kernelValues[1] = 2.0; kernelValues[2] = 1.0;
                    kernelValues[3] = 2.0; kernelValues[4] = 4.0; kernelValues[5] = 2.0;
                    kernelValues[6] = 1.0; kernelValues[7] = 2.0; kernelValues[8] = 1.0;
            
                    vec4 blurColor = vec4(0.0);
                    float sumAlpha = 0.0;
                    float maxSourceLum = 0.0;
                    float texelOffset = smoothRadius;
                    if (lipsType == 2) {
                        texelOffset = 10.0;
                    } else if (lipsType == 3) {
                        texelOffset = 16.0;
                    } else if (lipsType == 4) {
                        texelOffset = 16.0;
                    }
            
                    float image_width = srcWidth;
                    float image_height = srcHeight;
                    
                    float mask_width = maskWidth;
                    float mask_height = maskHeight;
            
                    for (int j = 0; j < coreSize; ++j)
                    {
                        float offsetY = float(j - (coreSize - 1) / 2);
                        for (int i = 0; i < coreSize; ++i)
                        {
                            float offsetX = float(i - (coreSize - 1) / 2);
                            vec2 position = srcTextureCoordinate + vec2(offsetX * texelOffset/image_width, offsetY * texelOffset/image_height);
                            vec4 currColor = texture2D(srcTexture,position);
                            
                            vec2 maskCoord = (uSTMatrix * vec4(maskTextureCoordinate + vec2(offsetX * texelOffset/mask_width, offsetY * texelOffset/mask_height), 0, 1)).xy;
                            vec2 maskPosition = vec2(maskCoord.x, 1.0 - maskCoord.y);
                            float currMaskAlpha = texture2D(maskTexture,maskPosition).b;
            
                            maxSourceLum = max(maxSourceLum, RGB2Y(currColor.rgb));
            
                            int index = i + j * coreSize;
                            blurColor += currColor * currMaskAlpha * kernelValues[index];
                            sumAlpha += currMaskAlpha * kernelValues[index];
                        }
                    }
            
                    blurColor /= sumAlpha;
                    
                    return vec4(blurColor.rgb, maxSourceLum);
               }
               """
    }

    /**
     * Sampler slots: 0 is the preview, 1 the open-mouth material or LUT, 2 the closed-mouth
     * material, 3 the lips mask, 4 the open-mouth lipmask, 5 the segmentation mask and 6 the
     * noise. The helper functions are spliced in after the constants and in dependency order:
     * RGB2Y and the blend functions come before LipsBlurColor and LipsSpecularModify, which call
     * them. Both branches of main share one structure: choose a colour, compute mixV, optionally
     * add the highlight, then mix with the preview.
     */
    override fun buildFragmentShader(): String {
        // The five segmask taps are weighted 0.2 + 0.25 + 0.25 + 0.15 + 0.15 = 1, so segmask stays
        // within the range of the mask texture, and it stays 1 when segmentation is off or the
        // pixel lies outside the lips. In the full path, source equals color, so the effect is
        // applied with weight mixV squared times segmask. For example, an intensity of 0.8 yields
        // 64%. In the LUT branch, alpha comes from the lips-mask red channel, or from green times
        // lipmask alpha when the mouth is open.
        return """precision highp float;
                    uniform sampler2D   ${inputTextureUniformName}0;//预览纹理
                    uniform sampler2D   ${inputTextureUniformName}1;//张嘴素材纹理/lut 纹理
                    uniform sampler2D   ${inputTextureUniformName}2;//闭嘴素材纹理

                    uniform sampler2D   ${inputTextureUniformName}3;//lipsmask(嘴唇)
                    uniform sampler2D   ${inputTextureUniformName}4;//lipmask（张嘴）
                    uniform sampler2D   ${inputTextureUniformName}5;//seg纹理
                    uniform sampler2D   ${inputTextureUniformName}6;//noise纹理

                    varying vec2		${textureCoordinateVaryingName}0;
                    varying vec2 		${textureCoordinateVaryingName}1;
                    varying vec2        ${textureCoordinateVaryingName}2;
                    varying vec2        $maskCoordVarying;

                    uniform float		$openMouthUniform;
                    uniform float       $closeThresholdUniform;
                    uniform float       $intensityUniformName;
                    uniform int         $lipsTypeUniform;
                    uniform float       $segEnableUniform;
                    uniform float       $blendModeUniform;

                    uniform vec2        $viewportSizeUniform;
                    uniform vec2        $maskSizeUniform;
                    uniform vec2        $noiseSizeUniform;
                    uniform vec2        $segImageSizeUniform;
                    

                    const float         lut_width = 64.0;
                    const float         lut_height = 64.0;
                    const int           lutDimensions = 16;
                    const float         smoothRadius = 8.0;//2.6883614; // 8.0 // 2.688 // 1.7
                    const mat4 uSTMatrix = mat4(4.0, 0.0, 0.0, 0.0,
                                              0.0, 8.0, 0.0, 0.0,
                                              0.0, 0.0, 1.0, 0.0,
                                              -1.5, -1.8, 0.0, 1.0);
                    const float shininess = 8.0;
                    const float specStrength = 1.0; // 0.8;
                    const vec2 uNoiseOffset = vec2(360.0, 800.0);
                    
                    ${rgb2yShader()}
                    ${randomShader()}
                    ${FilterMethodHelper.colorLookupFunctions()}
                    ${FilterMethodHelper.softLightBlendFunction()}
                    ${FilterMethodHelper.screenBlendFunction()}
                    ${FilterMethodHelper.multiplyBlendFunction()}
                    ${FilterMethodHelper.overlayBlendFunction()}
                    ${FilterMethodHelper.hardLightBlendFunction()}
                    ${FilterMethodHelper.colorDodgeBlendFunction()}
                    ${FilterMethodHelper.colorBurnBlendFunction()}
                    ${blurShader()}
                    ${specularShader()}
                    void main() {
                        vec4 color = texture2D(${inputTextureUniformName}0, ${textureCoordinateVaryingName}0);
                        vec4 mask = texture2D(${inputTextureUniformName}4, ${textureCoordinateVaryingName}1);//lipmask（张嘴）
                        float segmask = 1.0;
                        vec4 sucai = texture2D(${inputTextureUniformName}3, ${textureCoordinateVaryingName}1);//lipsmask(嘴唇)
                        if ($blendModeUniform == $lutBlendMode) {//lut
                            if ($segEnableUniform > 0.0 && sucai.g > 0.003) {
                                vec2 offset1 = vec2(1.5/${segImageSizeUniform}.x, 1.5/${segImageSizeUniform}.y);
                                vec2 offset2 = vec2(4.0/${segImageSizeUniform}.x, - 4.0/${segImageSizeUniform}.y);
                                segmask = texture2D(${inputTextureUniformName}5, vec2(${textureCoordinateVaryingName}2.x,${textureCoordinateVaryingName}2.y)).r * 0.2;
                                segmask += texture2D(${inputTextureUniformName}5, vec2(${textureCoordinateVaryingName}2.x,${textureCoordinateVaryingName}2.y) - offset1).r * 0.25;
                                segmask += texture2D(${inputTextureUniformName}5, vec2(${textureCoordinateVaryingName}2.x,${textureCoordinateVaryingName}2.y) + offset1).r * 0.25;
                                segmask += texture2D(${inputTextureUniformName}5, vec2(${textureCoordinateVaryingName}2.x,${textureCoordinateVaryingName}2.y) - offset2).r * 0.15;
                                segmask += texture2D(${inputTextureUniformName}5, vec2(${textureCoordinateVaryingName}2.x,${textureCoordinateVaryingName}2.y) + offset2).r * 0.15;
                            }

                            vec3 colorRes = color.rgb;
                            float alpha = sucai.r;
                            if ($openMouthUniform > 0.5) {
                                alpha = sucai.g * mask.a;
                            }
                            if (alpha > 0.0) {
                                colorRes = colorLookup2DSquareLUT(color, lutDimensions, alpha, ${inputTextureUniformName}1, lut_width, lut_height).rgb;
                            }
                            float mixV = $intensityUniformName;
                            if ($openMouthUniform < 0.5 && mask.a < 0.8) {
                                mixV = mixV * (1.0 - clamp($closeThresholdUniform, 0.0, 1.0));
                            }
                            if (sucai.b < 0.004 || $lipsTypeUniform == 0 || sucai.r < 0.004) {
                                gl_FragColor = vec4(mix(color.rgb, colorRes, mixV * segmask), 1.0);
                                return;
                            }
                            vec4 source = color;
                            vec4 blurColor = LipsBlurColor(${inputTextureUniformName}0, ${inputTextureUniformName}3
                            ,${viewportSizeUniform}.x,${viewportSizeUniform}.y,${maskSizeUniform}.x,${maskSizeUniform}.y,
                            ${textureCoordinateVaryingName}0,$maskCoordVarying,uSTMatrix,$lipsTypeUniform);
                            float maxSourceLum = blurColor.a;
                            vec3 specular = LipsSpecularModify(${inputTextureUniformName}6, ${inputTextureUniformName}0, 
                            source, blurColor, maxSourceLum, $lipsTypeUniform, sucai.b,${viewportSizeUniform}.x,${viewportSizeUniform}.y,
                            ${noiseSizeUniform}.x,${noiseSizeUniform}.y,${textureCoordinateVaryingName}0,${textureCoordinateVaryingName}1,shininess);

                            colorRes = clamp(colorRes + specular * maxSourceLum * mixV, 0.0, 1.0);
                            colorRes = mix(source.rgb, colorRes, mixV);
                            gl_FragColor = vec4(mix(color.rgb, colorRes.rgb, mixV * segmask), 1.0);
                        } else {
                            vec4 lipSucai = vec4(0.0);
                            if ($openMouthUniform > 0.5) {
                                lipSucai = texture2D(${inputTextureUniformName}1, ${textureCoordinateVaryingName}1);
                            } else {
                                lipSucai = texture2D(${inputTextureUniformName}2, ${textureCoordinateVaryingName}1);
                            }
                            if ($segEnableUniform > 0.0 && (sucai.g > 0.003 || lipSucai.a > 0.003)) {
                                vec2 offset1 = vec2(1.5/${segImageSizeUniform}.x, 1.5/${segImageSizeUniform}.y);
                                vec2 offset2 = vec2(4.0/${segImageSizeUniform}.x, - 4.0/${segImageSizeUniform}.y);
                                segmask = texture2D(${inputTextureUniformName}5, vec2(${textureCoordinateVaryingName}2.x,${textureCoordinateVaryingName}2.y)).r * 0.2;
                                segmask += texture2D(${inputTextureUniformName}5, vec2(${textureCoordinateVaryingName}2.x,${textureCoordinateVaryingName}2.y) - offset1).r * 0.25;
                                segmask += texture2D(${inputTextureUniformName}5, vec2(${textureCoordinateVaryingName}2.x,${textureCoordinateVaryingName}2.y) + offset1).r * 0.25;
                                segmask += texture2D(${inputTextureUniformName}5, vec2(${textureCoordinateVaryingName}2.x,${textureCoordinateVaryingName}2.y) - offset2).r * 0.15;
                                segmask += texture2D(${inputTextureUniformName}5, vec2(${textureCoordinateVaryingName}2.x,${textureCoordinateVaryingName}2.y) + offset2).r * 0.15;
                            }
                            vec4 dst = lipSucai;
                            if($blendModeUniform == $softLightBlendMode) {
                                dst = softLightBlend(color, lipSucai);
                            } else if($blendModeUniform == $screenBlendMode) {
                                dst = screenBlend(color, lipSucai);
                            } else {
                                dst = multiplyBlend(color, lipSucai);
                            }
                            float mixV = $intensityUniformName;
                            if ($openMouthUniform > 0.5) {
                                mixV = $intensityUniformName * mask.a;
                            }
                            if ($openMouthUniform < 0.5 && mask.a < 0.8) {
                                mixV = mixV * (1.0 - clamp($closeThresholdUniform, 0.0, 1.0));
                            }
                            vec3 colorRes = dst.rgb;
                            if (sucai.b < 0.004 || $lipsTypeUniform == 0 || sucai.r < 0.004) {
                                gl_FragColor = vec4(mix(color.rgb, colorRes, mixV * segmask), 1.0);
                                return;
                            }
                            vec4 source = color;
                            vec4 blurColor = LipsBlurColor(${inputTextureUniformName}0, ${inputTextureUniformName}3
                            ,${viewportSizeUniform}.x,${viewportSizeUniform}.y,${maskSizeUniform}.x,${maskSizeUniform}.y,
                            ${textureCoordinateVaryingName}0,$maskCoordVarying,uSTMatrix,$lipsTypeUniform);
                            float maxSourceLum = blurColor.a;
                            vec3 specular = LipsSpecularModify(${inputTextureUniformName}6, ${inputTextureUniformName}0, 
                            source, blurColor, maxSourceLum, $lipsTypeUniform, sucai.b,${viewportSizeUniform}.x,${viewportSizeUniform}.y,
                            ${noiseSizeUniform}.x,${noiseSizeUniform}.y,${textureCoordinateVaryingName}0,${textureCoordinateVaryingName}1,shininess);

                            colorRes = clamp(colorRes + specular * maxSourceLum * mixV, 0.0, 1.0);
                            colorRes = mix(source.rgb, colorRes, mixV);
                            gl_FragColor = vec4(mix(color.rgb, colorRes.rgb, mixV * segmask), 1.0);
                        }
                    }
                """
    }

    /**
     * Created on first access and returned as-is by getFaceLandmarks, so the caller gets this very
     * array instance.
     */
    private val ustMatrix by lazy {
        floatArrayOf(
                0.20345861f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.36588725f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.0f,
                -0.17293982f, -0.8157436f, 0.0f, 1.0f
        )
    }
    /**
     * The uSegMatrix storage, in column-major order, so row r and column c sit at index r + c*4.
     * bindDrawResources overwrites indices 0, 4, 8 and 1, 5, 9. The last values stay here when a
     * frame has no warp matrix, but segmentation is switched off for that frame.
     */
    private val mouthMatrix by lazy {
        floatArrayOf(
                1f, 0.0f, 0.0f, 0.0f,
                1f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1f, 0.0f,
                0f, 0.0f, 0.0f, 1f
        )
    }
    /**
     * Stays 0 until the first mouth mask is uploaded. The returned id is stored and handed back to
     * singleChannelByteToTexture on the next upload.
     */
    private var mouthMaskTextureId = 0

    /**
     * super.onPreDraw runs before loadTextures appends its entries, so the base class's
     * preparations come first.
     */
    override fun onPreDraw() {
        super.onPreDraw()
        loadTextures()
    }

    /**
     * Only the first face is used. When mmcvInfo, videoInfo or facesinfo_ is null, the apply block
     * is skipped, so neither branch appends its entries. The list of faces or the missing warp
     * matrix leaves segEnable at 0 for the frame.
     */
    override fun bindDrawResources() {
        var landmarksEnabled2 = 0
        mmcvInfo?.videoInfo?.facesinfo_?.apply {
            if (isNotEmpty() && get(0).mouth_warp_mat != null) {
                // mouth_warp_mat[0..2] become row 0 of the matrix, across columns 0 to 2, and
                // [3..5] become row 1. Because the vertex shader's vec4 has z set to 1, element 2
                // and element 5 act as the x and y translations.
                mouthMatrix[0 + 0 * 4] = get(0).mouth_warp_mat[0]
                mouthMatrix[0 + 1 * 4] = get(0).mouth_warp_mat[1]
                mouthMatrix[0 + 2 * 4] = get(0).mouth_warp_mat[2]

                mouthMatrix[1 + 0 * 4] = get(0).mouth_warp_mat[3]
                mouthMatrix[1 + 1 * 4] = get(0).mouth_warp_mat[4]
                mouthMatrix[1 + 2 * 4] = get(0).mouth_warp_mat[5]

                GLES20.glUniformMatrix4fv(segMatrixLocation, 1, false, mouthMatrix, 0)
                // Mapped mouth-mask coordinates are divided by these sizes in the vertex shader to
                // bring them into 0..1.
                GLES20.glUniform2f(segImageSizeLocation, get(0).mouth_mask_width.toFloat(), get(0).mouth_mask_height.toFloat())
                // The mouth mask is uploaded as a single-channel texture, and the fragment shader
                // reads only its .r channel.
                mouthMaskTextureId = TextureHelper.singleChannelByteToTexture(mouthMaskTextureId, get(0).mouth_mask, get(0).mouth_mask_width, get(0).mouth_mask_height)
                // Index 5 lines up with sampler 5, which the fragment shader samples for segmask.
                setTextureAt(mouthMaskTextureId, 5)
                addTexture(noiseTextureId)
                landmarksEnabled2 = 1
            } else {
                // A 0 placeholder keeps the noise texture at the same list position as in the
                // branch above.
                addTexture(0)
                addTexture(noiseTextureId)
            }
        }
        super.bindDrawResources() // 此处已经绑定了纹理
        // Written as a float 1 or 0 because the shaders declare bSegEnable as a float and test it
        // with > 0.0.
        GLES20.glUniform1f(segEnableLocation, landmarksEnabled2.toFloat())
        // lipsValid is set in bindTextures, which has to run first for this frame's mouth state to
        // be used.
        GLES20.glUniform1f(openMouthLocation, if (lipsValid) 1.0f else 0f)
        GLES20.glUniform1f(closeThresholdLocation, lipsMixFactor)//若为嘴唇型，则需要在非张嘴情况下处理系数
        // The viewport size in pixels scales coordinates for the segmentation mapping and sets the
        // blur step, which is texelOffset divided by the width or height.
        GLES20.glUniform2f(viewportSizeLocation, width.toFloat(), height.toFloat())
        GLES20.glUniform1f(blendModeLocation, getBlendMode())
        // Set to 1 only when mmcvInfo exists and its enabled flag is true; this mirrors x before
        // the segmentation matrix is applied.
        GLES20.glUniform1f(segFlipXLocation, if (mmcvInfo != null) (if (mmcvInfo!!.enabled) 1.0f else 0.0f) else 0.0f)
        // Uploaded with glUniform1i because the shader declares lipsType as an int and compares it
        // with integer literals.
        GLES20.glUniform1i(lipsTypeLocation, lipsType)
        GLES20.glUniform2f(noiseSizeLocation, noiseWidth.toFloat(), noiseHeight.toFloat())
        // lipsWidth and lipsHeight are 0 until the lips mask is loaded or set, and LipsBlurColor
        // divides its mask offsets by them.
        GLES20.glUniform2f(maskSizeLocation, lipsWidth.toFloat(), lipsHeight.toFloat())
    }

    // 口紅 纹理资源
    private var lipsTextureId = 0
    private var lipsWidth = 0
    private var lipsHeight = 0
    protected fun getLipsTextureId() = lipsTextureId
    /**
     * An id set here before the next onPreDraw stops loadTextures from loading the asset. In that
     * case setLipsWidth and setLipsHeight also have to be called, or the maskSize uniform stays 0.
     */
    protected fun setLipsTextureId(value: Int) {
        lipsTextureId = value
    }

    protected fun setLipsWidth(value: Int) {
        lipsWidth = value
    }

    protected fun setLipsHeight(value: Int) {
        lipsHeight = value
    }

    /**
     * Values 1 to 4 choose the highlight style in LipsSpecularModify and the blur spacing in
     * LipsBlurColor, while 0 keeps the plain colour mix only.
     */
    private var lipsType = DEFAULT_LIPS_TYPE

    fun setLipsType(value: Int) {
        lipsType = value
    }

    /**
     * True when bindTextures measures the mouth as open; in the shader this selects the open-mouth
     * material and alpha.
     */
    private var lipsValid = false

    /**
     * Written in bindTextures and uploaded as closeThreshold. When the mouth is closed, it has
     * already been clamped and halved to 0 or a value between 0.2 and 0.5.
     */
    private var lipsMixFactor = 0f

    private var lipMaskTextureId = 0
    private var noiseTextureId = 0
    private var noiseWidth = 0
    private var noiseHeight = 0

    /**
     * Matters mainly when a noise id is supplied through setNoiseTextureId, because loadTextures
     * then skips the asset and leaves the size at whatever was set here.
     */
    protected fun setNoiseWidth(value: Int) {
        noiseWidth = value
    }

    protected fun setNoiseHeight(value: Int) {
        noiseHeight = value
    }

    fun getLipMaskTextureId() = lipMaskTextureId
    fun setLipMaskTextureId(textureId: Int) {
        lipMaskTextureId = textureId
    }

    fun getNoiseTextureId() = noiseTextureId
    /**
     * A non-zero id set here before loadTextures prevents lips_noise.png from loading.
     */
    fun setNoiseTextureId(value: Int) {
        noiseTextureId = value
    }

    /**
     * Appends without checking for duplicates or zeros; loadTextures and bindDrawResources append
     * 0 as a placeholder entry.
     */
    override fun addTexture(textureId: Int) {
        textures.add(textureId)
    }

    private var lipsMaskEnabled = true

    /**
     * Each asset is loaded only while its id is still 0, so ids given through the setters are
     * kept. Entries are appended in a fixed order (0, lips mask, lipmask), and together with the
     * entries from bindDrawResources this order has to match the sampler numbers in the fragment
     * shader. lipsMaskEnabled is never reassigned, so the lips mask is always appended.
     */
    open fun loadTextures() {
        // The first entry is always a 0 placeholder, whichever assets load after it.
        addTexture(0)
        // Width and height are taken only from the loaded asset. With an id supplied from outside,
        // they keep whatever the setters stored.
        if (lipsTextureId == 0 && lipsMaskEnabled) {
            TextureUtils.loadTextureWrapperFromAssets("makeup/lips_mask230.png").let {
                lipsTextureId = it.textureId
                lipsWidth = it.width
                lipsHeight = it.height
            }
        }
        // Only the id is kept for the lipmask, because no shader uniform needs its size.
        if (lipMaskTextureId == 0) {
            lipMaskTextureId = TextureUtils.loadTextureFromAssets("makeup/lipmask.png")
        }
        // The noise size read here is uploaded as noiseSize in bindDrawResources.
        if (noiseTextureId == 0) {
            TextureUtils.loadTextureWrapperFromAssets("makeup/lips_noise.png").let {
                noiseTextureId = it.textureId
                noiseHeight = it.height
                noiseWidth = it.width
            }
        }
        if (lipsMaskEnabled) {
            addTexture(lipsTextureId)
        }
        addTexture(lipMaskTextureId)
    }

    /**
     * Rebuilds the coordinate list from the 222 normalized points each frame and sets lipsValid
     * and lipsMixFactor for bindDrawResources. Throws if faceParameter, its points or eulerAngles are
     * null.
     */
    override fun bindTextures() {
        // The coordinate list is rebuilt in order every frame: first the extended points, then the
        // fixed triangulation.
        clearCoordinates()

        // Coordinates are interleaved: point n sits at v[2n] and v[2n+1]. The p names below use
        // the array offset, so p114 is point 57, while the closing loop further down indexes point
        // 66 at 66 * 2.
        val v = faceParameter!!.pointVertexCoord222Normalized!!

        // extendPoints fills the inherited extendedPoints from v. The closed-mouth block below
        // overwrites only the entries for points 66 to 80.
        extendPoints(v, extendedPoints)
        // 调整位置
        val p114 = PointF(v[114], v[115]) // 上嘴唇(中间)
        val p82 = PointF(v[82], v[83]) // 下嘴唇(中间)
        val p146 = PointF(v[146], v[147]) // 左嘴角
        val p178 = PointF(v[178], v[179]) // 右嘴角
        val p130 = PointF(v[130], v[131])// 左嘴角外左侧点
        val p162 = PointF(v[162], v[163])// 右嘴角外右侧点

        // The two half-lengths run from the middle of a lip to the opposite corners, and their sum
        // stands in for the mouth height below.
        val d_114_146 = PointUtils.distance(p114, p146) // 上嘴唇的一半长度
        val d_82_178 = PointUtils.distance(p178, p82) // 下嘴唇的一半长度

        val d_146_178 = PointUtils.distance(p146, p178) // 嘴巴宽度（左右嘴角之间的距离）
        val d_114_82 = d_114_146 + d_82_178 // 嘴巴高度
        val d_130_162 = PointUtils.distance(p130, p162)

        // Example: a mouth width of 0.2, half-lengths of 0.1 each and an outer width of 0.3 give
        // 0.2 > 0.03, 0.2 > 0.02 and 0.2 > 0.0375, so the mouth counts as open. The factor is then
        // 0.2 / (0.01 + 0.015) = 8.
        lipsValid = (d_146_178 > d_114_146 * 0.3 && d_146_178 > d_82_178 * 0.2) && d_114_82 > d_130_162 * 0.125
        lipsMixFactor = d_146_178 / (d_82_178 * 0.1f + d_114_146 * 0.15f)

        // Outside ±10 degrees of eulerAngles[1], addWidth switches to the distance from p130 or
        // p162 to the point midway between the corners.
        var addWidth = 0.5f * d_130_162
        var widthCenter = PointUtils.add(p146, p178)
        widthCenter = PointUtils.scale(widthCenter, 0.5f)

        var headAngle = 50.0f

        val pitchAngle = 10.0f
        if (faceParameter!!.eulerAngles!![1] > pitchAngle) {
            addWidth = PointUtils.distance(p130, widthCenter)
        } else if (faceParameter!!.eulerAngles!![1] < -pitchAngle) {
            addWidth = PointUtils.distance(p162, widthCenter)
        }

        var scale_ajust = 1f
        // Each degree beyond 10 adds 1/50. For example, 30 degrees gives a scale of 1 + 20/50 =
        // 1.4, which raises the height threshold below.
        if (Math.abs(faceParameter!!.eulerAngles!![1]) > pitchAngle) {
            scale_ajust += (Math.abs(faceParameter!!.eulerAngles!![1]) - pitchAngle) / headAngle
        }

        // When the height exceeds 1.5 * addWidth * scale_ajust (for example 0.225 with addWidth
        // 0.15 and a scale of 1), lipsValid is tested again against stricter ratios, and the
        // factor is recomputed with other weights.
        if (d_114_82 > addWidth * 1.5 * scale_ajust && lipsValid) {
            lipsValid = d_146_178 > d_114_146 * 0.6f && d_146_178 > d_82_178 * 0.5f

            lipsMixFactor = d_146_178 / (d_114_146 * 0.25f + d_82_178 * 0.225f)
        }

        // Example: a factor of 8 clamps to 1, so 1 - factor is 0, the points stay where they are,
        // and the stored value becomes 0.5. A factor of 0.3 drops to 0, so points 66 to 80 land
        // exactly on points 96 to 82. A factor of 0.6 moves each point 40% of the way toward its
        // partner and stores 0.3.
        if (!lipsValid) {
            lipsMixFactor = if (lipsMixFactor > 1) 1f else lipsMixFactor
            lipsMixFactor = if (lipsMixFactor < 0.4) 0f else lipsMixFactor

            // 按混合系数把 66~80 号嘴唇点向对侧的 96~82 号点收拢
            extendedPoints[66 * 2] = v[66 * 2] + (v[96 * 2] - v[66 * 2]) * (1 - lipsMixFactor)
            // Each point 66 + k is paired with point 96 - k, for k from 0 to 14, so the two
            // contours meet in the middle when the factor is 0.
            extendedPoints[66 * 2 + 1] = v[66 * 2 + 1] + (v[96 * 2 + 1] - v[66 * 2 + 1]) * (1 - lipsMixFactor)

            extendedPoints[67 * 2] = v[67 * 2] + (v[95 * 2] - v[67 * 2]) * (1 - lipsMixFactor)
            extendedPoints[67 * 2 + 1] = v[67 * 2 + 1] + (v[95 * 2 + 1] - v[67 * 2 + 1]) * (1 - lipsMixFactor)

            extendedPoints[68 * 2] = v[68 * 2] + (v[94 * 2] - v[68 * 2]) * (1 - lipsMixFactor)
            extendedPoints[68 * 2 + 1] = v[68 * 2 + 1] + (v[94 * 2 + 1] - v[68 * 2 + 1]) * (1 - lipsMixFactor)

            extendedPoints[69 * 2] = v[69 * 2] + (v[93 * 2] - v[69 * 2]) * (1 - lipsMixFactor)
            extendedPoints[69 * 2 + 1] = v[69 * 2 + 1] + (v[93 * 2 + 1] - v[69 * 2 + 1]) * (1 - lipsMixFactor)

            extendedPoints[70 * 2] = v[70 * 2] + (v[92 * 2] - v[70 * 2]) * (1 - lipsMixFactor)
            extendedPoints[70 * 2 + 1] = v[70 * 2 + 1] + (v[92 * 2 + 1] - v[70 * 2 + 1]) * (1 - lipsMixFactor)

            extendedPoints[71 * 2] = v[71 * 2] + (v[91 * 2] - v[71 * 2]) * (1 - lipsMixFactor)
            extendedPoints[71 * 2 + 1] = v[71 * 2 + 1] + (v[91 * 2 + 1] - v[71 * 2 + 1]) * (1 - lipsMixFactor)

            extendedPoints[72 * 2] = v[72 * 2] + (v[90 * 2] - v[72 * 2]) * (1 - lipsMixFactor)
            extendedPoints[72 * 2 + 1] = v[72 * 2 + 1] + (v[90 * 2 + 1] - v[72 * 2 + 1]) * (1 - lipsMixFactor)

            extendedPoints[73 * 2] = v[73 * 2] + (v[89 * 2] - v[73 * 2]) * (1 - lipsMixFactor)
            extendedPoints[73 * 2 + 1] = v[73 * 2 + 1] + (v[89 * 2 + 1] - v[73 * 2 + 1]) * (1 - lipsMixFactor)

            extendedPoints[74 * 2] = v[74 * 2] + (v[88 * 2] - v[74 * 2]) * (1 - lipsMixFactor)
            extendedPoints[74 * 2 + 1] = v[74 * 2 + 1] + (v[88 * 2 + 1] - v[74 * 2 + 1]) * (1 - lipsMixFactor)

            extendedPoints[75 * 2] = v[75 * 2] + (v[87 * 2] - v[75 * 2]) * (1 - lipsMixFactor)
            extendedPoints[75 * 2 + 1] = v[75 * 2 + 1] + (v[87 * 2 + 1] - v[75 * 2 + 1]) * (1 - lipsMixFactor)

            extendedPoints[76 * 2] = v[76 * 2] + (v[86 * 2] - v[76 * 2]) * (1 - lipsMixFactor)
            extendedPoints[76 * 2 + 1] = v[76 * 2 + 1] + (v[86 * 2 + 1] - v[76 * 2 + 1]) * (1 - lipsMixFactor)

            extendedPoints[77 * 2] = v[77 * 2] + (v[85 * 2] - v[77 * 2]) * (1 - lipsMixFactor)
            extendedPoints[77 * 2 + 1] = v[77 * 2 + 1] + (v[85 * 2 + 1] - v[77 * 2 + 1]) * (1 - lipsMixFactor)

            extendedPoints[78 * 2] = v[78 * 2] + (v[84 * 2] - v[78 * 2]) * (1 - lipsMixFactor)
            extendedPoints[78 * 2 + 1] = v[78 * 2 + 1] + (v[84 * 2 + 1] - v[78 * 2 + 1]) * (1 - lipsMixFactor)

            extendedPoints[79 * 2] = v[79 * 2] + (v[83 * 2] - v[79 * 2]) * (1 - lipsMixFactor)
            extendedPoints[79 * 2 + 1] = v[79 * 2 + 1] + (v[83 * 2 + 1] - v[79 * 2 + 1]) * (1 - lipsMixFactor)

            extendedPoints[80 * 2] = v[80 * 2] + (v[82 * 2] - v[80 * 2]) * (1 - lipsMixFactor)
            extendedPoints[80 * 2 + 1] = v[80 * 2 + 1] + (v[82 * 2 + 1] - v[80 * 2 + 1]) * (1 - lipsMixFactor)
            // Halving bounds closeThreshold at 0.5, so a closed mouth keeps at least half of its
            // intensity where the lipmask alpha is below 0.8.
            lipsMixFactor *= 0.5f
        }

        // The shared triangulation for the 230-point type is added second; either !! throws if the
        // entity or its landmarks are missing.
        addCoordinates(extendedPoints)
        // 绑定索引
        val facesLandmarks = FaceTriangulation.getLandMarksEntity(FaceTriangulation.TYPE_230)!!
        addCoordinates(facesLandmarks.landmarks!!)
    }

    protected override fun extendPoints(point: FloatArray, pointExtend: FloatArray) {
        // Delegates to extendPointsNormalized, which fills pointExtend from the normalized points.
        extendPointsNormalized(point, pointExtend)
    }

    private val targetIndex by lazy { arrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 27, 37) }
    private val srcIndex by lazy { arrayOf(0, 14, 16, 27, 29, 39, 41, 45, 47, 92, 146) }

    /**
     * Returns the ustMatrix array itself rather than point data from the current face.
     */
    protected override fun getFaceLandmarks(): FloatArray? {
        return ustMatrix
    }
}
