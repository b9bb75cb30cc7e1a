/*
 * Runs a multi-step phone and password flow as fragments in one container, with one page on screen
 * at a time. Pages are numbered 0 to 6 and map to the home, set, password, modify,
 * forget-password, config and integrity-verify fragments. The presenter calls the IPhoneView
 * methods when events arrive, and switchPage records the previous and current page. handleBack and
 * the exit dialog read those two pages to decide whether to step back, return home or finish.
 * After an SMS is sent, a 60-second timer broadcasts the remaining seconds, and backing out of
 * pages 3 or 5 asks for confirmation first.
 */
package com.jaldavia.user.setting.phone;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.core.auth.OldLoginEvent;
import com.base.core.base.LiveDataBus;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.common.dialog.BaseCommonDialog;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.MobileLack;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserActivityPhoneBinderBinding;
import com.jaldavia.user.login.LoginAction;
import com.jaldavia.user.login.forget.ForgetPasswordFragment;
import com.jaldavia.user.setting.phone.bind.PhoneSetFragment;
import com.jaldavia.user.setting.phone.config.PhoneConfigFragment;
import com.jaldavia.user.setting.phone.home.PhoneHomeFragment;
import com.jaldavia.user.setting.phone.modify.PhoneModifyFragment;
import com.jaldavia.user.setting.phone.pwd.UserPwdFragment;
import com.jaldavia.user.setting.phone.verify.PhoneIntegrityVerifyFragment;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Config;

import kotlin.Unit;

@Route(path = "/MGSet/BindPhone")
public class PhoneBinderActivity extends MVPBaseActivity<IPhoneView, PhonePresenter> implements IPhoneView {
    private UserActivityPhoneBinderBinding binding;
    /**
     * Set by showSmsSent; while true, back on page 3 or 5 opens the exit dialog instead of leaving
     * at once.
     */
    private boolean smsSent;
    /**
     * Read once in setView, after the first page is shown, so showSetPwdSuccess reflects whether a
     * password existed when the screen opened.
     */
    private boolean hasPassword;
    /**
     * Bind type passed in through switchPageWithType and returned by getBindType; it is 1 until
     * the first such call.
     */
    private int bindType = 1;

    private int currentPage = 0;
    /**
     * Stays -1 only until the first switchPage call, which copies currentPage into it.
     */
    private int previousPage = -1;
    private DialogManager dialogManager;

    private CountDownTimer countDownTimer;

    /**
     * Confirm handler of the exit dialog. On page 3 it finishes when the profile has no mobile;
     * otherwise it returns to the page shown before page 3, or finishes if none was recorded. From
     * any other page it goes to home page 0. Example: going from page 0 to page 3 and then
     * confirming returns to page 0.
     */
    private Unit onDialogClick(View view) {
        if (this.currentPage == 3) {
            boolean isHasMobile = SC.get(IUserService.class)
                    .getProfile().getUserInfo().isHasMobile();

            if (!isHasMobile) {
                this.finish();
            } else if (this.previousPage != -1) {
                this.showPage(previousPage);
            } else {
                this.finish();
            }
        } else {
            this.showPage(0);
        }

        return null;
    }

    /**
     * Builder callback for the exit dialog: it cannot be cancelled, shows the exit tip, and sends
     * the right button to onDialogClick. A null builder is left untouched.
     */
    private Unit configureDialog(BaseCommonDialog.Builder builder) {
        if (builder != null) {
            builder.setDialogCancelable(false);
            builder.setContent(ResUtils.getString(R.string.user_phone_exit_tip));
            builder.setRightClickListener(this::onDialogClick);
        }
        return null;
    }

    /**
     * Shared by the hardware back key and the toolbar's left button. Page 3 asks for confirmation
     * if an SMS was sent; otherwise it finishes without a mobile or goes home with one. Page 4
     * goes home, and page 5 confirms after an SMS or else goes home. Every other page, 0, 1, 2 and
     * 6 included, finishes the activity.
     */
    private void handleBack() {
        switch (this.currentPage) {
            case 3:
                if (this.smsSent) {
                    this.showExitDialog();
                    return;
                }

                boolean isHasMobile = SC.get(IUserService.class)
                        .getProfile().getUserInfo().isHasMobile();

                if (!isHasMobile) {
                    this.finish();
                } else {
                    this.showPage(0);
                }
                break;
            case 4:
                this.showPage(0);
                break;
            case 5:
                if (this.smsSent) {
                    this.showExitDialog();
                    return;
                } else {
                    this.showPage(0);
                    break;
                }
            default:
                this.finish();
        }
    }

    private void showExitDialog() {
        BaseCommonDialog.Companion.show(this, this::configureDialog).show();
    }

    @Override
    public void switchPage(int position, Object data) {
        L.debug("taylor",
                "switchPage position: " + position);

        // Recorded before any fragment work so that back handling and the exit dialog can return
        // to the page that was on screen.
        this.previousPage = this.currentPage;
        this.currentPage = position;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        // Fragments are found by their class simple name, the same tag used when they are added
        // below, so each page's fragment is created once and then reused.
        Fragment homeFragment = supportFragmentManager.findFragmentByTag(PhoneHomeFragment.class.getSimpleName());
        Fragment userPwdFragment = (UserPwdFragment) supportFragmentManager.findFragmentByTag(UserPwdFragment.class.getSimpleName());
        Fragment phoneModifyFragment = supportFragmentManager.findFragmentByTag(PhoneModifyFragment.class.getSimpleName());
        Fragment phoneSetFragment = supportFragmentManager.findFragmentByTag(PhoneSetFragment.class.getSimpleName());
        Fragment forgetPasswordFragment = supportFragmentManager.findFragmentByTag(ForgetPasswordFragment.class.getSimpleName());
        Fragment phoneConfigFragment = supportFragmentManager.findFragmentByTag(PhoneConfigFragment.class.getSimpleName());
        Fragment verifyFragment = supportFragmentManager.findFragmentByTag(PhoneIntegrityVerifyFragment.class.getSimpleName());
        String title;
        // Every visible page fragment is hidden first and the requested one is shown again below;
        // any position outside 0 to 6 leaves them all hidden and keeps the old title.
        if (homeFragment != null && !homeFragment.isHidden()) {
            ft.hide(homeFragment);
        }

        if (userPwdFragment != null && !userPwdFragment.isHidden()) {
            ft.hide(userPwdFragment);
        }

        if (phoneModifyFragment != null && !phoneModifyFragment.isHidden()) {
            ft.hide(phoneModifyFragment);
        }

        if (phoneSetFragment != null && !phoneSetFragment.isHidden()) {
            ft.hide(phoneSetFragment);
        }

        if (forgetPasswordFragment != null && !forgetPasswordFragment.isHidden()) {
            ft.hide(forgetPasswordFragment);
        }

        if (phoneConfigFragment != null && !phoneConfigFragment.isHidden()) {
            ft.hide(phoneConfigFragment);
        }

        if (verifyFragment != null && !verifyFragment.isHidden()) {
            ft.hide(verifyFragment);
        }

        if (position == 0) {
            if (homeFragment == null) {
                homeFragment = new PhoneHomeFragment();
                ft.add(R.id.pc, homeFragment, PhoneHomeFragment.class.getSimpleName());
            }
            this.binding.toolBar.setTitle(ResUtils.getText(R.string.user_phone_title));
            ft.show(homeFragment);
        } else if (position == 1) {
            if (phoneSetFragment == null) {
                phoneSetFragment = new PhoneSetFragment();
                ft.add(R.id.pc, phoneSetFragment, PhoneSetFragment.class.getSimpleName());
            }
            this.binding.toolBar.setTitle(ResUtils.getText(R.string.user_phone_title));
            ft.show(phoneSetFragment);
        } else if (position == 2) {
            if (userPwdFragment == null) {
                userPwdFragment = new UserPwdFragment();
                ft.add(R.id.pc, userPwdFragment, UserPwdFragment.class.getSimpleName());
            }

            // The title depends on whether the profile has a password at the moment of switching:
            // the modify title if it does, the set title if not.
            boolean isHasPwd = SC.get(IUserService.class)
                    .getProfile().getUserInfo().isHasPwd();
            if (isHasPwd) {
                title = ResUtils.getText(R.string.user_modify_pwd_title);
            } else {
                title = ResUtils.getText(R.string.user_set_pwd_title);
            }

            this.binding.toolBar.setTitle(title);
            ft.show(userPwdFragment);
        } else if (position == 3) {
            // Entering page 3 resets the shown SMS countdown to 0 and stops any running timer; a
            // fragment that already exists also has its send button reset.
            CoreUtils.send(new LoginAction.OnSmsTimerUpdate(0));
            this.cancelTimer();
            if (phoneModifyFragment == null) {
                phoneModifyFragment = new PhoneModifyFragment();
                ft.add(R.id.pc, phoneModifyFragment, PhoneModifyFragment.class.getSimpleName());
            } else {
                this.cancelTimer();
                ((PhoneModifyFragment) phoneModifyFragment).resetSendButton();
            }

            this.binding.toolBar.setTitle(ResUtils.getText(R.string.user_phone_title));
            ft.show(phoneModifyFragment);
        } else if (position == 4) {
            if (forgetPasswordFragment == null) {
                forgetPasswordFragment = ForgetPasswordFragment.newInstance();
                ft.add(R.id.pc, forgetPasswordFragment, ForgetPasswordFragment.class.getSimpleName());
            }
            this.binding.toolBar.setTitle(ResUtils.getText(R.string.user_forget_pwd_title));
            ft.show(forgetPasswordFragment);
        } else if (position == 5) {
            // A reused config fragment has its pending type switch reset each time page 5 is
            // shown.
            if (phoneConfigFragment == null) {
                phoneConfigFragment = new PhoneConfigFragment();
                ft.add(R.id.pc, phoneConfigFragment, PhoneConfigFragment.class.getSimpleName());
            } else {
                ((PhoneConfigFragment) phoneConfigFragment).resetPendingTypeSwitch();
            }

            ft.show(phoneConfigFragment);
            this.binding.toolBar.setTitle(ResUtils.getText(R.string.user_phone_config_title));
        } else if (position == 6) {
            MobileLack mobileLack = null;
            // Only a MobileLack payload is passed on; null or any other data gives the verify
            // fragment null.
            if (data instanceof MobileLack) {
                mobileLack = (MobileLack) data;
            }

            if (verifyFragment == null) {
                verifyFragment = PhoneIntegrityVerifyFragment.companion.newInstance(mobileLack, 2);
                ft.add(R.id.pc, verifyFragment, PhoneIntegrityVerifyFragment.class.getSimpleName());
            } else {
                ((PhoneIntegrityVerifyFragment) verifyFragment).showMobileLack(mobileLack);
            }

            ft.show(verifyFragment);
            this.binding.toolBar.setTitle(ResUtils.getText(R.string.user_phone_verify_title));
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state is
        // saved, with the risk that the change is lost on restore. The loading dialog is dismissed
        // after every switch.
        ft.commitAllowingStateLoss();
        this.dismissDialog();
    }

    @Override
    public void showPage(int position) {
        this.switchPage(position, null);
    }


    @Override
    public void showBindSuccess() {
        BellToast.showToast(ResUtils.getText(R.string.user_bind_phone_success));
        Intent intent = this.getIntent();
        // The extra defaults to false, so a missing extra only shows the toast and finishes. When
        // the extra is set, the flag is also stored and the bus event posted first.
        if (intent != null && intent.getBooleanExtra("invite_bind_jump", false)) {
            Config.getInstance(this).putBoolean("need_show_invite_success_dialog", true);
            LiveDataBus.INSTANCE.with("INVITE_BIND_PHONE_SHOW").postValue(true);
        }

        this.finish();
    }


    @Override
    public int getBindType() {
        return bindType;
    }


    @Override
    public void showSetPwdSuccess() {
        this.dismissDialog();
        L.info("PhoneBinderActivity", "onSetPwdSuccess OnLogout isHasPwd: " + this.hasPassword);
        // If a password existed, this was a change, so the success toast is followed by a logout
        // event; setting a first password only shows a toast. Both paths finish the activity.
        if (this.hasPassword) {
            BellToast.showToast(this.getResources().getString(R.string.user_modify_pwd_success));
            CoreUtils.send(new OldLoginEvent.OnLogout(5, 2));
        } else {
            BellToast.showToast(this.getResources().getString(R.string.user_set_pwd_success));
        }
        this.finish();
    }

    @Override
    public void findView() {

    }


    @Override
    public void dismissDialog() {
        if (dialogManager != null) {
            dialogManager.dismiss();
        }
    }

    @Override
    public View getContentView() {
        binding = UserActivityPhoneBinderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void showDialog() {
        // Nothing is shown while the activity is finishing or destroyed. The DialogManager is
        // created on first use and then reused, and dismissDialog does nothing while it is still
        // null.
        if (!this.isFinishing() && !this.isDestroyed()) {
            if (this.dialogManager == null) {
                this.dialogManager = new DialogManager(this);
            }

            this.dialogManager.showLoading(this, this.getResources().getString(R.string.user_loading));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and routed to handleBack, so the system never closes the
        // activity directly; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void showSmsSent() {
        // The flag is set before the countdown starts, so leaving page 3 or 5 from now on asks for
        // confirmation.
        this.smsSent = true;
        this.dismissDialog();
        BellToast.showToast(this.getResources().getString(R.string.user_sms_sent));
        this.startCountDown();
    }


    @NonNull
    @Override
    protected PhonePresenter createPresenter() {
        return new PhonePresenter();
    }


    @Override
    public void setListener() {
        binding.toolBar.setOnLeftImgBtnClickListener(() -> handleBack());
    }


    @Override
    public void setView() {
        // The type extra (default 0) is stored as currentPage before the first switch, so it
        // becomes previousPage. Any positive type opens password page 2; otherwise page 0 opens if
        // the profile has a mobile, and page 3 if it does not.
        this.currentPage = this.getIntent().getIntExtra("type", 0);
        if (currentPage > 0) {
            this.showPage(2);
        } else {
            boolean isHasMobile = SC.get(IUserService.class)
                    .getProfile().getUserInfo().isHasMobile();

            if (isHasMobile) {
                this.showPage(0);
            } else {
                this.showPage(3);
            }
        }

        this.hasPassword = SC.get(IUserService.class)
                .getProfile().getUserInfo().isHasPwd();
    }

    @Override
    public void switchPageWithType(int page, int resultCode) {
        // The result code is stored as the bind type before switching, so the new page can already
        // read it through getBindType.
        this.bindType = resultCode;
        this.showPage(page);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so that no countdown updates are sent after the activity is destroyed.
        this.cancelTimer();
        super.onDestroy();
    }

    // 60-second countdown for resending the SMS code, ticking once per second
    public void startCountDown() {
        this.countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,400 ms left is reported as 59; onFinish then
                // sends 0.
                int remain = (int) (millisUntilFinished / 1000);
                CoreUtils.send(new LoginAction.OnSmsTimerUpdate(remain));
            }

            @Override
            public void onFinish() {
                CoreUtils.send(new LoginAction.OnSmsTimerUpdate(0));
            }
        };
        this.countDownTimer.start();
    }


    public void cancelTimer() {
        // Nulling the reference makes later calls do nothing, as with the two calls made when
        // entering page 3.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }
}
