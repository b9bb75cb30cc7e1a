/*
 * Source-only int constants marking where an ad request came from, checked by UnityAdsApi.
 */
package com.base.core.ad;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdSource {
    int USER_TASK_DIALOG_VIDEO_AD = 1;
    int WEB_TASK_VIDEO_AD = 2;
}
