/*
 * Recolors lips on a frame. The shader looks each pixel up in a square color table and blends that
 * result in through a lip mask. The blend is weakened where a color-burn of the green and blue
 * channels is strong. The shader can then fade back to the original color inside a further mask.
 * It declares four samplers and three coordinates. After linking, queryLocations fetches the
 * uniform handles by name, and bindDrawResources uploads the stored values through them before
 * each draw.
 */
package com.talvetra.doki.filter.program

import android.opengl.GLES20

import com.talvetra.doki.FilterMethodHelper
import com.talvetra.doki.filter.basic.BasicProgram

class AdjustLipStickerProgram : BasicProgram(4, 3) {

    //lipColor
    private var intensityLocation = 0
    private var lutDimensionLocation = 0
    private var widthLocation = 0
    private var heightLocation = 0

    //stickerPart
    private var mouseLocation = 0

    //lipColor
    private var intensity = 0f
    private var lutDimension = 0
    private var width2 = 0f
    private var height2 = 0f

    //stickerPart
    private var mouse = 0

    /**
     * Intensity is scaled down before upload, so a stored 1.0 reaches the shader as 0.8.
     */
    private val intensityScale = 0.8f

    /**
     * These strings must equal the uniform names in the shader text; for a name that is not found
     * GL returns location -1, and uploads to -1 are ignored.
     */
    private val intensityName = "intensity"
    private val lutDimensionName = "LUTDimension"
    private val widthName = "width"
    private val heightName = "height"

    //stickerPart
    private val mouseName = "mouse"

    override fun buildFragmentShader(): String {
        val texture0 = uniformTexture()
        val texture1 = uniformTexture()
        val texture2 = uniformTexture()
        val texture3 = uniformTexture()
        val varying0 = varyingCoordinate()
        val varying1 = varyingCoordinate()
        val varying2 = varyingCoordinate()
        // The helper snippets are spliced in ahead of main because GLSL needs functions declared
        // before use; colorLookup2DSquareLUT and colorBurnBlend come from them. The lip weight is
        // mask.r times one minus the burn, clamped: mask.r 1.0 with burn 0.25 gives 0.75 of the
        // looked-up color.
        return """precision highp float;
uniform sampler2D ${texture0}0;
uniform sampler2D ${texture1}1;
uniform sampler2D ${texture2}2;
uniform sampler2D ${texture3}3;
varying vec2 ${varying0}0;
varying vec2 ${varying1}1;
varying vec2 ${varying2}2;
uniform float intensity;
uniform int LUTDimension;
uniform float width;
uniform float height;
uniform int mouse;

${FilterMethodHelper.blendMethods()}
${FilterMethodHelper.colorMethods()}
${FilterMethodHelper.mathMethods()}
${FilterMethodHelper.lookupTableMethods()}
${FilterMethodHelper.squareLutLookupMethods()}
${FilterMethodHelper.colorBurnMethods()}
${FilterMethodHelper.colorBurnBlendMethods()}
void main() {
    vec4 color = texture2D(${uniformTexture()}0, ${varyingCoordinate()}0);
    vec4 mask = texture2D(${uniformTexture()}1, ${varyingCoordinate()}1);
    vec4 lipColor = colorLookup2DSquareLUT(color, LUTDimension, intensity, ${uniformTexture()}2, width, height);
    vec4 gbColorBurn = colorBurnBlend(vec4(vec3(color.g), 1.0), vec4(vec3(color.b), 1.0));
    gbColorBurn = colorBurnBlend(gbColorBurn, gbColorBurn);
    vec4 lipStickColor = mix(color, lipColor, clamp(mask.r * (1.0 - gbColorBurn.r), 0.0, 1.0));
    if (mouse > 0) {
        vec4 mask = texture2D(${uniformTexture()}3, ${varyingCoordinate()}2);
        gl_FragColor = mix(lipStickColor, color, mask.r);
    } else {
        gl_FragColor = lipStickColor;
    }
}"""
    }

    override fun queryLocations() {
        super.queryLocations()
        intensityLocation = GLES20.glGetUniformLocation(programId, intensityName)
        lutDimensionLocation = GLES20.glGetUniformLocation(programId, lutDimensionName)
        widthLocation = GLES20.glGetUniformLocation(programId, widthName)
        heightLocation = GLES20.glGetUniformLocation(programId, heightName)
        mouseLocation = GLES20.glGetUniformLocation(programId, mouseName)
    }

    override fun bindDrawResources() {
        super.bindDrawResources()
        GLES20.glUniform1f(intensityLocation, intensity * intensityScale)
        GLES20.glUniform1i(lutDimensionLocation, lutDimension)
        GLES20.glUniform1f(widthLocation, width2)
        GLES20.glUniform1f(heightLocation, height2)
        // Any value above zero turns on the branch that mixes back toward the original by the
        // fourth texture's red channel; zero or less outputs the recolored pixel as is.
        GLES20.glUniform1i(mouseLocation, mouse)
    }
}
