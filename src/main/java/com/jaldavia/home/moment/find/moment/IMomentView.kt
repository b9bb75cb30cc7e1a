/*
 * Declares the callbacks a moment screen implements to receive refreshes, loaded dynamics and
 * topic squares, paging, likes, follows, comment deletions, messages, account selection and moment
 * updates.
 */
package com.jaldavia.home.moment.find.moment

import com.jaldavia.service.api.home.bean.HomeDynamics
import com.jaldavia.service.api.home.bean.HomeMomentInfo
import com.jaldavia.service.api.home.bean.HomeTopicSquareInfo

interface IMomentView {
    fun onRefresh()
    fun onDynamicsLoaded(dynamics: HomeDynamics)
    fun onLikeChanged(likeId: Long, likeNum: Int)
    fun onPageLoad(page:Int )
    fun onPageRefresh(page: Int)
    fun onMessageShown(msg: String?, type: Int)
    fun onTopicSquareLoaded(info: HomeTopicSquareInfo)
    fun onAccountSelected(account: String?)
    fun onCommentDeleted(id: Long)
    /**
     * Reports the new follow state for the user with this uid.
     */
    fun onAttentionChanged(attention: Boolean, uid: Long)
    fun onMomentInfoUpdated(info: HomeMomentInfo, type: Int)
}
