/*
 * On class load, reads Choreographer's private frame-interval field by reflection and discards the
 * value. Any failure is swallowed.
 */
package com.talvetra.medialog;

import android.view.Choreographer;

import java.lang.reflect.Field;

public class FPSConstants {

    // Reads the Choreographer frame interval; the value is not kept.
    static {
        // Choreographer.getInstance throws on a thread without a Looper; the catch absorbs that.
        try {
            Object val = readField(Choreographer.getInstance(), "mFrameIntervalNanos");
            if (val instanceof Long) {
                ((Long) val).longValue();
            }
        } catch (Throwable throwable) {
        }
    }


    /**
     * Finds only fields declared on the runtime class itself, and returns null on any exception.
     */
    private static <T> T readField(final Object thiz, final String name) {
        T var = null;

        try {
            final Class<?> cls = thiz.getClass();
            final Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            var = (T) field.get(thiz);
        } catch (Exception e) {
        }
        return var;
    }
}
