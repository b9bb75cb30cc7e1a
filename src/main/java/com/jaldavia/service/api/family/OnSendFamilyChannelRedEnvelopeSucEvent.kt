package com.jaldavia.service.api.family

/**
 * Bus event: a red envelope was sent in the family channel.
 */
class OnSendFamilyChannelRedEnvelopeSucEvent
