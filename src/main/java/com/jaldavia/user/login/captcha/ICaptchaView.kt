package com.jaldavia.user.login.captcha

/**
 * View contract of the captcha dialog. The captcha page reports its result through the web page's
 * JS bridge, so the presenter calls nothing back.
 */
interface ICaptchaView
