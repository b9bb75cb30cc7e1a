package com.jaldavia.service.api.family

/**
 * Bus event: the family channel's group chat record was deleted.
 */
class OnDeleteFamilyChannelGroupChatRecordEvent
