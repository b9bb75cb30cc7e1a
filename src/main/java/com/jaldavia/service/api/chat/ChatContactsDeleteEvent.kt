/*
 * Class with no fields, so an instance carries nothing beyond its type.
 */
package com.jaldavia.service.api.chat

class ChatContactsDeleteEvent
