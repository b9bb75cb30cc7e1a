/*
 * Declares an empty class whose empty companion object holds no members.
 */
package com.jaldavia.service.api.room

class RoomLocalStorageKey {
    companion object
}
