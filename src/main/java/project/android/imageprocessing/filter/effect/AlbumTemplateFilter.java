/*
 * Times a two-picture transition by the uptime clock: each uniform upload measures the time since
 * the last reset and sends it to the shader as a fraction of duration, capped at 1.
 */
package project.android.imageprocessing.filter.effect;

import android.opengl.GLES20;
import android.os.SystemClock;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * Transition between two album pictures (input 0 to input 1). setNeedReset restarts it; progress
 * goes from 0 to 1 over the duration and reaches the shader as "progress".
 */
public class AlbumTemplateFilter extends MultiInputFilter {
    protected long duration = 1000;
    protected float progress;
    /**
     * Read and cleared on the next passShaderValues, which takes that moment as the start.
     */
    private boolean needReset;
    private long startTime;
    private int progressHandle;

    public AlbumTemplateFilter() {
        super(2);
    }

    public void setNeedReset(boolean needReset) {
        this.needReset = needReset;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        progressHandle = GLES20.glGetUniformLocation(programHandle, "progress");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        long now = SystemClock.uptimeMillis();
        if (needReset) {
            needReset = false;
            startTime = now;
        }
        // 250 ms after a reset with the 1000 ms duration gives 0.25; without any reset startTime
        // is 0, so progress is already 1.
        progress = Math.min(1f, (now - startTime) / (float) duration);
        GLES20.glUniform1f(progressHandle, progress);
    }

    @Override
    protected String getFragmentShader() {
        // step gives 1 where x is at most progress, so at 0.25 the left quarter shows the second
        // picture.
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "uniform sampler2D inputImageTexture1;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float progress;\n"
                + "void main() {\n"
                + "  vec4 first = texture2D(inputImageTexture0, textureCoordinate);\n"
                + "  vec4 second = texture2D(inputImageTexture1, textureCoordinate);\n"
                + "  gl_FragColor = mix(first, second, step(textureCoordinate.x, progress));\n"
                + "}\n";
    }
}
