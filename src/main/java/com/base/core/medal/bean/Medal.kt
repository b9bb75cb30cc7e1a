/*
 * Serializable medal record; picType chooses whether transformFiled fills picBig/picSmall from the
 * animated or the static URLs, and wear state merges a local flag with the server's weared value.
 */
package com.base.core.medal.bean

import java.io.Serializable

data class Medal(
    val id: Int,
    val picType: Int,
    val slot: Int,
    val name: String? = null,
    val pic: String? = null,
    //本地修改
    var picBig: String? = null,
    var picSmall: String? = null,
    val forever: Boolean = false,
    val days: Int = 0,
    val picMotionBig: String? = null,
    val picMotionSmall: String? = null,
    val weared: Int = 0,//0-未佩戴 1-佩戴
    var localSizeSpecific: Int = -1,
    var localSizeTypeSpecific: Int = -1
) : Serializable {
    companion object {
        const val TYPE_SIZE_SMALL = 0
        const val TYPE_SIZE_BIG = 1
    }

    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it, and a
     * copy starts unset.
     */
    private var isWear:Boolean = false

    fun isPic():Boolean{
        return picType == 0 || picType == 3
    }

    fun setWear(isWear:Boolean){
        this.isWear = isWear
    }

    /**
     * setWear(false) cannot clear a medal whose weared is 1.
     */
    fun isWear() :Boolean {
        return isWear || weared == 1
    }

    fun isWebp() : Boolean {
        return picType == 1
    }

    /**
     * Call before reading picBig/picSmall; picType 1 takes both motion URLs, while any other type
     * sets only picBig and leaves picSmall unchanged.
     */
    fun transformFiled() {
        if(isWebp()){
            picBig = picMotionBig
            picSmall = picMotionSmall
        }else{
            picBig = pic
        }
    }

}
