/*
 * Reports analytics events to Firebase Analytics through two helpers. Most calls go through
 * sendUserEvent, which attaches the current user's uid under "uid". logLoginType instead uses
 * sendFirebaseEvent with a bundle that carries only loginType. Open, logout, register and login
 * success use fixed event names, while click, show and exit events pass the caller's name through
 * unchanged.
 */
package com.jaldavia.service.impl.app.event

import android.annotation.SuppressLint
import android.os.Bundle
import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.event.IEventCollector
import com.jaldavia.service.api.user.IUserService
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * 通过 Firebase 上报统计事件
 */
@SuppressLint("MissingPermission")
class EventCollector : IEventCollector {

    private fun sendUserEvent(event:String){
        val bundle = Bundle()
        // The uid is read from the user service's profile when each event is sent, so an event
        // carries whatever uid the profile holds at that moment.
        bundle.putLong("uid",SC.get(IUserService::class.java).profile.userInfo.uid)
        FirebaseAnalytics.getInstance((BaseApp.getContext()))
            .logEvent(event, bundle)
    }

    private fun sendFirebaseEvent(event: String,bundle:Bundle){
        FirebaseAnalytics.getInstance((BaseApp.getContext()))
            .logEvent(event, bundle)
    }

    override fun logAppOpen() {
        sendUserEvent("migo_open")
    }

    override fun logLogout() {
        sendUserEvent("migo_logout")
    }

    override fun recordClick(event: String) {
        sendUserEvent(event)
    }

    override fun recordShow(event: String) {
        sendUserEvent(event)
    }

    override fun logRegister() {
        sendUserEvent("migo_register")
    }

    override fun logLoginType(loginType: String) {
        val bundle = Bundle()
        bundle.putString("loginType",loginType)
        sendFirebaseEvent("migo_login_success",bundle)
    }

    override fun recordExit(event: String) {
        sendUserEvent(event)
    }

    override fun logLoginSuccess() {
        // Uses the same event name as logLoginType, but with a uid instead of loginType.
        sendUserEvent("migo_login_success")
    }

}
