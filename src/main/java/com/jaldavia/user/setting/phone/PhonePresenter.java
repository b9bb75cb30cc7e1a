/*
 * Turns user and phone events from EventBus, delivered on the main thread, into calls on the
 * attached IPhoneView: page changes, success messages and loading-dialog control. Each handler
 * returns at once when no view is attached.
 */
package com.jaldavia.user.setting.phone;

import com.base.core.utils.BellToast;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.user.UserAction;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhonePresenter extends BasePresenter<IPhoneView> {

    /**
     * Only a verified result acts. A profile that already has a mobile goes to page 3 and one
     * without goes to page 2, and the event's result code becomes the view's bind type in both
     * cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthSmsSuccess(UserEvent.OnAuthSmsSuccess event) {
        if (this.getView() == null) {
            return;
        }

        if (event.isVerified()) {
            boolean isHasMobile = SC.get(IUserService.class)
                    .getProfile().getUserInfo().isHasMobile();

            if (isHasMobile) {
                this.getView().switchPageWithType(3, event.getResultCode());
            } else {
                this.getView().switchPageWithType(2, event.getResultCode());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneSuccess(UserEvent.OnBindPhoneSuccess event) {
        if (this.getView() == null) {
            return;
        }

        this.getView().showBindSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissPhoneDialog(UserAction.OnDismissPhoneDialog event) {
        if (this.getView() == null) {
            return;
        }

        this.getView().dismissDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSmsSuccess(UserEvent.OnGetSmsSuccess event) {
        if (this.getView() == null) {
            return;
        }

        this.getView().showSmsSent();
    }

    /**
     * The error text is shown only when no further verification is needed. The loading dialog is
     * dismissed in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginCommonFailed(UserEvent.OnLoginFailed event) {
        if (this.getView() == null) {
            return;
        }

        if (!event.isNeedVerify()) {
            BellToast.showToast(event.getErrorMessage());
        }

        this.getView().dismissDialog();
    }

    /**
     * When data is attached, it is forwarded for the verify page to read; otherwise showPage
     * passes null, which has the same effect as switchPage with no payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhonePageChange(UserAction.OnPhonePageChange event) {
        if (this.getView() == null) {
            return;
        }

        if (event.getData() != null) {
            this.getView().switchPage(event.getPage(), event.getData());
        } else {
            this.getView().showPage(event.getPage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetPwdSuccess(UserEvent.OnSetPwdSuccess event) {
        if (this.getView() == null) {
            return;
        }

        this.getView().showSetPwdSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPhoneDialog(UserAction.OnShowPhoneDialog event) {
        if (this.getView() == null) {
            return;
        }

        this.getView().showDialog();
    }
}
