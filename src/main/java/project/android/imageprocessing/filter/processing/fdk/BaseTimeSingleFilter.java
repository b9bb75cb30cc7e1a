/*
 * Gives single-input effects a clock. setTimeStamp turns the frame timestamp into seconds, and
 * each draw uploads that time multiplied by speed, along with the output size and a scale factor,
 * for the subclass shader to use. Subclasses supply getFragmentShader and may add uniforms in
 * their own initShaderHandles and passShaderValues. They call super first so that these three
 * uniforms are still set.
 */
package project.android.imageprocessing.filter.processing.fdk;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicSingleEffectFilter;

/**
 * A one-pass effect animated by time: the shader gets iTime (seconds times speed), iResolution
 * (output size in pixels) and scale.
 */
public class BaseTimeSingleFilter extends BasicSingleEffectFilter {

    protected int timeHandle;
    protected int resolutionHandle;
    protected int scaleHandle;
    /**
     * Only setTimeStamp updates this, so it stays 0 until a timestamp arrives.
     */
    protected float timeSeconds;
    private float speed = 1.0f;
    private float scale = 1.0f;

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        timeHandle = GLES20.glGetUniformLocation(programHandle, "iTime");
        resolutionHandle = GLES20.glGetUniformLocation(programHandle, "iResolution");
        // A shader that does not declare one of these names gets location -1, and GL ignores
        // uploads to -1, so a subclass shader may use any subset of them.
        scaleHandle = GLES20.glGetUniformLocation(programHandle, "scale");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // Speed scales the clock, not the stored time: at 2.5 s with speed 2, the shader sees
        // iTime 5.0.
        GLES20.glUniform1f(timeHandle, timeSeconds * speed);
        GLES20.glUniform2f(resolutionHandle, getWidth(), getHeight());
        GLES20.glUniform1f(scaleHandle, scale);
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        super.setTimeStamp(timeStamp);
        // Floating-point division: 2500 becomes 2.5, where integer division would drop the
        // fraction.
        this.timeSeconds = timeStamp / 1000.0f;
    }
}
