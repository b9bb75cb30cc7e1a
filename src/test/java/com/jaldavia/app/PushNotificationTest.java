package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.belrelor.push.AppHmsMessageService;
import com.google.firebase.messaging.RemoteMessage;
import com.jaldavia.home.MainActivity;
import com.jaldavia.home.app.AppMsgService;
import com.jaldavia.mobile.ui.launch.activity.SplashActivity;
import com.jaldavia.user.money.UserWalletActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backendstub.Store;

/**
 * Push, as the push services hand it to the app's services (the manifest's AppMsgService for FCM,
 * AppHmsMessageService for HMS; the host creates them): a new token is uploaded for the signed-in user
 * (ConfigCtrl, updateFcmToken); a message with a notification is shown (AppNotificationMgr, started by
 * App with AppNotificationBuilder), and its tap opens the main screen with the message's route, which it
 * follows; in the background (FCM shows the notification) the tap opens the splash with the message's
 * data, and the main screen it hands on to follows the route. A data message without a notification
 * shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void anFcmPushIsShownAndItsTapFollowsTheRoute() throws Exception {
        long uid = user.signUp();
        Store store = user.store();
        ActivityController<MainActivity> main = user.openMainScreen();
        AppMsgService fcm = Robolectric.buildService(AppMsgService.class).create().get();

        fcm.onNewToken("fcm-token-1");
        waitFor(() -> "fcm-token-1".equals(store.user(uid).settings.get("pushToken")));

        Bundle data = new Bundle();
        data.putString("pushId", "p2");
        data.putString("schemeRoute", "migo://MGWallet/Wallet");
        fcm.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, notifications().size());
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Gift");
        data.putString("gcm.n.body", "A gift for you");
        fcm.onMessageReceived(new RemoteMessage(data));

        Notification shown = notifications().get(0);
        assertEquals("Gift", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        main.newIntent(tap);
        assertEquals(UserWalletActivity.class.getName(), shadowOf(user.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushTappedInTheBackgroundOpensTheSplashWithItsRoute() {
        user.signUp();
        // With the app in the background FCM shows the notification itself; its tap opens the launcher
        // screen with the message's data.
        Intent tap = user.app.getPackageManager().getLaunchIntentForPackage(user.app.getPackageName());
        tap.putExtra("pushId", "p4");
        tap.putExtra("schemeRoute", "migo://MGWallet/Wallet");
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(SplashActivity.class, tap).setup();
        ActivityController<MainActivity> main = null;
        try {
            waitFor(() -> shadowOf(user.app).peekNextStartedActivity() != null);
            Intent next = shadowOf(user.app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            main = Robolectric.buildActivity(MainActivity.class, next).setup();
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the main screen follows it 200 ms later
                Intent opened = shadowOf(user.app).getNextStartedActivity();
                return opened != null && UserWalletActivity.class.getName().equals(opened.getComponent().getClassName());
            });
        } finally {
            splash.pause().stop().destroy();
            if (main != null) main.pause().stop().destroy();
        }
    }

    @Test
    public void anHmsPushIsShownWithItsRoute() throws Exception {
        long uid = user.signUp();
        Store store = user.store();
        AppHmsMessageService hms = Robolectric.buildService(AppHmsMessageService.class).create().get();

        hms.onNewToken("hms-token-1");
        waitFor(() -> "hms-token-1".equals(store.user(uid).settings.get("pushToken")));

        hms.onMessageReceived(new com.huawei.hms.push.RemoteMessage(Map.of("pushId", "p3", "schemeRoute", "migo://MGWallet/Wallet"),
                null, null, "m3", 0, null, 0, null, new com.huawei.hms.push.RemoteMessage.Notification("Gift", "A gift for you", null)));

        Notification shown = notifications().get(0);
        assertEquals("Gift", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("migo://MGWallet/Wallet", tap.getStringExtra("schemeRoute"));
    }

    /** The notifications on the push channel (AppNotificationBuilder's). */
    private List<Notification> notifications() {
        return shadowOf(user.app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .filter(n -> "notification_channel_id".equals(n.getChannelId())).collect(Collectors.toList());
    }
}
