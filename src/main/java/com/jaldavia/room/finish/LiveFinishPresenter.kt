/*
 * Presenter for the live-finish screen; adds nothing to BasePresenter.
 */
package com.jaldavia.room.finish

import com.jaldavia.ui.mvp.BasePresenter

class LiveFinishPresenter : BasePresenter<IFinishView>() {
}
