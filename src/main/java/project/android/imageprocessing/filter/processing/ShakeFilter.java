/*
 * Makes a repeating zoom pulse that splits red, green and blue apart. The fragment shader samples
 * the input three times, each scaled toward a slightly different center, and keeps one channel
 * from each sample. setTimeStamp turns the pipeline timestamp into the iTime value, and
 * passShaderValues uploads it on each draw. timeLocation only holds a valid handle once
 * initShaderHandles has looked it up in the linked program.
 */
package project.android.imageprocessing.filter.processing;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicSingleEffectFilter;

/**
 * 抖动效果
 */
public class ShakeFilter extends BasicSingleEffectFilter {

    /**
     * Stays 0 until setTimeStamp is called, which gives scale 1.5 in the shader, so the first
     * frames show the image unchanged.
     */
    private float time = 0.0f;
    private int timeLocation;

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        //获取时间变量的索引
        timeLocation = GLES20.glGetUniformLocation(programHandle, "iTime");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        //传递时间变量
        GLES20.glUniform1f(timeLocation, time);
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        // Dividing by 1100 sets the pulse speed: a timestamp of 1100 gives time 1.0, and the
        // shader's 0.8 cycle repeats every 880 timestamp units.
        super.setTimeStamp(timeStamp);
        //时间戳转换为时间变量
        time = timeStamp / 1100.0f;
    }

    @Override
    protected String getFragmentShader() {
        // scale = 1.5 − mod(iTime, 0.8), so it falls from 1.5 toward 0.7 in each cycle. While
        // scale is above 1.0 the helpers return the coordinate untouched and all three samples
        // match, giving the plain image. Below that, for example time 0.6 gives scale 0.9, each
        // sample zooms in around its own center (blue 0.55,0.45, green 0.5,0.5, red 0.45,0.45), so
        // the channels drift apart.
        return "" +
                "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float iTime;\n" +  //time
                "vec2 scaleFromCenter(vec2 coord, float scale) {\n" +
                "  if (scale > 1.0 || scale < 0.0) { return coord; }\n" +
                "  vec2 scaleCenter = vec2(0.55, 0.45);\n" +
                "  return (coord - scaleCenter) * scale + scaleCenter;\n" +
                "}\n" +
                "vec2 scaleFromCenter2(vec2 coord, float scale) {\n" +
                "  if (scale > 1.0 || scale < 0.0) { return coord; }\n" +
                "  vec2 scaleCenter = vec2(0.5);\n" + //中间
                "  return (coord - scaleCenter) * scale + scaleCenter;\n" +
                "}\n" +
                "vec2 scaleFromCenter3(vec2 coord, float scale) {\n" +
                "  if (scale > 1.0 || scale < 0.0) { return coord; }\n" +
                "  vec2 scaleCenter = vec2(0.45);\n" +
                "  return (coord - scaleCenter) * scale + scaleCenter;\n" +
                "}" +
                "void main(){\n" +
                "    vec2 st = textureCoordinate;\n" +
                "    float scale = 1.0 - mod(iTime * 1.0, 0.8) + 0.5;\n" + //在1.5至0.7之间循环，大于1时不缩放
                "    if (scale < 0.0) {\n" +
                "    gl_FragColor = texture2D(inputImageTexture0, st);\n" +
                "    return;\n" +
                "    }\n" +
                "    vec2 newCoord = scaleFromCenter(st, scale);\n" +
                "    vec4 result = texture2D(inputImageTexture0, newCoord);\n" +
                "    vec2 newCoord2 = scaleFromCenter2(st, scale);\n" +
                "    vec4 result2 = texture2D(inputImageTexture0, newCoord2);\n" +
                "    vec2 newCoord3 = scaleFromCenter3(st, scale);\n" +
                "    vec4 result3 = texture2D(inputImageTexture0, newCoord3);\n" +
                "    vec4 xx = result * vec4(0.0,0.0,1.0,1.0) + " +
                "   result2 * vec4(0.0,1.0,0.0,1.0) + " +
                "   result3 * vec4(1.0,0.0,0.0,1.0);\n" +
                "    gl_FragColor = vec4(xx.rgb,1.0);\n" +
                "}\n";

    }
}
