package com.jaldavia.service.api.app.momo

import com.base.core.translate.TranslateLanguage
import java.io.Serializable

// 登录配置
data class LoginConfig(
    val beautyConfig: BeautyConfig?,
    val evaluationBean: EvaluationBean?,
    val isShowScreen: Boolean,
    val videoResolutionConf: ResolutionConfig?,
    val roomConf: RoomConf?,
    val translateLanguageList: List<TranslateLanguage>?,
) : Serializable
