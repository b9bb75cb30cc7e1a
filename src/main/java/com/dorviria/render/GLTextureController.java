/*
 * Drives an XE3DEngine from GL texture view callbacks through an inner render that reads and
 * updates this controller's state. The first surface creation runs the engine once and registers
 * the library path. It hands the engine window to the container for touch input, clears the
 * background and, if a scene is supplied, loads it under a generated key. Any stored track
 * positions are applied to that scene. Each frame pauses the container, then renders the generated
 * key once it exists, and release ends the engine.
 */
package com.dorviria.render;

import android.text.TextUtils;

import com.dorviria.KeepPublicMemberInterface;
import com.dorviria.widget.GLTextureView;
import com.dorviria.widget.GLTextureViewContainer;
import com.dorviria.xeengine.XE3DEngine;

import java.util.Map;

@KeepPublicMemberInterface
public abstract class GLTextureController {

    private GLTextureViewContainer container;

    public abstract String getLibraryPath();

    public abstract String getSceneId();

    XE3DEngine engine;

    /**
     * Generated render key, not the value from getSceneId; it stays null until a scene loads, so
     * frames skip rendering.
     */
    private String sceneId;

    /**
     * Guards the one-time setup, so repeated surface creation does not restart the engine.
     */
    private boolean engineStarted;

    private boolean sceneLoaded;

    /**
     * Track id mapped to a position array, applied once right after the scene loads.
     */
    private Map<Integer, float[]> trackPositions;

    private final class GLRenderImpl implements GLTextureView.IGLRender {

        GLTextureController controller;

        @Override
        public void onSurfaceChanged(int width, int height) {
            controller.engine.resizeWindow(width, height);
        }

        @Override
        public void onDrawFrame() {
            controller.container.pause();
            if (!TextUtils.isEmpty(controller.sceneId)) {
                controller.engine.render(controller.sceneId);
            }
        }

        @Override
        public void onSurfaceCreated() {
            if (!controller.engineStarted) {
                controller.engineStarted = true;
                controller.engine.runEngine();
                String libraryPath = controller.getLibraryPath();
                controller.engine.addLibraryPath(libraryPath);
                // set touch event handler
                controller.container.setTouchEventHandler(controller.engine.getWindow());
                controller.engine.clearBackground();
                if (!TextUtils.isEmpty(controller.getSceneId())) {
                    controller.sceneLoaded = true;
                    // For example, at 12345 ms with library path lib the key becomes 12345_lib.
                    controller.sceneId = System.currentTimeMillis() + "_" + libraryPath;
                    // The subclass scene is loaded under the generated key, which later renders
                    // and track updates use.
                    controller.engine.loadSceneWithId(controller.getSceneId(), controller.sceneId);

                    if (controller.trackPositions != null && controller.trackPositions.size() > 0) {
                        // apply the stored track locations to the new scene, then drop them
                        for (Integer trackId : controller.trackPositions.keySet()) {
                            controller.engine.updateRelationLocationWithTrackId(
                                    trackId, controller.trackPositions.get(trackId), controller.sceneId);
                        }
                        // Setup runs only once, so these positions are never reapplied after
                        // clearing.
                        controller.trackPositions.clear();
                    }
                }
            }
        }

        @Override
        public void onRelease() {
            controller.engine.endEngine();
        }
    }
}
