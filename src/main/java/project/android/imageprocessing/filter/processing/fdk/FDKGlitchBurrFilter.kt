/*
 * Supplies a fragment shader that produces a time-driven glitch: rows of the image now and then
 * jump vertically, and each colour channel is sampled with its own horizontal smear. The shader
 * wraps iTime into a seven-unit cycle and derives a glitch strength from it. It then uses value
 * noise along the row coordinate to set how far red, green and blue are displaced.
 */
package project.android.imageprocessing.filter.processing.fdk

class FDKGlitchBurrFilter :BaseTimeSingleFilter() {
    /**
     * hash maps a cell to roughly [-1, 1], noise blends four cell hashes with smoothstep weights,
     * and the two-argument noise returns half of noise(p). Worked case at iTime = 0: time = 35 and
     * cos(17.5) ≈ 0.22, so glitch = (0.22 × 1.2 + 1)^1.2 ≈ 1.32. A row jump then needs noise above
     * about 0.47, and rnd stays unscaled because glitch is at least 1. Each channel's offset is
     * scaled by nh again and wrapped with fract, so shifted samples reappear from the opposite
     * edge. Alpha is the mean of the three samples.
     */
    override fun getFragmentShader(): String =
            "precision highp float;\n" +
                " varying highp vec2 textureCoordinate;\n" +
                " uniform sampler2D inputImageTexture;\n" +
                " uniform highp float iTime;\n" +
                " uniform highp vec2 iResolution;\n" +
                " float hash(highp vec2 p) {\n" +
                "     float h = dot(p,vec2(127.1,311.7));\n" +
                "     return -1.0 + 2.0*fract(sin(h)*43758.5453123);\n" +
                " }\n" +
                " float noise(highp vec2 p) {\n" +
                "     highp vec2 i = floor(p);\n" +
                "     highp vec2 f = fract(p);\n" +
                "     highp vec2 u = f*f*(3.0-2.0*f);\n" +
                "     return mix(mix(hash( i + vec2(0.0,0.0) ), hash( i + vec2(1.0,0.0) ), u.x), mix( hash( i + vec2(0.0,1.0) ), hash( i + vec2(1.0,1.0) ), u.x), u.y);\n" +
                " }\n" +
                " float noise(highp vec2 p, int oct) {\n" +
                "     highp mat2 m = mat2( 1.6, 1.2, -1.2, 1.6 );\n" +
                "     float f = 0.0; float mul = 1.0/pow(2.0, 1.0);\n" +
                "     f += mul*noise(p);\n" +
                "     p = m*p; return f;\n" +
                " }\n" +
                " void main() {\n" +
                "     highp vec2 uv = textureCoordinate;\n" +
                "     float time = mod(iTime, 7.0) + 35.0;\n" +
                "     float glitch = pow(cos(time*0.5)*1.2+1.0, 1.2);\n" +
                "     if(noise(time+vec2(0, 0))*glitch > 0.62){\n" +
                "         uv.y = mod(uv.y+noise(vec2(time*4.0, 0)), 1.0);\n" +
                "     }\n" +
                "     highp vec2 hp = vec2(0.0, uv.y);\n" +
                "     float nh = noise(hp*7.0+time*10.0, 3) * (noise(hp+time*0.3)*0.8);\n" +
                "     nh += noise(hp*100.0+time*10.0, 3)*0.02;\n" +
                "     float rnd = 0.0;\n" +
                "     if(glitch > 0.0){\n" +
                "         rnd = hash(uv);\n" +
                "         if(glitch < 1.0){\n" +
                "             rnd *= glitch;\n" +
                "         }\n" +
                "     }\n" +
                "     nh *= glitch + rnd;\n" +
                "     highp vec4 colorR = texture2D(inputImageTexture,fract(uv+vec2(nh, 0.08)*nh));\n" +
                "     highp vec4 colorG = texture2D(inputImageTexture,fract(uv+vec2(nh-0.07, 0.0)*nh));\n" +
                "     highp vec4 colorB = texture2D(inputImageTexture,fract(uv+vec2(nh, 0.0)*nh));\n" +
                "     gl_FragColor.r = colorR.r;\n" +
                "     gl_FragColor.g = colorG.g;\n" +
                "     gl_FragColor.b = colorB.b;\n" +
                "     gl_FragColor.a = (colorR.a + colorG.a + colorB.a) / 3.0;\n" +
                " }"

}
