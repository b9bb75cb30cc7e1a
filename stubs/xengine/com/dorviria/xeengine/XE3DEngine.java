// Stand-in for the XE engine (com.dorviria.xeengine), a proprietary native 3D render engine that
// can't be had: an engine that draws nothing. It keeps its window size, library paths and loaded
// scene ids; events queued to it run at once on the caller's thread.
package com.dorviria.xeengine;

import android.content.Context;

import com.dorviria.xeengine.xnative.XEWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XE3DEngine {
    private static Context applicationContext;

    private final String tag;
    private final XEWindow window = new XEWindow();
    private final XEDirector director = new XEDirector();
    private final List<String> libraryPaths = new ArrayList<>();
    private final Map<String, String> scenes = new HashMap<>();
    private boolean running;

    public XE3DEngine() {
        this("");
    }

    public XE3DEngine(String tag) {
        this.tag = tag;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public String getTag() {
        return tag;
    }

    public void runEngine() {
        running = true;
    }

    public void runEngine(int width, int height) {
        running = true;
        window.resize(width, height);
    }

    public void endEngine() {
        running = false;
        scenes.clear();
    }

    public boolean isRunning() {
        return running;
    }

    public void resizeWindow(int width, int height) {
        window.resize(width, height);
    }

    public XEWindow getWindow() {
        return window;
    }

    public XEDirector getDirector() {
        return director;
    }

    public void setLibraryPath(String path) {
        libraryPaths.clear();
        libraryPaths.add(path);
    }

    public void addLibraryPath(String path) {
        libraryPaths.add(path);
    }

    public void clearBackground() {
    }

    /** Loads the scene named sceneName under the handle sceneId. */
    public void loadSceneWithId(String sceneName, String sceneId) {
        scenes.put(sceneId, sceneName);
    }

    public void updateRelationLocationWithTrackId(Integer trackId, float[] position, String sceneId) {
    }

    public void render() {
    }

    public void render(String sceneId) {
    }

    public void loopTick() {
    }

    public void loopTick(String sceneId) {
    }

    public void queueEvent(Runnable event) {
        event.run();
    }
}
