/*
 * Starts a gift-record request through the gift service and relays the result events to the view
 * on the main thread. A success passes its records to showRecords; a failure shows the empty
 * state.
 */
package com.jaldavia.gift.record;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.gift.GiftEvent;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftRecordPresenter extends BasePresenter<IGiftRecordView> {
    
    public void queryGiftRecord() {
        SC.a(IGiftService.class).getGiftManager().requestGiftRecords();
    }
  
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetGiftRecordSuccess(GiftEvent.OnGetGiftRecordSuccess event) {
        // A result arriving with no view attached is dropped, e.g. after the dialog has closed.
        if (getView() == null) {
            return;
        }
        getView().showRecords(event.getRecords());
        
    }
  
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetGiftRecordFailed(GiftEvent.OnGetGiftRecordFailed event) {
        if (getView() == null) {
            return;
        }
        getView().showEmpty();
    }
}
