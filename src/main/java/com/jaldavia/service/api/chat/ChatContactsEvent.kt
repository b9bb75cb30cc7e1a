/*
 * Holds one immutable Int, type, fixed at construction, and no other state.
 */
package com.jaldavia.service.api.chat

class ChatContactsEvent(val type: Int)
