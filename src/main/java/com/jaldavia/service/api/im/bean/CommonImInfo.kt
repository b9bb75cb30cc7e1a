/*
 * Mutable data class for a chat summary; name and content default to empty, unread count to zero.
 */
package com.jaldavia.service.api.im.bean

data class CommonImInfo(var account : String, var nickName : String? = "",var recentContent : String? = "",var unReadMsgCount : Int = 0)
