/*
 * Wraps the Unity Ads SDK in a lazily created singleton that initializes the SDK, shows a rewarded
 * video and hands a completed view back to the caller. init must run first: it registers a
 * listener and starts initialization, whose outcome is only logged. showRewardedVideoAd saves the
 * callback and source in static fields, tags the player with the user id and shows the ad if the
 * unit is ready. The listener later reads those statics on a completed finish and calls
 * onNextStep.
 */
package com.base.core.ad;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.PlayerMetaData;
import com.unity3d.services.core.log.DeviceLog;

public class UnityAdsApi {

    /**
     * Placement id used for both the readiness check and the show call.
     */
    private String adUnitId = "Rewarded_Android";
    /**
     * Overwritten by every showRewardedVideoAd call and read when an ad finishes, so only the
     * latest caller is notified.
     */
    private static int mSource;
    private static AdInterface mAdInterface;
    private static volatile UnityAdsApi mInstance;

    private UnityAdsApi() {

    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static UnityAdsApi getInstance() {
        if (mInstance == null) {
            synchronized (UnityAdsApi.class) {
                if (mInstance == null) {
                    mInstance = new UnityAdsApi();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context, String gameId, boolean testModel) {
        UnityAds.setDebugMode(testModel);
        UnityAds.addListener(new UnityAdsListener());
        // testModel turns on both debug logging and test ads; callers learn whether initialization
        // finished through isInit.
        UnityAds.initialize(context, gameId, testModel, new IUnityAdsInitializationListener() {

            @Override
            public void onInitializationComplete() {
                DeviceLog.debug("Initialization Complete");
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                DeviceLog.debug("Initialization Failed: [" + error + "] " + message);
            }
        });
    }

    public boolean isInit() {
        return UnityAds.isInitialized();
    }

    public AdInterface showRewardedVideoAd(Activity activity, String userId, int source, AdInterface adInterface) {
        mAdInterface = adInterface;
        mSource = source;
        PlayerMetaData playerMetaData = new PlayerMetaData(activity);
        playerMetaData.setServerId(userId);
        playerMetaData.commit();
        // When the unit is not ready, nothing is shown and the callback is never called.
        if (UnityAds.isReady(adUnitId)) {
            UnityAds.show(activity, adUnitId);
        }
        return mAdInterface;
    }

    private static class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            DeviceLog.debug("onUnityAdsError: " + error + " - " + message);
        }

        @Override
        public void onUnityAdsFinish(String adUnitId, UnityAds.FinishState finishState) {
            DeviceLog.debug("onUnityAdsFinish: " + adUnitId + " - " + finishState);
            // Both known sources get the same callback; other source values, and skipped or failed
            // finishes, trigger nothing.
            if (finishState.equals(UnityAds.FinishState.COMPLETED)) {
                if (mSource == AdSource.USER_TASK_DIALOG_VIDEO_AD) {
                    if (mAdInterface != null) {
                        mAdInterface.onNextStep();
                    }
                } else if (mSource == AdSource.WEB_TASK_VIDEO_AD) {
                    if (mAdInterface != null) {
                        mAdInterface.onNextStep();
                    }

                }
            } else if (finishState == UnityAds.FinishState.SKIPPED) {

            } else if (finishState == UnityAds.FinishState.ERROR) {

            }
        }

        @Override
        public void onUnityAdsReady(String adUnitId) {
            DeviceLog.debug("onUnityAdsReady: " + adUnitId);
        }

        @Override
        public void onUnityAdsStart(String adUnitId) {
            DeviceLog.debug("onUnityAdsStart--adUnitId--" + adUnitId);
        }
    }
}
