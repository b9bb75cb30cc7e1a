/*
 * Declares an empty public class with no fields or behavior.
 */
package com.core.glcore.cv;

public class CVConfig {

}
