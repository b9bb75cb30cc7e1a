/*
 * Class with no fields or constructor parameters; only its type tells it apart.
 */
package com.jaldavia.service.api.chat

class ChatContactsEmptyEvent
