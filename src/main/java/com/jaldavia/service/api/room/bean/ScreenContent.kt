package com.jaldavia.service.api.room.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 活动配置
 */
@Parcelize
data class ScreenContent(val color:String,//字体颜色
                      val imageHeight:Float,//图片高度
                      val imageUrl:String,//图片链接
                      val imageWidth:Float,//图片宽度
                      val text:String,//显示字体
                      val type:Int,//类型显示 0:显示图片 1:显示文案
):Parcelable
