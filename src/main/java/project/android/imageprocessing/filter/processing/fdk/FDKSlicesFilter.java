/*
 * Glitch filter whose shader splits the image into horizontal bands and moves each band's sampling
 * point sideways by a pseudo-random amount. The random values change as iTime advances. The three
 * Java values reach the shader as uniforms each time the program draws.
 */
package project.android.imageprocessing.filter.processing.fdk;

import android.opengl.GLES20;

/**
 * Cuts the picture into sliceCount horizontal bands; bands wider than sliceWidth stay, the others
 * shift sideways by up to offset, changing with time.
 */
public class FDKSlicesFilter extends BaseTimeSingleFilter {
    /**
     * Kept as a float, so a fractional count still gives bands 1/sliceCount of the image tall. At
     * 0, every row falls in band 0.
     */
    private float sliceCount = 5.0f;
    /**
     * The shader compares this against a pseudo-random value in [0,1). A band moves only when that
     * value reaches sliceWidth, so 0 moves every band and values of 1 or more move none.
     */
    private float sliceWidth = 0.5f;
    /**
     * The largest shift, as a fraction of the image width. A band moves by between -offset and
     * +offset.
     */
    private float offset = 0.1f;
    private int sliceCountHandle;
    private int sliceWidthHandle;
    private int offsetHandle;

    public float getSliceCount() {
        return sliceCount;
    }

    /**
     * Setters only store the value; the shader sees it when passShaderValues next runs.
     */
    public void setSliceCount(float sliceCount) {
        this.sliceCount = sliceCount;
    }

    public float getSliceWidth() {
        return sliceWidth;
    }

    public void setSliceWidth(float sliceWidth) {
        this.sliceWidth = sliceWidth;
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // super runs first so the inherited handles are looked up too. A name missing from the
        // shader gives -1, and glUniform1f on -1 is ignored.
        sliceCountHandle = GLES20.glGetUniformLocation(programHandle, "sliceCount");
        sliceWidthHandle = GLES20.glGetUniformLocation(programHandle, "sliceWidth");
        offsetHandle = GLES20.glGetUniformLocation(programHandle, "offset");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(sliceCountHandle, sliceCount);
        GLES20.glUniform1f(sliceWidthHandle, sliceWidth);
        GLES20.glUniform1f(offsetHandle, offset);
    }

    @Override
    protected String getFragmentShader() {
        // Example with sliceCount 5: uv.y 0.45 gives band 2. The seed adds floor(iTime * 10), so a
        // band's random values change every 0.1 of iTime. A shift of 0.1 moves uv.x from 0.95 to
        // fract(1.05) = 0.05, wrapping the band round to the opposite edge.
        return "precision highp float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float iTime;\n"
                + "uniform float sliceCount;\n"
                + "uniform float sliceWidth;\n"
                + "uniform float offset;\n"
                + "float rand(float n) { return fract(sin(n * 12.9898) * 43758.5453); }\n"
                + "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  float band = floor(uv.y * sliceCount);\n"
                + "  float seed = band + floor(iTime * 10.0);\n"
                + "  float shift = (rand(seed) - 0.5) * 2.0 * offset * step(sliceWidth, rand(seed + 7.0));\n"
                + "  uv.x = fract(uv.x + shift);\n"
                + "  gl_FragColor = texture2D(inputImageTexture0, uv);\n"
                + "}\n";
    }
}
