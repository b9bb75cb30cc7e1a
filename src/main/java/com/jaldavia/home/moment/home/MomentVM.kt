/*
 * Wraps the moment HTTP endpoints for screens. Each public method builds a form map from
 * ParamUtil's defaults plus its own keys, then hands mRepository a block that creates the
 * HomeApiService client and calls one endpoint with ParamUtil headers and a NewUrl address. The
 * result goes into one of the LiveData fields, so callers observe a field instead of getting a
 * return value. uploadPhoto takes a separate path on viewModelScope and writes to no field.
 */
package com.jaldavia.home.moment.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.file.IFileCore
import com.base.http.api.AC
import com.jaldavia.service.api.home.HomeApiService
import com.jaldavia.service.api.home.bean.HomeCommentData
import com.jaldavia.service.api.home.bean.HomeCommentInfo
import com.jaldavia.service.api.home.bean.HomeDynamics
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.launch
import java.io.File

/**
 * Each query posts into its own LiveData, and screens observe those public fields (they may post
 * into them too). The fields are created lazily on first access.
 */
class MomentVM : BaseViewModel<BaseRepository>() {

    /**
     * Filled by releaseDynamic with what postHomeDynamic returns.
     */
    val releaseResult by lazy { MutableLiveData<HomeDynamics>() }
    /**
     * Shared by commentDynamic and replyComment, so an observer cannot tell from the value alone
     * which of the two calls produced it.
     */
    val commentResult by lazy { MutableLiveData<HomeCommentData>() }
    val dynamicDetail by lazy { MutableLiveData<HomeDynamics>() }
    /**
     * Only queryUserDynamics posts here, one pageSize-sized page per call.
     */
    val dynamicList by lazy { MutableLiveData<List<HomeDynamics>>() }
    /**
     * Fed through launchWithLiveDataAndApiCode together with the loadMore value of
     * queryDynamicComment.
     */
    val commentList by lazy { MutableLiveData<HomeCommentInfo>() }
    /**
     * Receives the String from postHomeAck when a post is removed.
     */
    val removeResult by lazy { MutableLiveData<String>() }
    /**
     * Receives the String from postHomeValue when a comment is removed, kept apart from
     * removeResult.
     */
    val removeCommentResult by lazy { MutableLiveData<String>() }
    val commentDetail by lazy { MutableLiveData<HomeCommentInfo>() }

    /**
     * 评论指定动态
     * @param dynamicId Long 动态id
     * @param content String 评论内容
     */
    fun commentDynamic(
        dynamicId: Long,
        content: String,
    ) {
        // The map is built on the caller's thread before anything is launched, and every value is
        // sent as a string, e.g. dynamicId 42 becomes "42".
        val params = ParamUtil.getDefaultParam()
        params.put("dynamicId", dynamicId.toString())
        params.put("content", content)
        mRepository.launchWithLiveData({
            // A fresh API client is created inside each request block instead of being held in a
            // field.
            val api = AC.create(HomeApiService::class.java)
            api.postHomeComment(NewUrl.getCommentDynamicUrl(), ParamUtil.getHeaders(), params)
        }, commentResult)
    }

    /**
     * 查询评论楼层
     * @param commentId Long
     * @param pageNumber Int
     * @param pageSize Int
     */
    fun queryCommentByCommentId(commentId: Long, pageNumber: Int, pageSize: Int) {
        val params = ParamUtil.getDefaultParam()
        params.put("commentId", commentId.toString())
        // The page is sent as pageNum and pageSize strings, e.g. page 2 of 20 gives pageNum "2"
        // and pageSize "20". Whether numbering starts at 0 or 1 is not decided here.
        params.put("pageNum", pageNumber.toString())
        params.put("pageSize", pageSize.toString())
        mRepository.launchWithLiveData({
            val api = AC.create(HomeApiService::class.java)
            api.getCommentDetail(NewUrl.getCommentByCommentIdUrl(), ParamUtil.getHeaders(), params)
        }, commentDetail)
    }

    /**
     * 查询动态内容
     * @param dynamicId Long 动态id
     */
    fun queryDynamicById(
        dynamicId: Long,
    ) {
        val params = ParamUtil.getDefaultParam()
        params.put("dynamicId", dynamicId.toString())
        mRepository.launchWithLiveData({
            val api = AC.create(HomeApiService::class.java)
            api.getHomeDynamics(NewUrl.getDynamicByDynamicIdUrl(), ParamUtil.getHeaders(), params)
        }, dynamicDetail)
    }

    /**
     * 查询动态评论
     *
     * @param dynamicId Long 动态id
     * @param pageNumber Int
     * @param pageSize Int
     * @param loadMore Int
     */
    fun queryDynamicComment(
        dynamicId: Long,
        pageNumber: Int,
        pageSize: Int,
        loadMore: Int,
    ) {
        val params = ParamUtil.getDefaultParam()
        params.put("dynamicId", dynamicId.toString())
        params.put("pageNum", pageNumber.toString())
        params.put("pageSize", pageSize.toString())
        // Unlike queryUserDynamics, this goes through launchWithLiveDataAndApiCode and forwards
        // loadMore to the repository unchanged.
        mRepository.launchWithLiveDataAndApiCode({
            val api = AC.create(HomeApiService::class.java)
            api.getHomeComment(NewUrl.getDynamicCommentByDynamicIdUrl(), ParamUtil.getHeaders(), params)
        }, commentList, loadMore)
    }

    /**
     * 查询用户动态
     * @param queryUid Long 指定用户
     * @param pageNumber Int
     * @param pageSize Int
     */
    fun queryUserDynamics(
        queryUid: Long,
        pageNumber: Int,
        pageSize: Int,
    ) {
        val params = ParamUtil.getDefaultParam()
        params.put("queryUid", queryUid.toString())
        params.put("pageNum", pageNumber.toString())
        params.put("pageSize", pageSize.toString())
        mRepository.launchWithLiveData({
            val api = AC.create(HomeApiService::class.java)
            // Uses getUserDynamicsUrl2 and getHomeDynamicsPage, which return a list rather than a
            // single post.
            api.getHomeDynamicsPage(NewUrl.getUserDynamicsUrl2(), ParamUtil.getHeaders(), params)
        }, dynamicList)
    }


    /**
     * 发布动态
     * @param dynamicType Int 动态类型
     * @param content String 动态内容
     * @param urls String 资源列表
     */
    fun releaseDynamic(
        dynamicType: Int,
        content: String,
        urls: String,
    ) {
        val params = ParamUtil.getDefaultParam()
        params.put("dynamicType", dynamicType.toString())
        params.put("content", content)
        // urls travels as one string under fileUrls, so any joining of several resource addresses
        // must happen before this call.
        params.put("fileUrls", urls)
        mRepository.launchWithLiveData({
            val api = AC.create(HomeApiService::class.java)
            api.postHomeDynamic(NewUrl.getReleaseDynamicUrl(), ParamUtil.getHeaders(), params)
        }, releaseResult)
    }

    /**
     * 移除动态
     * @param dynamicId Long 动态id
     */
    fun removeDynamic(dynamicId: Long) {
        val params = ParamUtil.getDefaultParam()
        params.put("dynamicId", dynamicId.toString())
        mRepository.launchWithLiveData({
            val api = AC.create(HomeApiService::class.java)
            // Removing a post uses postHomeAck, while removing a comment uses postHomeValue. The
            // two results land in different fields.
            api.postHomeAck(NewUrl.getRemoveDynamicUrl(), ParamUtil.getHeaders(), params)
        }, removeResult)
    }

    /**
     * 移除动态评论
     * @param commentId Long
     */
    fun removeDynamicComment(commentId: Long) {
        val params = ParamUtil.getDefaultParam()
        params.put("commentId", commentId.toString())
        mRepository.launchWithLiveData({
            val api = AC.create(HomeApiService::class.java)
            api.postHomeValue(NewUrl.getRemoveDynamicCommentUrl(), ParamUtil.getHeaders(), params)
        }, removeCommentResult)
    }

    /**
     * 回复评论
     *
     * @param commentId Long
     * @param content String 回复内容
     * @param loadMore Int
     */
    fun replyComment(
        commentId: Long,
        content: String,
        loadMore: Int,
    ) {
        val params = ParamUtil.getDefaultParam()
        params.put("commentId", commentId.toString())
        params.put("content", content)
        // Posts into commentResult, the same field as commentDynamic, but passes loadMore through
        // the API-code variant.
        mRepository.launchWithLiveDataAndApiCode({
            val api = AC.create(HomeApiService::class.java)
            api.postCommentDetail(NewUrl.getCommentReplyUrl(), ParamUtil.getHeaders(), params)
        }, commentResult, loadMore)
    }

    /**
     * 上传图片
     *
     * @param photo File
     */
    fun uploadPhoto(photo: File) {
        // The upload is tied to viewModelScope, so it is cancelled if the ViewModel is cleared
        // first. Its outcome is not published to any field here.
        viewModelScope.launch {
            CoreManager.getCore(IFileCore::class.java).upload(photo)
        }
    }
}
