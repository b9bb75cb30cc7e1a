// Stand-in for the XE engine's window (see XE3DEngine): keeps its size and the last touch point,
// in render pixels.
package com.dorviria.xeengine.xnative;

import android.view.MotionEvent;
import android.view.View;

public class XEWindow implements ITouchEventHandler {
    private int width;
    private int height;
    private float lastX;
    private float lastY;

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void handleTouchEvent(MotionEvent event, float scaleX, float scaleY) {
        lastX = event.getX() * scaleX;
        lastY = event.getY() * scaleY;
    }

    @Override
    public void handleTouchEvent(MotionEvent event, View view) {
        lastX = event.getX();
        lastY = event.getY();
    }
}
