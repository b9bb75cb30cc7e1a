/*
 * Declares a public class with no fields, methods or constructors of its own.
 */
package com.jaldavia.mobile.utils;

public class ResourcesHook {
}
