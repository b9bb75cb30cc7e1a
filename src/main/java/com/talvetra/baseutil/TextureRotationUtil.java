/*
 * Has only a private constructor, so it cannot be instantiated outside the class.
 */
package com.talvetra.baseutil;

public class TextureRotationUtil {

    private TextureRotationUtil() {
    }
}
