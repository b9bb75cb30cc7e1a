/*
 * Backs a chat screen. It fetches the medals a user wears and the disturb info for a chat partner
 * from MedalApiService and publishes them through LiveData. It forwards recent-contact queries,
 * sorting and deletion to the IChatSvr service obtained from SC. Each network call goes through
 * quickLaunch: setCallValidated builds the request from the default params and headers, and
 * setOnSuccess and setOnError handle the result.
 */
package com.netease.nim.uikit

import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.core.medal.bean.Medal
import com.base.core.net.RequestKtx
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.service.api.chat.IChatSvr
import com.jaldavia.service.api.medal.data.api.MedalApiService
import com.jaldavia.service.api.user.bean.DisturbInfo
import com.netease.nim.uikit.utils.MGIMMsgUtils
import com.netease.nimlib.sdk.msg.model.RecentContact

class ChatVM : CommonViewModel() {

    /**
     * Created lazily on first access, and holds at most five medals.
     */
    val userWearMedalsLiveData: MutableLiveData<List<Medal>> by lazy { MutableLiveData() }
    val disturbInfoLiveData: MutableLiveData<DisturbInfo> by lazy { MutableLiveData() }

    fun getUseWearMedals(uid: Long) {
        quickLaunch {
            setCallValidated {
                val param = ParamUtil.getDefaultParam()!!
                param["uids"] = uid.toString()
                RequestKtx.callData(
                    AC.getInstance(MedalApiService::class.java)
                        .queryUsersWearMedals(ParamUtil.getHeaders(), param)
                )
            }
            setOnSuccess {
                it.getData().medalsMap?.get(uid)?.run {
                    // Only the first five medals for this uid are published. If the map has no
                    // entry for the uid, the LiveData keeps its previous value.
                    userWearMedalsLiveData.value = this.take(5)
                }
            }
            setOnError {
            }
        }
    }

    fun queryRecentContacts(){
        SC.getService(IChatSvr::class.java).queryRecentContacts(2,true)
    }

    fun sortList(data: MutableList<RecentContact>){
        SC.getService(IChatSvr::class.java).sortListDefault(data)
    }

    fun deleteRecentContact(recent: RecentContact){
        SC.getService(IChatSvr::class.java).deleteRecentContact(recent)
    }

    fun getHelloContacts(): MutableList<RecentContact>{
       return SC.getService(IChatSvr::class.java).getHelloContacts()
    }

    fun disturbInfo(receiveUid:Long,refresh:Boolean){
        // A request is sent only when refresh is true or MGIMMsgUtils.hasDisturb returns false;
        // otherwise the method does nothing and no value is posted.
        if (refresh || !MGIMMsgUtils.hasDisturb()) {
            if (refresh) {
                // On refresh, the stored disturb entry for this uid is cleared before the new
                // request goes out.
                MGIMMsgUtils.clearDisturbUid(receiveUid.toString())
            }
            quickLaunch {
                setCallValidated {
                    val param = ParamUtil.getDefaultParam()!!
                    param.put("receiveUid",receiveUid.toString())
                    RequestKtx.callData(
                        AC.getInstance(MedalApiService::class.java)
                            .queryDisturbInfo(ParamUtil.getHeaders(),param )
                    )
                }
                setOnSuccess {
                    if (it.getData() != null) {
                        // The uid in the response is overwritten with receiveUid, so the posted
                        // object carries the uid of the partner that was queried.
                        it.getData()!!.uid = receiveUid
                        disturbInfoLiveData.value = it.getData()
                    } else {
                        BellToast.showToast(ResUtils.getText(R.string.common_network_error_msg))
                    }
                }
                setOnError {
                    BellToast.showToast(ResUtils.getText(R.string.common_network_error_msg))
                }
            }
        }
    }

}
