/*
 * Animates a radial lens distortion with colour fringing. Time in seconds comes from the system
 * clock on every draw until setTimeStamp supplies a value, and the stored value is used from then
 * on. initShaderHandles must run before passShaderValues, which uploads the time to the shader's
 * time uniform.
 */
package project.android.imageprocessing.filter.processing;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.inter.IVideoTrackTime;

public class LensDistortionFilter extends BasicFilter implements IVideoTrackTime {

    private int timeHandle;
    private float time = 0;
    private boolean useSystemClock = true;
    /**
     * Time wraps every 100000 ms, so the animated value restarts at 0 after 100 seconds.
     */
    private long cycleMillis = 100000;

    public LensDistortionFilter() {

    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();

        timeHandle = GLES20.glGetUniformLocation(programHandle, "time");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();

        if (useSystemClock) {
            // For example, a clock reading whose remainder is 12345 ms gives 12.345.
            time = (float) (System.currentTimeMillis() % cycleMillis) / 1000;
        }
        GLES20.glUniform1f(timeHandle, time);
    }

    @Override
    public void setTimeStamp(long timeNanos) {
        // For example, 250000 gives 250000 % 100000 = 50000, then 50.0. The system clock is not
        // read again after this.
        time = (float) (timeNanos % cycleMillis) / 1000;
        useSystemClock = false;
    }

    @Override
    protected String getFragmentShader() {
        // computeUV pushes each coordinate away from the centre by f = 1 + r²k, plus a cubic term
        // when kcube is nonzero. For example, (1, 0.5) with k = 1 gives r² = 0.25, f = 1.25 and
        // (1.125, 0.5). Red, green and blue use k plus offset, k and k minus offset, so the
        // channels separate.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float time;\n" +

                "vec2 computeUV( vec2 uv, float k, float kcube ){\n" +
                "    \n" +
                "    vec2 t = uv - .5;\n" +
                "    float r2 = t.x * t.x + t.y * t.y;\n" +
                "\tfloat f = 0.;\n" +
                "    \n" +
                "    if( kcube == 0.0){\n" +
                "        f = 1. + r2 * k;\n" +
                "    }else{\n" +
                "        f = 1. + r2 * ( k + kcube * sqrt( r2 ) );\n" +
                "    }\n" +
                "    \n" +
                "    vec2 nUv = f * t + .5;\n" +
                "    //nUv.y = 1. - nUv.y;\n" +
                " \n" +
                "    return nUv;\n" +
                "    \n" +
                "}\n" +

                "void main(){\n" +
                "vec2 uv = textureCoordinate;\n" +
                "  float k = 1.0 * 1.0/(tan( time * .9 ));\n" +
                "    float kcube = .5 * sin( time );\n" +
                "    \n" +
                "    float offset = .1 * tan( time * .5 );\n" +
                "float red = texture2D(inputImageTexture0,computeUV( uv, k + offset, kcube ) ).r;\n" +
                "float green = texture2D(inputImageTexture0,computeUV( uv, k, kcube ) ).g;\n" +
                "float blue = texture2D(inputImageTexture0,computeUV( uv, k - offset, kcube ) ).b;\n" +
                "gl_FragColor = vec4(red,green,blue,1.0);\n" +
                "}\n";
    }
}
