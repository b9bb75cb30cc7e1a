/*
 * Declares an empty public class with no fields or methods.
 */
package com.jaldavia.mobile.utils.sys;

public class SystemUtil {
}
