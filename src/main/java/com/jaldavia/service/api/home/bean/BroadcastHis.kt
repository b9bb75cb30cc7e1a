package com.jaldavia.service.api.home.bean

import com.base.core.im.custom.bean.message.BroadcastBean
import java.io.Serializable

/**
 * The broadcast wall's history: the headline broadcast and the ordinary ones.
 */
class BroadcastHis : Serializable {
    var headlinesRecord: BroadcastBean? = null
    var ordinaryRecords: MutableList<BroadcastBean>? = null
}
