package com.mobile.game.support.ui.data

import androidx.lifecycle.MutableLiveData

/**
 * LiveData that a view delegate sets and its view observes.
 */
class EventLiveData<T> : MutableLiveData<T>()
