/*
 * Ties a dialog fragment to the default EventBus: when isRegisterEventBus returns true it
 * registers in onCreate and unregisters in onDestroy, so isRegisterEventBus must give the same
 * answer at both calls.
 */
package com.jaldavia.mobile.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog fragment base. A subclass that returns true from isRegisterEventBus receives its
 * @Subscribe events while it lives.
 */
public class BaseDialogFragment extends AppCompatDialogFragment {

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a second onCreate pass from registering twice, which
        // EventBus rejects with an exception.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
