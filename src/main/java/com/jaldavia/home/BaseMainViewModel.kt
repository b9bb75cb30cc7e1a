package com.jaldavia.home

import androidx.lifecycle.MutableLiveData
import com.jaldavia.mobile.ui.common.vm.CommonViewModel

class BaseMainViewModel : CommonViewModel() {

    val tabPosition = MutableLiveData<Int>()

    /**
     * setValue must run on the main thread; observers receive only the latest position.
     */
    fun setTabPosition(position: Int) {
        tabPosition.value = position
    }
}
