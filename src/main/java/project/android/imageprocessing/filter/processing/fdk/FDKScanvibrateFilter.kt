/*
 * Supplies a fragment shader that gives the image a worn-tape look with wobbling rows, a rolling
 * dark band, a displaced bottom strip and channel-separated ghosting.
 */
package project.android.imageprocessing.filter.processing.fdk

class FDKScanvibrateFilter :BaseTimeSingleFilter() {
    /**
     * tex2D returns a flat 0.1 grey when x falls outside [0, 1], so shifted rows show a grey edge
     * instead of wrapping. iHash interpolates four grid hashes with smoothstep weights, and noise
     * is one such lookup at grid size 4, halved. Each row is jittered sideways by noise at two
     * scales. tcPhase is nonzero only where sin(8y − 1.2πt) exceeds 0.92; it is clamped to 0.01
     * and scaled to at most 0.1, which darkens the band by up to 10%. snPhase is 1 at y = 0 and 0
     * from y = 0.03 upward, lifting that strip by up to 0.3 and rotating its channels. The loop
     * makes seven taps, x = −4 … 2, each adding 0.1 of red, green and blue at offsets shifted by
     * 0, 2 and 4 steps of 0.007. Worked case: flat grey 0.5 outside the band gives 0.5 + 0.7 × 0.5
     * = 0.85, times 0.6 = 0.51, before a final brightness factor between 1 and 1.1.
     */
    override fun getFragmentShader(): String =
            "varying highp vec2 textureCoordinate;\n" +
                " uniform sampler2D inputImageTexture;\n" +
                " uniform highp float iTime;\n" +
                " highp vec3 tex2D(highp sampler2D _tex, highp vec2 _p ){\n" +
                "     highp vec3 col = texture2D( _tex, _p ).xyz;\n" +
                "     if ( 0.5 < abs( _p.x - 0.5 ) ) {\n" +
                "         col = vec3( 0.1 );\n" +
                "     }\n" +
                "     return col;\n" +
                " }\n" +
                " highp float hash(highp vec2 _v ){\n" +
                "     return fract( sin( dot( _v, vec2( 89.44, 19.36 ) ) ) * 22189.22 );\n" +
                " }\n" +
                " highp float iHash( highp vec2 _v, highp vec2 _r ){\n" +
                "     highp float h00 = hash( vec2( floor( _v * _r + vec2( 0.0, 0.0 ) ) / _r ) );\n" +
                "     highp float h10 = hash( vec2( floor( _v * _r + vec2( 1.0, 0.0 ) ) / _r ) );\n" +
                "     highp float h01 = hash( vec2( floor( _v * _r + vec2( 0.0, 1.0 ) ) / _r ) );\n" +
                "     highp float h11 = hash( vec2( floor( _v * _r + vec2( 1.0, 1.0 ) ) / _r ) );\n" +
                "     highp vec2 ip = vec2( smoothstep( vec2( 0.0, 0.0 ), vec2( 1.0, 1.0 ), mod( _v*_r, 1. ) ) );\n" +
                "     return ( h00 * ( 1. - ip.x ) + h10 * ip.x ) * ( 1. - ip.y ) + ( h01 * ( 1. - ip.x ) + h11 * ip.x ) * ip.y;\n" +
                " }\n" +
                " highp float noise( highp vec2 _v ){\n" +
                "     highp float sum = 0.;\n" +
                "     int i = 1;\n" +
                "     sum += iHash( _v + vec2( i ), vec2( 2. * pow( 2., float( i ) ) ) ) / pow( 2., float( i ) );\n" +
                "     return sum;\n" +
                " }\n" +
                " void main() {\n" +
                "     highp vec2 uv = textureCoordinate;\n" +
                "     highp vec2 uvn = uv;\n" +
                "     highp vec3 col = vec3( 0.0 );\n" +
                "     uvn.x += ( noise( vec2( uvn.y, iTime ) ) - 0.5 )* 0.005;\n" +
                "     uvn.x += ( noise( vec2( uvn.y * 100.0, iTime * 10.0 ) ) - 0.5 ) * 0.01;\n" +
                "     highp float tcPhase = clamp( ( sin( uvn.y * 8.0 - iTime * 3.14159265 * 1.2 ) - 0.92 ) * noise( vec2( iTime ) ), 0.0, 0.01 ) * 10.0;\n" +
                "     highp float tcNoise = max( noise( vec2( uvn.y * 100.0, iTime * 10.0 ) ) - 0.5, 0.0 );\n" +
                "     uvn.x = uvn.x - tcNoise * tcPhase;\n" +
                "     highp float snPhase = smoothstep( 0.03, 0.0, uvn.y );\n" +
                "     uvn.y += snPhase * 0.3;\n" +
                "     uvn.x += snPhase * ( ( noise( vec2( uv.y * 100.0, iTime * 10.0 ) ) - 0.5 ) * 0.2 );\n" +
                "     col = tex2D( inputImageTexture, uvn );\n" +
                "     col *= 1.0 - tcPhase;\n" +
                "     col = mix( col, col.yzx, snPhase );\n" +
                "     for(highp float x = -4.0; x < 2.5; x += 1.0 ){\n" +
                "         col.xyz += vec3( tex2D( inputImageTexture, uvn + vec2( x - 0.0, 0.0 ) * 7E-3 ).x," +
                                        " tex2D( inputImageTexture, uvn + vec2( x - 2.0, 0.0 ) * 7E-3 ).y," +
                                        " tex2D( inputImageTexture, uvn + vec2( x - 4.0, 0.0 ) * 7E-3 ).z ) * 0.1;\n" +
                "     }\n" +
                "     col *= 0.6;\n" +
                "     col *= 1.0 + clamp( noise( vec2( 0.0, uv.y + iTime * 0.2 ) ) * 0.6 - 0.25, 0.0, 0.1 );\n" +
                "     gl_FragColor = vec4( col, 1.0 );\n" +
                " }"

}
