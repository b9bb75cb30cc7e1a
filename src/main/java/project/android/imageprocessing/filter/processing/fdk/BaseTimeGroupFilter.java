/*
 * Gives a group effect a shader clock. setTimeStamp takes the frame stamp in milliseconds and
 * keeps it as seconds, for example 2500 becomes 2.5. initShaderHandles finds the "iTime" uniform,
 * and passShaderValues uploads the stored seconds after the parent's values.
 */
package project.android.imageprocessing.filter.processing.fdk;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicGroupEffectFilter;

/**
 * @ProjectName TerminalEffectDemo
 * @Description 添加时间戳
 */
public abstract class BaseTimeGroupFilter extends BasicGroupEffectFilter {

    protected int timeHandle;
    protected float timeSeconds;


    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        timeHandle = GLES20.glGetUniformLocation(programHandle, "iTime");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // Sends the value from the most recent setTimeStamp call, which is 0 until the first call.
        GLES20.glUniform1f(timeHandle, timeSeconds);
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        super.setTimeStamp(timeStamp);
        //ms
        this.timeSeconds = timeStamp / 1000.0f;
    }
}
