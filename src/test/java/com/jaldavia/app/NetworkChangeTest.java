package com.jaldavia.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.jaldavia.service.api.connect.ConnectEvent;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The main screen's start tasks start the connectivity listener (ConnectiveChangedReceiver.onStartListening);
 * a connectivity broadcast is checked a second later, and with a network the app is told of the change
 * (ConnectEvent.OnNetWorkChange: the hall reloads, the mic state is synced again). A burst of broadcasts is
 * one check; with no network nothing is told.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {
    private final AtomicInteger changes = new AtomicInteger();

    @Rule
    public final SignedInUser user = new SignedInUser(this);

    @Subscribe
    public void onNetWorkChange(ConnectEvent.OnNetWorkChange event) {
        changes.incrementAndGet();
    }

    @Test
    public void aConnectivityChangeIsCheckedAndTold() {
        user.signUp();
        user.openMainScreen();
        ConnectivityManager connectivity = user.app.getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = connectivity.getActiveNetworkInfo();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        user.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, changes.get());

        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        user.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        user.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, changes.get());
    }
}
