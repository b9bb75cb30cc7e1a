package com.jaldavia.mobile.ui.me.user

import androidx.lifecycle.MutableLiveData
import com.base.core.medal.bean.Medal

/**
 * 用户勋章支持
 */
interface UserMedalProvider {

    /**
     * 获取勋章数据
     */
    fun getMedals(): MutableLiveData<List<Medal>>
}
