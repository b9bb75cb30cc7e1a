/*
 * Serializable data holder that groups dress-up items by category, each category in its own
 * nullable list. A null list means no data was given for that category. Only backgrounds and the
 * last four lists are var, so just those can be replaced after construction.
 */
package com.jaldavia.service.api.gift.bean

import java.io.Serializable

/**
 * 个人装扮详情免费或付费
 */
data class DressUpRsp(
    var backgrounds: List<DressUpGift>? = null,//个人主页背景、随心页装扮、房间背景
    val bubbles: List<DressUpGift>? = null,//聊天气泡
    val cars: List<DressUpGift>? = null,//座驾
    val entrances: List<DressUpGift>? = null,//进场横幅
    val headdress: List<DressUpGift>? = null,//头饰
    val pretties: List<DressUpGift>? = null,//靓号
    val taillights: List<DressUpGift>? = null,//溢彩屏
    val floatingScreens: List<DressUpGift>? = null,//浮动框
    val momentDressVos: List<DressUpGift>? = null,//动态气泡
    val roomFrames: List<DressUpGift>? = null,//房间底框


    var soundWaveList: List<DressUpGift>? = null,//音波
    var infoFrameList: List<DressUpGift>? = null,//信息页底框
    var colorNameList: List<DressUpGift>? = null,//彩名
    var nickColors: List<DressUpGift>? = null,//昵称
) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it; it
     * starts null and nothing here fills it.
     */
    var all: MutableList<DressUpGift>? = null//所有类型 自己用
}
