/*
 * Declares an empty class with no fields, methods or binding ids.
 */
package com.mobile.rustore;

public class BR {
}
