/*
 * Maps the image onto tilted, zooming, rotating repeated tiles. Time comes from the system clock
 * on every draw until setTimeStamp supplies a fixed value, and it is uploaded to iTime after
 * initShaderHandles has found that uniform.
 */
package project.android.imageprocessing.filter.processing;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.inter.IVideoTrackTime;

public class RotoZoomerFilter extends BasicFilter implements IVideoTrackTime {

    private int timeHandle;
    private float time = 0;
    private boolean useSystemClock = true;
    /**
     * Time wraps every 100 seconds, so the rotation and zoom restart from 0.
     */
    private long cycleMillis = 100000;

    public RotoZoomerFilter() {

    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();

        timeHandle = GLES20.glGetUniformLocation(programHandle, "iTime");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();

        if (useSystemClock) {
            time = (float) (System.currentTimeMillis() % cycleMillis) / 1000;
        }
        GLES20.glUniform1f(timeHandle, time);
    }

    @Override
    public void setTimeStamp(long timeNanos) {
        // For example, 250000 becomes 50.0 seconds, and the system clock is not read from then on.
        time = (float) (timeNanos % cycleMillis) / 1000;
        useSystemClock = false;
    }

    @Override
    protected String getFragmentShader() {

        // Coordinates are moved to -1..1, divided by a tilt factor, scaled by a zoom of 0.5 to
        // 10.5 and rotated at 0.2 rad/s. mod 1.0 then wraps them so the image repeats. At time 0
        // the tilt is 0 and the zoom is 5.5, so corner (1,1) becomes (5.5,5.5) and samples
        // (0.5,0.5).
        return "precision highp float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float iTime;\n"
                + "#define PI 3.14159265359\n"

                // bending bars towards center
                + " void main(){\n"
                + "    vec2 uv = (textureCoordinate - 0.5) * 2.0;\n"
                + "    float bendAngle = sin(iTime*0.1)*0.25*PI;\n"
                + "    float z = (1.0-uv.y) * tan(bendAngle);\n"
                + "    uv = uv / (z+1.0);\n"
                + "    vec2 zoomUv = uv * ((sin(iTime)+1.0)*5.0+0.5);\n"
                + "    float rotAngle = mod(iTime*0.2, 2.0*PI);\n"
                + "    vec2 rotuv = vec2(\n"
                + "        zoomUv.x * cos(rotAngle) - zoomUv.y * sin(rotAngle),\n"
                + "        zoomUv.x * sin(rotAngle) + zoomUv.y * cos(rotAngle)\n"
                + "    );\n"
                + "    vec2 aspectCorrected = rotuv;\n"
                + "    vec2 repRotUv = mod(aspectCorrected, 1.0);\n"
                + "    vec4 camPx = texture2D(inputImageTexture0, repRotUv);\n"
                + "    gl_FragColor = camPx;\n"

                + "}";
    }
}
