/*
 * Builds an RGB erosion: each output pixel is the per-channel minimum of a line of 2r+1 samples
 * centred on it. The radius is written into the shader source as constants. The direction and
 * spacing of the samples come from the texelWidthOffset and texelHeightOffset uniforms.
 */
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.TwoPassMultiPixelFilter;

public class ErosionRGBFilter extends TwoPassMultiPixelFilter {

    /**
     * Radius in samples. The no-argument constructor leaves it at 0, which gives a one-sample
     * window that returns each pixel unchanged.
     */
    private int dilationRadius;

    public ErosionRGBFilter() {
    }

    public ErosionRGBFilter(int dilationRadius) {
        this.dilationRadius = dilationRadius;
    }

    @Override
    protected String getFragmentShader() {
        // With radius 2 the constants become size 5 and radius 2, so samples sit at -2 to +2 steps
        // from the pixel. minValue starts at 1.0 in every channel, so any sample can only lower
        // it.
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float texelWidthOffset;\n"
                + "uniform float texelHeightOffset;\n"
                + "const int dilationSize = " + (dilationRadius * 2 + 1) + ";"
                + "\nconst int dilationRadius = " + dilationRadius + ";"
                + "\nvoid main(){\n"
                + "   vec2 step = vec2(texelWidthOffset, texelHeightOffset);\n"
                + "   vec4 stepIntensity[dilationSize];\n"
                + "   for(int i = 0; i < dilationSize; i++) {\n"
                + "     stepIntensity[i] = texture2D(inputImageTexture0, textureCoordinate + step * float(i - dilationRadius));\n"
                + "   }\n"
                + "   vec4 minValue = vec4(1.0);\n"
                + "   for(int i = 0; i < dilationSize; i++) {\n"
                + "     minValue = min(minValue, stepIntensity[i]);\n"
                + "   }\n"
                + "   gl_FragColor = minValue;\n"
                + "}\n";
    }
}
