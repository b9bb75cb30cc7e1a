/*
 * Turns a JSON envelope into an IMCustomAttachment by reflection rather than a fixed switch. The
 * class is looked up by the first and second pair, falling back to first alone, then instantiated,
 * given both values and filled from data. Failures are logged and yield null.
 */
package com.base.core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;

public class IMCustomAttachParser {
    private static final String TAG = "IMCustomAttachParser";


    public static String packData(int first, int second, JSONObject jsData) {
        JSONObject data = new JSONObject();
        data.put("first", Integer.valueOf(first));
        data.put("second", Integer.valueOf(second));
        if (jsData != null) {
            data.put("data", jsData);
        }

        return data.toJSONString();
    }


    public static IMCustomAttachment parse(String json) {
        L.a(TAG, json);

        IMCustomAttachment attachment = null;
        try {
            JSONObject obj = JSON.parseObject(json);
            Integer first = obj.getInteger("first");
            // Unboxing here throws when first or second is missing, so neither lookup runs and
            // null is returned.
            int firstValue = first;
            Integer second = obj.getInteger("second");
            int secondValue = second;

            Class strategy = IMCustomAttachStrategyFactory.getWithPair(first, second);

            if (null == strategy) {
                // Trying the exact pair first lets a class registered for a specific second
                // override the one registered for first alone.
                strategy = (Class) IMCustomAttachStrategyFactory.get(first);

            }

            // If neither lookup finds a class this throws. The catch below logs it, and
            // callers just get null.
            attachment = (IMCustomAttachment) strategy.newInstance();

            JSONObject data = obj.getJSONObject("data");
            if (attachment != null) {
                attachment.setFirst(firstValue);
                attachment.setSecond(secondValue);
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            L.a(TAG, "parse failed: " + e);
        }

        return attachment;
    }


    //---------------------------json object---------------

    public static Json packData(int first, int second, Json jsData) {
        // Same envelope as the string overload but returned as a Json object, with data omitted
        // when jsData is null.
        Json data = new Json();
        data.putInt("first", first);
        data.putInt("second", second);
        if (jsData != null) {
            data.putJson("data", jsData);
        }
        return data;
    }

}
