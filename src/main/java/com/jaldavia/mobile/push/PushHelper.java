/*
 * Declares an empty final class with no fields or methods.
 */
package com.jaldavia.mobile.push;

public final class PushHelper {
}
