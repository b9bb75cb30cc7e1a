package com.jaldavia.mobile.router.service

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 对于需要返回View的Service继承此接口
 */
interface IBaseRouteViewService : IProvider {
    /**
     * @param context 当前的上下文
     * @param params 路由附带的参数
     * ps 即使发现路由到了自己 也不要在createView中调用router进行开启/关闭activity/fragment 可以把它当作绘制方法
     */
    fun createView(context: Context, params: Map<String, Any>?): View?
}
