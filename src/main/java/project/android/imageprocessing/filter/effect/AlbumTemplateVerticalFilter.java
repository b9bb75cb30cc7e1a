/*
 * Replaces the inherited left-to-right reveal with one along y, keeping the same timed progress.
 */
package project.android.imageprocessing.filter.effect;

/**
 * Album transition in which the second picture wipes in from the top.
 */
public class AlbumTemplateVerticalFilter extends AlbumTemplateFilter {

    @Override
    protected String getFragmentShader() {
        // The second picture shows where y is at least 1 - progress: at 0.25 that is the band from
        // y 0.75 to 1, growing to the whole frame at 1.
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "uniform sampler2D inputImageTexture1;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float progress;\n"
                + "void main() {\n"
                + "  vec4 first = texture2D(inputImageTexture0, textureCoordinate);\n"
                + "  vec4 second = texture2D(inputImageTexture1, textureCoordinate);\n"
                + "  gl_FragColor = mix(first, second, step(1.0 - progress, textureCoordinate.y));\n"
                + "}\n";
    }
}
