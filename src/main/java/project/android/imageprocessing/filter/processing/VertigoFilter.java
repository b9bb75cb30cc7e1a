/*
 * Blends each pixel with a copy of the image shifted sideways, and moves the shift over time to
 * give a wobbling double image. While autoTime is set, passShaderValues takes iTime from the wall
 * clock and uploads it through the handle fetched in initShaderHandles.
 */
package project.android.imageprocessing.filter.processing;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * 眩晕效果
 */
public class VertigoFilter extends BasicFilter {

    private float time = 0.0f;
    private int timeLocation;
    private boolean autoTime = true;
    private long cyclePeriod = 100000;

    public VertigoFilter() {
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        //获取时间变量的索引
        timeLocation = GLES20.glGetUniformLocation(programHandle, "iTime");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // The clock in milliseconds, modulo cyclePeriod, converted to seconds: time runs from 0 to
        // just under 100 and then restarts at 0.
        if (autoTime) {
            //自动更新time
            time = (float) (System.currentTimeMillis() % cyclePeriod) / 1000.0f;
        }
        //传递时间变量
        GLES20.glUniform1f(timeLocation, time);
    }


    @Override
    protected String getFragmentShader() {
        // The offset is 0.02 × (sin(2t) − cos(t)), for example −0.02 at t = 0. The two samples are
        // averaged and alpha is set to 1.
        return "" +
                "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float iTime;\n" +  //time
                "void main(){\n" +
                " vec2 uv = textureCoordinate;\n" +
                " float magnitude = 0.02;\n" +
                " vec3 color = texture2D(inputImageTexture0, uv).rgb;" +
                " color += texture2D(inputImageTexture0, uv+vec2(sin(iTime*2.0)*magnitude - cos(iTime)*magnitude, 0.)).rgb; color /= 2.0;\n" +
                " gl_FragColor = vec4(color,1.0);\n" +
                "}";
    }
}
