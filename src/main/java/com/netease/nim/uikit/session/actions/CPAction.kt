/*
 * Chat action labelled with the make-CP string. On click it sends a ShowCpInfoViewEvent for the
 * session account, passed through JavaUtil.b, with zero values and Constants.RELATION_ALL.
 */
package com.netease.nim.uikit.session.actions

import com.base.core.Constants
import com.base.core.common.CommonEvent
import com.netease.nim.uikit.R
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.common.BaseAction
import com.pelridor.xchat_framework.util.util.JavaUtil

class CPAction : BaseAction(0, R.string.common_user_make_cp) {

    override fun onClick() {
        CoreUtils.send(CommonEvent.ShowCpInfoViewEvent(JavaUtil.b(account), 0L, 0, Constants.RELATION_ALL))
    }

}
