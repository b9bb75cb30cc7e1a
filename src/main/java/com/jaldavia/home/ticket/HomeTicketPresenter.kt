package com.jaldavia.home.ticket

import com.jaldavia.ui.mvp.BasePresenter

/**
 * Presenter of the home ticket dialog.
 */
class HomeTicketPresenter : BasePresenter<ITicketView>()
