/*
 * Flashes a vertical wrap-around shift for a few frames once per period, timed by
 * System.currentTimeMillis rather than the pipeline timestamp. initShaderHandles records the start
 * time and the uniform handle. Each passShaderValues call then finds the phase inside pulsePeriod
 * and uses pulseCount to decide the isStart value. When isStart is 1.0, the shader reads rows
 * moved by 0.8 with wrap, so y 0.3 reads from 0.1.
 */
package project.android.imageprocessing.filter.processing;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.inter.IVideoTrackTime;

public class ShiftImageFilter extends BasicFilter implements IVideoTrackTime {

    private int isStartLocation;

    /**
     * Phase in milliseconds within a period at which flashing begins. pulseCount counts the frames
     * already flashed in the current period.
     */
    private long pulseThreshold;
    private int pulseCount = 0;
    private long pulsePeriod;

    private long startTime;
    private long elapsedTime;

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        //记录开始时间并获取 isStart 的索引
        startTime = System.currentTimeMillis();
        isStartLocation = GLES20.glGetUniformLocation(programHandle, "isStart");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        //传递 pulse 变化值，周期内达到阈值后的前3帧为1
        elapsedTime = System.currentTimeMillis() - startTime;
        // This keeps the phase within one period, the same as elapsedTime % pulsePeriod. For
        // example, a period of 1000 and 2350 elapsed gives 350. With a zero period the elapsed
        // time is used as is.
        if (pulsePeriod != 0) {
            elapsedTime = elapsedTime - ((elapsedTime / pulsePeriod)) * pulsePeriod;
        }
        // The first three draws past the threshold send 1 and raise the count. Later draws send 0
        // until the phase wraps below the threshold, and the last branch then resets the count.
        // For example, with period 1000 and threshold 600, draws at phases 600, 620 and 640 flash,
        // but 660 does not.
        if (elapsedTime >= pulseThreshold && pulseCount < 3) { //满足条件并且未满3次
            GLES20.glUniform1f(isStartLocation, 1);
            pulseCount++;
        } else if (elapsedTime >= pulseThreshold && pulseCount >= 3) { //持续到下一周期，置为0
            GLES20.glUniform1f(isStartLocation, 0);
        } else {
            GLES20.glUniform1f(isStartLocation, 0);
            pulseCount = 0;
        }
    }

    /**
     * Left empty, so the timestamp has no effect here.
     */
    @Override
    public void setTimeStamp(long timeStamp) {
    }

    @Override
    protected String getFragmentShader() {
        return "" +
                "precision mediump float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float isStart;\n" +
                "void main(){\n" +
                " float y = 0.0;\n" +
                " if (isStart == 1.0) {" +
                "   y = mod(textureCoordinate.y + 0.8, 1.0);\n" +
                " } else {" +
                "   y = textureCoordinate.y;\n" +
                " }" +
                "   vec4 color = texture2D(inputImageTexture0, vec2(textureCoordinate.x,y));\n" +
                "   gl_FragColor = color;\n" +
                "}\n";
    }
}
