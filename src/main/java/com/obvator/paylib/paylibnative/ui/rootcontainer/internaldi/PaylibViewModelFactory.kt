package com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi

import androidx.lifecycle.ViewModelProvider

/** Makes the payment screens' view models. */
public interface PaylibViewModelFactory : ViewModelProvider.Factory
