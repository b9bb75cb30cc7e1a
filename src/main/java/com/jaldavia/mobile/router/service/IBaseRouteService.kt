package com.jaldavia.mobile.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 共享Service基础接口
 * 所有需要共享的service必须继承此接口
 */

interface IBaseRouteService : IProvider
