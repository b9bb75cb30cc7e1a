package com.jaldavia.user.login.captcha

import com.jaldavia.ui.mvp.BasePresenter

/**
 * Gives the captcha dialog a presenter typed to ICaptchaView; it has no logic of its own.
 */
class UserCaptchaPresenter : BasePresenter<ICaptchaView>()
