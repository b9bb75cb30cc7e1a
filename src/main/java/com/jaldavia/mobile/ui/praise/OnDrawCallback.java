/*
 * An empty interface with no methods, so implementing it requires nothing.
 */
package com.jaldavia.mobile.ui.praise;

public interface OnDrawCallback {
}
