package com.jaldavia.service.api.app

import com.base.core.user.bean.UsersColor
import com.jaldavia.service.api.app.game.GameUrlData
import java.io.Serializable

/**
 * The app-wide bus events: config and banner loads, device and sign-out checks, profile edit
 * rights, nick colours, privilege and room-exit notices.
 */
class AppEvent {

    /** A room is left or closed; value tells from where. */
    class RoomEvent {
        var value: Int = 0
    }

    /** A game's URL data is ready to open. */
    class OnGameSuccess(val gameUrlData: GameUrlData?)

    /** The banners of one position (count) have loaded. */
    class OnGetBannerSuccess(val banners: List<BannerConfigInfo>?, val count: Int)

    /** The gift board's banner has changed. */
    class RefreshGiftBoardPosBannerInfo(val info: BannerConfigInfo)

    /** The app config has loaded. */
    class OnGetConfigSuccess

    /** Nick colours answered for the request tagged colorText, keyed by uid. */
    class OnUsersColorEvent(val colorText: String, val color: UsersColor?)

    /** The message privilege switches: isAll when every type is on. */
    class PrivilegeEvent(val isAll: Boolean)

    /** Whether the gender and country may still be edited (1 = yes); result is -1 when the query failed. */
    class UpdateSensitive(var result: Int = 0) : Serializable {
        var canGender: Int = 0
        var canCountry: Int = 0
    }

    /** A feedback log upload's outcome; message holds the log URL on success. */
    class OnCommitLogResponse(val isSuccess: Boolean, val message: String?)

    /** Whether an account was already registered on this device; -1 when the query failed. */
    class DeviceExist(var ifDeviceExists: Int = 0) : Serializable

    /** The account a sign-out or expired ticket belongs to, kept for a quick sign-in. */
    class LoginOutInfo : Serializable {
        var ticket: String? = null
        var uid: Long = 0
        var nick: String? = null
        var avatar: String? = null
    }

    /** The multi-open blacklist config; null when it could not be had. */
    class OnAppMultiOpenBlackListEvent(val config: AppSecurityConfigInfo?)
}
