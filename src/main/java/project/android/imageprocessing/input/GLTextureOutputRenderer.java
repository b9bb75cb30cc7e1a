/*
 * Each onDrawFrame drives one frame. The first call compiles and links the program and looks up
 * its handles, and a pending size change rebuilds the frame buffer. drawFrame then binds that
 * buffer, runs drawSub and passes the result to the targets. Subclasses hook in through
 * getVertexShader/getFragmentShader, initShaderHandles and passShaderValues, and the filters here
 * call super first so the base handles and the input texture binding stay in place. Sizes set
 * through setWidth, setHeight or setRenderSize take effect only at the next onDrawFrame. The
 * target list is shared under listLock.
 */
package project.android.imageprocessing.input;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.GLFrameBuffer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/**
 * A GL program that draws its input texture (texture_in) as a full-screen quad into its own frame
 * buffer and hands the frame buffer's texture to every target. Subclasses change the shaders and
 * the values passed to them. Every GL call runs on the thread that owns the GL context; the
 * program is built on the first onDrawFrame.
 */
public abstract class GLTextureOutputRenderer {

    /**
     * These names are shared by the default shaders and the handle lookups below. Subclass shaders
     * must use the same names, or their handles come back as -1.
     */
    public static final String ATTRIBUTE_POSITION = "position";
    public static final String ATTRIBUTE_TEXCOORD = "inputTextureCoordinate";
    public static final String VARYING_TEXCOORD = "textureCoordinate";
    public static final String UNIFORM_TEXTUREBASE = "inputImageTexture";
    /**
     * String concatenation with 0 gives inputImageTexture0.
     */
    public static final String UNIFORM_TEXTURE0 = UNIFORM_TEXTUREBASE + 0;

    private static final String TAG = "GLTextureOutputRenderer";

    /** Triangle-strip quad covering the whole viewport. */
    private static final float[] FULL_SCREEN_VERTICES = {
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f,
    };
    /**
     * Same vertex order as FULL_SCREEN_VERTICES, so texture corner (0,0) maps to clip corner
     * (-1,-1) and (1,1) maps to (1,1).
     */
    private static final float[] FULL_TEXTURE_COORDINATES = {
            0f, 0f,
            1f, 0f,
            0f, 1f,
            1f, 1f,
    };

    /**
     * Direct buffers in native byte order, because glVertexAttribPointer reads client memory
     * outside the Java heap.
     */
    protected FloatBuffer renderVertices;
    protected FloatBuffer textureVertices;

    protected int programHandle;
    protected int vertexShaderHandle;
    protected int fragmentShaderHandle;
    protected int textureHandle;
    protected int positionHandle;
    protected int texCoordHandle;

    /**
     * Id of the input texture; 0 means no input, and drawSub then draws nothing.
     */
    protected int texture_in;

    /**
     * Clear colour for each draw; these are 0 until setBackgroundColour is called, so the clear is
     * transparent black.
     */
    protected float backgroundRed;
    protected float backgroundGreen;
    protected float backgroundBlue;
    protected float backgroundAlpha;

    /**
     * Created lazily at the current size; its colour texture is what getTextOutID returns.
     */
    protected GLFrameBuffer glFrameBuffer;

    /**
     * Changed and walked only under listLock. getTargets hands out this same list without taking
     * the lock.
     */
    protected List<GLTextureInputRenderer> targets = new ArrayList<GLTextureInputRenderer>();
    protected final Object listLock = new Object();

    protected int width;
    protected int height;
    /**
     * customSizeSet makes setWidth/setHeight ignore sizes, sizeChanged asks the next onDrawFrame
     * to rebuild the frame buffer, and dirty is reported once to targets as newData.
     */
    private boolean customSizeSet;
    private boolean initialized;
    private boolean sizeChanged;
    private boolean dirty;

    public GLTextureOutputRenderer() {
        setRenderVertices(FULL_SCREEN_VERTICES);
        setTextureVertices(FULL_TEXTURE_COORDINATES);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Ignored once setRenderSize has fixed the size.
     */
    protected void setWidth(int width) {
        // Only a real change sets sizeChanged, so repeating the same width does not rebuild the
        // frame buffer.
        if (!customSizeSet && this.width != width) {
            this.width = width;
            sizeChanged = true;
        }
    }

    protected void setHeight(int height) {
        if (!customSizeSet && this.height != height) {
            this.height = height;
            sizeChanged = true;
        }
    }

    /**
     * Fixes the output size, whatever size the input has.
     */
    public void setRenderSize(int width, int height) {
        // customSizeSet is cleared first so the two setters below are not ignored, then set again
        // so later size calls are. Example: after setRenderSize(720, 1280), setWidth(1080) leaves
        // width at 720.
        customSizeSet = false;
        setWidth(width);
        setHeight(height);
        customSizeSet = true;
    }

    public void setBackgroundColour(float red, float green, float blue, float alpha) {
        this.backgroundRed = red;
        this.backgroundGreen = green;
        this.backgroundBlue = blue;
        this.backgroundAlpha = alpha;
    }

    /**
     * Quad corners as x, y pairs in clip space, drawn as a triangle strip.
     */
    public void setRenderVertices(float[] vertices) {
        // A null array keeps the current buffer. The number of vertices drawn follows this array's
        // length, at two floats per vertex.
        if (vertices == null) {
            return;
        }
        renderVertices = toFloatBuffer(vertices);
    }

    /**
     * Texture coordinates as s, t pairs, one pair for each render vertex.
     */
    public void setTextureVertices(float[] coordinates) {
        if (coordinates == null) {
            return;
        }
        textureVertices = toFloatBuffer(coordinates);
    }

    protected static FloatBuffer toFloatBuffer(float[] values) {
        // Allocates 4 bytes per float. The position is reset to 0 after put so GL reads from the
        // first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public void addTarget(GLTextureInputRenderer target) {
        synchronized (listLock) {
            // Null and duplicate targets are skipped, so each target is notified at most once per
            // frame.
            if (target != null && !targets.contains(target)) {
                targets.add(target);
            }
        }
    }

    public void removeTarget(GLTextureInputRenderer target) {
        synchronized (listLock) {
            targets.remove(target);
        }
    }

    public void clearTarget() {
        synchronized (listLock) {
            targets.clear();
        }
    }

    public List<GLTextureInputRenderer> getTargets() {
        return targets;
    }

    protected void markAsDirty() {
        // Picked up and cleared by the next drawFrame.
        dirty = true;
    }

    /**
     * The texture the targets receive: the colour texture of this renderer's frame buffer.
     */
    public int getTextOutID() {
        // Returns 0 before the first frame buffer exists and after destroy.
        if (glFrameBuffer == null || glFrameBuffer.getTexture() == null) {
            return 0;
        }
        return glFrameBuffer.getTexture()[0];
    }

    public void onDrawFrame() {
        // The build runs once; destroy clears initialized so it runs again.
        if (!initialized) {
            initWithGLContext();
            initialized = true;
        }
        // The rebuild comes before drawing, so this frame is already drawn at the new size.
        if (sizeChanged) {
            handleSizeChange();
            sizeChanged = false;
        }
        drawFrame();
    }

    /**
     * Builds the program from the two shaders and looks up its handles.
     */
    protected void initWithGLContext() {
        // loadShader returns 0 when a shader cannot be created or does not compile.
        vertexShaderHandle = loadShader(GLES20.GL_VERTEX_SHADER, getVertexShader());
        fragmentShaderHandle = loadShader(GLES20.GL_FRAGMENT_SHADER, getFragmentShader());
        programHandle = GLES20.glCreateProgram();
        if (programHandle != 0) {
            GLES20.glAttachShader(programHandle, vertexShaderHandle);
            GLES20.glAttachShader(programHandle, fragmentShaderHandle);
            // Attribute bindings take effect only when the program is linked, so this call must
            // come before glLinkProgram. Position gets location 0 and texture coordinates get 1.
            bindShaderAttributeLocations();
            GLES20.glLinkProgram(programHandle);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // The info log belongs to the program, so it is read before the program is deleted.
            // programHandle 0 then marks the failed build.
            if (linkStatus[0] == 0) {
                Log.e(TAG, getClass().getSimpleName() + " link failed: "
                        + GLES20.glGetProgramInfoLog(programHandle));
                GLES20.glDeleteProgram(programHandle);
                programHandle = 0;
            }
        }
        initShaderHandles();
    }

    protected void bindShaderAttributeLocations() {
        GLES20.glBindAttribLocation(programHandle, 0, ATTRIBUTE_POSITION);
        GLES20.glBindAttribLocation(programHandle, 1, ATTRIBUTE_TEXCOORD);
    }

    private int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, getClass().getSimpleName() + " shader compile failed: "
                    + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    protected void handleSizeChange() {
        initFBO();
    }

    /**
     * (Re)creates the frame buffer at the current size.
     */
    protected void initFBO() {
        // The old frame buffer is freed before a new one is made at the current width and height.
        if (glFrameBuffer != null) {
            glFrameBuffer.destroy();
        }
        glFrameBuffer = new GLFrameBuffer(getWidth(), getHeight());
        glFrameBuffer.initFrameBuffer(getWidth(), getHeight());
        // The status is for whichever frame buffer is bound at this point. A failure is only
        // logged, and the new buffer is kept.
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            Log.e(TAG, this + ": Failed to set up render buffer with status " + status
                    + " and error " + GLES20.glGetError());
        }
        // Rebinding 0 leaves the default frame buffer bound for the GL calls that follow.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Draws into the frame buffer, then hands its texture to every target.
     */
    protected void drawFrame() {
        // A frame buffer is made here if none exists. A zero width or height skips the whole
        // frame, and targets are not notified.
        if (glFrameBuffer == null || glFrameBuffer.getFrameBuffer() == null) {
            if (getWidth() == 0 || getHeight() == 0) {
                return;
            }
            initFBO();
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, glFrameBuffer.getFrameBuffer()[0]);
        drawSub();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // dirty is read and cleared before the loop, so one markAsDirty reaches every target of
        // this frame as newData true and none after it.
        boolean newData = dirty;
        dirty = false;
        synchronized (listLock) {
            for (GLTextureInputRenderer target : targets) {
                if (target != null) {
                    target.newTextureReady(getTextOutID(), this, newData);
                }
            }
        }
    }

    /**
     * Draws texture_in through the program into the frame buffer bound now.
     */
    public void drawSub() {
        // With no input texture the frame buffer keeps its earlier content, and drawFrame still
        // notifies the targets.
        if (texture_in == 0) {
            return;
        }
        // The viewport matches the frame buffer's size, so the quad fills it.
        GLES20.glViewport(0, 0, getWidth(), getHeight());
        GLES20.glUseProgram(programHandle);
        GLES20.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, backgroundAlpha);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        bindShaderAttributes();
        passShaderValues();
        // The vertex count is the number of floats divided by 2, so the default 8 floats draw 4
        // vertices, two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, renderVertices.capacity() / 2);
        disableShaderAttributes();
    }

    protected void bindShaderAttributes() {
        renderVertices.position(0);
        // A stride of 8 bytes is two floats per vertex. position(0) makes GL read from the start
        // on every draw.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, renderVertices);
        GLES20.glEnableVertexAttribArray(positionHandle);
        textureVertices.position(0);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, textureVertices);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
    }

    protected void disableShaderAttributes() {
        // Both arrays are disabled after the draw, so the next program to draw does not find them
        // still enabled.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
    }

    protected void initShaderHandles() {
        // Looked up on the linked program; subclasses add their own lookups after calling super.
        textureHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_TEXTURE0);
        positionHandle = GLES20.glGetAttribLocation(programHandle, ATTRIBUTE_POSITION);
        texCoordHandle = GLES20.glGetAttribLocation(programHandle, ATTRIBUTE_TEXCOORD);
    }

    protected void passShaderValues() {
        // The input goes to texture unit 0, and the sampler uniform is set to that same unit
        // number.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_in);
        GLES20.glUniform1i(textureHandle, 0);
    }

    protected String getVertexShader() {
        // Passes clip-space positions through unchanged and hands the texture coordinates on to
        // the fragment shader.
        return "attribute vec4 " + ATTRIBUTE_POSITION + ";\n"
                + "attribute vec2 " + ATTRIBUTE_TEXCOORD + ";\n"
                + "varying vec2 " + VARYING_TEXCOORD + ";\n"
                + "void main() {\n"
                + "  " + VARYING_TEXCOORD + " = " + ATTRIBUTE_TEXCOORD + ";\n"
                + "  gl_Position = " + ATTRIBUTE_POSITION + ";\n"
                + "}\n";
    }

    protected String getFragmentShader() {
        // The default fragment shader copies the input unchanged; the filters here supply their
        // own.
        return "precision mediump float;\n"
                + "uniform sampler2D " + UNIFORM_TEXTURE0 + ";\n"
                + "varying vec2 " + VARYING_TEXCOORD + ";\n"
                + "void main() {\n"
                + "  gl_FragColor = texture2D(" + UNIFORM_TEXTURE0 + ", " + VARYING_TEXCOORD + ");\n"
                + "}\n";
    }

    /**
     * Frees the program and the frame buffer. The next onDrawFrame builds them again.
     */
    public void destroy() {
        // Targets, size and vertex buffers are kept. sizeChanged is set so the next onDrawFrame
        // rebuilds the frame buffer through handleSizeChange, after initWithGLContext has rebuilt
        // the program.
        initialized = false;
        if (programHandle != 0) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
        }
        if (vertexShaderHandle != 0) {
            GLES20.glDeleteShader(vertexShaderHandle);
            vertexShaderHandle = 0;
        }
        if (fragmentShaderHandle != 0) {
            GLES20.glDeleteShader(fragmentShaderHandle);
            fragmentShaderHandle = 0;
        }
        if (glFrameBuffer != null) {
            glFrameBuffer.destroy();
            glFrameBuffer = null;
        }
        sizeChanged = true;
    }
}
