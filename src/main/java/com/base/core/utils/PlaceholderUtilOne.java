/*
 * Declares an empty final class with no fields or methods.
 */
package com.base.core.utils;

public final class PlaceholderUtilOne {
}
