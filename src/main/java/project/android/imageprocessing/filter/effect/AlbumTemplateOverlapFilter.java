/*
 * Cross-fades the two pictures with the inherited timed progress, changing only the shader.
 */
package project.android.imageprocessing.filter.effect;

/**
 * Album transition in which the second picture fades in over the first.
 */
public class AlbumTemplateOverlapFilter extends AlbumTemplateFilter {

    @Override
    protected String getFragmentShader() {
        // A straight mix: at progress 0.25 each pixel is 75 percent first picture and 25 percent
        // second; at 1 only the second remains.
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "uniform sampler2D inputImageTexture1;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float progress;\n"
                + "void main() {\n"
                + "  vec4 first = texture2D(inputImageTexture0, textureCoordinate);\n"
                + "  vec4 second = texture2D(inputImageTexture1, textureCoordinate);\n"
                + "  gl_FragColor = mix(first, second, progress);\n"
                + "}\n";
    }
}
