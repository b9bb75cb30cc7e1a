package com.base.core.im.notification

// 删除聊天内容成功
class DeleteReportChatMsgSucceedEvent
