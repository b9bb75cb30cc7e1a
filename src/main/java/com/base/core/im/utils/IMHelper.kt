/*
 * Looks up the NimUserInfo for an account in up to three places: NimUserInfoCache, then the SDK's
 * UserService, then a remote fetch. getImUserInfo calls getUserInfoFromLocal first and goes to the
 * server only when both local sources return null. The result reaches the caller through a
 * callback, and a failed lookup is reported as null.
 */
package com.base.core.im.utils

import com.base.core.im_cache.NimUserInfoCache
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.dalvenix.core.log.L

object IMHelper {
    private const val TAG = "IMHelper"

    /**
     * 获取IM用户信息
     */
    fun getImUserInfo(account: String?, callback: (NimUserInfo?) -> Unit) {
        // 先从本地IM SDK获取用户，没有获取到，再向远端服务器拉取
        val userInfo = getUserInfoFromLocal(account)
        // A local hit invokes the callback before this method returns, while a miss waits for the
        // remote request's answer.
        when (userInfo) {
            null -> {
                L.m(TAG, "getImUserInfo-cache: userInfo is null, account: $account")
                NimUserInfoCache.getInstance()
                    .getUserInfoFromRemote(account, object : RequestCallback<NimUserInfo> {
                        // A successful request can still yield null, which is passed on as null
                        // and logged with L.f.
                        override fun onSuccess(result: NimUserInfo?) {
                            result?.let {
                                callback(it)
                            } ?: let {
                                callback(null)
                                L.f(TAG, "getImUserInfo-Remote: result is null, account: $account")
                            }
                        }

                        // Each failure path still calls back with null, so the caller gets a null
                        // answer instead of none.
                        override fun onFailed(code: Int) {
                            callback(null)
                            L.m(TAG, "getImUserInfo-Remote: code: $code, account: $account")
                        }

                        override fun onException(exception: Throwable?) {
                            callback(null)
                            L.f(TAG, "getImUserInfo-Remote: exception: $exception, account: $account")
                        }
                    })
            }

            else -> {
                callback(userInfo)
            }
        }
    }

    /**
     * 从本地IM SDK拉取用户信息
     */
    fun getUserInfoFromLocal(account: String?) : NimUserInfo? {
        // NimUserInfoCache is checked first, and UserService is asked only when the cache returns
        // null.
        val userInfo = NimUserInfoCache.getInstance().getUserInfo(account)
        return when (userInfo) {
            null -> {
                L.m(TAG, "getUserInfoFromLocal-cache: userInfo is null, account: $account")
                val dbUserInfo = NIMClient.getService(UserService::class.java).getUserInfo(account)
                // Returns null when neither source knows the account, and getImUserInfo then
                // fetches it remotely.
                if (dbUserInfo == null) L.m(TAG, "getUserInfoFromLocal-DB: userInfo is null, account: $account")
                dbUserInfo
            }

            else -> {
                userInfo
            }
        }
    }
}
