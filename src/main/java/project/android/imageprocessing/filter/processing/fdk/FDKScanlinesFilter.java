/*
 * Darkens evenly spaced horizontal stripes that scroll with the clock. Each 100-row block of the
 * output, measured in pixels through iResolution, is cut into periods of lineWidth plus
 * lineSpacing rows. Only the first lineCount periods in each block get a stripe. Stripes are
 * dimmed by half of opacity × intensity, while colour elsewhere and alpha pass through. All five
 * settings are plain uniforms uploaded on every draw.
 */
package project.android.imageprocessing.filter.processing.fdk;

import android.opengl.GLES20;

/**
 * Dark horizontal scan lines moving down with time: lineCount lines per 100 pixel rows, lineWidth
 * and lineSpacing in pixels, drawn at opacity times intensity.
 */
public class FDKScanlinesFilter extends BaseTimeSingleFilter {
    /**
     * Every default is 1. With width 1 and spacing 1 the period is 2 rows, and only the first
     * stripe of each 100-row block is drawn.
     */
    private float lineCount = 1.0f;
    private float intensity = 1.0f;
    private float lineWidth = 1.0f;
    private float lineSpacing = 1.0f;
    private float opacity = 1.0f;
    private int lineCountHandle;
    private int intensityHandle;
    private int lineWidthHandle;
    private int lineSpacingHandle;
    private int opacityHandle;

    public void setLineCount(float lineCount) {
        this.lineCount = lineCount;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        lineCountHandle = GLES20.glGetUniformLocation(programHandle, "lineCount");
        intensityHandle = GLES20.glGetUniformLocation(programHandle, "intensity");
        lineWidthHandle = GLES20.glGetUniformLocation(programHandle, "lineWidth");
        lineSpacingHandle = GLES20.glGetUniformLocation(programHandle, "lineSpacing");
        opacityHandle = GLES20.glGetUniformLocation(programHandle, "opacity");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(lineCountHandle, lineCount);
        GLES20.glUniform1f(intensityHandle, intensity);
        GLES20.glUniform1f(lineWidthHandle, lineWidth);
        GLES20.glUniform1f(lineSpacingHandle, lineSpacing);
        GLES20.glUniform1f(opacityHandle, opacity);
    }

    @Override
    protected String getFragmentShader() {
        // band moves 50 rows per unit of iTime and wraps every 100 rows; max(…, 1.0) keeps mod
        // from dividing by 0 when width and spacing are both 0. Example with lineWidth 2,
        // lineSpacing 3 and lineCount 4, giving a period of 5. Band 12 is stripe 2 at row 2; since
        // 2 ≤ 2 and 2.5 ≤ 4, it is darkened. Band 21 is stripe 4 at row 1, and 4.5 > 4 leaves it
        // alone. With opacity and intensity both 1, a stripe keeps half its brightness, and
        // lineCount 0 draws no stripes.
        return "precision highp float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float iTime;\n"
                + "uniform vec2 iResolution;\n"
                + "uniform float lineCount;\n"
                + "uniform float intensity;\n"
                + "uniform float lineWidth;\n"
                + "uniform float lineSpacing;\n"
                + "uniform float opacity;\n"
                + "void main() {\n"
                + "  vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n"
                + "  float period = max(lineWidth + lineSpacing, 1.0);\n"
                + "  float band = mod(textureCoordinate.y * iResolution.y + iTime * 50.0, 100.0);\n"
                + "  float row = mod(band, period);\n"
                + "  float onLine = step(row, lineWidth) * step(floor(band / period) + 0.5, lineCount);\n"
                + "  gl_FragColor = vec4(color.rgb * (1.0 - onLine * opacity * intensity * 0.5), color.a);\n"
                + "}\n";
    }
}
