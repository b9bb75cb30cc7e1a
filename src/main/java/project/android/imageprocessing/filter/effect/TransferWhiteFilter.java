/*
 * Draws its input as a quad that wipes from the image to white: the fragment shader shows texture
 * pixels on one side of a sloped line and white on the other, and the line moves each frame.
 * passShaderValues drives each frame. It calls updatePosition, which shifts the quad centre and
 * rebuilds the render vertices through buildVertices. It then steps scale, alpha and intercept and
 * uploads them to the uniforms found in initShaderHandles. drawSub wraps the base draw in alpha
 * blending, and time stamps are ignored, so the animation advances once per passShaderValues call
 * rather than by elapsed time.
 */
package project.android.imageprocessing.filter.effect;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.inter.IVideoTrackTime;

public class TransferWhiteFilter extends BasicFilter implements IVideoTrackTime {

    /**
     * Uniform handles looked up in initShaderHandles; their names must match the uniforms declared
     * in getFragmentShader.
     */
    private int scaleLocation;
    private int alphaLocation;
    private int slopeLocation;
    private int interceptLocation;

    /**
     * Normalized horizontal centre of the quad, from 0 to 1; it moves by centerStep each frame and
     * is clamped to at most 0.7.
     */
    private float centerX = 0.5f;
    private float scaleLimit = 0.0f;
    private float scale = 1.0f;
    private float centerStep = 0.0f;
    private float scaleStep = 0.0f;
    private float baseScale = 1.0f;
    private float alpha = 1.0f;
    private float alphaStep = 0.0f;
    private float slope = 0.0f;
    /**
     * Starts at -1 and grows by 0.6 per frame with no upper bound: -0.4, 0.2, 0.8 and so on.
     */
    private float intercept = -1.0f;
    private float slopeOffset = 0.0f;

    /**
     * Four corners as homogeneous (x, y, z, w) points, laid out so that read as a column-major 4x4
     * matrix each column is one corner, as buildVertices relies on.
     */
    public float quadVertices[] = {
            -1.0f, -1.0f, 0.0f, 1.0f, // Position 0
            1.0f, -1.0f, 0.0f, 1.0f, // Position 1
            -1.0f, 1.0f, 0.0f, 1.0f, // Position 2
            1.0f, 1.0f, 0.0f, 1.0f, // Position 3
    };

    @Override
    public void drawSub() {
        // Colour is mixed by source alpha, while destination alpha becomes source alpha plus the
        // remaining destination alpha.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA,
                GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        super.drawSub();
        // Turned off again so later draws are not blended.
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        scaleLocation = GLES20.glGetUniformLocation(
                programHandle, "scale");
        alphaLocation = GLES20.glGetUniformLocation(
                programHandle, "alpha");
        slopeLocation = GLES20.glGetUniformLocation(
                programHandle, "slope");
        interceptLocation = GLES20.glGetUniformLocation(
                programHandle, "intercept");
    }

    /**
     * Only moves the quad to the right, since centerX is clamped from above but not from below.
     */
    protected void updatePosition() {
        centerX += centerStep;
        if (centerX >= 0.7f) {
            centerX = 0.7f;
        }
        // The quad is sized by baseScale, not by the animated scale field, which this local
        // shadows.
        float scale = baseScale;
        setRenderVertices(buildVertices(scale, scale, new PointF(centerX, 0.5f)));
    }

    // Moves the quad to the given normalized center, scales it and returns the xy pairs of its four corners.
    public float[] buildVertices(float scaleXBase, float scaleYBase, PointF point) {
        if (point == null) {

            return null;
        } else {
            float x = point.x;
            float y = point.y;
            // Maps 0..1 to clip space with x mirrored: 0.7 gives -0.4, and the translation by -x
            // below puts the centre at +0.4; y 0.5 gives 0.
            x = -(x * 2.0f - 1.0f);
            y = -y * 2.0f + 1.0f;
            float[] newVb4 = new float[16];
            float[] mtx = new float[16];
            float[] viewMatrix = new float[16];
            Matrix.setIdentityM(viewMatrix, 0);
            Matrix.setIdentityM(newVb4, 0);
            Matrix.translateM(viewMatrix, 0, -x, y, 0.0f);

            Matrix.multiplyMM(newVb4, 0, viewMatrix, 0, newVb4, 0);
            Matrix.scaleM(newVb4, 0, scaleXBase * 1.0f, scaleYBase * 1.0f, 1.0f);

            // Corners are scaled about the origin and then translated: at scale 1 with centre 0.7
            // the x values become -0.6 and 1.4.
            Matrix.multiplyMM(mtx, 0, newVb4, 0, this.quadVertices, 0);
            float[] vb = new float[8];
            // Takes x and y from each transformed column, dropping z and w.
            vb[0] = mtx[0];
            vb[1] = mtx[1];
            vb[2] = mtx[4];
            vb[3] = mtx[5];
            vb[4] = mtx[8];
            vb[5] = mtx[9];
            vb[6] = mtx[12];
            vb[7] = mtx[13];


            return vb;
        }
    }

    @Override
    protected void passShaderValues() {
        // The quad position is refreshed before the base class passes its values for this frame.
        updatePosition();
        super.passShaderValues();
        // Clamped toward scaleLimit from the side the step comes from; with the defaults (step 0,
        // limit 0) the else branch applies and scale drops from 1.0 to 0.0 on the first frame.
        scale += scaleStep;
        if (scaleStep < 0) {
            if (scale <= scaleLimit) {
                scale = scaleLimit;
            }
        } else {
            if (scale >= scaleLimit) {
                scale = scaleLimit;

            }
        }
        alpha += alphaStep;

        // Only an upper clamp, so a negative alphaStep can push alpha below zero.
        if (alpha >= 1.0) {
            alpha = 1.0f;
        }
        // With slopeOffset at 0 this is -2, so the image side lies toward small x and small y.
        slope = -(slopeOffset + 2.0f);
        // With slope -2, every pixel with x below 1 passes the test once intercept reaches 3,
        // which happens on the seventh frame (-1 + 7 × 0.6 = 3.2).
        intercept = intercept + 0.6f;
        GLES20.glUniform1f(scaleLocation, scale);
        GLES20.glUniform1f(alphaLocation, alpha);
        GLES20.glUniform1f(slopeLocation, slope);
        GLES20.glUniform1f(interceptLocation, intercept);
    }


    // Pixels left of the line x = slope * y + intercept show the image, the rest is white.
    @Override
    protected String getFragmentShader() {
        return
                "precision highp float;\n" +
                        "uniform sampler2D inputImageTexture0;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform float scale;\n" +
                        "  uniform float alpha;\n" +
                        "  uniform float slope;\n" +
                        "  uniform float intercept;\n" +
                        "vec2 scaleFromCenter(vec2 coord, float scale) {\n" +
                        "  if (scale < 0.0) { return coord; }\n" +
                        "  vec2 scaleCenter = vec2(0.5);\n" +
                        "  return (coord - scaleCenter) * scale + scaleCenter;\n" +
                        "}\n" +


                        "void main(){\n" +
                        "    vec2 uv = textureCoordinate;\n" +
                        "    vec2 uv1 = scaleFromCenter(uv,scale);\n" +

                        "    if (uv.x < slope * uv.y + intercept) {\n" +
                        "       gl_FragColor = texture2D(inputImageTexture0, uv);\n" +
                        "    } else {\n" +

                        "       gl_FragColor = vec4(1.0,1.0,1.0,1.0);\n" +
                        "    }\n" +


                        "}\n";
    }

    /**
     * Left empty; the wipe runs on frame count rather than on time.
     */
    @Override
    public void setTimeStamp(long time) {
    }


}
