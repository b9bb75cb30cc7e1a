/*
 * A GLSurfaceView that keeps the SurfaceHolder from surfaceCreated so getSurface can return its
 * Surface. It also holds two EGL helpers. ConfigChooser picks a config with exact colour sizes and
 * minimum depth and stencil sizes. ContextFactory creates a context that requests client version 2
 * and logs pending EGL errors. getSurface needs surfaceCreated to have run first.
 */
package com.dorviria.widget;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

@Deprecated
public class RenderView extends GLSurfaceView {
    /**
     * Null until surfaceCreated runs.
     */
    private SurfaceHolder holder;

    protected RenderView() {
        super(null);
    }

    public Surface getSurface()
    {
        // Throws NullPointerException if called before surfaceCreated has stored a holder.
        return holder.getSurface();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // GLSurfaceView's own surface handling runs before the holder is kept.
        super.surfaceCreated(holder);
        this.holder = holder;
    }

    /**
     * Colour sizes must match exactly, while depth and stencil are minimums. For example, with
     * redSize 5 a config with red 8 is rejected, but with depthSize 16 a depth of 24 is accepted.
     */
    private static class ConfigChooser implements EGLConfigChooser
    {
        protected int redSize;
        protected int greenSize;
        protected int blueSize;
        protected int alphaSize;

        protected int depthSize;
        protected int stencilSize;

        /**
         * One-element output buffer shared by every getConfigAttrib call, so concurrent calls on
         * one instance would overwrite each other's value.
         */
        private int[] attribValue = new int[1];

        /**
         * Key and value pairs ending in EGL_NONE. For eglChooseConfig the colour sizes are lower
         * bounds, so configs with 8-bit channels also match here.
         */
        private static int[] configSpec = new int[]{
                EGL10.EGL_RED_SIZE, 4,
                EGL10.EGL_GREEN_SIZE, 4,
                EGL10.EGL_BLUE_SIZE, 4,
                12352, 4, // EGL_RENDERABLE_TYPE: OpenGL ES 2
                EGL10.EGL_NONE
        };

        private int getConfigAttrib(EGL10 egl, EGLDisplay displayTypeValue, EGLConfig regConfig, int attribute, int defaultValue)
        {
            // Falls back to defaultValue when the attribute query fails. Depth and stencil then
            // read as 0, which passes only when the required size is 0.
            return egl.eglGetConfigAttrib(displayTypeValue, regConfig, attribute, attribValue) ? attribValue[0] : defaultValue;
        }

        public EGLConfig chooseMatchingConfig(EGL10 egl, EGLDisplay displayTypeValue, EGLConfig[] arr)
        {
            // Candidates are checked in array order, and the first one passing both tests is
            // returned.
            for (EGLConfig regConfig : arr) {
                int d = getConfigAttrib(egl, displayTypeValue, regConfig, EGL10.EGL_DEPTH_SIZE, 0);
                int s = getConfigAttrib(egl, displayTypeValue, regConfig, EGL10.EGL_STENCIL_SIZE, 0);

                if (d >= depthSize && s >= stencilSize) {
                    int r = getConfigAttrib(egl, displayTypeValue, regConfig, EGL10.EGL_RED_SIZE, 0);
                    int g = getConfigAttrib(egl, displayTypeValue, regConfig, EGL10.EGL_GREEN_SIZE, 0);
                    int b = getConfigAttrib(egl, displayTypeValue, regConfig, EGL10.EGL_BLUE_SIZE, 0);
                    int a = getConfigAttrib(egl, displayTypeValue, regConfig, EGL10.EGL_ALPHA_SIZE, 0);

                    if (r == redSize && g == greenSize && b == blueSize && a == alphaSize) {
                        return regConfig;
                    }
                }
            }

            // Null when no candidate matches, and chooseConfig returns that null unchanged.
            return null;
        }


        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay displayTypeValue)
        {
            int[] anInt = new int[1];
            // This first call passes a null array and size 0, so it only writes the number of
            // matching configs into anInt.
            egl.eglChooseConfig(displayTypeValue, configSpec, null, 0, anInt);
            int configsNum = anInt[0];
            // Zero matches throws instead of handing an empty array to the matcher.
            if (configsNum <= 0)
                throw new IllegalArgumentException("No configs match configSpec");
            else
            {
                EGLConfig[] configs = new EGLConfig[configsNum];
                // The second call fills an array sized from the count found above.
                egl.eglChooseConfig(displayTypeValue, configSpec, configs, configsNum, anInt);
                return chooseMatchingConfig(egl, displayTypeValue, configs);
            }
        }
    }

    public class ContextFactory implements EGLContextFactory
    {
        /**
         * The attribute key, which createContext pairs with the value 2.
         */
        private int contextClientVersion = EGL14.EGL_CONTEXT_CLIENT_VERSION;

        private void checkEglError(String prompt, EGL10 egl) {
            int error;
            // Logs each code eglGetError returns until it returns 12288.
            while((error = egl.eglGetError()) != 12288) {
                Log.e("ContentValues", String.format("%s: EGL error: 0x%x", prompt, error));
            }
        }

        public EGLContext createContext(EGL10 egl, EGLDisplay displayTypeValue, EGLConfig eglConfig) {
            // Requests client version 2, and the list ends with 12344.
            int[] attrib_list = new int[]{this.contextClientVersion, 2, 12344};
            // EGL_NO_CONTEXT as the share context means no objects are shared with another
            // context.
            EGLContext context = egl.eglCreateContext(displayTypeValue, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
            // The context is returned even when errors were logged, so callers get whatever
            // eglCreateContext produced.
            this.checkEglError("Create EGL context", egl);
            return context;
        }

        public void destroyContext(EGL10 egl, EGLDisplay displayTypeValue, EGLContext eglContext) {
            // The boolean result of eglDestroyContext is ignored.
            egl.eglDestroyContext(displayTypeValue, eglContext);
        }
    }
}
