/*
 * Declares no fields or methods; the class body is empty.
 */
package com.core.glcore.camera;

public class CoordinateTransformer {

}
