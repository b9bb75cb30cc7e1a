/*
 * Gets a Snapchat Login Kit access token and reports it through the single shared callBack, which
 * must be set before startTokenGrant and is cleared by release. A user who is already logged in
 * gets the token through fetchAccessToken. Otherwise an interactive token grant starts only if the
 * Snapchat app is installed, and without it the callback gets an error message. Every outcome has
 * the same shape: a non-empty token with code 0 on success, or an empty token with the SDK status
 * code and message on failure.
 */
package com.jaldavia.mobile.utils

import androidx.annotation.Keep
import com.base.core.BaseApp
import com.snap.corekit.utils.SnapUtils
import com.snap.loginkit.AccessTokenResultCallback
import com.snap.loginkit.LoginResultCallback
import com.snap.loginkit.SnapLoginProvider
import com.snap.loginkit.exceptions.AccessTokenException
import com.snap.loginkit.exceptions.LoginException
import com.dalvenix.core.log.L

@Keep
object SnapLoginUtils {//登录

    /**
     * The SDK delivers results asynchronously, so whichever callback is set when a result arrives
     * is invoked, not the one set when the request started, and a null callback drops the result
     * silently.
     */
    var callBack: ((token: String, errorCode: Int, errorMessage: String?) -> Unit)? = null

    fun release(){
        callBack = null
    }

    fun startTokenGrant() {
        try {
            val loginApi = SnapLoginProvider.get(BaseApp.getContext())

            val isLogin = loginApi.isUserLoggedIn
            L.a("SnapLoginUtils", "isUserLoggedIn:$isLogin")

            if (isLogin) {//已登录情况

                loginApi.fetchAccessToken(object : AccessTokenResultCallback {
                    override fun onSuccess(accessToken: String) {
                        L.a("SnapLoginUtils", "accessToken received")
                        callBack?.invoke(
                            accessToken,
                            0,
                            ""
                        )
                    }
                    override fun onFailure(accessTokenException: AccessTokenException) {
                        L.a("SnapLoginUtils", "onFailure statusCode:${accessTokenException.statusCode} ${accessTokenException.message}")
                        callBack?.invoke(
                            "",
                            accessTokenException.statusCode,
                            accessTokenException.message
                        )
                    }
                })

            } else {//未登录的情况(直接登录)

                if (SnapUtils.isSnapchatInstalled(
                        BaseApp.getContext().packageManager,
                        "com.snapchat.android"
                    )
                ) {//安装了快照

                    loginApi.startTokenGrant(object : LoginResultCallback {
                        override fun onStart() {
                            L.a("SnapLoginUtils", "onStart")
                        }

                        override fun onSuccess(accessToken: String) {
                            L.a("SnapLoginUtils", "onSuccess")
                            callBack?.invoke(
                                accessToken,
                                0,
                                ""
                            )
                        }

                        override fun onFailure(loginException: LoginException) {
                            L.a("SnapLoginUtils", "onFailure statusCode:${loginException.statusCode} ${loginException.message}")
                            callBack?.invoke(
                                "",
                               loginException.statusCode,
                                loginException.message
                            )
                        }
                    })

                } else {//未安装快照

                    // This case pairs an empty token with code 0, and success also uses 0, so
                    // callers must check the token or the message rather than the code alone.
                    callBack?.invoke(
                        "",
                        0,
                        "snapchat is not installed"
                    )
                }
            }
        } catch (exception: Exception) {
            // Exceptions thrown while starting the request are only printed, so the callback is
            // never invoked in that case.
            exception.printStackTrace()
        }
    }

}
