/*
 * Empty view model typing DetailPlayerActivity's MVVM base; adds no behaviour.
 */
package com.jaldavia.mobile.video.ui

import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class DetailPlayerViewModel : BaseViewModel<BaseRepository>() {
}
