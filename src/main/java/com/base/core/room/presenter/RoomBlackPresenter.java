package com.base.core.room.presenter;

import com.base.core.room.view.IRoomBlackView;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;

/**
 * Presenter of the room black list screen; the screen reads and changes the list through the room
 * service itself.
 */
public class RoomBlackPresenter extends AbstractMvpPresenter<IRoomBlackView> {
}
