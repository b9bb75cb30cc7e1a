/*
 * Tracks whether on-device model files exist for each type: init stores the application context,
 * and prepare then checks the folder files/cvcenter/<type> and reports one entry for that type to
 * the listener.
 */
package com.talvetra.cvcenter;

import android.content.Context;

import com.talvetra.cvcenter.interfaces.DetectorListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the CV models of the beauty modules: a model set is ready when its folder
 * (files/cvcenter/&lt;type&gt;) holds files.
 */
public class CVCenter {

    private static final CVCenter instance = new CVCenter();

    private Context context;

    public static CVCenter getInstance() {
        return instance;
    }

    public void init(Context context, DetectorListener.OnDetectorCreatedListener listener) {
        this.context = context == null ? null : context.getApplicationContext();
        // The listener hears only of failure; a stored context gives no callback.
        if (listener != null && this.context == null) {
            listener.onFailed("no context");
        }
    }

    public void prepare(DetectorListener.OnDetectorPreparedListener listener, int type) {
        Map<Integer, Boolean> results = new HashMap<>();
        File dir = context == null ? null : new File(context.getFilesDir(), "cvcenter/" + type);
        String[] files = dir == null ? null : dir.list();
        // Example: type 3 maps to files/cvcenter/3; a missing, empty or unreadable folder, or a
        // prepare before init, reports false.
        results.put(type, files != null && files.length > 0);
        if (listener != null) {
            listener.onDetectorPrepared(results);
        }
    }
}
