/*
 * Callbacks a view implements to receive FindSquarePresenter's loaded activities or an error
 * message.
 */
package com.jaldavia.mobile.presenter.find;

import com.base.core.find.AlertInfo;
import com.pelridor.erban.libcommon.base.IMvpBaseView;

import java.util.List;

public interface IFindSquareView extends IMvpBaseView {

    public void onActivitiesLoaded(List<AlertInfo> activities);

    public void onLoadError(String message);
}
