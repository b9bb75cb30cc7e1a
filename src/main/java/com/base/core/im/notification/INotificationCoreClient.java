/*
 * Hands each custom notification to the listener as a JSON object, not as an attachment.
 */
package com.base.core.im.notification;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Listener of IM custom notifications ({"first":..,"second":..,"data":{..}}).
 */
public interface INotificationCoreClient extends ICoreClient {
    void onReceivedCustomNotification(JSONObject jsonObject);
}
