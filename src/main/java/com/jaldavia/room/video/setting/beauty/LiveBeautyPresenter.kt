/*
 * Presenter that forwards each beauty setting from the dialog, unchanged, to the ILiveService
 * obtained from SC.get on every call.
 */
package com.jaldavia.room.video.setting.beauty

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.ui.mvp.BasePresenter
import io.agora.rtc.video.BeautyOptions

class LiveBeautyPresenter : BasePresenter<IBeautyView>() {

    fun setBeautyEffectOptions(enabled: Boolean, options: BeautyOptions) {
        SC.get(ILiveService::class.java).setBeautyEffectOptions(enabled, options)
    }
}
