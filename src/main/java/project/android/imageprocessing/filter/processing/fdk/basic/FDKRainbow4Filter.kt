/*
 * Two-by-two checkerboard of the two inputs. uv is doubled, and the parity of column plus row
 * chooses input 0 for even cells and input 1 for odd cells. fract shows each input whole in its
 * cell; for example, cell (1,0) gives i = 1 and shows input 1.
 */
package project.android.imageprocessing.filter.processing.fdk.basic

class FDKRainbow4Filter : FDKShaderToyTwoInputFilter() {

    override fun getFragmentShader(): String {
        return "precision highp float;\n" +
                " varying highp vec2 textureCoordinate;\n" +
                " varying highp vec2 textureCoordinate2;\n" +
                " uniform sampler2D inputImageTexture0;\n" +
                " uniform sampler2D inputImageTexture1;\n" +
                " void main() {\n" +
                "     highp vec2 uv = textureCoordinate;\n" +
                "     uv *= 2.0; float i = floor(uv.x) + floor(uv.y);\n" +
                "     i = mod(i, 2.0);\n" +
                "     gl_FragColor = mix(texture2D(inputImageTexture0,fract(uv)), texture2D(inputImageTexture1,fract(uv)), i);\n" +
                " }"
    }
}
