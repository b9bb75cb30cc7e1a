/*
 * Sends a custom background upload through the repository and reports the outcome to observers
 * through uploadResult.
 */
package com.jaldavia.mobile.ui.me.shopping

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.base.http.model.BaseResponse
import com.jaldavia.service.api.room.RoomApiService
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class ShopViewModel : BaseViewModel<BaseRepository>() {

    private val uploadResult = MutableLiveData<Boolean>()

    fun getUploadResult(): MutableLiveData<Boolean> = uploadResult

    /**
     * 上传自定义背景图片
     */
    fun uploadCustomizeBgPic(bgId: String?, picUrl: String?, videoUrl: String?, apiCode: Int) {
        val map = ParamUtil.getDefaultParam()
        map["bgId"] = bgId
        map["picUrl"] = picUrl
        // videoUrl is added only when it is non-empty, so picture-only uploads leave it out.
        if (!TextUtils.isEmpty(videoUrl)) {
            map["videoUrl"] = videoUrl;
        }
        mRepository.launchWithApiCode<Any>({
            val data =
                AC.create(RoomApiService::class.java)
                    .uploadCustomBgPic(ParamUtil.getHeaders(), map)
            // Code 10007 posts false and success posts true. Any other failure posts nothing. The
            // response is returned so launchWithApiCode can handle it with apiCode.
            if (data.code == 10007) {
                uploadResult.postValue(false)
            } else if (data.isSuccess) {
                uploadResult.postValue(true)
            }
            data
        }, apiCode)
    }
}
