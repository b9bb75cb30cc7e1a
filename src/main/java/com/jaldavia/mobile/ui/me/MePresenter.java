/*
 * Sends user feedback through UserMvpModel and reports the outcome to an IMeView. commitFeedback
 * passes the text and contact number to the model. The callback then turns a network error or a
 * server rejection into showMeError, and success into onMeLoaded.
 */
package com.jaldavia.mobile.ui.me;

import com.jaldavia.mobile.ui.me.task.view.IMeView;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

public class MePresenter extends BasePresenter<IMeView> {
    private final UserMvpModel userMvpModel = new UserMvpModel();

    public void commitFeedback(String content, String number) {
        // The caller's number is sent as the model's contactInfo parameter.
        userMvpModel.submitFeedback(content, number, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                // The callback can arrive after the view has detached, so every branch checks
                // getView first.
                if (getView() != null) {
                    getView().showMeError(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult serviceResult) {
                // A null result falls through with no view call at all.
                if (serviceResult != null) {
                    if (serviceResult.isSuccess()) {
                        if (getView() != null) {
                            getView().onMeLoaded();
                        }
                    } else {
                        if (getView() != null) {
                            getView().showMeError(serviceResult.getMessage());
                        }
                    }
                }
            }
        });
    }
}
