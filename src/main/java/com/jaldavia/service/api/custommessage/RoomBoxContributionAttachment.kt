/*
 * Carries a mutable RoomBoxValue as the payload of a custom IM attachment.
 */
package com.jaldavia.service.api.custommessage

import com.base.core.im.custom.bean.IMCustomAttachment
import com.jaldavia.service.api.room.bean.RoomBoxValue

class RoomBoxContributionAttachment(var boxValue: RoomBoxValue) : IMCustomAttachment()
