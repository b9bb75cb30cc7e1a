/*
 * Posterises brightness while keeping hue and saturation. Each pixel goes from RGB through XYZ to
 * a Lab colour packed into 0..1, its lightness is rounded to one of seven levels, and the colour
 * is converted back with the same a and b. Each private helper returns one GLSL function.
 * getFragmentShader joins them ahead of main in the order GLSL needs, because a function can only
 * be called after it has been declared.
 */
package com.talvetra.doki.filter.comit

import project.android.imageprocessing.filter.BasicFilter

public class ComicToneFilter : BasicFilter() {

    override fun getFragmentShader(): String {
        // rgb2Xyz and xyz2Lab must precede rgb2Lab, and lab2Xyz and xyz2rgb must precede lab2rgb,
        // since each is called by a later one. Lightness is rounded to the nearest sixth: L = 0.43
        // gives floor(2.58 + 0.5) = 3, and 3 × 0.1667 ≈ 0.5; the texel's alpha is copied
        // unchanged.
        val SHADER_FRAG_STRING = "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n\n" +
                getRgb2XyzSource() + "\n" +
                getXyz2LabSource() + "\n" +
                getRgb2LabSource() + "\n" +
                getLab2XyzSource() + "\n" +
                getXyz2RgbSource() + "\n" +
                getLab2RgbSource() +
                "\nvoid main() {\n" +
                "    vec4 texel = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec3 color = clamp(rgb2Lab(texel.xyz), 0.0, 1.0);\n" +
                "    gl_FragColor = vec4(lab2rgb(vec3(floor(color.x * 6.0 + 0.5) * 0.1667, color.yz)), texel.a);\n" +
                "}\n"
        return SHADER_FRAG_STRING
    }

    /**
     * Inverts xyz2Lab by undoing the 116/500/200 scaling to get the f values. For each component
     * it picks the cubic or the linear segment at 0.206897, multiplying each result by a 0/1 mask
     * instead of branching. It then scales by the reference white whose reciprocals xyz2Lab
     * multiplies by.
     */
    private fun getLab2XyzSource(): String {
        return "vec3 lab2Xyz(vec3 c) {\n" +
                "   const float one_o_116 = 0.008620689655172;\n" +
                "   const float one_o_116_scale_16 = 0.137931034482759;\n" +
                "   const float one_o_7787 = 0.128419160138693;\n" +
                "   const float one_o_500 = 0.002;\n" +
                "   const float one_o_200 = 0.005;\n" +
                "   float fy = (c.x + 16.0) * one_o_116;\n" +
                "   vec3 f = vec3( (c.y * one_o_500 + fy), fy, (fy - c.z * one_o_200));\n" +
                "   bvec3 lowerMult = bvec3(f.x <= 0.206897, f.y <= 0.206897, f.z <= 0.206897);\n" +
                "   bvec3 upperMult = bvec3(f.x >= 0.206897, f.y >= 0.206897, f.z >= 0.206897);\n" +
                "   vec3 lower = ((f - one_o_116_scale_16) * one_o_7787) * vec3(lowerMult);\n" +
                "   vec3 upper = (f * f * f) * vec3(upperMult);\n" +
                "   vec3 fyxz = lower + upper;\n" +
                "   return fyxz * vec3(95.047, 100.000, 108.883);\n" +
                "}\n"
    }

    /**
     * Undoes rgb2Lab's packing: L in 0..1 becomes 0..100, and a and b centred on 0.5 become
     * −127..127.
     */
    private fun getLab2RgbSource(): String {
        return "vec3 lab2rgb(vec3 c) {\n" +
                "    return xyz2rgb(lab2Xyz((c - vec3(0.0, 0.5, 0.5)) * vec3(100.0, 254.0, 254.0)));\n" +
                "}\n"
    }

    /**
     * Packs Lab into 0..1 for the clamp and rounding in main. L is divided by 100; a and b are
     * scaled by 0.007874 × 0.5, the reciprocal of the 254 used in lab2rgb, and then shifted by
     * 0.5.
     */
    private fun getRgb2LabSource(): String {
        return "vec3 rgb2Lab(vec3 rgbcolor) {\n" +
                "   const vec2 rgb2Lab_Coeffs = vec2(0.01, 0.007874015748031);\n" +
                "   vec3 lab = xyz2Lab(rgb2Xyz(rgbcolor));\n" +
                "   return lab * rgb2Lab_Coeffs.xyy * vec3(1.0, 0.5, 0.5) + vec3(0.0, 0.5, 0.5);\n" +
                "}\n"
    }

    /**
     * Applies the sRGB transfer curve per component (linear at or below 0.04045, power 2.4 above,
     * chosen by 0/1 masks), then the RGB-to-XYZ matrix. In GLSL a row vector times a mat3 is
     * dotted with each listed vec3, so each vec3 acts as one row.
     */
    private fun getRgb2XyzSource(): String {
        return "vec3 rgb2Xyz(vec3 rgbcolor) {\n" +
                "   const float rgb2xyz_linearseg_coeff = 0.077399380804954;\n" +
                "   const float rgb2xyz_powseg_coeff = 0.947867298578199;\n" +
                "   bvec3 lowerMult = bvec3(rgbcolor.x <= 0.04045, rgbcolor.y <= 0.04045, rgbcolor.z <= 0.04045);\n" +
                "   bvec3 upperMult = bvec3(rgbcolor.x >= 0.04045, rgbcolor.y >= 0.04045, rgbcolor.z >= 0.04045);\n" +
                "   vec3 lower = (rgbcolor * rgb2xyz_linearseg_coeff) * vec3(lowerMult);\n" +
                "   vec3 upper = (pow((rgbcolor + 0.055) * rgb2xyz_powseg_coeff, vec3(2.4))) * vec3(upperMult);\n" +
                "   vec3 xyzcolor = lower + upper;\n" +
                "   return 100.0 * xyzcolor * mat3(vec3(0.4124, 0.3576, 0.1805), vec3(0.2126, 0.7152, 0.0722), vec3(0.0193, 0.1192, 0.9505));\n" +
                "}\n"
    }

    /**
     * Divides by the reference white, applies the cube-root or linear segment at 0.008856, and
     * forms L from the Y term and a, b from the X−Y and Y−Z differences.
     */
    private fun getXyz2LabSource(): String {
        return "vec3 xyz2Lab(vec3 xyzcolor) {\n" +
                "   const vec3 xyz2Lab_Coeff = vec3(0.010521110608436, 0.01, 0.009184170164305);\n" +
                "   const vec3 xyz2Lab_powseg_term = vec3(0.333333333333333);\n" +
                "   const float xyz2Lab_linearseg_val = 0.137931034482759;\n" +
                "   vec3 tem = xyzcolor * xyz2Lab_Coeff;\n" +
                "   bvec3 lowerMult = bvec3(tem.x <= 0.008856, tem.y <= 0.008856, tem.z <= 0.008856);\n" +
                "   bvec3 upperMult = bvec3(tem.x >= 0.008856, tem.y >= 0.008856, tem.z >= 0.008856);\n" +
                "   vec3 lower = ((7.787 * tem) + xyz2Lab_linearseg_val) * vec3(lowerMult);\n" +
                "   vec3 upper = pow(tem, xyz2Lab_powseg_term) * vec3(upperMult);\n" +
                "   vec3 v = lower + upper;\n" +
                "   return vec3(v.y, v.x - v.y, v.y - v.z) * vec3(116.0, 500.0, 200.0) - vec3(16.0, 0.0, 0.0);\n" +
                "}\n"
    }

    /**
     * The same row-vector rule applies to varMat; the sRGB-encoded result is not clamped here.
     */
    private fun getXyz2RgbSource(): String {
        return "vec3 xyz2rgb(vec3 xyzcolor) {\n" +
                "   const mat3 varMat = mat3(vec3(3.2406, -1.5372, -0.4986), vec3(-0.9689, 1.8758, 0.0415), vec3(0.0557, -0.2040, 1.0570));\n" +
                "   const float one_o_100 = 0.01;\n" +
                "   const float one_o_24 = 0.416666666666667;\n" +
                "   vec3 temp = (xyzcolor * one_o_100) * varMat;\n" +
                "   bvec3 lowerMult = bvec3(temp.x <= 0.0031308, temp.y <= 0.0031308, temp.z <= 0.0031308);\n" +
                "   bvec3 upperMult = bvec3(temp.x >= 0.0031308, temp.y >= 0.0031308, temp.z >= 0.0031308);\n" +
                "   vec3 lower = (temp * 12.92) * vec3(lowerMult);\n" +
                "   vec3 upper = ((1.055 * pow(temp, vec3(one_o_24))) - 0.055) * vec3(upperMult);\n" +
                "   return lower + upper;\n" +
                "}\n"
    }

}
