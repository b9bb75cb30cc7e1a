package com.jaldavia.user.login.newlogin

import com.jaldavia.mobile.ui.common.vm.CommonViewModel

/**
 * 新版登录注册首页 ViewModel。
 */
class NewLoginViewModel : CommonViewModel()
