/*
 * Draws a texture as a quad filling the viewport. create compiles the vertex shader and the
 * subclass's fragment shader, links them into program and looks up the position,
 * inputTextureCoordinate and inputImageTexture locations. draw binds the quad's buffers and the
 * texture on unit 0, lets onDraw set extra uniforms and draws a triangle strip, and destroy
 * deletes the program. All three need a current GL context on the calling thread; program is 0
 * before create and after destroy, and draw then does nothing.
 */
package com.dorviria.gl.filter;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a 2D texture over the whole current viewport with a shader program. create() builds the
 * program on the current GL context, draw() draws one texture, destroy() releases the program.
 */
public abstract class BaseFilter {

    /**
     * Corners in strip order bottom-left, bottom-right, top-left, top-right, paired one-to-one
     * with texture coordinates from 0 to 1, so the whole texture fills the viewport.
     */
    private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEXTURE_COORDINATES = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    protected int program;
    private int positionLocation;
    private int coordinateLocation;
    private int textureLocation;
    private final FloatBuffer positions = toBuffer(POSITIONS);
    private final FloatBuffer coordinates = toBuffer(TEXTURE_COORDINATES);

    private static FloatBuffer toBuffer(float[] values) {
        // GL reads vertex data from native memory, hence a direct buffer in native byte order; 4
        // bytes per float, and position 0 so reading starts at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    protected String getVertexShader() {
        return "attribute vec4 position;\n"
                + "attribute vec2 inputTextureCoordinate;\n"
                + "varying vec2 textureCoordinate;\n"
                + "void main() {\n"
                + "    gl_Position = position;\n"
                + "    textureCoordinate = inputTextureCoordinate;\n"
                + "}\n";
    }

    protected abstract String getFragmentShader();

    public void create() {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, getVertexShader());
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, getFragmentShader());
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        // The shaders can be deleted once linked; GL keeps them while the program holds them.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        coordinateLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        // A subclass's fragment shader has to name its sampler inputImageTexture; otherwise the
        // location is -1 and the later glUniform1i on it is ignored.
        textureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public void draw(int textureId) {
        if (program == 0) {
            return;
        }
        GLES20.glUseProgram(program);
        // Each vertex takes 2 tightly packed floats, so the stride is 0.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(coordinateLocation, 2, GLES20.GL_FLOAT, false, 0, coordinates);
        GLES20.glEnableVertexAttribArray(coordinateLocation);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The sampler reads unit 0, where the texture was just bound.
        GLES20.glUniform1i(textureLocation, 0);
        onDraw();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Arrays and texture are unbound after the draw so this state doesn't carry into other
        // drawing on the context.
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(coordinateLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** Sets the subclass's own uniforms before the draw. */
    protected void onDraw() {
    }

    public void destroy() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            // Reset to 0 so later draws and a second destroy do nothing.
            program = 0;
        }
    }
}
