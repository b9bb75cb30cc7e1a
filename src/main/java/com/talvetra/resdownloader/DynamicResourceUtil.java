package com.talvetra.resdownloader;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the configuration of each resource that was brought in.
 */
public class DynamicResourceUtil {

    /** Saves the item's configuration; false when it can't be written. */
    public static boolean p(DynamicResourceItem item) {
        File file = DynamicResourceFileUtil.configFile(item);
        try (FileOutputStream out = new FileOutputStream(file)) {
            JSONObject json = new JSONObject();
            json.put("name", item.b());
            json.put("url", item.d() == null ? null : item.d().a());
            json.put("updated", System.currentTimeMillis());
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }
}
