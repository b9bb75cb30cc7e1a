/*
 * Carries the ids of the chat messages to delete as one list.
 */
package com.base.core.im.notification

class DeleteChatMsgEvent(val msgIdList: List<String>)
