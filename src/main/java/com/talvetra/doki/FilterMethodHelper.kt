package com.talvetra.doki

/**
 * GLSL functions shared by the filter shaders. Each piece declares functions of its own names,
 * so a shader may put several pieces before its main(); a piece that calls another one says so.
 * Blends take the backdrop cb and the source cs in straight (not premultiplied) alpha and return
 * the source blended over the backdrop by its alpha.
 */
object FilterMethodHelper {

    /** saturate(x): x clamped to 0..1, for float, vec3 and vec4. */
    fun mathMethods(): String = """
float saturate(float x) { return clamp(x, 0.0, 1.0); }
vec3 saturate(vec3 x) { return clamp(x, 0.0, 1.0); }
vec4 saturate(vec4 x) { return clamp(x, 0.0, 1.0); }
"""

    /** clamp01(x) for float and vec3. */
    fun commonFunctions(): String = """
float clamp01(float x) { return clamp(x, 0.0, 1.0); }
vec3 clamp01(vec3 x) { return clamp(x, 0.0, 1.0); }
"""

    /** blendWithAlpha(cb, cs, blended): a separable blend result laid over cb by cs's alpha. */
    fun blendBaseFunctions(): String = """
vec4 blendWithAlpha(vec4 cb, vec4 cs, vec3 blended) {
    return vec4(mix(cb.rgb, blended, cs.a), cs.a + cb.a * (1.0 - cs.a));
}
"""

    /** softLightD(b): the soft-light lightening curve of one backdrop channel. */
    fun softLightBaseFunction(): String = """
float softLightD(float b) { return b <= 0.25 ? ((16.0 * b - 12.0) * b + 4.0) * b : sqrt(b); }
"""

    /** softLightChannel(b, s): soft light of one channel; needs softLightBaseFunction. */
    fun softLightChannelFunction(): String = """
float softLightChannel(float b, float s) {
    return s <= 0.5 ? b - (1.0 - 2.0 * s) * b * (1.0 - b) : b + (2.0 * s - 1.0) * (softLightD(b) - b);
}
"""

    /** unpremultiply, premultiply and luminance (Rec. 709 weights). */
    fun colorMethods(): String = """
vec4 unpremultiply(vec4 s) {
    if (s.a > 0.0) return vec4(s.rgb / s.a, s.a);
    return vec4(0.0);
}
vec4 premultiply(vec4 s) { return vec4(s.rgb * s.a, s.a); }
float luminance(vec3 c) { return dot(c, vec3(0.2126, 0.7152, 0.0722)); }
"""

    private fun composite(name: String, blended: String, clampResult: Boolean = false): String {
        val rgb = if (clampResult) "clamp($blended, 0.0, 1.0)" else blended
        return """
vec4 $name(vec4 cb, vec4 cs) {
    vec3 b = cb.rgb;
    vec3 s = cs.rgb;
    return vec4(mix(b, $rgb, cs.a), cs.a + cb.a * (1.0 - cs.a));
}
"""
    }

    fun normalBlendFunction(): String = composite("normalBlend", "s")

    fun multiplyBlendFunction(): String = composite("multiplyBlend", "b * s")

    fun screenBlendFunction(): String = composite("screenBlend", "1.0 - (1.0 - b) * (1.0 - s)")

    fun overlayBlendFunction(): String =
        composite("overlayBlend", "mix(2.0 * b * s, 1.0 - 2.0 * (1.0 - b) * (1.0 - s), step(0.5, b))")

    fun softLightBlendFunction(): String = """
vec3 softLightChannels(vec3 b, vec3 s) {
    vec3 d = mix(((16.0 * b - 12.0) * b + 4.0) * b, sqrt(b), step(0.25, b));
    vec3 darker = b - (1.0 - 2.0 * s) * b * (1.0 - b);
    vec3 lighter = b + (2.0 * s - 1.0) * (d - b);
    return mix(darker, lighter, step(0.5, s));
}
""" + composite("softLightBlend", "softLightChannels(b, s)")

    /** normalBlend, multiplyBlend, screenBlend, overlayBlend and softLightBlend; clampResult keeps each blend inside 0..1. */
    @JvmOverloads
    fun blendMethods(clampResult: Boolean = false): String =
        composite("normalBlend", "s", clampResult) +
            composite("multiplyBlend", "b * s", clampResult) +
            composite("screenBlend", "1.0 - (1.0 - b) * (1.0 - s)", clampResult) +
            composite("overlayBlend", "mix(2.0 * b * s, 1.0 - 2.0 * (1.0 - b) * (1.0 - s), step(0.5, b))", clampResult) +
            softLightBlendFunction().replace(composite("softLightBlend", "softLightChannels(b, s)"),
                composite("softLightBlend", "softLightChannels(b, s)", clampResult))

    /** colorBurnChannel(b, s) for one channel. */
    fun colorBurnMethods(): String = """
float colorBurnChannel(float b, float s) {
    if (b >= 1.0) return 1.0;
    if (s <= 0.0) return 0.0;
    return 1.0 - min(1.0, (1.0 - b) / s);
}
"""

    /** colorBurnBlend; needs colorBurnMethods. */
    fun colorBurnBlendMethods(): String =
        composite("colorBurnBlend", "vec3(colorBurnChannel(b.r, s.r), colorBurnChannel(b.g, s.g), colorBurnChannel(b.b, s.b))")

    fun colorBurnBlendFunction(): String = colorBurnMethods() + colorBurnBlendMethods()

    /** hardLightBlend: overlay with backdrop and source swapped. */
    fun hardLightBlendFunction(): String =
        composite("hardLightBlend", "mix(2.0 * b * s, 1.0 - 2.0 * (1.0 - b) * (1.0 - s), step(0.5, s))")

    /** colorDodgeBlend, with colorDodgeChannel(b, s) for one channel. */
    fun colorDodgeBlendFunction(): String = """
float colorDodgeChannel(float b, float s) {
    if (b <= 0.0) return 0.0;
    if (s >= 1.0) return 1.0;
    return min(1.0, b / (1.0 - s));
}
""" + composite("colorDodgeBlend", "vec3(colorDodgeChannel(b.r, s.r), colorDodgeChannel(b.g, s.g), colorDodgeChannel(b.b, s.b))")

    /** lookupTableCell: one colour of a square LUT made of dim x dim tiles, tilesPerRow to a row. */
    fun lookupTableMethods(): String = """
vec4 lookupTableCell(sampler2D lut, float slice, float tilesPerRow, float dim, vec2 inTile, float width, float height) {
    vec2 tile = vec2(mod(slice, tilesPerRow), floor(slice / tilesPerRow));
    return texture2D(lut, (tile * dim + inTile) / vec2(width, height));
}
"""

    /**
     * colorLookup2DSquareLUT(color, dimension, intensity, lut, width, height): the colour looked
     * up in a width x height square LUT of the given dimension (blue picks the tile, red and green
     * the texel, two tiles mixed), mixed with the input by intensity. Needs lookupTableMethods.
     */
    fun squareLutLookupMethods(): String = """
vec4 colorLookup2DSquareLUT(vec4 color, int dimension, float intensity, sampler2D lut, float width, float height) {
    float dim = float(dimension);
    float tilesPerRow = max(floor(width / dim), 1.0);
    float blue = clamp(color.b, 0.0, 1.0) * (dim - 1.0);
    float slice0 = floor(blue);
    float slice1 = min(slice0 + 1.0, dim - 1.0);
    vec2 inTile = clamp(color.rg, 0.0, 1.0) * (dim - 1.0) + 0.5;
    vec4 c0 = lookupTableCell(lut, slice0, tilesPerRow, dim, inTile, width, height);
    vec4 c1 = lookupTableCell(lut, slice1, tilesPerRow, dim, inTile, width, height);
    vec4 looked = mix(c0, c1, blue - slice0);
    return vec4(mix(color.rgb, looked.rgb, intensity), color.a);
}
"""

    fun colorLookupFunctions(): String = lookupTableMethods() + squareLutLookupMethods()

    /** lum, clipColor, setLum, sat, setSat: the non-separable blend helpers. */
    fun luminosityFunction(): String = """
float lum(vec3 c) { return dot(c, vec3(0.3, 0.59, 0.11)); }
"""

    fun clipColorFunction(): String = """
vec3 clipColor(vec3 c) {
    float l = lum(c);
    float n = min(min(c.r, c.g), c.b);
    float x = max(max(c.r, c.g), c.b);
    if (n < 0.0) c = l + ((c - l) * l) / (l - n);
    if (x > 1.0) c = l + ((c - l) * (1.0 - l)) / (x - l);
    return c;
}
"""

    fun setLuminosityFunction(): String = """
vec3 setLum(vec3 c, float l) { return clipColor(c + vec3(l - lum(c))); }
"""

    fun saturationFunction(): String = """
float sat(vec3 c) { return max(max(c.r, c.g), c.b) - min(min(c.r, c.g), c.b); }
"""

    fun setSaturationFunction(): String = """
vec3 setSat(vec3 c, float s) {
    float cmax = max(max(c.r, c.g), c.b);
    float cmin = min(min(c.r, c.g), c.b);
    if (cmax > cmin) return (c - cmin) * s / (cmax - cmin);
    return vec3(0.0);
}
"""

    fun getGrayFunction(): String = """
float gray(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
"""

    fun getHsvFunction(): String = """
vec3 rgb2hsv(vec3 c) {
    vec4 K = vec4(0.0, -1.0 / 3.0, 2.0 / 3.0, -1.0);
    vec4 p = mix(vec4(c.bg, K.wz), vec4(c.gb, K.xy), step(c.b, c.g));
    vec4 q = mix(vec4(p.xyw, c.r), vec4(c.r, p.yzx), step(p.x, c.r));
    float d = q.x - min(q.w, q.y);
    float e = 1.0e-10;
    return vec3(abs(q.z + (q.w - q.y) / (6.0 * d + e)), d / (q.x + e), q.x);
}
"""

    fun getRgbFunction(): String = """
vec3 hsv2rgb(vec3 c) {
    vec4 K = vec4(1.0, 2.0 / 3.0, 1.0 / 3.0, 3.0);
    vec3 p = abs(fract(c.xxx + K.xyz) * 6.0 - K.www);
    return c.z * mix(K.xxx, clamp(p - K.xxx, 0.0, 1.0), c.y);
}
"""

    /** cxrotm(angle): the 2D rotation matrix of an angle in radians. */
    fun rotationMethod(): String = """
mat2 cxrotm(float a) {
    float c = cos(a);
    float s = sin(a);
    return mat2(c, s, -s, c);
}
"""

    /**
     * cxSDFEclipse(p, center, a, b, angle): below 0 inside the ellipse of half axes a and b turned
     * by angle (-1 at the centre), 0 on its edge. Needs rotationMethod.
     */
    fun sdfEllipseMethod(): String = """
float cxSDFEclipse(vec2 p, vec2 center, float a, float b, float angle) {
    vec2 q = cxrotm(angle) * (p - center);
    return length(q / vec2(a, b)) - 1.0;
}
"""
}
