package com.jaldavia.service.api.user.charge

import com.jaldavia.service.api.user.bean.wallet.BankInfo

/**
 * Recharge, exchange and withdrawal: each request answers through UserEvent on the bus.
 */
interface IChargeMgr {

    /** The products on sale (OnGetProductSuccess). */
    fun queryProduct()

    /** Creates the order of a product for the given pay type (OnCreateOrderSuccess). */
    fun createOrder(productId: String, payType: String)

    /** Hands a finished purchase to the server (OnConsumeProductSuccess). */
    fun consumeProduct(token: String, orderNo: String, productId: String, reason: String)

    /** Tells the server a charge went through, so it credits the balance. */
    fun onChargeSuccess()

    fun refreshWalletInfo()

    fun showFirstCharge()

    fun queryCashList()

    fun withdraw(pid: Int)

    fun queryBankList()

    fun saveBankInfo(bankInfo: BankInfo)

    fun deleteBankInfo(bankId: Long)

    fun queryExchangeList()

    fun exchangeGold(diamondNum: Int)

    fun queryUserExchangeAwardInfo()

    fun exchangeUserAward()

    /** Drops what the manager keeps between requests (the first-charge offer), e.g. when a game page closes. */
    fun clear()
}
