package com.mobile.game.support.ui.widget

import com.mobile.game.support.ui.vm.SuperViewModel

/**
 * The logic behind a SuperContainerView, kept as a view model of the view's lifecycle owner.
 */
abstract class ViewDelegate : SuperViewModel()
