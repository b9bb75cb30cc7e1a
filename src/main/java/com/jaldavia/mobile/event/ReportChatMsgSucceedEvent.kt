/*
 * Immutable event carrying one integer content type, exposed through a getter.
 */
package com.jaldavia.mobile.event

class ReportChatMsgSucceedEvent(private val contentType:Int) {
    fun getContentType():Int{
        return this.contentType
    }
}
