package com.jaldavia.home.square.broadcastwall.head;

import com.jaldavia.ui.mvp.BasePresenter;

/**
 * Presenter of the broadcast wall's head card.
 */
public class BroadcastHeadPresenter extends BasePresenter<IHeadView> {
}
