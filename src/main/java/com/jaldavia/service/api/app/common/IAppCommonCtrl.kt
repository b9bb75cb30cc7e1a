package com.jaldavia.service.api.app.common

import com.jaldavia.service.api.app.RelationWrapperInfo
import com.jaldavia.service.api.app.RoomShareInfo
import com.jaldavia.service.api.app.UserAnchorRelationInfo

/**
 * 用户主播关系信息控制器
 */
interface IAppCommonCtrl {

    /**
     * 获取主播关系列表
     */
    fun getAnchorRelations(): List<UserAnchorRelationInfo>

    /**
     * 获取当前主播关系
     */
    fun getCurrentAnchorRelation(): UserAnchorRelationInfo?

    /**
     * 获取直播分享配置列表
     */
    fun getRoomShareList(): List<RoomShareInfo>

    /**
     * 获取直播分享配置信息
     */
    fun getRoomShare(): RoomShareInfo?

    /**
     * 关系信息加入等待队列
     * @param info 关系信息
     */
    fun enqueueRelation(info: RelationWrapperInfo)

    /**
     * 释放资源
     */
    fun release()

    /**
     * 设置关系弹窗是否正在显示
     */
    fun setDialogShowing(showing: Boolean)

    /**
     * 获取关系弹窗是否正在显示
     */
    fun isDialogShowing(): Boolean

}
