/*
 * Declares an empty interface; implementing it adds no methods or behavior.
 */
package com.core.glcore.video;

public interface VideoChannelListener {
}
