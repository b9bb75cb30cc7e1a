/*
 * Picks a storage directory: the shared external storage root while useExternalStorage is true,
 * otherwise the app-specific external files directory named MOMOCARD.
 */
package com.talvetra.baseutil;

import android.os.Environment;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.mm.mmutil.app.AppContext;

import java.io.File;

public class StoragePathHelper  {

    private static Boolean useExternalStorage = true;

    @Nullable
    @RequiresApi(api = 8)
    public static File getStorageDirectory() {
        File dir;
        if (useExternalStorage.booleanValue()) {
            dir = Environment.getExternalStorageDirectory();
        } else {
            dir = AppContext.getContext().getExternalFilesDir("MOMOCARD");
        }
        return dir;
    }

    @RequiresApi(api = 8)
    public static String getStoragePath() {
        // The Nullable directory is dereferenced directly, so a null result throws
        // NullPointerException here.
        return getStorageDirectory().getAbsolutePath();
    }
}
