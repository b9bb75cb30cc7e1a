package project.android.imageprocessing.model;

/**
 * Options handed to an effect filter: the folder that holds its resources.
 */
public class FilterOptions {
    private String resourcePath;
    /** Which variant of the effect to draw; 0 is the first. */
    private int mode;

    public FilterOptions() {
    }

    public FilterOptions(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
