package com.base.core

/**
 * App-wide switches and values: those the app config sets at run time (audit mode, version state,
 * chat limits, pay channel ...), the routes an app start carries to the main screen, and the
 * relation type codes.
 */
object Constants {
    const val RELATION_ALL = 0
    const val RELATION_CP = 1
    const val RELATION_20 = 20
    const val RELATION_21 = 21
    const val RELATION_22 = 22
    const val RELATION_23 = 23
    const val RELATION_24 = 24

    /** Version state from the app config; 2 is the store review (audit) state. */
    @JvmField
    var APP_VERSION_STATE = 0

    /** In audit mode some screens and services are hidden. */
    @JvmStatic
    fun isAuditMode(): Boolean = APP_VERSION_STATE == 2

    val isAuditMode: Boolean
        @JvmName("auditMode") get() = isAuditMode()

    @JvmField
    var APP_POSITION_SWITCH = 0

    @JvmField
    var logReportSwitch = 0

    @JvmField
    var HAD_SET_AUTO_TRACK = 0

    @JvmField
    var BELL_CHANNEL_PAY_TYPE = 0

    @JvmField
    var BELL_CHAT_LEVEL = 0

    @JvmField
    var BELL_SQUARE_SEND_TEXT_LIMIT = 0

    @JvmField
    var BELL_SQUARE_SEND_GIFT_LIMIT = 0

    @JvmField
    var schemeRoute: String = ""

    @JvmField
    var pushJson: String = ""

    @JvmField
    var openAppRouter: String = ""

    @JvmField
    var isFrontShowHomeFragment = false

    @JvmField
    var isFrontShowVisitNotice = false

    /**
     * The url of path on auditBase while in audit mode, else on base.
     */
    @JvmStatic
    fun mapAuditModeUrl(auditBase: String, base: String, path: String): String {
        return (if (isAuditMode) auditBase else base) + path
    }

    @JvmStatic
    fun getAppId(): String = BaseApp.gContext?.packageName ?: ""
}
