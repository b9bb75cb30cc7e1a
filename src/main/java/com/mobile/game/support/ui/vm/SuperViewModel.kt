/*
 * Base view model delegating AbilityEngine calls to the given engine, a QuickAbilityEngine by
 * default, which receives the coroutine scope at construction.
 */
package com.mobile.game.support.ui.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mobile.game.support.log.ILog
import com.mobile.game.support.ui.engine.AbilityEngine
import com.mobile.game.support.ui.engine.QuickAbilityEngine

import kotlinx.coroutines.CoroutineScope

/**
 * base abilityEngine view model
 */
abstract class SuperViewModel(abilityEngine: AbilityEngine = QuickAbilityEngine()) : ViewModel(), AbilityEngine by abilityEngine, ILog {
    open val coroutineScope: CoroutineScope get() = viewModelScope

    init {
        // Runs in the base constructor, so an overriding coroutineScope getter is read before
        // subclass fields are initialised.
        abilityEngine.injectScope(coroutineScope)
    }

    open fun clear() {
        onCleared()
    }


    override val logTag: String
        get() = super<ILog>.logTag
}
