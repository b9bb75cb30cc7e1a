/*
 * Walks the whole device-removal flow under Robolectric. A second device is first registered with
 * the backend stub over HTTP. The test then opens the account screen, the device list, the device
 * detail page and the phone check, building each next activity from the intent the previous one
 * started. Earlier screens are paused and stopped while the next one runs, then restarted after it
 * finishes, as a back stack would be. The app and the backend Store come from the SignedInUser
 * rule, and the final assertions read that Store directly.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.service.api.user.bean.UserDeviceInfo;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserActivityBindBinding;
import com.jaldavia.user.databinding.UserActivityDeviceBinding;
import com.jaldavia.user.databinding.UserActivityDeviceDetailBinding;
import com.jaldavia.user.databinding.UserFragmentPhoneIntergrityVerifyBinding;
import com.jaldavia.user.setting.bind.UserBindActivity;
import com.jaldavia.user.setting.bind.device.UserDeviceActivity;
import com.jaldavia.user.setting.bind.device.UserDeviceDetailActivity;
import com.jaldavia.user.setting.phone.verify.PhoneIntegrityVerifyActivity;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Sign-in devices from the account screen's device row (UserDeviceActivity, UserBindVM): the user
 * signed in on this device and on another lists both, this one marked current; the other's detail
 * page (UserDeviceDetailActivity) checks the removal and the bound number (the phone integrity page,
 * its middle digits typed), then removes it: the list and the backend keep this device only.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDeviceTest {
    /**
     * Supplies the signed-up user, the application (user.app) and the backend Store that both the
     * UI and postFrom reach.
     */
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void anotherDeviceIsRemovedAfterTheNumberCheck() throws Exception {
        long uid = user.signUp();
        // The verify step later types only the middle of this number, so its digits and the ones
        // typed there must agree.
        user.bindPhone("5550001234");
        Store store = user.store();
        // Lets signInFrom's "tablet-pw" match this account's password.
        store.user(uid).passwordHash = Store.hash("tablet-pw");
        signInFrom("tablet-2", uid, store);
        // One device from signUp plus tablet-2, so the list below must show two rows.
        assertEquals(2, store.user(uid).devices.size());

        ActivityController<UserBindActivity> account = user.openAccountScreen();
        // The binding is taken from the content view's first child, the layout root; the click's
        // started activity is only recorded, so the list is built from that intent next.
        UserActivityBindBinding.bind(((ViewGroup) account.get().findViewById(android.R.id.content)).getChildAt(0)).deviceItem.performClick();
        ActivityController<UserDeviceActivity> list = Robolectric.buildActivity(UserDeviceActivity.class,
                shadowOf(account.get()).getNextStartedActivity()).setup();
        RecyclerView rows = UserActivityDeviceBinding.bind(((ViewGroup) list.get().findViewById(android.R.id.content)).getChildAt(0)).recyclerView;
        // findViewHolderForAdapterPosition returns null until a row is laid out, so both rows must
        // exist before their views are read.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2
                && rows.findViewHolderForAdapterPosition(0) != null && rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.W9).getVisibility());
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.W9).getVisibility());
        // The name comes from the "model" header postFrom sends.
        assertEquals("Tablet X", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Z9)).getText().toString());

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detailIntent = shadowOf(list.get()).getNextStartedActivity();
        // The detail page gets the tapped row's UserDeviceInfo as a serializable extra under the
        // key "UserDeviceInfo".
        assertEquals("tablet-2", ((UserDeviceInfo) detailIntent.getSerializableExtra("UserDeviceInfo")).getDeviceId());
        list.pause().stop();
        ActivityController<UserDeviceDetailActivity> detail = Robolectric.buildActivity(UserDeviceDetailActivity.class, detailIntent).setup();
        UserActivityDeviceDetailBinding page = UserActivityDeviceDetailBinding.bind(((ViewGroup) detail.get().findViewById(android.R.id.content)).getChildAt(0));
        // Matches the "os" and "osVersion" headers postFrom sends.
        assertEquals("android 15", page.textView2.getText().toString());
        page.userTvDelete.performClick();
        // The phone check is started through the application context, not the detail activity, and
        // not at once, so the application's next started intent is polled.
        waitFor(() -> shadowOf(user.app).peekNextStartedActivity() != null);
        Intent check = shadowOf(user.app).getNextStartedActivity();
        assertEquals(PhoneIntegrityVerifyActivity.class.getName(), check.getComponent().getClassName());
        detail.pause().stop();

        ActivityController<PhoneIntegrityVerifyActivity> verify = Robolectric.buildActivity(PhoneIntegrityVerifyActivity.class, check).setup();
        // Of the bound 5550001234, 555 and 34 are the parts passed as shown, so the middle typed
        // is 00012.
        UserFragmentPhoneIntergrityVerifyBinding digits = PhoneIntegrityTest.shownNumber(verify, "555", "34");
        digits.editText.setText("00012");
        digits.tvNext.performClick();
        // Finishing the verify activity is the signal that the number was accepted.
        waitFor(() -> verify.get().isFinishing());
        verify.pause().stop().destroy();

        detail.restart().resume();
        // Advances the main looper clock by 250 ms so posts delayed by up to that long run before
        // the finish is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        waitFor(() -> detail.get().isFinishing());
        detail.pause().stop().destroy();
        list.restart().resume();
        // The resumed list must reload from the backend to drop to one row.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, store.user(uid).devices.size());
        // Devices are stored as maps keyed "deviceId"; the one left must not be tablet-2.
        assertEquals("tablet-2".equals(store.user(uid).devices.get(0).get("deviceId")), false);
        list.pause().stop().destroy();
        account.pause().stop().destroy();
    }

    /**
     * A sign-in of the user's on another device (its client headers), as the login screen there sends it: a new device
     * is asked for the SMS code sent to the account's phone, which adds it; then the sign-in goes through.
     */
    private static void signInFrom(String deviceId, long uid, Store store) throws Exception {
        // The same form is posted twice: first it answers 300007 for the unknown device, and after
        // the SMS check it answers 200.
        String signIn = "/auth-center/sso/signInWithIdOrPhone", account = "account=" + uid + "&password=tablet-pw";
        assertTrue(postFrom(deviceId, signIn, account).contains("\"code\":300007"));
        postFrom(deviceId, "/platform-center/app/sendCode", "username=" + uid);
        // The stub keeps each sent code in smsCodes keyed by phone number, so the code is read for
        // the user's bound phone.
        postFrom(deviceId, "/platform-center/app/verifyCode", "username=" + uid + "&smsCode=" + store.smsCodes.get(store.user(uid).phone));
        assertTrue(postFrom(deviceId, signIn, account).startsWith("{\"code\":200"));
    }

    /**
     * Posts a form body to the path under the app.backend.url system property and returns the
     * response as UTF-8. setDoOutput makes the request a POST. The headers present the caller as a
     * "Tablet X" on android 15. An HTTP error status makes getInputStream throw, failing the test.
     */
    private static String postFrom(String deviceId, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.backend.url") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("deviceId", deviceId);
        c.setRequestProperty("model", "Tablet X");
        c.setRequestProperty("os", "android");
        c.setRequestProperty("osVersion", "15");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
