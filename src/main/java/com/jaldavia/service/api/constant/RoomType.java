/*
 * Declares an interface with no members, so it holds no constants or methods.
 */
package com.jaldavia.service.api.constant;

public interface RoomType {
}
