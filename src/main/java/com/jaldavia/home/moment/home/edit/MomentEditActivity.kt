/*
 * Lets the user compose a moment from trimmed text and up to MAX_PHOTO uploaded photos, then hands
 * it to the view model for release. onCreate asks for camera and storage permissions. Only when
 * all are granted does init register this activity for events and raise the keyboard; otherwise
 * the screen closes. photoPaths backs the photo grid: uploaded URLs are inserted at its front, and
 * an empty string at its end stands for the add button. Picked images are copied, compressed and
 * uploaded in onActivityResult, and each finished upload comes back through onUploadSuccess, which
 * refreshes the grid and the publish icon.
 */
package com.jaldavia.home.moment.home.edit

import android.Manifest.permission
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import com.base.core.BaseApp
import com.base.core.auth.OldLoginEvent
import com.base.core.user.bean.UserPhoto
import com.base.core.utils.ResUtils
import com.jaldavia.home.HomeAction
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeActivityMomentEditBinding
import com.jaldavia.home.moment.home.MomentVM
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.me.user.activity.ShowPhotoActivity
import com.jaldavia.mobile.utils.FileUtil
import com.jaldavia.service.api.home.bean.HomeDynamics
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.ImeUtil
import com.pelridor.xchat_framework.util.util.BellToast
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * 发布动态
 */
class MomentEditActivity : MVVMBaseActivity<MomentVM>() {

    /**
     * Uploaded photo URLs, newest first, plus at most one empty entry that acts as the add button.
     * This is the list handed to the adapter, and hasContent, getRemainingSlots and joinPhotoUrls
     * all read it.
     */
    private val photoPaths = ArrayList<String>()
    private var adapter: MomentEditAdapter? = null
    /**
     * Created on the first onLoading and reused, so onDismissLoading closes the same progress
     * dialog that was shown.
     */
    private var dialogManager: DialogManager? = null
    private lateinit var mBinding: HomeActivityMomentEditBinding

    /**
     * Only the all-granted flag is used. Any denial hides the keyboard and closes the screen.
     */
    private fun handlePermissionResult( allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {

        if (allGranted) {
            init()
        } else {
            hideKeyboard()
            finish()
        }
    }

    /**
     * Builds the three-column grid, its spacing decoration and its click listener on the first
     * call only. Later calls just swap in the list. A click on an empty entry opens the picker;
     * any other position opens the preview with the whole list.
     */
    private fun setAdapter( list: MutableList<String>) {
        if (adapter == null) {
            adapter = MomentEditAdapter(list)
            val manager = GridWrapContentLLManager(this, 3)
            mBinding.rvPhotos.layoutManager = manager
            val spacing =
                DensityUtil.dip2px(BaseApp.gContext, 3.0f)
            mBinding.rvPhotos.addItemDecoration(
                GridSpacingItemDecoration(spacing, false)
            )
            mBinding.rvPhotos.adapter = adapter
            adapter?.setOnItemClickListener { _, _, position ->
                hideKeyboard()
                if(TextUtils.isEmpty(adapter!!.data[position])){
                    GlobalScope.launch {
                        openPhotoPicker()
                    }
                } else {
                    previewPhoto(position, list)
                }
            }
        } else {
            adapter?.setNewData(list)
        }
    }

    private fun onBackClick(){
        confirmExit()
    }

    private fun onPublishClick(){
        if (hasContent()) {
            // The type is 2 when photoPaths has more than one entry, and 1 otherwise. The text is
            // trimmed, and the URLs come from joinPhotoUrls, so the empty add entry never reaches
            // the request.
            mViewModel.releaseDynamic(if (photoPaths.size > 1) 2 else 1, getTrimmedText(), joinPhotoUrls())
        }
    }

    /**
     * position is passed on unchanged. It still matches the preview list, because the empty entry,
     * when present, sits last and is the only one removed.
     */
    private fun previewPhoto(position: Int, list: MutableList<String>) {
        val userPhotos = ArrayList<UserPhoto>()
        for (path in list) {
            userPhotos.add(UserPhoto(0, path))
        }
        // When the last entry is the empty add-button entry, it is left out of the preview.
        if (userPhotos.size > 0 && TextUtils.isEmpty(list[list.size - 1])) {
            userPhotos.removeAt(userPhotos.size - 1)
        }
        val clazz: Class<*> = ShowPhotoActivity::class.java
        val intent = Intent(this, clazz)
        intent.putExtra("position", position)
        intent.putExtra("photoList", userPhotos)
        startActivity(intent)
    }

    /**
     * 调用开源项目选择图片
     */
    private fun openPhotoPicker() {
        // The selectable count is MAX_PHOTO minus the photos already in photoPaths. The picked
        // items return to onActivityResult under REQUEST_CODE_CHOOSE_PHOTO.
        Matisse.from(this) // 选择 Activity，可以Fragment替代，为了在 onActivityResult 中回调
            .choose(MimeType.ofImage()) // 数据源是图片类型， or MimeType.ofVideo() is videos, or MimeType.ofAll() is both
            .countable(true)
            .maxSelectable(getRemainingSlots(MAX_PHOTO)) // 最大可选图片张数
            .theme(R.style.MatisseStyle) // 主题
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size)) // 指定选择的图片尺寸。
            .restrictOrientation(-1)
            .thumbnailScale(0.75f)
            .imageEngine(GlideEngine()) // 必须提供一个自定义的图片加载引擎
            .showPreview(false)
            .forResult(REQUEST_CODE_CHOOSE_PHOTO) // 启动图片选择activity
    }

    /**
     * True when photoPaths holds more than one entry, meaning a photo next to the add entry, or
     * when the trimmed text is non-blank. The result drives the publish icon, the exit prompt and
     * whether publishing happens at all.
     */
    private fun hasContent(): Boolean {
        return photoPaths.size > 1 || !TextUtils.isEmpty(getInputText())
    }

    /**
     * When there is content, asks for confirmation before closing; cancel keeps the screen open.
     */
    private fun confirmExit() {
        hideKeyboard()
        if (hasContent()) {
            DialogManager(this).showOkCancelDialog(
                ResUtils.getText(R.string.moment_exit_confirm),
                object : DialogManager.OnDialogClickListener {
                    override fun onCancel() {}
                    override fun onOk() {
                        finish()
                    }
                })
        } else {
            finish()
        }
    }

    private fun updateRightButtonIcon(){
        if (hasContent()) {
            mBinding.titleBar.setRightBtnImage(R.drawable.ic_publish_enabled)
        } else {
            mBinding.titleBar.setRightBtnImage(R.drawable.ic_publish_disabled)
        }
    }

    private fun getTrimmedText(): String {
        return mBinding.etContent.text.toString().trim()
    }

    /**
     * Counts every entry except the first empty one. Example: ["u2","u1",""] gives 3 − 1 = 2 used,
     * so with max 9 the result is 7 remaining.
     */
    private fun getRemainingSlots(max: Int): Int {
        var count = photoPaths.size
        if (count > 0) {
            for (path in photoPaths) {
                if ("" == path) {
                    count -= 1
                    break
                }
            }
        }
        return max - count
    }

    private fun getInputText(): String {
        return mBinding.etContent.text.toString().trim()
    }

    /**
     * Joins non-empty entries in list order with commas, and the last comma is then removed. For example,
     * ["a","b"] gives "a,b". An empty list gives "".
     */
    private fun joinPhotoUrls(): String {
        var photoUrl = ""
        if (photoPaths.size > 0) {
            val sb = StringBuilder()
            val size = photoPaths.size
            for (i in 0 until size) {
                // Skipping empty entries keeps the add-button placeholder out of the joined URLs,
                // e.g. ["u2","u1",""] gives "u2,u1".
                if (!TextUtils.isEmpty(photoPaths[i])) {
                    sb.append(photoPaths[i]).append(",")
                }
            }
            if (sb.isNotEmpty()) {
                sb.deleteCharAt(sb.length - 1)
            }
            photoUrl = sb.toString()
        }
        return photoUrl
    }

    /**
     * Runs only after every permission is granted. The registration is what lets onUploadSuccess
     * receive upload events. Raising the keyboard is deferred by 100 ms instead of done at once.
     */
    private fun init() {
        CoreUtils.register(this)
        CoreUtils.runInMainThreadDelay( { showKeyboard() }, 100L)
    }

    private fun hideKeyboard() {
        ImeUtil.hideSoftInput(this, mBinding.etContent)
    }

    private fun showKeyboard() {
        mBinding.etContent.requestFocus()
        ImeUtil.showSoftInput(this, mBinding.etContent)
    }

    /**
     * The back key is consumed here, so it goes through the same confirmation as the title bar's
     * back button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
    }

    /**
     * Called on the main thread once for each finished upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadSuccess( change: OldLoginEvent.OnUploadSuccess) {
        // Inserting at the front keeps the empty add entry at the end of the list.
        photoPaths.add(0, change.url)
        updateRightButtonIcon()
        // Example: eight photos plus the add entry give size 9. A new upload makes it 10, so the
        // trailing empty entry is dropped and the grid shows nine photos with no add button.
        if (photoPaths.size > MAX_PHOTO) {
            photoPaths.removeAt(photoPaths.size - 1)
        }
        setAdapter(photoPaths)
    }

    override fun getContentView(): View {
        mBinding = HomeActivityMomentEditBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun findView() {}
    override fun setListener() {
        mBinding.titleBar.setOnLeftImgBtnClickListener { onBackClick() }
        mBinding.titleBar.setOnRightImgBtnClickListener { onPublishClick() }
        // Re-evaluates the publish icon after every text edit, since typed text alone can make the
        // moment publishable.
        mBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateRightButtonIcon()
            }
        })
    }

    /**
     * Seeds the list with the add entry, so the grid starts with just the add button.
     */
    override fun setView() {
        photoPaths.add("")
        setAdapter(photoPaths)
    }

    override fun onDismissLoading() {
        super.onDismissLoading()
        dialogManager?.dismissDialog()
    }

    /**
     * A release result ends the screen through onReleaseSuccess.
     */
    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.releaseResult.observe(this, { onReleaseSuccess(it) })
    }

    override fun onLoading(code: Int) {
        super.onLoading(code)
        if(dialogManager == null){
            dialogManager = DialogManager(this)
        }
        dialogManager?.showProgressDialog(this)
    }

    override fun onTip(msg: String) {
        super.onTip(msg)
        BellToast.show(msg)
    }

    override fun onCreate( savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // explainReasonBeforeRequest shows the rationale dialog before the system prompt. The
        // forward dialog handles permanently denied permissions, and the final outcome goes to
        // handlePermissionResult.
        PermissionX.init(this)
            .permissions(
                permission.CAMERA, permission.READ_EXTERNAL_STORAGE,
                permission.WRITE_EXTERNAL_STORAGE
            )
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope,deniedList -> showExplainRationale(scope,deniedList) }
            .onForwardToSettings { scope,deniedList -> showForwardDialog(scope,deniedList) }
            .request { allGranted, grantedList, deniedList -> handlePermissionResult( allGranted, grantedList, deniedList) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO){
            // PIC 结果
            if (resultCode == Activity.RESULT_OK && data != null) {
                val pathList = Matisse.obtainResult(data)
                if(pathList != null && pathList.size >0){
                    // Processes the picked URIs in order inside one coroutine: each is copied to a
                    // file named after its source, compressed and uploaded.
                    GlobalScope.launch {
                        val len = pathList.size
                        for(i in 0 until len){
                            val uri = pathList[i]
                            val path = File(FileUtil.getFileName(uri,BaseApp.gContext)).name
                            // If copying from the URI throws, the path result at the same index i
                            // is copied instead. With no path results, the path is empty and that
                            // item is skipped.
                            val filePath = try {
                                FileUtil.copyUriToFile(BaseApp.gContext,uri,path)
                            } catch (e: Exception) {
                                val result = Matisse.obtainPathResult(data)
                                if(result != null && result.size > 0){
                                    FileUtil.copyFile(BaseApp.gContext,result[i],path)
                                } else {
                                    ""
                                }
                            }
                            if (!TextUtils.isEmpty(filePath)) {
                                val file = File(filePath)
                                val resultFile =
                                    FileUtil.compressImage(file, BaseApp.gContext)
                                // The uploaded URL arrives later through onUploadSuccess, not as a
                                // return value here.
                                mViewModel.uploadPhoto(resultFile)
                                // After a 50 ms pause, the copied file is deleted if it still
                                // exists.
                                delay(50L)
                                if(file.exists()){
                                    file.delete()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Offers to open settings for the listed permissions, with a cancel option.
     */
    private fun showForwardDialog(scope: ForwardScope, deniedList: List<String>) {
        scope.showForwardToSettingsDialog(deniedList,
            ResUtils.getString(R.string.permission_forward_message),
            ResUtils.getText(R.string.go_to_settings),
            ResUtils.getText(R.string.cancel))
    }

    /**
     * Explains why the listed permissions are needed before they are requested.
     */
    private fun showExplainRationale(scope: ExplainScope, deniedList: List<String>){
        scope.showRequestReasonDialog(deniedList,
            resources.getString(R.string.permission_explain_message), resources.getString((R.string.ok)), resources.getString(R.string.cancel))
    }

    /**
     * Sends the released moment as an event, shows the success toast, hides the keyboard and
     * closes.
     */
    private fun onReleaseSuccess(result: HomeDynamics) {
        CoreUtils.send(HomeAction.OnDynamicReleaseSuccess(result))
        BellToast.show(ResUtils.getText(R.string.moment_release_success))
        hideKeyboard()
        this@MomentEditActivity.finish()
    }

    companion object {
        /**
         * Links the picker's forResult call to the matching branch in onActivityResult.
         */
        private const val REQUEST_CODE_CHOOSE_PHOTO = 116
        /**
         * Upper bound on photo entries. It sets the picker's limit and the trimming in
         * onUploadSuccess.
         */
        private const val MAX_PHOTO = 9
    }
}
