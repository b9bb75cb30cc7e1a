/*
 * Computes a 3x3 weighted sum over each pixel's neighbourhood on the GPU. The weights are kept on
 * the Java side as a row-major array of nine floats and uploaded as a mat3 uniform on every draw.
 * setConvolutionKernel copies the weights in, initShaderHandles looks up the uniform, and
 * passShaderValues reorders the weights into the order OpenGL reads them. Alpha is taken from the
 * centre pixel, so only colour is convolved.
 */
package project.android.imageprocessing.filter.processing;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.MultiPixelRenderer;

/**
 * A 3x3 convolution; the kernel is given row by row (nine values). The default kernel leaves the
 * picture unchanged.
 */
public class ConvolutionFilter extends MultiPixelRenderer {
    /**
     * Identity kernel: only the centre weight is 1, so each output pixel equals its input. The
     * array-taking constructor also keeps this kernel when it is given an invalid array.
     */
    private float[] kernel = {0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f};
    private int kernelHandle;

    public ConvolutionFilter() {
    }

    public ConvolutionFilter(float[] kernel) {
        setConvolutionKernel(kernel);
    }

    public void setConvolutionKernel(float[] kernel) {
        // A null array or any length other than nine is ignored and the previous kernel stays. The
        // clone keeps later writes to the caller's array from changing the filter.
        if (kernel != null && kernel.length == 9) {
            this.kernel = kernel.clone();
        }
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        kernelHandle = GLES20.glGetUniformLocation(programHandle, "u_ConvolutionMatrix");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // GLSL matrices are column-major: transpose the row-major kernel.
        float[] columns = {
                kernel[0], kernel[3], kernel[6],
                kernel[1], kernel[4], kernel[7],
                kernel[2], kernel[5], kernel[8]};
        // With transpose set to false the array is read column by column, so the shader's
        // u_ConvolutionMatrix[col][row] equals kernel[row * 3 + col]. For example, kernel[1] (row
        // 0, column 1) lands at index 3 and weights the texel at offset (0, -u_TexelHeight).
        GLES20.glUniformMatrix3fv(kernelHandle, 1, false, columns, 0);
    }

    @Override
    protected String getFragmentShader() {
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float u_TexelWidth;\n"
                + "uniform float u_TexelHeight;\n"
                + "uniform mat3 u_ConvolutionMatrix;\n"
                + "void main() {\n"
                + "  vec4 centre = texture2D(inputImageTexture0, textureCoordinate);\n"
                + "  vec3 sum = vec3(0.0);\n"
                + "  for (int row = 0; row < 3; row++) {\n"
                + "    for (int col = 0; col < 3; col++) {\n"
                + "      vec2 offset = vec2(float(col - 1) * u_TexelWidth, float(row - 1) * u_TexelHeight);\n"
                + "      sum += texture2D(inputImageTexture0, textureCoordinate + offset).rgb * u_ConvolutionMatrix[col][row];\n"
                + "    }\n"
                + "  }\n"
                + "  gl_FragColor = vec4(sum, centre.a);\n"
                + "}\n";
    }
}
