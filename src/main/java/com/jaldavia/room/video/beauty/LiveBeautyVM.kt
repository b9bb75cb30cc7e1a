/*
 * Loads and caches the data the beauty dialogs show, and forwards beauty changes to the live
 * service. Motion entries come from the bundled motions.json, with a Close entry placed first.
 * Beauty configs come from the JSON stored under BEAUTY_JSON_DATA or, when nothing is stored, from
 * the bundled trtc_beauty.json. Each list is parsed once and kept in a field. The save methods
 * therefore change what a later instance reads, but not the list this instance already returns.
 */
package com.jaldavia.room.video.beauty

import android.text.TextUtils
import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.service.api.live.LiveConstant
import com.jaldavia.service.api.live.beauty.BeautyConfigData
import com.jaldavia.service.api.live.beauty.BeautyEffectValue
import com.jaldavia.service.api.live.beauty.BeautyMotion
import com.jaldavia.service.api.live.beauty.BeautyMotionData
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.dalvenix.core.util.Utils
import com.pelridor.xchat_framework.util.util.json.JsonParser

class LiveBeautyVM : BaseViewModel<BaseRepository>() {
    private var configList: List<BeautyConfigData>? = null
    private var motionList: MutableList<BeautyMotion>? = null

    fun getMotions(): List<BeautyMotion> {
        if (motionList == null) {
            val config = Utils.readAssetString(BaseApp.gContext, "motions.json")
            try {
                val motionData = JsonParser.parseJsonObject(
                    config,
                    BeautyMotionData::class.java
                )
                // Only the first property group is used. An empty group list throws here and, like
                // any parse failure, leaves motionList null. The next call then retries, and this
                // one returns an empty list.
                val property = motionData.propertyList[0]
                motionList = property.propertyList.toMutableList()
                // Index 0 is reserved for Close. With three motions in the asset, the list holds
                // four, and LiveMotionDialog treats a click on position 0 as turning the motion
                // off.
                motionList?.add(0, BeautyMotion("common_beauty_close", "Close", "room_btn_beauty_close", ""))
            } catch (ignored: Exception) {

            }
        }
        return motionList ?: ArrayList()
    }

    fun getLutPath(): String {
        return LiveConstant.getLutFilterPath()
    }

    fun getBeautyConfigs(): List<BeautyConfigData> {
        if (configList == null) {
            var beautyJsonData = Config.getInstance(BaseApp.gContext).getString("BEAUTY_JSON_DATA", "")
            // Nothing saved yet: fall back to the bundled default
            if (TextUtils.isEmpty(beautyJsonData)) {
                beautyJsonData = Utils.readAssetString(BaseApp.gContext, "trtc_beauty.json")
            }
            try {
                configList = JsonParser.parseJsonList(beautyJsonData, BeautyConfigData::class.java)
            } catch (ignored: Exception) {
            }

        }
        return configList ?: ArrayList()
    }

    fun saveBeautyJson(data: String) {
        Config.getInstance(BaseApp.gContext).setString("BEAUTY_JSON_DATA", data)
    }

    fun saveBeautyConfigs(list: List<BeautyConfigData>) {
        Config.getInstance(BaseApp.gContext).setString("BEAUTY_JSON_DATA", JsonParserUtil.toJson(list))
    }

    fun setBeautyEffect2(sdkParam: BeautyEffectValue) {
        L.info("LiveBeautyVM", "setBeautyEffect sdkParam: $sdkParam")
        SC.getService(ILiveService::class.java)
            .setBeautyEffect(sdkParam)
    }

    fun updateBeauty2(state: Boolean) {
        SC.getService(ILiveService::class.java)
            .updateBeauty(state)
    }
}
