/*
 * Recolors the pupil area of the eyes. Inside an eye mask, pixels whose blurred luminance is less
 * than 0.03 above a per-eye threshold are replaced by the second texture's color. The custom
 * vertex shader passes two coordinate sets, so the mask is read in different coordinates from the
 * frame.
 */
package com.talvetra.doki.filter.program

import android.opengl.GLES20

import com.talvetra.doki.filter.basic.BasicProgram

class EyeShowyProgram : BasicProgram(5, 2) {

    private var middleXLocation = 0
    private var middleX = 0f

    /**
     * The threshold comes from texture 4: x below 0.5 reads (0.5, 0.5), otherwise (0.5, 1.5). For
     * example, blurred luminance 0.20 against threshold 0.19 differs by 0.01, which is under 0.03,
     * so the weight is mask.r; against 0.10 the weight is 0. The step is hard, with no soft edge.
     */
    override fun buildFragmentShader(): String {
        return """precision mediump float;
uniform sampler2D inputImageTexture0;//原图
uniform sampler2D inputImageTexture1;//锐化，废弃。现在存sharpen
uniform sampler2D inputImageTexture2;//mask     坐标不同
uniform sampler2D inputImageTexture3;//blur
uniform sampler2D inputImageTexture4;//pupilValue   坐标不同
varying vec2 ${varyingCoordinate()}0;//眼睛的区域
varying vec2 ${varyingCoordinate()}1;//对应三角剖分眼睛的区域
void main(){
  vec4 color = texture2D(inputImageTexture0, ${varyingCoordinate()}0);
  vec4 mask = texture2D(inputImageTexture2, ${varyingCoordinate()}1);
  vec4 inputColor = texture2D(inputImageTexture1, ${varyingCoordinate()}0);
  vec2 pupilValueCoordinate = ${varyingCoordinate()}0.x < 0.5 ? vec2(0.5, 0.5): vec2(0.5, 1.5);
  float pupilValue = texture2D(inputImageTexture4, pupilValueCoordinate).r;
  vec4 blurColor = texture2D(inputImageTexture3, ${varyingCoordinate()}0);
  const vec3 lumCoeff = vec3(0.299, 0.587, 0.114);
  float pupilMask = dot(blurColor.rgb, lumCoeff) - pupilValue;
  float maskS = mask.r * (pupilMask < 0.03 ? 1.0 : 0.0);
  vec4 resultColor = vec4(mix(color.rgb, inputColor.rgb, maskS), color.a);
  gl_FragColor = resultColor;
}
"""
    }

    /**
     * Copies both coordinate attributes and the position straight through with no transform.
     */
    override fun buildVertexShader(): String {
        return """attribute vec4 ${attributePosition()};
attribute vec2 ${attributeCoordinate()}0;
attribute vec2 ${attributeCoordinate()}1;
varying vec2 ${varyingCoordinate()}0;
varying vec2 ${varyingCoordinate()}1;
void main() {
  ${varyingCoordinate()}0 = ${attributeCoordinate()}0;
  ${varyingCoordinate()}1 = ${attributeCoordinate()}1;
   gl_Position = ${attributePosition()};
}
"""
    }

    override fun queryLocations() {
        super.queryLocations()
        middleXLocation = GLES20.glGetUniformLocation(programId, "middleX")
    }

    override fun bindDrawResources() {
        super.bindDrawResources()
        GLES20.glUniform1f(middleXLocation, middleX);
    }
}
