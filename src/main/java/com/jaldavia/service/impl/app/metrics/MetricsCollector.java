/*
 * Events arrive through three paths, and all of them go through addEvent. appendEvent and
 * appendJoinRoomEvent each build one event stamped with the current user id and the time in
 * seconds, while appendMetrics parses a JSON array. sendMetrics posts the whole buffer at once and
 * drops the events it sent only on a successful response, so a failed batch stays queued for the
 * next try. The isSending flag keeps at most one post in flight. recordJoinRoom must come before
 * appendJoinRoomEvent for a join event to be made.
 */
package com.jaldavia.service.impl.app.metrics;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.ServiceInit;
import com.jaldavia.service.api.app.metrics.IMetricsCollector;
import com.jaldavia.service.api.app.metrics.MetricsEntity;
import com.jaldavia.service.api.app.metrics.MetricsEvent;
import com.jaldavia.service.api.room.RoomConstants;
import com.jaldavia.service.api.user.IUserService;
import com.google.gson.Gson;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.EasyTimer;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Buffers room and source events and posts them as one JSON batch. A batch goes out when the
 * buffer reaches the batch size, or on the timer that startReportTimer starts.
 */
public class MetricsCollector implements IMetricsCollector {
    private static final String TAG = "MetricsCollector";
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    private long latestRoomUid;
    private String sourceType;
    /**
     * 180 seconds between timed reports; startReportTimer turns this into 180000 ms.
     */
    private int reportIntervalSeconds = 60 * 3;
    /**
     * Reaching this many buffered events triggers an immediate send from addEvent.
     */
    private int batchSize = 10;
    private ArrayList<MetricsEvent> events = new ArrayList<>();
    private EasyTimer timer = new EasyTimer();
    /**
     * True from the start of a post until its callback runs. While it is set, sendMetrics does
     * nothing, so events pile up beyond batchSize until the next call after the reply.
     */
    private boolean isSending = false;

    /**
     * Drops the first count events, the ones that were in the buffer when the send began, and
     * keeps any added since. Example: count is 10 and the buffer holds 13 on reply, so indices 10
     * to 12 are copied into a new list that replaces events.
     */
    private void removeSentEvents(int count) {
        L.debug(TAG, "remove count: " + count);
        if (count <= 0) {
            return;
        }

        if (count < events.size()) {
            ArrayList<MetricsEvent> sub = new ArrayList<>();
            for (int i = count; i < events.size(); i++) {
                sub.add(events.get(i));
            }
            events.clear();
            events = sub;
        } else {
            events.clear();
        }
    }

    private void sendMetrics() {
        // Captured before the post so the callback removes only what this batch held, even if more
        // events arrive while it is in flight.
        final int count = events.size();
        L.info(TAG, "sendMetricsRequest pendingRemoveCount: " + count);
        if (count <= 0 || isSending) {
            return;
        }
        isSending = true;

        Map<String, String> param = CommonParamUtil.getCommonParams();
        MetricsEntity metricsEntity = new MetricsEntity();
        metricsEntity.setDefaultEntity();
        metricsEntity.setEvents(events);
        Gson gson = new Gson();
        String json = gson.toJson(metricsEntity);
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);
        String url = null;
        // Environment 1 and 2 each pick their own endpoint; any other value falls back to a third.
        if (ServiceInit.environment == 1) {
            url = "http://test.stats.app.example/event/batches";
        } else if (ServiceInit.environment == 2) {
            url = "https://stats.app.example/event/batches";
        } else {
            url = "http://pre.stats.app.example/event/batches";
        }

        L.info(TAG, "sendMetricsRequest url:" + url);
        com.base.core.net.RequestKtx.INSTANCE.doPostRequestWithBodyAndQueryOf(RetrofitManager.getInstance(), url, new java.util.HashMap<String, String>(), param, body, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "onError: ", e);
                isSending = false;
            }

            @Override
            public void onResponse(ServiceResult response) {
                L.infoFormat(TAG, "onResponse: %s", response);
                // A failed result, like onError, keeps the events, so they are sent again with the
                // next batch.
                if (response.isSuccess()) {
                    removeSentEvents(count);
                }
                isSending = false;
            }
        });
    }

    /**
     * Calling this again while the timer runs does nothing, so the task and interval are set only
     * once.
     */
    @Override
    public void startReportTimer() {
        L.debug(TAG, "startTimer isRunning: " +  timer.isRunning());
        if (!timer.isRunning()) {
            timer.setInterval(reportIntervalSeconds * 1000);
            timer.setTask(new Runnable() {
                @Override
                public void run() {
                    sendMetrics();
                }
            });

            timer.setInterval(reportIntervalSeconds * 1000L);
            timer.start();
        }
    }

    @Override
    public void recordJoinRoom(long roomUid, String type) {
        L.debug(TAG, "recordJoinRoomEvent roomUid: " + roomUid + ", sourceType: " + type);
        // Only remembers the room and source; appendJoinRoomEvent creates the event later.
        this.latestRoomUid = roomUid;
        this.sourceType = type;
    }

    @Override
    public void appendJoinRoomEvent(long roomId, int roomType) {
        L.debug(TAG, "appendJoinRoomEvent roomId: " + roomId + ", latestRoomUid: " + latestRoomUid + ", roomType: " + roomType);
        // An event is made only for the room last passed to recordJoinRoom, and it takes that call's
        // source type.
        if (roomId == latestRoomUid) {
            MetricsEvent event = new MetricsEvent();
            event.setTriggerTime(System.currentTimeMillis() / 1000);
            event.setType(roomType == RoomConstants.startLevel ? "JoinVideoRoom" : "JoinAudioRoom");
            event.setSourceType(this.sourceType);
            // Reads the uid from the current profile at the moment the event is created.
            IUserService userService = SC.get(IUserService.class);
            event.setUid(userService.getProfile().getUserInfo().getUid());
            addEvent(event);
        }
    }

    @Override
    public void appendEvent(String type) {
        L.debug(TAG, "appendWithType type: " + type);
        MetricsEvent event = new MetricsEvent();
        event.setTriggerTime(System.currentTimeMillis() / 1000);
        event.setType(type);
        IUserService userService = SC.get(IUserService.class);
        event.setUid(userService.getProfile().getUserInfo().getUid());
        addEvent(event);
    }

    @Override
    public void appendMetrics(String dataArray) {
        MetricsEvent[] appended = new Gson().fromJson(dataArray, MetricsEvent[].class);
        if (appended != null) {
            // Each parsed element goes through addEvent, so null entries are skipped and a batch
            // send may start partway through the array; a null parse result adds nothing.
            for (MetricsEvent event : appended) {
                addEvent(event);
            }
        }
    }

    public void addEvent(MetricsEvent event) {
        L.debug(TAG, "append event: " + event);
        if (event == null) {
            return;
        }
        events.add(event);
        //达到批量数量时上报
        if (events.size() >= batchSize) {
            sendMetrics();
        }
    }
}
