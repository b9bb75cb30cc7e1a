// Stand-in for SVGAPlayer (com.opensource.svgaplayer): the animation parser; a plain stand-in that decodes nothing: an
// animation the app ships (an asset that opens) is handed back undecoded, to be shown as one plain shape; every other
// request is reported as failed through its callback.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    private static SVGAParser shared;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public SVGAParser(@Nullable Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static SVGAParser shareParser() {
        if (shared == null) {
            shared = new SVGAParser(null);
        }
        return shared;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, @Nullable ParseCompletion callback) {
        decodeFromAssets(name, callback, null);
    }

    public void decodeFromAssets(String name, @Nullable ParseCompletion callback, @Nullable PlayCallback playCallback) {
        if (context != null) {
            // Opens the asset only to see that it exists and closes it unread; SVGAPlayer parses
            // it into frames and a real size.
            try (InputStream ignored = context.getAssets().open(name)) {
                if (callback != null) {
                    mainHandler.post(() -> callback.onComplete(new SVGAVideoEntity(0, 0))); // not decoded: no size
                }
                return;
            } catch (java.io.IOException missing) {
                // no such asset: failed
            }
        }
        fail(callback);
    }

    public void decodeFromURL(URL url, @Nullable ParseCompletion callback) {
        decodeFromURL(url, callback, null);
    }

    public void decodeFromURL(URL url, @Nullable ParseCompletion callback, @Nullable PlayCallback playCallback) {
        // Never fetches anything: SVGAPlayer downloads and decodes the file, while this always
        // fails.
        fail(callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, @Nullable ParseCompletion callback) {
        fail(callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, @Nullable ParseCompletion callback, boolean closeInputStream) {
        if (closeInputStream && inputStream != null) {
            try {
                // Closed unread; SVGAPlayer reads and decodes the stream before closing it.
                inputStream.close();
            } catch (java.io.IOException ignored) {
            }
        }
        fail(callback);
    }

    private void fail(@Nullable ParseCompletion callback) {
        if (callback != null) {
            mainHandler.post(callback::onError);
        }
    }
}
