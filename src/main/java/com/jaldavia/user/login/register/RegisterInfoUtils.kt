package com.jaldavia.user.login.register

/**
 * Holds the registration in progress: the login pages and the register steps (age and sex,
 * nation, interests, anchors) write their answers to the same bean, created on first use, and
 * LoginPresenter reads it back when it builds the new user's info.
 */
object RegisterInfoUtils {

    private var registerInfo: RegisterInfoBean? = null

    @get:JvmName("currentRegisterInfo")
    val bean: RegisterInfoBean?
        get() = getRegisterInfo()

    fun getRegisterInfo(): RegisterInfoBean? {
        if (registerInfo == null) {
            registerInfo = RegisterInfoBean()
        }
        return registerInfo
    }

    fun getBean(): RegisterInfoBean? = getRegisterInfo()

    fun currentBean(): RegisterInfoBean? = getRegisterInfo()

    fun get(): RegisterInfoBean? = getRegisterInfo()
}
