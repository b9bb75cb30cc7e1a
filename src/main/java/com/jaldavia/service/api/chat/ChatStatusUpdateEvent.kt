/*
 * Immutable pair of Ints, an index and a type, both set at construction.
 */
package com.jaldavia.service.api.chat

class ChatStatusUpdateEvent(val index: Int, val type: Int)
