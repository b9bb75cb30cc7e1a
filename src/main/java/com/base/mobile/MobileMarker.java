/*
 * Declares an empty final class with no fields or methods.
 */
package com.base.mobile;

public final class MobileMarker {}
