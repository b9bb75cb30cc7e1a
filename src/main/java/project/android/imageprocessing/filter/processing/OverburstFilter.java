/*
 * Brightens the image with a fixed lighting model whose specular term pulses over time. The time
 * is read from the system clock on every draw and uploaded to the iTime uniform, whose location is
 * looked up in initShaderHandles.
 */
package project.android.imageprocessing.filter.processing;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

public class OverburstFilter extends BasicFilter{

    private int timeHandle;
    private float time = 0;
    private boolean useSystemClock = true;
    /**
     * Time wraps every 100 seconds, which restarts the phase of the pulse.
     */
    private long cycleMillis = 100000;

    public OverburstFilter() {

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
    protected String getFragmentShader() {

        // The light and normal are the same unit vector, so diffuse is 1 and the reflection equals
        // the light direction. With ambient at 0.05, the colour multiplier runs from about 1.16
        // (sin -1, spec about 0.11) to 2.05 (sin 1, spec 1), with a period of about 1.26 seconds.
        // Results above 1 are clamped when written to a normalised colour buffer.
        return "precision highp float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float iTime;\n"

                + "void main(){\n"

                + "    vec3 u_color = vec3(1.0, 1.0, 1.0);\n"
                + "    vec2 i_uv = textureCoordinate;\n"
                + "    vec3 textureColor = texture2D(inputImageTexture0, i_uv).xyz;\n"

                + "    float u_ambientStrength = 0.05;\n"
                + "    vec3 ambientColor = u_color * u_ambientStrength;\n"

                + "    vec3 u_lightColor = vec3(1.0, 1.0, 1.0);\n"
                + "    vec3 i_lightDirection = vec3(1.0, 1.0, 1.0);\n"
                + "    vec3 i_normalDirection = vec3(1.0, 1.0, 1.0);\n"
                + "    vec3 lightDirection = normalize(i_lightDirection);\n"
                + "    vec3 normalDirection = normalize(i_normalDirection);\n"
                + "    vec3 diffuseColor = u_lightColor * max(dot(normalDirection, lightDirection), 0.0);\n"

                + "    float u_shininess = 32.0;\n"
                + "    vec3 u_specularIntensity = vec3(1.0, 1.0, 1.0);\n"
                + "    vec3 u_specularMaterial = vec3(1.0, 1.0, 1.0);\n"
                + "    vec3 i_cameraPosition = vec3(-(0.5+0.5*sin(5.0*iTime)), -1.0, -1.0);\n"
                + "    vec3 viewDirection = normalize(normalDirection - i_cameraPosition);\n"
                + "    vec3 reflectionDirection = reflect(-lightDirection, normalDirection);\n"
                + "    float spec = pow(max(dot(viewDirection, reflectionDirection), 0.0), u_shininess);\n"
                + "    vec3 specularColor = u_lightColor * spec * u_specularIntensity * u_specularMaterial;"

                + "    gl_FragColor = vec4(textureColor * (ambientColor + diffuseColor + specularColor), 1.0);\n"

                + "}";
    }
}
