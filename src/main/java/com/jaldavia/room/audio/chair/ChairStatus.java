/*
 * Declares an empty class with no fields or methods.
 */
package com.jaldavia.room.audio.chair;

public class ChairStatus {
}
