/*
 * Saves and loads the user's do-not-disturb settings through MedalApiService. Call setDistricts
 * first. saveNoDisturb then sends the type codes of the chosen entries and reports the result
 * through statusLiveData and toasts. loadSiteInfo fetches the current settings into
 * siteInfoLiveData.
 */
package com.jaldavia.user.privilege

import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.core.net.RequestKtx
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.base.data.ApiException
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.service.api.app.AppEvent
import com.jaldavia.service.api.medal.data.api.MedalApiService
import com.jaldavia.service.api.user.bean.DistrictBean
import com.jaldavia.service.api.user.bean.DisturbSiteInfo
import com.jaldavia.service.api.user.bean.PostSiteInfo
import com.jaldavia.user.R
import com.dalvenix.core.CoreUtils

class MessageSettingViewModel : CommonViewModel() {

    /**
     * Replaced as a whole by setDistricts; saveNoDisturb reads each entry's choose flag and
     * noDisturbType.
     */
    private var districts: ArrayList<DistrictBean> = arrayListOf()

    /**
     * saveNoDisturb posts 1 after a successful save and 2 when the request fails with ApiException
     * code 301066.
     */
    val statusLiveData: MutableLiveData<Int> by lazy { newStatusLiveData() }

    val siteInfoLiveData: MutableLiveData<DisturbSiteInfo> by lazy { newSiteInfoLiveData() }

    private fun newStatusLiveData(): MutableLiveData<Int> {
        return MutableLiveData()
    }

    private fun newSiteInfoLiveData(): MutableLiveData<DisturbSiteInfo> {
        return MutableLiveData()
    }

    fun saveNoDisturb() {
        // Nothing is saved until setDistricts has supplied a non-empty list.
        if (districts.size <= 0) return
        val noDisturbType = arrayListOf<Int>()

        // 汇总 选中的 可设置 类型
        districts.forEach {
            if (it.choose) {
                noDisturbType.add(it.noDisturbType)
            }
        }

        // 保存设置
        if (noDisturbType.isNotEmpty()) {
            val info = PostSiteInfo()
            info.typeList = noDisturbType
            quickLaunch {
                call {
                    RequestKtx.createService<MedalApiService>().disturbSite(ParamUtil.getHeaders(), ParamUtil.getDefaultParam(), info)
                }

                onSuccess { response ->
                    if (response.isSuccess) {
                        statusLiveData.postValue(1)
                        // masterOpen is true only when every selected type equals 1. For example,
                        // [1, 1] gives true and [1, 3] gives false.
                        val masterOpen = if (noDisturbType.size > 0) {
                            var masterOpenTemp = true
                            noDisturbType.forEach {
                                if (it != 1) {
                                    masterOpenTemp = false
                                }
                            }
                            masterOpenTemp
                        } else {
                            true
                        }
                        CoreUtils.send(AppEvent.PrivilegeEvent(masterOpen))
                    } else {
                        // A response that is not isSuccess shows its message, if any, and posts no
                        // status.
                        response.message?.let { BellToast.showToast(it) }
                    }
                }

                onError { error ->
                    if (error is ApiException && error.code == 301066) {
                        statusLiveData.postValue(2)
                        error.message?.let { BellToast.showToast(it) }
                    } else {
                        error.message?.let { BellToast.showToast(it) }
                    }
                }
            }
        } else {
            // When no entry is chosen, no request is sent and only the W1 string is toasted.
            BellToast.showToast(ResUtils.getString(R.string.W1))
        }

    }

    /**
     * 加载 当前的 配置信息
     */
    fun loadSiteInfo() {
        quickLaunch {
            call {
                val defaultParam = ParamUtil.getDefaultParam()
                RequestKtx.createService<MedalApiService>().queryDisturbSiteInfo(ParamUtil.getHeaders(), defaultParam!!)
            }

            onSuccess { response ->
                response.data?.let {
                    // A response with null data keeps the previous value.
                    siteInfoLiveData.value = it
                }
            }

            onError {

            }
        }

    }

    /**
     * Stores the list reference, so saveNoDisturb sees later changes to choose on the same
     * objects.
     */
    fun setDistricts(districts: ArrayList<DistrictBean>) {
        this.districts = districts
    }

}
