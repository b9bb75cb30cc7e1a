/*
 * Renders a swirling bokeh blur as a two-input GL filter. For each pixel, the fragment shader sums
 * a square grid of samples from inputImageTexture1, weighting each by a kernel texture on unit 2
 * and by the sample's own alpha. The kernel grid is rotated by the pixel's angle around the image
 * center and stretched more the farther the pixel lies from it. The grid's half-size shrinks with
 * inputImageTexture1's alpha at that pixel, and the pixel falls back to inputImageTexture0 when
 * too little weight is gathered. newTextureReady decodes the kernel image from imagePath, when
 * needsImageLoad is set, before the frame is drawn; passShaderValues then binds it along with
 * fixed uniform values.
 */
package com.talvetra.doki.filter.effect.blur;

import android.opengl.GLES20;

import com.core.glcore.cv.MMFrameInfo;
import com.core.glcore.util.FileUtil;
import com.core.glcore.util.ImageUtils;
import com.core.glcore.util.TextureHelper;

import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * desc   : 背景模糊
 */

public class SwirlyBokehBlurFilter extends MultiInputFilter {

    /**
     * Largest grid half-size, in samples. The shader multiplies it by the mask alpha and
     * truncates, so alpha 0.5 gives int(2.5) = 2, which is a 5 by 5 grid of 25 samples.
     */
    private float radius = 5;
    private int radiusLocation;
    private int powerLocation;
    private int intensityLocation;
    private int stepWidthLocation;
    private int widthLocation;
    private int heightLocation;
    /**
     * GL name of the kernel texture. A value of 0 means none has been created yet, and
     * newTextureReady uses this to choose between creating the texture and refilling it.
     */
    private int bokehTexture;
    private int bokehTextureLocation;
    private String imagePath = "";
    /**
     * The kernel image is decoded only when this is true and the file at imagePath exists. It is
     * cleared after one load, so the decode does not repeat on every frame.
     */
    private boolean needsImageLoad = false;

    public SwirlyBokehBlurFilter() {
        // The shader reads inputImageTexture0 only for the fallback color and inputImageTexture1
        // for both the sampled colors and the alpha mask; the kernel sampler is bound separately
        // on unit 2.
        super(2);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Resetting to 0 after deletion keeps a second destroy from deleting the name again, and
        // lets a later load create a fresh texture.
        if(bokehTexture != 0){
            GLES20.glDeleteTextures(1, new int[]{bokehTexture}, 0);
            bokehTexture = 0;
        }
    }

    @Override
    protected String getFragmentShader() {
        // Worked numbers: with intensity 1.5 at distance 0.4 from the center, scaleRatio is 0.6,
        // so the kernel's x axis is scaled by 1/(1-0.6) = 2.5; the 0.9 clamp caps that factor at
        // 10. Samples lie stepWidth (2) texels apart, so radius 5 reaches 10 texels each way. r2
        // is at least 1, so i/r2 never divides by zero; when the mask gives radius2 = 0, only the
        // center sample is taken. The weighted average is then raised to power before output.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float radius;\n" +
                "uniform float power;\n" +
                "uniform float intensity;\n" +
                "uniform vec2 stepWidth;\n" +
                "uniform float width;\n" +
                "uniform float height;\n\n"
                + getRadiansShaderSource() + "\n"
                + getTransformShaderSource()
                +
                "\n" +
                "void main() {\n" +
                "    float total_weights = 0.0;\n" +
                "    vec3 total_color = vec3(0.0);\n" +
                "    int i, j;\n" +
                "    float weight;\n" +
                "    vec4 color;\n" +
                "    float x;\n" +
                "    vec2 textelOffset = vec2(1.0 / width, 1.0 / height);\n" +
                "    float ds = distance(textureCoordinate, vec2(0.5));\n" +
                "    float radians = getRadians(textureCoordinate, ds) + 3.14159265358979 / 2.0;\n" +
                "    float scaleRatio = min(ds * intensity, 0.9);\n" +
                "    mat4 scale = mat4(vec4(1.0 / (1.0 - scaleRatio), 0.0, 0.0, 0.0),\n" +
                "                      vec4(0.0, 1.0, 0.0, 0.0),\n" +
                "                      vec4(0.0, 0.0, 1.0, 0.0),\n" +
                "                      vec4(0.0, 0.0, 0.0, 1.0));\n" +
                "    mat4 rotation = mat4(vec4(cos(radians), -sin(radians), 0.0, 0.0),\n" +
                "                         vec4(sin(radians), cos(radians), 0.0, 0.0),\n" +
                "                         vec4(0.0, 0.0, 1.0, 0.0),\n" +
                "                         vec4(0.0, 0.0, 0.0, 1.0));" +
                "    mat4 transform = scale * rotation;\n" +
                "    float maskValue = texture2D(inputImageTexture1, textureCoordinate).a;\n" +
                "    int radius2 = int(radius * maskValue);\n" +
                "    float r2 = max(float(radius2), 1.0);\n" +
                "    for (i = -radius2; i <= radius2; i++) {\n" +
                "        x = 0.5 + (float(i) / r2);\n" +
                "        for (j = -radius2; j <= radius2; j++) {\n" +
                "            weight = texture2D(inputImageTexture2, transformedCoordinate(vec2(x, 0.5 + float(j) / r2), transform)).x;\n" +
                "            color = texture2D(inputImageTexture1, textureCoordinate + vec2(float(i) * stepWidth.x, float(j) * stepWidth.y) * textelOffset);\n" +
                "            total_weights += (weight * color.a);\n" +
                "            total_color += (color.rgb * color.a * weight);\n" +
                "        }\n" +
                "    }\n" +
                "    if (total_weights < (1.0 / r2)) {\n" +
                "        gl_FragColor = vec4(texture2D(inputImageTexture0, textureCoordinate).rgb, 1.0);\n" +
                "    } else {\n" +
                "        gl_FragColor = vec4(pow(total_color / total_weights, vec3(power)), 1.0);\n" +
                "    }\n" +
                "}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // Sampler inputImageTexture2 reads the kernel texture; passShaderValues points its
        // location at unit 2.
        bokehTextureLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture2");
        radiusLocation = GLES20.glGetUniformLocation(this.programHandle, "radius");
        powerLocation = GLES20.glGetUniformLocation(this.programHandle, "power");
        intensityLocation = GLES20.glGetUniformLocation(this.programHandle, "intensity");
        stepWidthLocation = GLES20.glGetUniformLocation(this.programHandle, "stepWidth");
        widthLocation = GLES20.glGetUniformLocation(this.programHandle, "width");
        heightLocation = GLES20.glGetUniformLocation(this.programHandle, "height");
    }

    @Override
    public synchronized void newTextureReady(int texture, GLTextureOutputRenderer source, boolean isNew) {
        // The decode and upload happen before the base class draws, so a newly loaded kernel
        // already applies to the current frame.
        if(needsImageLoad && FileUtil.exist(imagePath)){
            MMFrameInfo frameInfo = new MMFrameInfo();
            ImageUtils.decodeMMCVImage(frameInfo, imagePath);
            // The first load creates a texture from the decoded frame; later loads write into the
            // existing name instead of allocating another one.
            if(bokehTexture == 0){
                bokehTexture = TextureHelper.bitmapToTexture(frameInfo);
            }else {
                TextureHelper.loadDataToTexture(bokehTexture, frameInfo);
            }
            needsImageLoad = false;
        }
        super.newTextureReady(texture, source, isNew);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // Unit 2 here must match the integer given to the inputImageTexture2 sampler two lines
        // below.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bokehTexture);
        GLES20.glUniform1i(bokehTextureLocation, 2);
        GLES20.glUniform1f(radiusLocation, radius);
        // A power of 0.33333334 applies roughly a cube root to the weighted average color in the
        // shader.
        GLES20.glUniform1f(powerLocation, 0.33333334f);
        GLES20.glUniform1f(intensityLocation, 1.5f);
        // Samples are taken every 2 texels in each direction, which doubles the grid's reach
        // without adding samples.
        GLES20.glUniform2f(stepWidthLocation, 2f, 2f);
        // Width and height let the shader turn sample steps into texture coordinates through
        // 1/width and 1/height.
        GLES20.glUniform1f(widthLocation, (float) getWidth());
        GLES20.glUniform1f(heightLocation, (float) getHeight());
    }

    private String getRadiansShaderSource(){
        // Gives the point's angle around the image center, in radians, from the asin of its x
        // offset over its distance ds, adding pi or 2 pi depending on the quadrant. The ds == 0
        // check returns 0 at the exact center, where the division would be by zero.
        return "float getRadians(vec2 point, float ds) {\n" +
                "    if (ds == 0.0) {\n" +
                "        return 0.0;\n" +
                "    }\n" +
                "    vec2 relative = point - vec2(0.5);\n" +
                "    if (relative.x > 0.0 && relative.y > 0.0) {\n" +
                "        return asin(relative.x / -ds) + 3.14159265358979;\n" +
                "    } else if(relative.x < 0.0 && relative.y < 0.0) {\n" +
                "        return asin(relative.x / ds) + 2.0 * 3.14159265358979;\n" +
                "    } else if(relative.x < 0.0 && relative.y > 0.0) {\n" +
                "        return asin(relative.x / -ds) + 3.14159265358979;\n" +
                "    } else {\n" +
                "        return asin(relative.x / ds);\n" +
                "    }\n" +
                "}\n";
    }

    private String getTransformShaderSource(){
        // Applies the matrix about the image center: it shifts the coordinate so (0.5, 0.5)
        // becomes the origin, multiplies, and shifts back, so (0.5, 0.5) always maps to itself.
        return "vec2 transformedCoordinate(vec2 originCoordinate, mat4 transformMatrix) {\n" +
                "    vec2 centered = originCoordinate - vec2(0.5);\n" +
                "    vec4 trans = transformMatrix * vec4(centered.xy, 0.0, 1.0);\n" +
                "    vec2 result = trans.xy + vec2(0.5);\n" +
                "    return result;\n" +
                "}\n";
    }
}
