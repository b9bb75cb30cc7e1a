/*
 * Draws a pulsing radial zoom blur: each pixel averages 21 weighted samples taken along the line
 * toward the center, and the length of that line grows and shrinks over time. initShaderHandles
 * fetches the iTime handle. passShaderValues refreshes time from the wall clock while autoTime is
 * set, then uploads it. All the easing, sampling and weighting happen in the fragment shader.
 */
package project.android.imageprocessing.filter.processing;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * 缩放模糊效果
 */
public class ZoomBlurTransFilter extends BasicFilter {

    private float time = 0.0f;
    private int timeLocation;
    /**
     * Private and never reassigned in this class, so every draw recomputes time from the clock.
     */
    private boolean autoTime = true;
    /**
     * Wraps the millisecond clock so that time covers 0 to just under 100 seconds.
     */
    private long cyclePeriod = 100000;

    public ZoomBlurTransFilter() {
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
        // The shader computes progress = sin(2·time)·0.5 + 0.5, so one blur pulse lasts π seconds
        // of time.
        if (autoTime) {
            //自动更新time
            time = (float) (System.currentTimeMillis() % cyclePeriod) / 1000.0f;
        }
        //传递时间变量
        GLES20.glUniform1f(timeLocation, time);
    }

    /**
     * 1. GLSL中无此类function需要在代码中自己实现
     * 2. mix的参数只接受对应通道数的变量或者一个float, 如float x,float y,float z => mix(texture2D().rgb, texture2D().rgb, float);
     */
    @Override
    protected String getFragmentShader() {
        // Linear_ease with change 0.0 returns its begin value, so center stays at (0.5, 0.5). The
        // local strength is initialized from the outer const 0.3, because GLSL starts a new name's
        // scope after its initializer. It works out to 0.15·(1 − cos 2π·progress): 0 at progress 0
        // or 1, and 0.3 at 0.5. Samples reach that fraction of the way toward the center. A
        // per-pixel random offset in [0, 0.5) shifts the sample positions. The weight percent −
        // percent² peaks at 0.25 midway, and dividing by total normalizes the sum.
        return "" +
                "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float iTime;\n" +  //time
                " const float strength = 0.3;\n" +
                " const float PI = 3.141592653589793;\n" +
                " float Linear_ease(in float begin, in float change, in float duration, in float time) {\n" +
                "    return change * time / duration + begin;\n" +
                " }\n" +
                " float Exponential_easeInOut(in float begin, in float change, in float duration, in float time) {\n" +
                "    if (time == 0.0)\n" +
                "        return begin;\n" +
                "    else if (time == duration)\n" +
                "        return begin + change;\n" +
                "    time = time / (duration / 2.0);\n" +
                "    if (time < 1.0)\n" +
                "        return change / 2.0 * pow(2.0, 10.0 * (time - 1.0)) + begin;\n" +
                "    return change / 2.0 * (-pow(2.0, -10.0 * (time - 1.0)) + 2.0) + begin;\n" +
                " }\n" +
                " float Sinusoidal_easeInOut(in float begin, in float change, in float duration, in float time) {\n" +
                "    return -change / 2.0 * (cos(PI * time / duration) - 1.0) + begin;\n" +
                " }\n" +
                " float random(in vec3 scale, in float seed) {\n" +
                "    return fract(sin(dot(gl_FragCoord.xyz + seed, scale)) * 43758.5453 + seed);\n" +
                " }\n" +
                " vec3 crossFade(in vec2 uv, in float dissolve) {\n" +
                "    return mix(texture2D(inputImageTexture0, uv).rgb, texture2D(inputImageTexture0, uv).rgb, dissolve);\n" +
                " }" +
                "void main(){\n" +
                "    vec2 texCoord = textureCoordinate;\n" +
                "    float progress = sin(iTime*2.0) * 0.5 + 0.5;\n" +
                "    vec2 center = vec2(Linear_ease(0.5, 0.0, 1.0, progress),0.5);\n" +
                "    float dissolve = Exponential_easeInOut(0.0, 1.0, 1.0, progress);\n" +
                "    float strength = Sinusoidal_easeInOut(0.0, strength, 0.5, progress);\n" +
                "    vec3 color = vec3(0.0);\n" +
                "    float total = 0.0;\n" +
                "    vec2 toCenter = center - texCoord;\n" +
                "    float offset = random(vec3(12.9898, 78.233, 151.7182), 0.0)*0.5;\n" +
                "    for (float t = 0.0; t <= 20.0; t++) {\n" +
                "        float percent = (t + offset) / 20.0;\n" +
                "        float weight = 1.0 * (percent - percent * percent);\n" +
                "        color += crossFade(texCoord + toCenter * percent * strength, dissolve) * weight;\n" +
                "        total += weight;\n" +
                "    }" +
                "    gl_FragColor =vec4(color / total, 1.0);\n" +
                "}";
    }
}
