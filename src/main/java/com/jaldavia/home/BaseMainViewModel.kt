/*
 * Keeps the selected page as LiveData; selectPage sets it synchronously, so it must run on the
 * main thread.
 */
package com.jaldavia.home

import androidx.lifecycle.MutableLiveData
import com.jaldavia.mobile.ui.common.vm.CommonViewModel

class BaseMainViewModel : CommonViewModel() {

    val pageLiveData = MutableLiveData<Int>()

    fun selectPage(position: Int) {
        pageLiveData.value = position
    }
}
