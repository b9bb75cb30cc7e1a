/*
 * Parcelable container of app configuration sections. Every section except the integer
 * ifVideoRoomNewMic is nullable, so callers must handle absent parts, and @Parcelize generates its
 * parcel code.
 */
package com.jaldavia.service.api.app

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AppConfigData(
        val appVersion: AppVersion?,
        val clientConfig: ClientConfig?,
        val platformWebConf: PlatformWebConf?,
        val faceJsonVO: FaceInfo?,
        val ifVideoRoomNewMic: Int,
        val openNoticeSwitchTipVo: NotificationInfo?,
        val indexIconConfVo: AppHomeIconConfig?,
        val faceJsonVO2: FaceInfo?,
) : Parcelable
