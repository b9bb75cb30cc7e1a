/*
 * Declares no members beyond an empty companion object.
 */
package com.jaldavia.service.api.family

/**
 * @功能描述: 房间内红包事件的状态类型.
 */
class FamilyChannelRedEnvelopeState{
    companion object
}
