/*
 * Route-registered contract for family features: open the create/edit page, a red envelope detail
 * page by id with optional user info, or a red envelope dialog.
 */
package com.jaldavia.mobile.family.api

import android.content.Context
import com.base.core.route.IBaseRoute
import com.base.core.user.bean.UserInfo

interface IFamilyModuleSvr:IBaseRoute {
    /**
     * 去家族创建编辑页
     */
    fun startCreateFamilyPage()

    /**
     * 开启红包详情页
     */
    fun startRedEnvelopeDetailPage(redEnvelopeId: Long, userInfo: UserInfo?)

    /**
     * 开启家族发红包
     */
    fun startRedEnvelopeDialog(context: Context)
}
