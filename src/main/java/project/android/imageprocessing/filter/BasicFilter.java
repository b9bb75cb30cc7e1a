package project.android.imageprocessing.filter;

import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/**
 * A filter: takes a texture from its source, draws it through its shaders into its own frame
 * buffer at the source's size, and hands the result to its targets.
 */
public class BasicFilter extends GLTextureOutputRenderer implements GLTextureInputRenderer {

    private long timeStamp;

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        if (newData) {
            markAsDirty();
        }
        texture_in = texture;
        if (source != null) {
            setWidth(source.getWidth());
            setHeight(source.getHeight());
        }
        onDrawFrame();
    }

    /**
     * The time stamp of the frame being drawn, in milliseconds. Time-driven filters override this.
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
