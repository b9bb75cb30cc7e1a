/*
 * Supplies a fragment shader that turns the image into a grey, banknote-style engraving of wavy
 * lines whose density follows the image's darkness.
 */
package project.android.imageprocessing.filter.processing.fdk

class FDKMoneyFilter : BaseTimeSingleFilter() {
    /**
     * Six line patterns each hold a direction (cosine, sine) and a shape factor k. Each pixel is
     * rotated into a pattern's frame, where lines repeat every divisor = 4.8 / 640 = 0.0075 units
     * and wave with amplitude 0.03. Pattern i has thickness 0.0015 × (i + 1) and applies only
     * where luminance is below 0.75 − 0.12 × i, so darker pixels collect more layers. Pattern 5,
     * at 0.009, is thicker than the spacing and covers every pixel below luminance 0.15. Across a
     * line, fx = |x − 0.5| / k − (0.5 − k) / k; for k = 0.3 it is −0.67 at the centre and 1.0 at
     * the edge. gris keeps the minimum, starting from white.
     */
    override fun getFragmentShader(): String =
            "precision highp float;\n" +
                    " varying highp vec2 textureCoordinate;\n" +
                    " uniform sampler2D inputImageTexture;\n" +
                    " uniform highp float iTime;\n" +

                    " void main() {\n" +
                    "     vec2 xy = textureCoordinate;\n" +
                    "     float amplitud = 0.03;\n" +
                    "     float frecuencia = 10.0;\n" +
                    "     float gris = 1.0;\n" +
                    "     float divisor = 4.8 / 640.0;\n" +
                    "     float grosorInicial = divisor * 0.2;\n" +
                    "     const int kNumPatrones = 6;\n" +
                    "     highp vec3 datosPatron[kNumPatrones];\n" +
                    "     datosPatron[0] = vec3(-0.7071, 0.7071, 3.0);\n" +
                    "     datosPatron[1] = vec3(0.0, 1.0, 0.6);\n" +
                    "     datosPatron[2] = vec3(0.0, 1.0, 0.5);\n" +
                    "     datosPatron[3] = vec3(1.0, 0.0, 0.4);\n" +
                    "     datosPatron[4] = vec3(1.0, 0.0, 0.3);\n" +
                    "     datosPatron[5] = vec3(0.0, 1.0, 0.2);\n" +

                    "     highp vec4 color = texture2D(inputImageTexture,fract(vec2(textureCoordinate.x, xy.y)));\n" +
                    "     gl_FragColor = color;\n" +

                    "     for(int i = 0; i < kNumPatrones; i++) {\n" +
                    "         float coseno = datosPatron[i].x;\n" +
                    "         float seno = datosPatron[i].y;\n" +
                    "         highp vec2 punto = vec2( xy.x * coseno - xy.y * seno, xy.x * seno + xy.y * coseno );\n" +
                    "         float grosor = grosorInicial * float(i + 1);\n" +
                    "         float dist = mod(punto.y + grosor * 0.5 - sin(punto.x * frecuencia) * amplitud, divisor);\n" +
                    "         float brillo = 0.3 * color.r + 0.4 * color.g + 0.3 * color.b;\n" +

                    "         if(dist < grosor && brillo < 0.75 - 0.12 * float(i)) {\n" +
                    "             float k = datosPatron[i].z;\n" +
                    "             float x = (grosor - dist) / grosor;\n" +
                    "             float fx = abs((x - 0.5) / k) - (0.5 - k) / k;\n" +
                    "             gris = min(fx, gris);\n" +
                    "         }\n" +
                    "     }\n" +
                    "     gl_FragColor = vec4(gris, gris, gris, 1.0);\n" +
                    " }"
}
