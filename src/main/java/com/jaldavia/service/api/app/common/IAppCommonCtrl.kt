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
     * 更新关系信息
     * @param info 关系信息
     */
    fun updateRelation(info: RelationWrapperInfo)

    /**
     * 释放资源
     */
    fun release()

    /**
     * 设置房间是否正在显示
     */
    fun setRoomShowing(showing: Boolean)

    /**
     * 获取房间是否正在显示
     */
    fun isRoomShowing(): Boolean

}
