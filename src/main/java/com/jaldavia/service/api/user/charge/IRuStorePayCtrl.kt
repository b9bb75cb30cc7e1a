/*
 * RuStore payment controller that adds only an empty companion to ChannelPayCtrl.
 */
package com.jaldavia.service.api.user.charge

import com.base.core.channel.ChannelPayCtrl

interface IRuStorePayCtrl : ChannelPayCtrl {
    companion object
}
