/*
 * Callback with a single method and no arguments or result, so a lambda can implement it.
 */
package com.jaldavia.mobile.ui.web;

public interface WebViewEvent {
    void trigger();
}
