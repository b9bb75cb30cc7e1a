/*
 * Caches, for each peer-to-peer recent contact, whether the current user has sent a message in
 * that conversation. The answer is stored as an integer tag in the contact's extension map and
 * saved through the NIM message service. The read helpers check that tag, and the inject and
 * remove helpers write or clear it. isHasExchange uses the cached tag when one exists; otherwise
 * it scans recent messages and stores what it finds. The remaining helpers wrap the asynchronous
 * message query as a suspend function or a Flow, and queryLaunch runs a blocking check on the IO
 * dispatcher and hands the result to the main thread.
 */
package com.netease.nim.uikit.sayhi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.user.IUserService
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object ChatSayHiHelper {

    private const val KEY_HAS_EXCHANGE          = "has_exchange"
    /**
     * Tag values: 1 means the user has sent a message, 2 means a check found none, and a missing
     * tag reads as 0, meaning not yet checked.
     */
    private const val KEY_HAS_EXCHANGE_VALID    = 1
    private const val KEY_HAS_EXCHANGE_UNVALID  = 2

    /**
     * Nothing is written when the service finds no recent contact for id.
     */
    fun checkAndUpdateHasExchangeTag(id: String, haseChat: Boolean){
        NIMClient.getService(MsgService::class.java)
            .queryRecentContact(id, SessionTypeEnum.P2P)
            ?.let { injectHasExchangeTag(it, haseChat) }
    }

    /**
     * Returns 0 for a null or non-P2P contact, a missing extension or key, or a non-Int value;
     * otherwise returns whatever injectHasExchangeTag stored (1 or 2).
     */
    fun exchangeExtension(recentContact: RecentContact?) : Int{
        if (recentContact == null || recentContact.sessionType != SessionTypeEnum.P2P){
            return 0
        }
        return ((recentContact.extension?.get(KEY_HAS_EXCHANGE)) as?Int) ?: 0
    }

    fun hasExchangeExtension(recentContact: RecentContact?) : Boolean{
        // True for both 1 and 2, so this reports that a check has been cached, not that the user
        // has sent a message.
        return recentContact != null && recentContact.sessionType == SessionTypeEnum.P2P && (((recentContact.extension?.get(KEY_HAS_EXCHANGE)) as?Int) ?: 0 ) > 0
    }

    fun injectHasExchangeTag(recentContact: RecentContact?, haseChat:Boolean) {
        if (recentContact == null){
            return
        }
        // Reuses the existing map so other extension keys survive; a new map is created only when
        // there is none.
        val exts = recentContact.extension?:LinkedHashMap()
        exts[KEY_HAS_EXCHANGE] = if (haseChat) KEY_HAS_EXCHANGE_VALID else KEY_HAS_EXCHANGE_UNVALID
        recentContact.extension = exts
        NIMClient.getService(MsgService::class.java).updateRecent(recentContact)
    }

    fun isHasExchange(recentContact: RecentContact, block: (Boolean) -> Unit){
        val exchange = exchangeExtension(recentContact)
        // A cached tag answers at once with no query; for example, tag 2 calls block(false).
        if (exchange > 0) {
            block.invoke(exchange == KEY_HAS_EXCHANGE_VALID)
            return
        }
        val myUid = SC.getService(IUserService::class.java)?.profile?.userAccount?.uid?.toString()
        // No cached tag yet: look at recent messages for one sent by the current user
        NIMClient.getService(MsgService::class.java)
            .queryMessageList(recentContact.contactId, SessionTypeEnum.P2P, 0, 10)
            .setCallback(object : RequestCallback<List<IMMessage>> {
                override fun onSuccess(param: List<IMMessage>?) {
                    // An empty history reports false but stores no tag, so the next call queries
                    // again.
                    if (param.isNullOrEmpty()) {
                        block.invoke(false)
                    } else {
                        var hasExchange = false
                        // Only the ten newest messages fetched (offset 0, limit 10) are checked; a
                        // match from any one of them gives true.
                        for (msg in param) {
                            if (msg.fromAccount == myUid) {
                                hasExchange = true
                            }
                        }
                        injectHasExchangeTag(recentContact, hasExchange)
                        block.invoke(hasExchange)
                    }
                }

                override fun onFailed(code: Int) {
                    // Failures report false and cache nothing, so a later call retries the query.
                    block.invoke(false)
                }

                override fun onException(exception: Throwable?) {
                    block.invoke(false)
                }
            })
    }

    fun  queryLaunch( viewLifecycle:Lifecycle, ioBlock: () -> Boolean, mainBlock: (Boolean) -> Unit){

            // The scope belongs to the given lifecycle, so cancelling it when the lifecycle is
            // destroyed stops the work before mainBlock runs.
            viewLifecycle.coroutineScope.launch(Dispatchers.IO){
                try{
                    val hasExchange = ioBlock.invoke()
                    withContext(Dispatchers.Main){
                        mainBlock.invoke(hasExchange)
                    }
                }catch (exp : Exception){
                    withContext(Dispatchers.Main){
                        mainBlock.invoke(false)
                    }
                }

            }
    }

    suspend fun queryMessageList(recentContact: RecentContact) : List<IMMessage>{
        // Resumes once from the callback with up to 100 messages. A failure code is replaced by a
        // plain Exception that carries no code.
        return suspendCancellableCoroutine { continuation ->
            NIMClient.getService(MsgService::class.java)
                .queryMessageList(recentContact.contactId, SessionTypeEnum.P2P, 0, 100)
                .setCallback(object : RequestCallback<List<IMMessage>?> {
                    override fun onSuccess(messages: List<IMMessage>?) {
                        continuation.resume(messages?: ArrayList())
                    }

                    override fun onFailed(code: Int) {
                        continuation.resumeWithException(Exception())
                    }

                    override fun onException(exception: Throwable) {
                        continuation.resumeWithException(exception)
                    }
                })
        }
    }

    fun queryMessageListFlow(recentContact: RecentContact) : Flow<List<IMMessage>>{
        // Sends at most one list, and only on success. Failure and exception send nothing and do
        // not close the channel.
        return callbackFlow {
            NIMClient.getService(MsgService::class.java)
                .queryMessageList(recentContact.contactId, SessionTypeEnum.P2P, 0, 100)
                .setCallback(object : RequestCallback<List<IMMessage>?> {
                    override fun onSuccess(messages: List<IMMessage>?) {
                        trySend(messages?:ArrayList())
                    }

                    override fun onFailed(code: Int) {
                    }

                    override fun onException(exception: Throwable?) {

                    }
                })
            // Keeps the producer suspended until the collector cancels, so the flow never
            // completes by itself.
            awaitClose()
        }
    }

    fun removeHasExchangeTag(recentContact: RecentContact?){
        // With the tag removed, exchangeExtension returns 0 again, so the next isHasExchange call
        // scans messages.
        recentContact?.extension?.remove(KEY_HAS_EXCHANGE)
        NIMClient.getService(MsgService::class.java).updateRecent(recentContact)
    }


}
