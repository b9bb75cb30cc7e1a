/*
 * Runs a foreground service whose notification reflects the current room session. start launches
 * it, and both onCreate and onStartCommand rebuild the notification, linking it to the video or
 * audio room activity. A static serviceState tracks progress: 1 after start, 2 once
 * startForeground has run, and 0 after stop. Removing the app's task stops the service.
 */
package com.jaldavia.room;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.base.core.BaseApp;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.video.LiveActivity;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.hjq.permissions.XXPermissions;
import com.dalvenix.core.log.L;

public class DaemonService extends Service {


    /**
     * Shared by the static start and stop calls and the running instance. stop ignores any value
     * but 2, so a stop before startForeground has run does nothing.
     */
    private static int serviceState;

    private static RoomInfo getCurrentRoomInfo() {
        try {
            // Any exception in the lookup chain gives null rather than an error.
            return SC.get(IRoomService.class).getRoomSession().getRoomInfo();
        } catch (Exception e) {
            L.exception("DaemonService", e);
            return null;
        }
    }

    public static boolean isInRoom() {
        // The result is false by default, and also when any step of the lookup throws.
        boolean result = false;
        try {
            result = SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom();
        } catch (Exception e) {
            L.exception("DaemonService", e);
        }
        return result;
    }

    public static void start(Context context) {
        try {
            serviceState = 1;
            Intent e = new Intent(context, DaemonService.class);
            // From API 26 a start from the background must use startForegroundService, which
            // obliges the service to call startForeground soon afterwards.
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(e);
            } else {
                context.startService(e);
            }
        } catch (Exception e) {
            L.error("DaemonService", "start", e);
        }

    }

    private void startForegroundNotification() {
        Notification notification;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, this.getPackageName());
        if (this.getSystemService(Context.NOTIFICATION_SERVICE) instanceof NotificationManager) {
            NotificationManager manager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= 26 && manager != null) {
                String content = this.getResources().getString(R.string.a);
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel channel = new NotificationChannel(("DaemonService"), (CharSequence) (content), (int) (importance));
                channel.setShowBadge(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                // Removes any channel named after the package before creating the DaemonService
                // channel, which setChannelId below points to.
                manager.deleteNotificationChannel(this.getPackageName());
                manager.createNotificationChannel(channel);
            }
        }

        builder.setSmallIcon(R.mipmap.a);
        builder.setContentText(ResUtils.getText(R.string.I5));
        builder.setTicker(ResUtils.getText(R.string.Y5));
        builder.setAutoCancel(true);
        builder.setChannelId("DaemonService");
        // A title and a tap action are added only when the app is in a room whose info can be
        // read; otherwise the notification has the fixed text and no content intent.
        if (isInRoom()) {
            RoomInfo info = getCurrentRoomInfo();
            if (info != null) {
                builder.setContentTitle(info.getTitle());

                Intent i;
                // Video rooms get a RoomTicket built from the room info as the ticket extra; audio
                // rooms open RoomActivity with no extras.
                if (info.isVideoRoom()) {
                    i = new Intent(this, LiveActivity.class);
                    RoomTicket ticket = new RoomTicket();
                    ticket.setRoomUid(info.getUid());
                    ticket.setOwnerCover(info.getCover());
                    ticket.setIsPay(info.isHasPayment());
                    ticket.setRoomId(info.getRoomId());
                    i.putExtra("ticket", ticket);
                } else {
                    i = new Intent(this, RoomActivity.class);
                }
                int flags = PendingIntent.FLAG_UPDATE_CURRENT;
                // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is
                // added there.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    flags = flags | PendingIntent.FLAG_MUTABLE;
                }
                // The request code is the current time in seconds, so notifications built in
                // different seconds get separate PendingIntents.
                builder.setContentIntent(PendingIntent.getActivity(BaseApp.gContext, (int) (System.currentTimeMillis() / 1000), i, flags));
            }
        }
        notification = builder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On Android 14 the microphone type is declared only when RECORD_AUDIO is granted,
            // because declaring it without that permission makes startForeground throw.
            startForeground(111, notification, XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO) ?
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK | ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE :
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(111, notification);
        }
        // The state is set only after startForeground returns, so a throw there leaves it at 1.
        serviceState = 2;
    }

    public static void stop(Context context) {
        try {
            L.info("DaemonService", "frontServiceState:" + serviceState);
            if (serviceState != 2) {
                return;
            }

            serviceState = 0;
            Intent e = new Intent(context, DaemonService.class);
            context.stopService(e);
        } catch (Exception e) {
            L.exception("DaemonService", e);
        }

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The notification is rebuilt on every start command so that it follows the room currently
        // held.
        startForegroundNotification();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        try {
            // Flag 1 is STOP_FOREGROUND_REMOVE, so the notification is removed before the service
            // stops itself.
            stopForeground(1);
            stopSelf();
        } catch (Exception e) {
            L.error("DaemonService", "onTaskRemoved: ", e);
        }

    }


}
