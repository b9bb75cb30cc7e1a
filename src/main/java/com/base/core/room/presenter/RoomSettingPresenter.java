package com.base.core.room.presenter;

import com.base.core.room.view.IRoomSettingView;
import com.jaldavia.ui.mvp.BasePresenter;

/**
 * Presenter of the room play tip screen; the screen itself saves the tip and hears the outcome
 * from the room events.
 */
public class RoomSettingPresenter extends BasePresenter<IRoomSettingView> {
}
