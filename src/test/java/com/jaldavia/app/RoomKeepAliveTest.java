package com.jaldavia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.jaldavia.room.DaemonService;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.utils.AppNotificationKeepLive;
import com.jaldavia.room.utils.NoticeKeepActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * In a room (RoomActivity entered; RoomModulesSvr hears the enter) the keep-alive service starts in the
 * foreground with the room's notification, which reopens the room; the room screen going to the background
 * (KeepLiveLifecycleCallbacks, the last visible screen stopped) shows the keep-alive notification, whose tap
 * (NoticeKeepActivity) returns to the app without the splash; leaving the room stops the service.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomKeepAliveTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void inARoomTheServiceKeepsItsNotificationUntilLeft() {
        long owner = user.signUp();
        long roomId = user.openRoom("Keep room", null);
        ActivityController<RoomActivity> room = user.openRoomScreen(owner, roomId);

        Intent start = shadowOf(user.app).getNextStartedService();
        assertEquals(DaemonService.class.getName(), start.getComponent().getClassName());
        ServiceController<DaemonService> daemon = Robolectric.buildService(DaemonService.class, start).create();
        Notification inRoom = shadowOf(daemon.get()).getLastForegroundNotification();
        assertEquals("Keep room", inRoom.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(RoomActivity.class.getName(), shadowOf(inRoom.contentIntent).getSavedIntent().getComponent().getClassName());

        // The room screen is the one visible screen (the process-wide count also holds screens that
        // earlier tests left started); it goes to the background.
        AppNotificationKeepLive.INSTANCE.setForegroundCount(1);
        room.pause().stop();
        Notification keep = shadowOf(user.app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .filter(n -> "notification_channel_id_live".equals(n.getChannelId())).findFirst().orElseThrow();
        Intent tap = shadowOf(keep.contentIntent).getSavedIntent();
        assertEquals(NoticeKeepActivity.class.getName(), tap.getComponent().getClassName());
        room.restart().resume();
        while (shadowOf(user.app).getNextStartedActivity() != null) {
            // the room screen's own starts
        }
        assertTrue(Robolectric.buildActivity(NoticeKeepActivity.class, tap).create().get().isFinishing());
        assertNull("the room screen is alive: no splash", shadowOf(user.app).getNextStartedActivity());

        user.rooms().leaveRoom();
        assertEquals(DaemonService.class.getName(), shadowOf(user.app).getNextStoppedService().getComponent().getClassName());
    }
}
