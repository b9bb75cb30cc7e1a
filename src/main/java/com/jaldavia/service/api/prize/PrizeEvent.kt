/*
 * Groups event classes that carry the results of wish and turntable operations. Most wrap a
 * payload in @JvmField properties, so Java code reads them as plain fields. The classes with no
 * payload act as bare signals.
 */
package com.jaldavia.service.api.prize

import com.jaldavia.service.api.prize.bean.HeaddressItem
import com.jaldavia.service.api.prize.bean.WishGift
import com.jaldavia.service.api.prize.bean.WishInfo
import com.jaldavia.service.api.prize.bean.WishPrize
import com.jaldavia.service.api.prize.bean.WishRank
import com.jaldavia.service.api.prize.bean.WishRecord

/**
 * PrizeEvent holds no state. Its nested classes are not inner, so each one is created without a
 * PrizeEvent instance.
 */
class PrizeEvent {
    class OnGetWishInfoSuccess(@JvmField val info: WishInfo)
    class OnBuyWishGemSuccess(@JvmField val number: Int)
    class OnDoWishSuccess(@JvmField val wishPrize:WishPrize,@JvmField val isShow:Boolean)
    class OnGetWishGiftSuccess(@JvmField val wishGifts:List<WishGift>)
    class OnGetWishRecordSuccess(@JvmField val records:List<WishRecord>, @JvmField val type: Int)
    class OnGetWishRecordFailed(@JvmField val msg:String)
    class OnGetWishRankSuccess(@JvmField val wishRank:WishRank)
    class OnGetHeadSuccess(@JvmField val item:HeaddressItem)
    class OnTurntableConfigSuccess
    class OnTurntableCreateSuccess
    class OnTurntableQuerySuccess
    class OnTurntableUserQuerySuccess
    class OnTurntableUserMsg
    class OnTurntableTimeChange(@JvmField val time: Int)
    class OnTurntableCancel(@JvmField val message: String)
    class OnTurntableLoading(private val loading: Boolean) {
        fun isLoading() = loading
    }
}
