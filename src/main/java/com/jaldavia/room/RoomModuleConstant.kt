/*
 * Holds LocalStoreKey, whose companion object declares no keys.
 */
package com.jaldavia.room

class RoomModuleConstant {

    class LocalStoreKey{
        companion object

    }
}
