/*
 * Waits five seconds, passes the response data to invokeFilterCachedGiftFiles, then deletes each
 * .svga file whose id appears in the JSON list stored under GIFT_SVGA_CACHE_FILE, clears that list
 * and marks svga gifts unavailable, which also happens when the list is empty.
 */
package com.jaldavia.service.impl.gift

import android.text.TextUtils
import com.base.core.BaseApp
import com.base.core.gift.GiftInfo
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import java.io.File
import kotlinx.coroutines.delay

/**
 * 循环清除缓存文件
 */
internal suspend fun GiftManager.clearSvgaCacheFiles(response: ServiceResult<List<GiftInfo>>) {
    delay(5000)
    invokeFilterCachedGiftFiles(response.data)
    val str = Config.getInstance(BaseApp.getContext()).getString("GIFT_SVGA_CACHE_FILE", "")
    if (TextUtils.isEmpty(str)) {
        setSvgaGiftAvailable(false)
        return
    }
    val str2 = JsonParserUtil.parseList(str, Int::class.java)
    val context = BaseApp.gContext
    val externalFilesDir = context.getExternalFilesDir(null)
    // Files are looked up under an svga folder in the external files dir, or in the cache dir when
    // external storage returns null.
    val parentDirPath = if (externalFilesDir != null) {
        externalFilesDir.path + File.separator + "svga"
    } else {
        BaseApp.gContext
            .cacheDir.path + File.separator + "svga"
    }
    str2.forEach {
        // Each stored id names its file directly, e.g. id 12 maps to svga/12.svga; missing files
        // are skipped with no pause, and there is a 50 ms pause after each deletion.
        val file = File(parentDirPath, it.toString() + ".svga")
        if (file.exists()) {
            file.delete()
            delay(50)
        }
    }
    Config.getInstance(BaseApp.getContext()).setString("GIFT_SVGA_CACHE_FILE", "")
    setSvgaGiftAvailable(false)

}
