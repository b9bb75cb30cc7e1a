/*
 * Empty interface with no members or constants.
 */
package com.jaldavia.room.audio.function;

public interface FunctionType {
}
