/*
 * Samples a mirrored, stretched band of one texture across the middle half of the frame and fills
 * the top and bottom quarters from a second texture.
 */
package project.android.imageprocessing.filter.processing.fdk;

public class FDKBlurMirrorFilter extends BaseMultiInputEffectFilter {

    protected FDKBlurMirrorFilter() {
        super(0);
    }

    @Override
    protected String getFragmentShader() {
        // In the band, y from 0.25 to 0.75 is stretched to 0 to 1. x is folded by 1 - abs(2x - 1),
        // so x = 0 gives 0, x = 0.5 gives 1 and x = 1 gives 0 again, which mirrors the right half.
        return "varying highp vec2 textureCoordinate;\n" +
                " varying highp vec2 textureCoordinate2;\n" +
                " uniform sampler2D inputImageTexture;\n" +
                " uniform sampler2D inputImageTexture2;\n" +
                " void main() {\n" +
                "     highp vec2 uv = textureCoordinate;\n" +
                "     if (uv.y >= 0.25 && uv.y <= 0.75) {\n" +
                "         gl_FragColor = texture2D(inputImageTexture, vec2(1.0 - abs(uv.x * 2.0 - 1.0), (uv.y - 0.25) * 2.0));\n" +
                "     } else {\n" +
                "         gl_FragColor = texture2D(inputImageTexture2, textureCoordinate2);\n" +
                "     }\n" +
                " }\n";
    }
}
