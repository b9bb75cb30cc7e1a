/*
 * Shows a user's private photos in a grid. On the user's own profile it also lets them add photos,
 * static or GIF, and delete them. Photo lists arrive through user-info events filtered by userId,
 * and each event rebuilds the grid adapter. Adding a photo runs from the picker to a file upload
 * to onUploadSuccess, which pairs upload results with local paths in uploadedPhotos and submits
 * them through the view model; the finished submission re-requests user info, which closes the
 * loop. Event handlers are registered in onCreate and unregistered in onDestroy, and one shared
 * progress dialog is closed by most result handlers.
 */
package com.jaldavia.mobile.ui.me.user.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.GridView
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.auth.OldLoginEvent
import com.base.core.file.IFileCore
import com.base.core.user.CoreUserEvent
import com.base.core.user.IUserClient
import com.base.core.user.bean.UserInfo
import com.base.core.user.bean.UserPhoto
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.mobile.ui.me.user.UserPhotoDialog
import com.jaldavia.mobile.ui.me.user.adapter.UserModifyPhotosAdapter
import com.jaldavia.mobile.ui.me.user.vm.UserPhotoVM
import com.jaldavia.mobile.utils.album.PhotoPicker
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.service.api.user.bean.PhotoData
import com.jaldavia.service.api.user.bean.UserUploadPhoto
import com.jaldavia.ui.BaseToolBar
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.facebook.appevents.codeless.internal.PathComponent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.ListUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * When isSelf, grid position 0 is the add cell, so photo indices are position - 1 there.
 */
@Route(path = "/MGMineCOMMON/ModifyUserTopBg")
class UserModifyPhotosActivity : MVVMBaseActivity<UserPhotoVM>(),
    UserModifyPhotosAdapter.PhotoItemClickListener {

    @Autowired(name = "uid")
    @JvmField
    var targetUid: Long? = 0L

    /**
     * Read from the "uid" intent extra, or 0 if absent. Every user-info handler compares incoming
     * events against this value.
     */
    private var userId: Long = 0L
    private var userInfo: UserInfo? = null
    private var gridView: GridView? = null
    private var editMode: Boolean = false
    private var photoAdapter: UserModifyPhotosAdapter? = null
    private var currentActivity: UserModifyPhotosActivity? = null
    private var progressDialog: BaseProgressDialog? = null
    /**
     * Controls the add cell, the edit toggle, and whether the cached own profile is used instead
     * of a request.
     */
    private var isSelf = true

    /**
     * Each key is an upload-kind prefix, the separator and the local file path. Its value stays
     * null until the upload for that path succeeds, and then holds the returned url.
     */
    private var uploadedPhotos: MutableMap<String, String?> = mutableMapOf()

    override fun getContentViewId(): Int {
        return R.layout.activity_user_modify_photos
    }

    override fun findView() {

    }

    override fun setListener() {
    }

    override fun setView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering before the requests below lets their result events reach this activity.
        CoreUtils.register(this)
        CoreManager.register(this)
        currentActivity = this
        userId = intent.getLongExtra("uid", 0L)
        isSelf = intent.getBooleanExtra("isSelf", true)
        initView()
        // For the user's own profile the adapter is built only if a profile is already cached.
        // Another user's info is requested. Otherwise the grid stays empty until a user-info
        // event for userId arrives.
        userInfo = if (isSelf) SC.getService(IUserService::class.java).getProfile().getUserInfo() else null
        if (userInfo != null) {
            initAdapter()
        } else if (!isSelf) {
            SC.getService(IUserService::class.java).getMgr().requestUserInfo(userId)
        }
        val repo = mViewModel.uploadResult
        // A finished submission triggers a profile refresh. The refreshed info comes back through
        // onGetUserInfoSuccess, which rebuilds the grid.
        repo.observe(this, {
            refreshUserInfo(it)
        })
    }

    private fun refreshUserInfo(msg: String) {
        // The manager's queryUserType refreshes only the user type: the photos come with the user info.
        SC.getService(IUserService::class.java).getMgr().requestUserInfo(userId)
    }

    private fun showProgressDialog() {
        // Created on first use and reused for every later show.
        if (progressDialog == null) {
            progressDialog = BaseProgressDialog(this)
        }

        progressDialog?.show()
    }

    /**
     * Builds a new adapter on every call, so each matching user-info event replaces the grid
     * contents. Needs a non-null userInfo, and initView must already have set gridView.
     */
    private fun initAdapter() {
        photoAdapter =
            if (userInfo!!.getPrivatePhoto() != null) {
                UserModifyPhotosAdapter(
                    this, removeDefaultPhotos(
                        userInfo!!.getPrivatePhoto()
                    ), this
                )
            } else {
                UserModifyPhotosAdapter(
                    this,
                    mutableListOf(),
                    this
                )
            }
        // With the add button enabled for isSelf, position 0 becomes the add cell, which
        // onPhotoClick and onDeleteClick both rely on.
        photoAdapter!!.setHasAddButton(isSelf)
        gridView!!.adapter = photoAdapter
    }

    private fun initView() {
        val toolBar = findViewById<BaseToolBar>(R.id.title_bar)
        toolBar.setOnLeftImgBtnClickListener { onBackClicked() }
        // The edit toggle is wired only for the own profile, so another user's grid is never
        // switched into delete mode from here.
        if(isSelf){
            toolBar.setOnRightTitleClickListener { onEditToggleClicked() }
        }
        gridView = findViewById<View>(R.id.gridview) as GridView
    }

    private fun choosePhotoSource() {
        // When album permission equals 1, the dialog with type 3 asks the user, and its Boolean
        // answer becomes the GIF-only flag. Otherwise the picker opens with that flag false.
        if (SC.getService(IUserService::class.java).getProfile().getGifPermission().album == 1) {
            val dialog = UserPhotoDialog()
            dialog.arguments = bundleOf("type" to 3)
            dialog.setResultCallback {
                onSourceChosen(it)
            }
            dialog.show(supportFragmentManager, UserPhotoDialog::class.java.simpleName)
        } else {
            this.pickPhotos(false)
        }
    }

    private fun onSourceChosen(isGif: Boolean) {
        pickPhotos(isGif)
    }

    private fun removeDefaultPhotos(list: MutableList<UserPhoto>): List<UserPhoto> {
        if (!ListUtils.isEmpty(list)) {
            // Walks from the end so that removing an item does not shift indices still to be
            // visited; for example, with size 3 it checks 2, then 1, then 0. It removes from the
            // given list in place and returns that same list.
            var i = list.size - 1
            while (i >= 0) {
                // Entries pointing at the default placeholder image are dropped so they do not
                // appear in the grid.
                if (list[i].getPhotoUrl() == "https://cdn.example/default.png") {
                    list.removeAt(i)
                }
                i--
            }
        }
        return list
    }

    private fun toggleEditMode() {
        // Does nothing until an adapter exists, for example before the first user-info event has
        // arrived.
        if (photoAdapter == null) return
        photoAdapter!!.setShowDelete(!editMode)
        editMode = !editMode
        photoAdapter!!.notifyDataSetChanged()
    }

    override fun onPhotoClick(position: Int) {
        if (isSelf && position == 0) {
            // At 9 or more private photos the add cell shows a limit toast instead of opening the
            // picker; with 8 photos the picker still opens.
            if (userInfo!!.getPrivatePhoto() != null && userInfo!!.getPrivatePhoto().size >= 9) {
                BellToast.showToast(ResUtils.getText(R.string.photo_count_limit))
            } else {
                choosePhotoSource()
            }
        } else {
            val arrayList = ArrayList<UserPhoto>()
            arrayList.addAll(userInfo!!.getPrivatePhoto())
            val intent = Intent(currentActivity, ShowPhotoActivity::class.java)
            // Subtracts 1 on the own profile because the add cell occupies position 0; for
            // example, tapping position 3 opens photo index 2.
            intent.putExtra("position", if (isSelf) position - 1 else position)
            intent.putExtra("photoList", arrayList)
            startActivity(intent)
        }
    }

    private fun onBackClicked() {
        finish()
    }

    private fun onEditToggleClicked() {
        toggleEditMode()
    }

    override fun onDeleteClick(position: Int) {
        showProgressDialog()
        if (position != 0) {
            // position - 1 maps the grid cell back to its index in the photo list, skipping the
            // add cell. The result arrives as OnDeletePhotoSuccess or OnDeletePhotoFailed, and
            // both close the progress dialog.
            val deletePhoto = userInfo!!.getPrivatePhoto()[position - 1]
            if (deletePhoto != null) {
                SC.getService(IUserService::class.java)
                    .getMgr().deletePhoto(deletePhoto.getPid())
            }
        }
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(uinfo: UserInfo) {
        // Ignores updates for any uid other than userId. On a match it rebuilds the grid and
        // closes the progress dialog.
        if (uinfo.getUid() == userId) {
            userInfo = uinfo
            initAdapter()
            dismissProgressDialog()
        }
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(userInfo: UserInfo) {
        if (userInfo.getUid() == userId) {
            this.userInfo = userInfo
            initAdapter()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetUserInfoSuccess(event: UserEvent.OnGetUserInfoSuccess) {
        if (event.getUserInfo().getUid() == userId) {
            userInfo = event.getUserInfo()
            initAdapter()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddPhotoSuccess(event: CoreUserEvent.OnAddPhotoSuccess) {
        SC.getService(IUserService::class.java).getMgr().queryUserType()
        dismissProgressDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddPhotoFailed(event: CoreUserEvent.OnAddPhotoFailed) {
        BellToast.showToast(event.getMsg())
        dismissProgressDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeletePhotoFailed(event: CoreUserEvent.OnDeletePhotoFailed) {
        BellToast.showToast(event.getMsg())
        dismissProgressDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeletePhotoSuccess(event: CoreUserEvent.OnDeletePhotoSuccess) {
        dismissProgressDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes both registrations from onCreate so that no event reaches the destroyed activity.
        CoreManager.unregister(this)
        CoreUtils.unregister(this)
    }


    /**
     * 从相册选择
     */
    private fun pickPhotos(isOnlyGif: Boolean) {
        // Clearing first drops entries from an earlier pick whose uploads never all arrived, so
        // they cannot pair with this pick's results.
        uploadedPhotos.clear()

        PhotoPicker.openPhotoPicker(
            supportFragmentManager,
            isOnlyGif,
            isOnlyGif,
            null,
            object : PhotoPicker.OnResultCallbackListener {
                override fun onCancel() {

                }

                override fun onResult(result: List<PhotoPicker.MediaData>?) {

                    // Uses only the first selected item. A null or empty result does nothing.
                    result?.firstOrNull()?.availablePath()?.let { path ->
                        val imageFile = File(path)
                        // A GIF queues two uploads, both keyed by local path: its first frame,
                        // only when a first-frame path exists, and the file itself. The submission
                        // waits for both inside onUploadSuccess.
                        if (result.firstOrNull()?.isGIF == true) {
                            //gif
                            result.firstOrNull()?.firstFramePath?.let { firstFramePath ->
                                uploadedPhotos.put(
                                    CommonConstant.uploadGifFirstFrameKey + CommonConstant.separator + firstFramePath,
                                    null
                                )
                                CoreManager.getCore(IFileCore::class.java).upload(
                                    File(firstFramePath),
                                    0
                                )
                            }

                            uploadedPhotos.put(
                                CommonConstant.uploadGifKey + CommonConstant.separator + path,
                                null
                            )
                            CoreManager.getCore(IFileCore::class.java).upload(
                                File(path),
                                0
                            )
                        } else {
                            //普通图片
                            showProgressDialog()
                            // A static image needs a single upload, and its key marks the result
                            // as static in onUploadSuccess.
                            uploadedPhotos.put(
                                CommonConstant.uploadStaticImageKey + CommonConstant.separator + path,
                                null
                            )
                            CoreManager.getCore(IFileCore::class.java).upload(imageFile, 0)
                        }
                    }
                }
            },
            0,
            true
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadSuccess(event: OldLoginEvent.OnUploadSuccess) {
        // originalUrl is matched against the local paths stored in the keys of uploadedPhotos, so
        // a result for any other file matches no key.
        val originalUrl = event.originalUrl
        val url = event.url
        L.info(PathComponent.MatchBitmaskType.TAG, "OnUploadSuccess originalUrl:$originalUrl \n url: $url")

        // A static match submits at once, with an empty first field and the uploaded url as the
        // second, then clears the map so later results cannot match it.
        if (uploadedPhotos.containsKey(CommonConstant.uploadStaticImageKey + CommonConstant.separator + originalUrl)) {
            //普通图片
            val uploadPhoto = UserUploadPhoto(
                arrayListOf(
                    PhotoData(
                        "",
                        url!!
                    )
                )
            )
            mViewModel.uploadWithGif(uploadPhoto)
            uploadedPhotos.clear()
        } else {
            //gif
            val gifFirstFrameKey =
                CommonConstant.uploadGifFirstFrameKey + CommonConstant.separator + originalUrl
            val gifKey = CommonConstant.uploadGifKey + CommonConstant.separator + originalUrl
            // Only keys already present are filled, so a result for an unknown path leaves the map
            // unchanged.
            if (uploadedPhotos.containsKey(gifFirstFrameKey)) {
                uploadedPhotos.put(gifFirstFrameKey, url)
            }
            if (uploadedPhotos.containsKey(gifKey)) {
                uploadedPhotos.put(gifKey, url)
            }
            // Both the GIF and its first frame must be uploaded before the photo is submitted
            var gifFirstFrameUrl = ""
            var gifUrl = ""
            // Looks for the first-frame entry and the GIF entry. pickPhotos clears the map, so
            // each pick holds at most one of each.
            uploadedPhotos.entries.forEach {
                if (!StrUtils.isEmpty(it.key) && it.key.startsWith(CommonConstant.uploadGifFirstFrameKey + CommonConstant.separator)) {
                    gifFirstFrameUrl = it.value ?: ""
                }
                if (!StrUtils.isEmpty(it.key) && it.key.startsWith(CommonConstant.uploadGifKey + CommonConstant.separator)) {
                    gifUrl = it.value ?: ""
                }
            }

            // Submits only once both urls are filled. For example, if the first frame returns
            // first, gifUrl is still empty and this waits; the GIF's later result then submits
            // PhotoData(gifUrl, gifFirstFrameUrl) and clears the map.
            if (!StrUtils.isEmpty(gifFirstFrameUrl) && !StrUtils.isEmpty(gifUrl)) {
                val uploadPhoto = UserUploadPhoto(
                    arrayListOf(
                        PhotoData(
                            gifUrl,
                            gifFirstFrameUrl
                        )
                    )
                )
                mViewModel.uploadWithGif(uploadPhoto)
                uploadedPhotos.clear()
            }

            L.info(
                PathComponent.MatchBitmaskType.TAG,
                "OnUploadSuccess result file:  gifFirstFrameUrl - ${gifFirstFrameUrl} , gifUrl - ${gifUrl} "
            )
        }
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun onTip(message: String) {
        // Base-class tip messages also close this activity's own progress dialog.
        super.onTip(message)
        dismissProgressDialog()
    }

    override fun onDismissLoading() {
        // The base-class loading dismissal also closes this activity's own progress dialog, since
        // the two are separate.
        super.onDismissLoading()
        dismissProgressDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFailed(event: OldLoginEvent.OnUploadFailed) {
        // Reports the failure event and shows a toast. uploadedPhotos keeps its entries until the
        // next pick clears them.
        SC.getService(IAppSvr::class.java).logCtrl
            .reportError("errorMsg:$event", "class:UserModifyPhotosActivity,fun:onUploadFailed num:304")
        BellToast.showToast(ResUtils.getText(R.string.upload_failed))
        dismissProgressDialog()
    }

}
