/*
 * Gives each view model a lazily created load-state LiveData and a repository of type B. The
 * repository is built by reflection through a constructor that takes that LiveData.
 */
package com.jaldavia.ui.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jaldavia.ui.mvvm.state.State
import com.jaldavia.ui.mvvm.util.ClassUtil

open class BaseViewModel<B : BaseRepository> : ViewModel() {

    val mLoadState by lazy { MutableLiveData<State>() }

    val mRepository by lazy {
        ClassUtil.getClass<B>(this)
            .getDeclaredConstructor(MutableLiveData::class.java).newInstance(mLoadState)
    }

}
