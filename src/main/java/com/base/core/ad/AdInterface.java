/*
 * Callback that UnityAdsApi calls after a fully watched ad, to continue the flow.
 */
package com.base.core.ad;

/**
 * 看完广告后，后续处理的回调
 */
public interface AdInterface {
    void onNextStep();
}
