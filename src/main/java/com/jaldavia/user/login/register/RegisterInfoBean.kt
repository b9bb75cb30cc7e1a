/*
 * Holds one registration's answers as a data class whose fields all have defaults, so each step
 * can fill in its own fields and leave the rest null or at their default values.
 */
package com.jaldavia.user.login.register

import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.user.bean.CountryInfo

/**
 * Only ifDeviceExists is read-only; every other field is var, so whoever holds an instance can
 * change it after construction.
 */
data class RegisterInfoBean(
    val ifDeviceExists: Int = -1,
    var password: String? = null,
    var verifyPass: String? = null,

    /** 是否从手机登录过来 **/
    var isPhoneLogin: Boolean = false,
    /** 登陆id */
    var loginId: String? = null,
    /** 手机号 */
    var phoneNum: String? = null,
    /** 登陆密码 */
    var loginPass: String? = null,

    /** 头像 */
    var avatar: String? = null,
    /** 昵称 */
    var nickName: String? = null,
    /** 服务昵称 */
    var serviceNickName: String? = null,
    /** 出生年月日 */
    var birthday: String? = null,
    /** 性别 */
    var sex: Int? = null,
    /** 昵称验证状态 **/
    var nickNameCheck: Boolean = false,

    /** 选择的地区名字 **/
    var fullName: String? = null,
    /**  选择的地区编码 **/
    var shortName: String? = null,
    /** 选择的国家对象 **/
    var country: CountryInfo? = null,
    /** 测试标记 **/
    var testFlag: Int? = null,

    /** 推荐主播对象 **/
    var anchorData: HomeEvent.OnRecommendAnchor? = null,

    var registerType: Int = 5,  // 注册类型
    var pageId: Int = 1,         // 页面id
    var googleIdToken: String? = null,
    var tiktokAuthorizationCode: String? = null,
    var tiktokCodeVerifier: String? = null,
    var twitterAuthorizationCode: String? = null
) {

    /**
     * Overrides the data class default so the text shows only avatar, nickName, birthday and sex,
     * leaving passwords, tokens and authorization codes out of it.
     */
    override fun toString(): String {
        return "RegisterInfoBean(avatar=$avatar, nickName=$nickName, birthday=$birthday, sex=$sex)"
    }
}
