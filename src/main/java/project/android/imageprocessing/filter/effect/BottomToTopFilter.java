/*
 * Slides two pictures along y by a progress the caller sets; there is no clock, so each step comes
 * from setProgress and the shader reads it as a fraction.
 */
package project.android.imageprocessing.filter.effect;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * The second picture pushes the first out upwards; progress is a percentage (0..100).
 * setNeedReset starts again from 0.
 */
public class BottomToTopFilter extends MultiInputFilter {
    private int progress;
    private int progressHandle;

    public BottomToTopFilter() {
        super(2);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100: 150 becomes 100, -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
    }

    public void setNeedReset(boolean needReset) {
        // false leaves progress as it is.
        if (needReset) {
            progress = 0;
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
        // 40 is sent as 0.4.
        GLES20.glUniform1f(progressHandle, progress / 100f);
    }

    @Override
    protected String getFragmentShader() {
        // Both pictures move by progress: at 0.4, y 0.1 samples the second picture at 0.7 and y
        // 0.5 samples the first at 0.1, so the first picture's y 0 edge sits at 0.4.
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "uniform sampler2D inputImageTexture1;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float progress;\n"
                + "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  if (uv.y < progress) {\n"
                + "    gl_FragColor = texture2D(inputImageTexture1, vec2(uv.x, uv.y + 1.0 - progress));\n"
                + "  } else {\n"
                + "    gl_FragColor = texture2D(inputImageTexture0, vec2(uv.x, uv.y - progress));\n"
                + "  }\n"
                + "}\n";
    }
}
