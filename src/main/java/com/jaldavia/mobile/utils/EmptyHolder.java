/*
 * Declares a final class that has no members, fields or behavior.
 */
package com.jaldavia.mobile.utils;

public final class EmptyHolder {
}
