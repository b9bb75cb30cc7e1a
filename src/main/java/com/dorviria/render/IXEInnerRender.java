/*
 * Engine-facing render operations: drawing frames or a named scene, switching render mode,
 * reporting view and original sizes, setting the library path, tearing down, and a listener that
 * runs before the engine ends.
 */
package com.dorviria.render;

import android.content.Context;

import com.dorviria.KeepInterface;
import com.dorviria.xeview.IXERenderViewController;

@KeepInterface
public interface IXEInnerRender {
    void destroy();

    void drawFrame();

    void release();

    void setRenderMode(boolean isRenderMode);

    void onSurfaceChanged(int width, int height, int originWidth, int originHeight);

    void drawScene(String sceneId);

    void setLibraryPath(Context context, String path);

    void setOnBeforeEngineEndListener(IXERenderViewController.OnBeforeEngineEndListener listener);
}
