package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.prize.api.IPrizeModuleSvr;
import com.jaldavia.prize.R;
import com.jaldavia.prize.turntable.TurntablePresenter;
import com.jaldavia.prize.turntable.setting.TurntableSettingDialog;
import com.jaldavia.service.api.prize.bean.TurntableBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/**
 * The room owner's turntable: the prize module's service (IPrizeModuleSvr, PrizeModulesSvr) opens
 * the setting dialog as the room's function and game dialogs do; it shows the backend's gold
 * config, and its create button goes through TurntableSettingPresenter and the turntable controller
 * (IPrizeService.getTurntableManager) to the backend, whose new turntable the controller holds.
 */
@RunWith(RobolectricTestRunner.class)
public class TurntableCreateTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theOwnerCreatesATurntableFromTheSettingDialog() {
        long owner = user.signUp();
        // The registration package: the coins the owner's ticket is paid with.
        user.post(NewUrl.checkRegisterGiftPackage(), ParamUtil.getDefaultParam());
        user.openRoom("turntable room", null);
        user.enterRoom(owner);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SC.get(IPrizeModuleSvr.class).showCreateTurntable(host);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TurntableSettingDialog);
        TextView gold = dialog.findViewById(R.id.label2);
        // The backend's largest gold amount, set once its config arrives.
        waitFor(() -> "100".contentEquals(gold.getText()));

        dialog.findViewById(R.id.close_icon).performClick(); // the owner joins too
        dialog.findViewById(R.id.title).performClick();      // create
        waitFor(() -> !dialog.isShowing());

        TurntableBean bean = new TurntablePresenter().getBean();
        assertTrue(bean.isCreate());
        assertEquals(100, bean.getTicket());
        assertEquals(1, bean.getTotalPeople());
        assertEquals(100, bean.getTotalCoins());
        assertTrue(new TurntablePresenter().isJoin());
        assertFalse(bean.isRunning());
    }
}
