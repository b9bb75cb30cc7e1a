/*
 * Declares no members, so implementing or referencing it adds no constants.
 */
package com.jaldavia.mobile.constant;

public interface Extras {
}
