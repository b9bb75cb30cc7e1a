/*
 * Empty marker annotation kept only in source; it is discarded at compile time.
 */
package com.jaldavia.mobile.ui.web;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WebType {
}
