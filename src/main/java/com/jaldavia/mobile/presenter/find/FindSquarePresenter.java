/*
 * Loads the activity list through FindSquareModel and passes it, or an error message, to an
 * IFindSquareView. Every callback path first checks that a view is still attached, so results that
 * arrive after the view detaches are dropped.
 */
package com.jaldavia.mobile.presenter.find;

import com.base.core.find.AlertInfo;
import com.jaldavia.mobile.model.find.FindSquareModel;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

public class FindSquarePresenter extends AbstractMvpPresenter<IFindSquareView> {

    private FindSquareModel findSquareModel;

    public FindSquarePresenter() {
        if (findSquareModel == null) {
            findSquareModel = new FindSquareModel();
        }
    }

    public void showActivities() {

        findSquareModel.fetchActivities(new RetrofitManager.MyCallBack<ServiceResult<List<AlertInfo>>>() {
            @Override
            public void onError(Exception exception) {
                // Network failures use the same error callback as unsuccessful server responses,
                // carrying the exception's message.
                if (getMvpView() != null) {
                    getMvpView().onLoadError(exception.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<List<AlertInfo>> response) {

                // A successful response passes its data unchecked, so the view may receive null.
                // Any other response reports its own message as the error.
                if (response != null && response.isSuccess()) {
                    if (getMvpView() != null) {
                        getMvpView().onActivitiesLoaded(response.getData());
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().onLoadError(response.getMessage());
                    }
                }
            }
        });
    }

}
