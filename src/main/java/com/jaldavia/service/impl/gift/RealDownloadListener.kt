/*
 * Runs after one gift file download succeeds. It appends filePath to the JSON list of cached files
 * kept in Config under GIFT_SVGA_MP4_CACHE_FILE. It then calls the manager's
 * invokeRealDownloadGiftFile with fileList in a coroutine.
 */
package com.jaldavia.service.impl.gift

import android.text.TextUtils
import com.base.core.BaseApp
import com.base.core.gift.GiftInfo
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.http_image.http.ResponseListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RealDownloadListener (
    filePath: String,
    manager: GiftManager,
    fileList: List<GiftInfo>

) : ResponseListener<String>() {

    private val filePath: String = filePath

    private val manager: GiftManager = manager

    private val fileList: List<GiftInfo> = fileList

    override fun onResponse(response: String) {
        L.info("GiftManager", "realDownloadSvgaFile onResponse: $response")
        val cacheKey = "GIFT_SVGA_MP4_CACHE_FILE"
        val cacheListJson: String? = Config.getInstance(BaseApp.getContext()).getString(cacheKey, "")
        // An empty stored string starts a fresh list. Otherwise the stored JSON is parsed, and the
        // !! throws if parsing yields null.
        val cacheList =
            if (TextUtils.isEmpty(cacheListJson)) mutableListOf<String>() else JsonParserUtil.parseJsonList(
                cacheListJson,
                String::class.java
            )!!
        cacheList.add(filePath)
        val cacheJson = JsonParserUtil.toJson(cacheList)
        Config.getInstance(BaseApp.getContext()).setString(cacheKey, cacheJson)

        // The launch lets the suspend call run outside this callback, which returns without
        // waiting for it.
        GlobalScope.launch {
            manager.invokeRealDownloadGiftFile(fileList)
        }
    }
}
