package com.dorviria.listener;

/**
 * Told when a view's drawing surface comes and goes.
 */
public interface ISurfaceListener {
    void onSurfaceCreated();

    void onSurfaceDestroyed();
}
