/*
 * Holds one home-screen entry's icon, route, title, resource id, type and show flag, and can be
 * written whole by Java serialization.
 */
package com.jaldavia.service.api.app

import java.io.Serializable

data class HomeItemData(
    /**
     * 图标
     */
    var icon: String,
    /**
     * 是否显示
     */
    val isShow: Boolean,
    /**
     * 跳转路由
     */
    var schemeRoute: String,
    /**
     * 标题
     */
    var title: String,
    /**
     * 图标资源
     */
    var resId: Int,
    /**
     * 类型
     */
    var type: Int,
) : Serializable {
    /**
     * Prints only icon, isShow, schemeRoute and title; resId and type are left out.
     */
    override fun toString(): String {
        return "AppInviteData(icon='$icon', isShow=$isShow, schemeRoute='$schemeRoute', title='$title')"
    }
}
