/*
 * Holds one selectable interest tag for the grid adapter. The adapter reads its item type through
 * MultiItemEntity. Selection is private state that is read through isChoose and changed only by
 * setChoose.
 */
package com.jaldavia.user.login.interest

import com.base.core.im.custom.bean.message.LanguageBean
import com.chad.library.adapter.base.entity.MultiItemEntity

class InterestTagModel(
    private val itemType: Int = 1,
    val tag: String? = null,
    private var choose: Boolean = false,
    val type: Int? = 0,
    val value: String? = null,
    private val textLanguage: LanguageBean? = null
) : MultiItemEntity {

    val isChoose: Boolean
        get() = choose

    override fun getItemType(): Int {
        return itemType
    }

    /**
     * Callers must refresh the adapter row themselves for this change to be shown.
     */
    fun setChoose(choose: Boolean) {
        this.choose = choose
    }

    companion object
}
