/*
 * Loads two ranking lists over the network and publishes each to its own LiveData for the UI to
 * observe. Both loaders follow one pattern: build the default params plus dateTime and rankType,
 * call the user API inside quickLaunch, and post the response data only when the response reports
 * success and the data is non-null. Otherwise, or on error, they show the message as a toast. Each
 * LiveData keeps its last value, so a failed request leaves the previous ranking in place.
 */
package com.jaldavia.mobile.ui.rank.fragment

import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.core.net.RequestKtx
import com.base.core.utils.BellToast
import com.jaldavia.mobile.base.data.ApiException
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.service.api.user.UserApiService
import com.jaldavia.service.api.user.bean.GuildIncomeRank
import com.jaldavia.service.api.user.bean.RechargeRank

class FamilyItemViewModel  : CommonViewModel() {
    val guildIncomeRankLiveData: MutableLiveData<GuildIncomeRank> = MutableLiveData()
    val rechargeRankLiveData: MutableLiveData<RechargeRank> = MutableLiveData()

    /**
     * 公会收入排行榜
     */
    fun loadGuildIncomeRank(rankType: Int, dateTime:String) {
        quickLaunch {
            setCallValidated {
                // The non-null assertion throws here if there are no default params, instead of
                // sending a request without them.
                val params = ParamUtil.getDefaultParam()!!
                params["dateTime"] = dateTime
                // rankType is sent as its decimal string, so 2 becomes "2"; dateTime is passed
                // through unchanged.
                params["rankType"] = rankType.toString()
                RequestKtx.getRequest(UserApiService::class.java).getGuildIncomeRank(ParamUtil.getHeaders(), params)
            }
            setOnSuccess {
                if(it.isSuccess){
                    if(it.data != null){
                        // Assigned through value, so this callback must run on the main thread; a
                        // successful response with null data leaves the LiveData untouched.
                        guildIncomeRankLiveData.value = it.data
                    }
                }else{
                    BellToast.showToast(it.message)
                }
            }
            setOnError {
                BellToast.showToast(it.message)
                if (it is ApiException) {
                    when (it.code) {
                        //具体错误码
                    }
                }
            }
        }
    }
    /**
     * 充值排行榜
     */
    fun loadRechargeRank(rankType: Int, dateTime:String) {
        quickLaunch {
            setCallValidated {
                // Builds the same parameter map as the guild income request, with the same
                // non-null assertion on the default params.
                val params = ParamUtil.getDefaultParam()!!
                params["dateTime"] = dateTime
                params["rankType"] = rankType.toString()
                RequestKtx.getRequest(UserApiService::class.java).getRechargeRank(ParamUtil.getHeaders(), params)
            }
            setOnSuccess {
                if(it.isSuccess){
                    if(it.data != null){
                        // Set through value under the same rules: main thread only, and a null
                        // payload is ignored.
                        rechargeRankLiveData.value = it.data
                    }
                }else{
                    BellToast.showToast(it.message)
                }
            }
            setOnError {
                BellToast.showToast(it.message)
                if (it is ApiException) {
                    when (it.code) {
                        //具体错误码
                    }
                }
            }
        }
    }
}
