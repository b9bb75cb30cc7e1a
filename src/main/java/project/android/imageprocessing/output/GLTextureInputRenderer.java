package project.android.imageprocessing.output;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * A renderer that takes textures drawn by a GLTextureOutputRenderer.
 */
public interface GLTextureInputRenderer {
    /**
     * newData is true when the texture holds a new frame.
     */
    void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData);
}
