/*
 * Slides the second picture in along y by a caller-set progress between 0 and 1, with no clock,
 * while the first picture stays still underneath.
 */
package project.android.imageprocessing.filter.effect;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * The second picture slides down over the first; progress goes from 0 to 1. setNeedReset starts
 * again from 0.
 */
public class DownwardFilter extends MultiInputFilter {
    private float progress;
    private int progressHandle;

    public DownwardFilter() {
        super(2);
    }

    public void setProgress(float progress) {
        // Clamped: 1.5 becomes 1 and -0.2 becomes 0.
        this.progress = Math.max(0f, Math.min(1f, progress));
    }

    public void setNeedReset(boolean needReset) {
        // false leaves progress as it is.
        if (needReset) {
            progress = 0f;
        }
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        progressHandle = GLES20.glGetUniformLocation(programHandle, "progress");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // Sent unchanged, already 0..1 unlike BottomToTopFilter's percentage.
        GLES20.glUniform1f(progressHandle, progress);
    }

    @Override
    protected String getFragmentShader() {
        // At 0.3, pixels above y 0.7 show the second picture from its y 0 to 0.3, so its low-y
        // edge appears first; at 1 it fills the frame.
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "uniform sampler2D inputImageTexture1;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float progress;\n"
                + "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  if (uv.y > 1.0 - progress) {\n"
                + "    gl_FragColor = texture2D(inputImageTexture1, vec2(uv.x, uv.y - (1.0 - progress)));\n"
                + "  } else {\n"
                + "    gl_FragColor = texture2D(inputImageTexture0, uv);\n"
                + "  }\n"
                + "}\n";
    }
}
