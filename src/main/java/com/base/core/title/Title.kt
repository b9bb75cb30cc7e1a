/*
 * Serializable title with picture metadata, where picType chooses between the static and SVGA URLs
 * and a nonpositive picType falls back to picGift.
 */
package com.base.core.title

import java.io.Serializable

data class Title(
    val description:String? = null,
    val id:Long = 0L,
    val name:String? = null,
    val pic:String? = null,
    val picGift:String? = null,
    val picHeight:Int = 0,
    val picWidth:Int = 0,
    val picType:Int = 0,
    val weared:Int = 0,
    var onlyShowPic:Boolean = false,
):Serializable{

    fun getDisplayWith(displayHeight:Int):Int{
        // Scales the width by aspect ratio with integer division, so height 40 with a 120x60
        // picture gives 80; a zero dimension keeps the height.
        if(picHeight != 0 && picWidth != 0) return displayHeight * picWidth / picHeight
        return displayHeight
    }

    fun getStaticPicUrl():String?{
        if(picType > 0 && picType == 1){
            return pic
        }

        return pic
    }

    fun getSvgaUrl():String?{
        if(picType > 0 && picType == 2){
            return pic
        }

        return picGift
    }

    fun isSvga():Boolean{
        if(picType > 0){
            return picType == 2
        }

        // Without a positive picType, a non-empty picGift marks the title as SVGA.
        return !picGift.isNullOrEmpty()
    }

    fun isWear():Boolean{
        return weared == 1
    }
}
