/*
 * Holds a manager and a file list so that run() can later repeat invokeRealDownloadGiftFile from a
 * coroutine.
 */
package com.jaldavia.service.impl.gift

import com.base.core.gift.GiftInfo

class RealDownloadRetry (manager: GiftManager, fileList: List<GiftInfo>) {

    private val manager: GiftManager = manager

    private val fileList: List<GiftInfo> = fileList

    suspend fun run() {
        manager.invokeRealDownloadGiftFile(fileList)
    }
}
