package com.obvator.paylib.paylibnative.ui.common.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A view model with one state: it starts as createInitialState() and changes only through
 * reduceState.
 */
public abstract class BaseViewModel2<S> : ViewModel() {
    private val mutableState by lazy { MutableStateFlow(createInitialState()) }

    public val state: StateFlow<S>
        get() = mutableState

    protected abstract fun createInitialState(): S

    protected fun reduceState(reducer: S.() -> S) {
        mutableState.value = mutableState.value.reducer()
    }
}
