/*
 * Sends app events to Firebase Analytics, and each event carries a uid. Named helpers such as
 * logAppOpen call logEvent, which builds a bundle holding the profile uid and passes it to
 * logEventWithBundle. logEventWithBundle adds the uid only when the bundle lacks one, then sends
 * the event through the FirebaseAnalytics instance for the app context. setInstanceIdListener asks
 * Analytics for the app instance id and hands it to the caller's block, or null if the task
 * failed.
 */
package com.jaldavia.service.impl.app.event

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.event.IFirebaseCollector
import com.jaldavia.service.api.user.IUserService
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil

@SuppressLint("MissingPermission")
class FirebaseCollector : IFirebaseCollector {

    private val tag = "FirebaseCollector"

    override fun logAppOpen() {
        logEvent("migo_open")
    }

    override fun logEvent(event: String) {
        logEventWithBundle(event, Bundle().apply {
            putLong("uid", SC.get(IUserService::class.java).profile.userInfo.uid)
        })
    }

    override fun logEventWithBundle(event: String, bundle: Bundle) {
        // uid is read before the fallback put, so the debug line shows null when the uid is added
        // here. A bundle that already holds a non-empty uid of any type keeps it.
        val uid = bundle["uid"]?.toString()
        if (TextUtils.isEmpty(uid)) {
            bundle.putLong("uid", SC.get(IUserService::class.java).profile.userInfo.uid)
        }
        L.debug(tag, "addEvent event: $event, uid: $uid, bundle: $bundle")
        FirebaseAnalytics.getInstance(BaseApp.getContext())
            .logEvent(event, bundle)
    }

    override fun logLogout() = logEvent("migo_logout")

    override fun logLoginType(loginType: String) {
        logEventWithBundle("migo_login_success", Bundle().apply {
            putString("loginType",loginType)
        })
    }

    override fun logRegister() = logEvent("register")
    /**
     * Shares its event name with logLoginType, but its bundle carries no loginType.
     */
    override fun logLoginSuccess() = logEvent("migo_login_success")

    override fun setInstanceIdListener(block: (String?) -> Unit) {
        FirebaseAnalytics.getInstance(BaseApp.getContext()).appInstanceId.addOnCompleteListener {
            handleInstanceId(block, this@FirebaseCollector, it)
        }
    }

    private fun handleInstanceId(
        block: (String?) -> Unit,
        collector: FirebaseCollector,
        it: Task<String?>
    ) {
        if (it.isSuccessful) {
            val result = it.result
            block(result)
            L.infoWithArgs(
                collector.tag,
                "AppInstanceID", "Instance ID: $result"
            )
        } else {
            block(null)
            L.errorWithCause(
                collector.tag, "AppInstanceID",
                "获取失败", it.exception
            )
        }
    }

}
