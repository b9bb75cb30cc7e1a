/*
 * Declares a final class with no members, offering nothing callable.
 */
package com.jaldavia.room;

public final class RoomUtils {

}
