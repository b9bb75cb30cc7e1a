package com.jaldavia.service.api.chat

import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * Keeps the RecentContact reference it is given rather than a copy.
 */
class OnOfficialContactUpdate(val contact: RecentContact)
