package project.android.imageprocessing.model;

/**
 * Options handed to an effect filter: the folder that holds its resources.
 */
public class FilterOptions {
    private String resourcePath;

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
}
