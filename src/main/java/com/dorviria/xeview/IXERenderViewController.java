/*
 * Lets the render view reach the current engine, and declares a listener that runs before the
 * engine ends.
 */
package com.dorviria.xeview;

import com.dorviria.xeengine.XE3DEngine;

/**
 * ClassName:IXERenderViewController
 */
public interface IXERenderViewController {
    XE3DEngine getEngine();

    public interface OnBeforeEngineEndListener {
        void onBeforeEngineEnd();
    }
}
