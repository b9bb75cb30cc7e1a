/*
 * Points the TRTC SDK's log output at the given directory.
 */
package com.jaldavia.service.impl.live.trtc

import com.tencent.trtc.TRTCCloud

object RtcHelper {

    fun setLogDir(path: String) {
        //TRTC日志路径设置
        TRTCCloud.setLogDirPath(path)
    }

}
