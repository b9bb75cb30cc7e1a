/*
 * Declares an empty class; this module defines no binding ids here.
 */
package com.mobile.videoplayer;

public class BR {
}
