// Stand-in for Unity Ads (com.unity3d.ads): a plain stand-in (ads) with no ad network: initialising fails, so no placement is ever ready and no ad shows.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UnityAds {

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }

    public enum UnityAdsError {
        NOT_INITIALIZED
    }

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    private static final List<IUnityAdsListener> listeners = new CopyOnWriteArrayList<>();

    private UnityAds() {
    }

    /**
     * Ignored in this stub; in Unity Ads it turns on the SDK's debug logging.
     */
    public static void setDebugMode(boolean debugMode) {
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onInitializationFailed(UnityAdsInitializationError.INTERNAL_ERROR, "no ad network"));
        }
    }

    public static boolean isInitialized() {
        return false;
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
        for (IUnityAdsListener listener : listeners) {
            listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "no ad network");
        }
    }
}
