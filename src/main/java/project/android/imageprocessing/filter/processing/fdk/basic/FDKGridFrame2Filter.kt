/*
 * Two-input effect done entirely in the shader. The second input fills the frame overlaid with a
 * 4×4 grid of black lines. The first input is scaled into a black-bordered inset over the middle
 * of the frame. Timing uniforms come from the base class.
 */
package project.android.imageprocessing.filter.processing.fdk.basic

class FDKGridFrame2Filter : FDKShaderToyTwoInputFilter() {

    override fun getFragmentShader(): String {
        // insideBox is about 1 when v lies between bottomLeft and topRight and falls to 0 over a
        // band of width smoothv. vv = uv*1.5 - 0.25 maps uv 1/6..5/6 to 0..1, so the inset covers
        // the central two thirds. wv.y is scaled by width/height, so the inset border is the same
        // number of pixels thick on every side.
        return "precision highp float;\n" +
                " varying highp vec2 textureCoordinate;\n" +
                " varying highp vec2 textureCoordinate2;\n" +
                " uniform sampler2D inputImageTexture0;\n" +
                " uniform sampler2D inputImageTexture1;\n" +
                " uniform float iTime;\n" +
                " uniform highp vec2 iResolution;\n" +
                " float insideBox(vec2 v, vec2 bottomLeft, vec2 topRight, vec2 smoothv) {\n" +
                "     vec2 s = smoothstep(bottomLeft - smoothv * 0.5, bottomLeft + smoothv * 0.5, v) - smoothstep(topRight - smoothv * 0.5, topRight + smoothv * 0.5, v);\n" +
                "     return s.x * s.y;\n" +
                " }\n" +
                " void main() {\n" +
                "     highp vec2 uv = textureCoordinate;\n" +
                "     vec2 vv = uv * 1.5 - 0.25;\n" +
                "     highp vec4 edgeColor = vec4(vec3(0.0), 1.0);\n" +
                "     lowp vec2 wv = vec2(0.02, 0.02 * iResolution.x / iResolution.y);\n" +
                "     highp vec4 color1 = mix(edgeColor, texture2D(inputImageTexture0,fract(vv)), insideBox(vv, wv, vec2(1.0) - wv, wv * 0.8));\n" +
                "     lowp vec2 wv0 = wv / 4.0;\n" +
                "     lowp vec2 uv0 = uv;\n" +
                "     highp vec4 color0 = mix(edgeColor, texture2D(inputImageTexture1,fract(uv0)), insideBox(mod(uv, 1.0 / 4.0), wv0, vec2(1.0) - wv0, wv0));\n" +
                "     gl_FragColor = mix(color0, color1, insideBox(vv,vec2(0.0),vec2(1.0),vec2(0.01)));\n" +
                " }"
    }
}
