/*
 * Presenter for the home header: requestBanner asks the home manager to query banners, and
 * logEvent sends content to the app log controller under the key "100002".
 */
package com.jaldavia.home.home.hall.head;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.ui.mvp.BasePresenter;

public class HomeHeadPresenter extends BasePresenter<IHomeHeadView> {

    public void requestBanner() {
        SC.get(IHomeService.class).getHomeMgr().queryBanner();
    }

    public void logEvent(String content) {
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100002", content);
    }
}
