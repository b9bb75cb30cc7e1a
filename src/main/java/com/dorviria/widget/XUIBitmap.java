/*
 * Empty final class with no fields or methods, so it cannot be subclassed.
 */
package com.dorviria.widget;

public final class XUIBitmap
{
}
