package com.jaldavia.home.moment.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.core.ParamUtil
import com.base.core.file.IFileCore
import com.base.http.api.AC
import com.jaldavia.service.api.home.HomeApiService
import com.jaldavia.service.api.home.bean.Comment
import com.jaldavia.service.api.home.bean.HomeDynamics
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.launch
import java.io.File

/**
 * Each query posts into its own LiveData, and screens observe it through the getters at the
 * bottom. The fields are created lazily on first access.
 */
class MomentVM : BaseViewModel<BaseRepository>() {

    private val releaseResult by lazy { MutableLiveData<String>() }
    /**
     * commentDynamic and replyComment both post into this, so an observer cannot tell which of the
     * two calls produced a value.
     */
    private val commentResult by lazy { MutableLiveData<String>() }
    private val dynamicDetail by lazy { MutableLiveData<HomeDynamics>() }
    private val dynamicList by lazy { MutableLiveData<List<HomeDynamics>>() }
    private val commentList by lazy { MutableLiveData<List<Comment>>() }
    private val removeResult by lazy { MutableLiveData<String>() }
    private val removeCommentResult by lazy { MutableLiveData<String>() }
    private val commentDetail by lazy { MutableLiveData<Comment>() }

    /**
     * 评论指定动态
     * @param dynamicId Long 动态id
     * @param content String 评论内容
     */
    fun commentDynamic(
        dynamicId: Long,
        content: String,
    ) {
        val params = ParamUtil.getDefaultParam()
        params.put("dynamicId", dynamicId.toString())
        params.put("content", content)
        // The service is created inside the lambda, so AC.create runs only when the repository
        // invokes the request block.
        mRepository.request({
            val api = AC.create(HomeApiService::class.java)
            api.commentDynamic(ParamUtil.getHeaders(), params)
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
        // The server key is "pageNum", not "pageNumber". All ids and page values are sent as
        // strings.
        params.put("pageNum", pageNumber.toString())
        params.put("pageSize", pageSize.toString())
        mRepository.request({
            val api = AC.create(HomeApiService::class.java)
            api.queryCommentByCommentId(ParamUtil.getHeaders(), params)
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
        mRepository.request({
            val api = AC.create(HomeApiService::class.java)
            api.queryDynamicById(ParamUtil.getHeaders(), params)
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
        // loadMore is passed to the repository unchanged, together with commentList. This class
        // does not interpret it.
        mRepository.requestWithMode({
            val api = AC.create(HomeApiService::class.java)
            api.queryDynamicComment(ParamUtil.getHeaders(), params)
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
        mRepository.request({
            val api = AC.create(HomeApiService::class.java)
            api.queryUserDynamics(ParamUtil.getHeaders(), params)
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
        params.put("fileUrls", urls)
        mRepository.request({
            val api = AC.create(HomeApiService::class.java)
            api.releaseDynamic(ParamUtil.getHeaders(), params)
        }, releaseResult)
    }

    /**
     * 移除动态
     * @param dynamicId Long 动态id
     */
    fun removeDynamic(dynamicId: Long) {
        val params = ParamUtil.getDefaultParam()
        params.put("dynamicId", dynamicId.toString())
        mRepository.request({
            val api = AC.create(HomeApiService::class.java)
            api.removeDynamic(ParamUtil.getHeaders(), params)
        }, removeResult)
    }

    /**
     * 移除动态评论
     * @param commentId Long
     */
    fun removeDynamicComment(commentId: Long) {
        val params = ParamUtil.getDefaultParam()
        params.put("commentId", commentId.toString())
        mRepository.request({
            val api = AC.create(HomeApiService::class.java)
            api.removeDynamicComment(ParamUtil.getHeaders(), params)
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
        // Unlike commentDynamic, this goes through requestWithMode, yet it posts into the same
        // commentResult.
        mRepository.requestWithMode({
            val api = AC.create(HomeApiService::class.java)
            api.replyComment(ParamUtil.getHeaders(), params)
        }, commentResult, loadMore)
    }

    /**
     * 上传图片
     *
     * @param photo File
     */
    fun uploadPhoto(photo: File) {
        // The upload is tied to viewModelScope, and no LiveData in this class receives its
        // outcome.
        viewModelScope.launch {
            CoreManager.getCore(IFileCore::class.java).upload(photo)
        }
    }

    /**
     * These getters return the MutableLiveData itself, so callers can post into it as well as
     * observe it.
     */
    fun getCommentList() = commentList
    fun getDynamicDetail() = dynamicDetail

    fun getCommentResult() = commentResult
    fun getCommentDetail() = commentDetail
    fun getReleaseResult() = releaseResult
    fun getRemoveCommentResult() = removeCommentResult
    fun getRemoveResult() = removeResult
    fun getDynamicList() = dynamicList
}
