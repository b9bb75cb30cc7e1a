/*
 * Declares an empty class with no fields or methods.
 */
package com.base.core.base;

public class DataNull {
}
