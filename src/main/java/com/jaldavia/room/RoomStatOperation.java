/*
 * Declares an interface and a nested InRoom interface, both without any methods.
 */
package com.jaldavia.room;

public interface RoomStatOperation {


    interface InRoom {
    }


}
