package com.mobile.game.support.ktx

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner's view model of the given class, created on first use; null when it can't be made.
 */
fun <VM : ViewModel> ViewModelStoreOwner.useCaseViewModel(clazz: Class<out VM>): VM? = try {
    ViewModelProvider(this)[clazz]
} catch (e: RuntimeException) {
    null
}
