/*
 * Cross-fades two inputs and, depending on fusionType, also zooms one of them. The shader is
 * driven by a progress value that rises by STEP on each draw. progress is private, and only
 * passShaderValues advances it or applies a restart asked for through setImagesChanged, so the
 * animation moves once per frame drawn rather than per unit of time. With STEP at 1/30 it reaches
 * 1 after 30 draws. progress itself keeps growing after that, but the value sent to the shader
 * stays clamped at 1.
 */
package project.android.imageprocessing.filter.effect;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * Blends from the first picture into the second over about one second of frames. Fusion type 0
 * cross-fades, 1 zooms the first picture in while fading, 2 zooms the second picture out while
 * fading. setImagesChanged restarts it.
 */
public class ZoomFusionEffectFilter extends MultiInputFilter {
    /**
     * Per-draw increment: after 15 draws progress is 0.5, and after 30 it is 1.
     */
    private static final float STEP = 1f / 30f;
    private int fusionType;
    private float progress;
    private boolean imagesChanged;
    private int typeHandle;
    private int progressHandle;

    public ZoomFusionEffectFilter() {
        super(2);
    }

    public void setFusionType(int fusionType) {
        this.fusionType = fusionType;
    }

    public void setImagesChanged(boolean imagesChanged) {
        this.imagesChanged = imagesChanged;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        typeHandle = GLES20.glGetUniformLocation(programHandle, "fusionType");
        progressHandle = GLES20.glGetUniformLocation(programHandle, "progress");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // The restart is applied before the uniforms are sent, so the first frame after
        // setImagesChanged(true) draws with progress 0 and shows only the first picture.
        if (imagesChanged) {
            imagesChanged = false;
            progress = 0f;
        }
        // Sent as a float and split by the shader at 0.5 and 1.5: 0 and negatives only cross-fade,
        // 1 zooms the first picture, and 2 or more zooms the second.
        GLES20.glUniform1f(typeHandle, fusionType);
        // Uploaded before the increment, so a restarted run starts at exactly 0. At progress 0.5
        // with type 1, the first picture is sampled at (uv - 0.5) / 1.5 + 0.5, which magnifies it
        // 1.5 times. With type 2 the divisor is 2 - progress, so the second picture goes from 2x
        // at progress 0 down to 1x at progress 1.
        GLES20.glUniform1f(progressHandle, Math.min(1f, progress));
        progress += STEP;
    }

    @Override
    protected String getFragmentShader() {
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "uniform sampler2D inputImageTexture1;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float fusionType;\n"
                + "uniform float progress;\n"
                + "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  vec2 firstUv = uv;\n"
                + "  vec2 secondUv = uv;\n"
                + "  if (fusionType > 0.5 && fusionType < 1.5) { firstUv = (uv - 0.5) / (1.0 + progress) + 0.5; }\n"
                + "  if (fusionType > 1.5) { secondUv = (uv - 0.5) / (2.0 - progress) + 0.5; }\n"
                + "  gl_FragColor = mix(texture2D(inputImageTexture0, firstUv), texture2D(inputImageTexture1, secondUv), progress);\n"
                + "}\n";
    }
}
