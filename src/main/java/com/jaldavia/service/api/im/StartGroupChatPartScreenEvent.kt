/*
 * Stateless marker class; having no fields, its distinct instances never compare equal.
 */
package com.jaldavia.service.api.im

class StartGroupChatPartScreenEvent
