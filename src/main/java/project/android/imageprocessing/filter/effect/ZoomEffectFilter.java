/*
 * Animates a zoom into the first picture, one step per uniform upload, with optional radial blur
 * away from the zoom centre and a fade towards the second picture or a plain colour. The setters
 * only store values; passShaderValues turns them into uniforms, packing blur strength, offset and
 * alpha into one vec3 and fade amount plus mode into one vec2. Only the zoom advances by itself;
 * fadeAmount must be driven by the caller.
 */
package project.android.imageprocessing.filter.effect;

import android.graphics.Color;
import android.opengl.GLES20;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * Zooms into the first picture (zoomStart to zoomEnd, zoomSpeed a frame, about the zoom centre),
 * with a radial blur outside zoomRadius, then fades to the second picture (or to the fade colour)
 * by fadeAmount. setImagesChanged restarts the zoom.
 */
public class ZoomEffectFilter extends MultiInputFilter {
    private float zoomStart = 1.0f;
    private float zoomEnd = 1.5f;
    private float zoomSpeed = 0.01f;
    private float zoomCenterX = 0.5f;
    private float zoomCenterY = 0.5f;
    private float zoomRadius = 0.5f;
    /**
     * 0 by default, which switches the blur off in the shader.
     */
    private float blurStrength;
    private float blurOffset = 0.01f;
    private float blurAlpha = 1.0f;
    private boolean fadeAsPhotos = true;
    private int fadeColor = Color.BLACK;
    /**
     * 0 by default, so no fade until the caller raises it; the shader clamps it to 0..1.
     */
    private float fadeAmount;
    private float zoomProgress;
    private boolean imagesChanged;
    private int zoomHandle;
    private int centerHandle;
    private int radiusHandle;
    private int blurHandle;
    private int fadeHandle;
    private int fadeColorHandle;

    public ZoomEffectFilter() {
        // Two inputs: slot 0 is zoomed, slot 1 is the fade target.
        super(2);
    }

    /**
     * Takes effect on the next passShaderValues, which restarts the zoom at zoomStart.
     */
    public void setImagesChanged(boolean imagesChanged) {
        this.imagesChanged = imagesChanged;
    }

    public void setZoomStart(float zoomStart) {
        this.zoomStart = zoomStart;
    }

    public void setZoomEnd(float zoomEnd) {
        this.zoomEnd = zoomEnd;
    }

    public void setZoomSpeed(float zoomSpeed) {
        this.zoomSpeed = zoomSpeed;
    }

    public void setZoomCenterX(float zoomCenterX) {
        this.zoomCenterX = zoomCenterX;
    }

    public void setZoomCenterY(float zoomCenterY) {
        this.zoomCenterY = zoomCenterY;
    }

    public void setZoomRadius(float zoomRadius) {
        this.zoomRadius = zoomRadius;
    }

    public void setBlurStrength(float blurStrength) {
        this.blurStrength = blurStrength;
    }

    public void setBlurOffset(float blurOffset) {
        this.blurOffset = blurOffset;
    }

    public void setBlurAlpha(float blurAlpha) {
        this.blurAlpha = blurAlpha;
    }

    public void setFadeMode(boolean fadeAsPhotos, int fadeColor) {
        this.fadeAsPhotos = fadeAsPhotos;
        this.fadeColor = fadeColor;
    }

    public void setFadeAmount(float fadeAmount) {
        this.fadeAmount = fadeAmount;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        zoomHandle = GLES20.glGetUniformLocation(programHandle, "zoom");
        centerHandle = GLES20.glGetUniformLocation(programHandle, "center");
        radiusHandle = GLES20.glGetUniformLocation(programHandle, "radius");
        blurHandle = GLES20.glGetUniformLocation(programHandle, "blur");
        fadeHandle = GLES20.glGetUniformLocation(programHandle, "fade");
        fadeColorHandle = GLES20.glGetUniformLocation(programHandle, "fadeColor");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        if (imagesChanged) {
            imagesChanged = false;
            zoomProgress = 0f;
        }
        // Computed before the step, so the first frame after a reset shows zoomStart. With
        // defaults 1, 1.5 and 0.01 the 51st frame, at progress 0.5, shows 1.25, and 1.5 holds from
        // the 101st.
        float zoom = zoomStart + (zoomEnd - zoomStart) * Math.min(1f, zoomProgress);
        zoomProgress += zoomSpeed;
        GLES20.glUniform1f(zoomHandle, zoom);
        GLES20.glUniform2f(centerHandle, zoomCenterX, zoomCenterY);
        GLES20.glUniform1f(radiusHandle, zoomRadius);
        GLES20.glUniform3f(blurHandle, blurStrength, blurOffset, blurAlpha);
        GLES20.glUniform2f(fadeHandle, fadeAmount, fadeAsPhotos ? 1f : 0f);
        // The colour's alpha is dropped; each channel is scaled from 0..255 to 0..1.
        GLES20.glUniform3f(fadeColorHandle, Color.red(fadeColor) / 255f, Color.green(fadeColor) / 255f,
                Color.blue(fadeColor) / 255f);
    }

    @Override
    protected String getFragmentShader() {
        // Dividing the offset from the centre by zoom enlarges the picture: zoom 2 shows half the
        // width around center. Blur weight is 0 inside radius and reaches 1 at radius + 0.2,
        // measured in output coordinates, and for positive strength and offset each of 6 samples
        // steps further towards the centre by (uv - center) * offset * strength. The target
        // picture is sampled unzoomed.
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "uniform sampler2D inputImageTexture1;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float zoom;\n"
                + "uniform vec2 center;\n"
                + "uniform float radius;\n"
                + "uniform vec3 blur;\n"
                + "uniform vec2 fade;\n"
                + "uniform vec3 fadeColor;\n"
                + "void main() {\n"
                + "  vec2 uv = (textureCoordinate - center) / max(zoom, 0.0001) + center;\n"
                + "  vec4 color = texture2D(inputImageTexture0, uv);\n"
                + "  float outside = smoothstep(radius, radius + 0.2, distance(textureCoordinate, center));\n"
                + "  vec2 dir = (uv - center) * blur.y * blur.x;\n"
                + "  vec4 blurred = vec4(0.0);\n"
                + "  for (int i = 0; i < 6; i++) { blurred += texture2D(inputImageTexture0, uv - dir * float(i)); }\n"
                + "  blurred /= 6.0;\n"
                + "  color = mix(color, blurred, outside * blur.z * step(0.0001, blur.x));\n"
                + "  vec4 target = fade.y > 0.5 ? texture2D(inputImageTexture1, textureCoordinate) : vec4(fadeColor, 1.0);\n"
                + "  gl_FragColor = mix(color, target, clamp(fade.x, 0.0, 1.0));\n"
                + "}\n";
    }
}
