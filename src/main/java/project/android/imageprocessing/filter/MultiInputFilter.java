/*
 * Draws one frame from several upstream textures. A source's position in filterLocations picks its
 * slot: position 0, or a source never registered, feeds texture_in, and position p feeds texture[p
 * - 1], which passShaderValues binds to texture unit p. newTextureReady records each distinct
 * source and draws once numOfInputs distinct sources have arrived, then starts counting again.
 */
package project.android.imageprocessing.filter;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * A filter drawn from several textures. Each source is given a slot with registerFilterLocation:
 * slot 0 is texture_in (inputImageTexture0), slot i is inputImageTexture{i}. The filter draws once
 * a texture has arrived from every slot.
 */
public class MultiInputFilter extends BasicFilter {

    protected final int numOfInputs;
    protected int[] textureHandle;
    protected int[] texture;
    protected List<GLTextureOutputRenderer> texturesReceived = new ArrayList<GLTextureOutputRenderer>();
    protected List<GLTextureOutputRenderer> filterLocations = new ArrayList<GLTextureOutputRenderer>();

    public MultiInputFilter(int numOfInputs) {
        this.numOfInputs = numOfInputs;
        // Slot 0 uses texture_in, so only the other slots need arrays: 2 inputs give length 1,
        // while 0 or 1 input give empty arrays.
        int extra = Math.max(0, numOfInputs - 1);
        textureHandle = new int[extra];
        texture = new int[extra];
    }

    public void registerFilterLocation(GLTextureOutputRenderer filter) {
        if (!filterLocations.contains(filter)) {
            filterLocations.add(filter);
        }
    }

    /**
     * Removing first makes this a move; a location past the end appends, so with [A] registering B
     * at 3 gives [A, B]. A negative location throws IndexOutOfBoundsException from List.add.
     */
    public void registerFilterLocation(GLTextureOutputRenderer filter, int location) {
        filterLocations.remove(filter);
        if (location <= filterLocations.size()) {
            filterLocations.add(location, filter);
        } else {
            filterLocations.add(filter);
        }
    }

    public void clearRegisteredFilterLocations() {
        filterLocations.clear();
        texturesReceived.clear();
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        for (int i = 0; i < textureHandle.length; i++) {
            textureHandle[i] = GLES20.glGetUniformLocation(programHandle, UNIFORM_TEXTUREBASE + (i + 1));
        }
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        for (int i = 0; i < textureHandle.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[i]);
            GLES20.glUniform1i(textureHandle[i], i + 1);
        }
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        if (!texturesReceived.contains(source)) {
            texturesReceived.add(source);
        }
        if (newData) {
            markAsDirty();
        }
        int pos = filterLocations.lastIndexOf(source);
        // pos is -1 for an unregistered source, which is treated as slot 0 and also sets this
        // filter's size.
        if (pos <= 0) {
            texture_in = texture;
            if (source != null) {
                setWidth(source.getWidth());
                setHeight(source.getHeight());
            }
        } else if (pos - 1 < this.texture.length) {
            this.texture[pos - 1] = texture;
        }
        // With A at 0 and B at 1: A alone gives one source and no draw; B then makes two and
        // draws. A repeated A only replaces texture_in.
        if (texturesReceived.size() >= Math.max(1, numOfInputs)) {
            onDrawFrame();
            texturesReceived.clear();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        texturesReceived.clear();
    }
}
