/*
 * Lets the user pick, add and delete live-room covers in a two-column grid whose first item is a
 * blank placeholder that works as an add button. Tapping the placeholder asks for storage
 * permission, opens the Matisse picker and then UCrop, and uploads the cropped file through
 * IFileCore. The upload-success event then calls addCover, and coverResult appends the new cover.
 * In edit mode the placeholder is removed, checked items are joined into a comma-separated id
 * string for removeCover, and removeResult drops them. Tapping a usable cover outside edit mode
 * sends RoomEvent.OnCoverChange and closes the page.
 */
package com.jaldavia.room.video.setting.cover

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.auth.OldLoginEvent
import com.base.core.file.IFileCore
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.FileUtil
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomActivityLiveCoverBinding
import com.jaldavia.room.video.setting.LiveSettingVM
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LiveCoverInfo
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.permissionx.guolindev.PermissionX
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.DensityUtil
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.util.BellToast
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class LiveCoverActivity : MVVMBaseActivity<LiveSettingVM>() {

    companion object {
        private const val TAG = "LiveCoverActivity"
    }

    /**
     * Created on the first showCovers call from setView; later lists are appended into the same
     * adapter.
     */
    private var adapter: LiveCoverAdapter? = null
    /**
     * Crop destination set in the 116 result branch and read again in the UCrop.REQUEST_CROP
     * branch, so it must outlive the round trip to the crop screen.
     */
    private var tempUri: Uri? = null
    /**
     * True while deleting; while true, the placeholder is absent from the list.
     */
    private var editMode: Boolean = false
    /**
     * 0 is normal (taps apply a cover), 1 is edit mode with selection off (cover taps do nothing),
     * 2 is selecting (taps toggle isSelected).
     */
    private var actionMode: Int = 0
    /**
     * Read from the "coverId" extra and passed to the adapter so it can mark the cover currently
     * in use.
     */
    private var coverId: Int = 0
    private lateinit var mBinding: RoomActivityLiveCoverBinding
    /**
     * Ids sent to removeCover, kept so removeResult knows which items to drop; cleared only after
     * at least one match is removed.
     */
    private var pendingDeleteIds: String = ""
    /**
     * Read from the "type" extra; used both to query the list and to tag newly added covers.
     */
    private var type: Int = 0

    /**
     * 应用封面：state 为 3 时发送封面变更并关闭页面，其余状态给出提示
     */
    private fun applyCover(coverInfo: LiveCoverInfo) {
        when (coverInfo.state) {
            3 -> {
                CoreUtils.send(RoomEvent.OnCoverChange(coverInfo))
                finish()
            }
            1 -> {
                BellToast.show(ResUtils.getText(R.string.cover_pending))
            }
            else -> {
                BellToast.show(ResUtils.getText(R.string.cover_unusable))
            }
        }
    }

    /**
     * Shared by the title-bar back button and the hardware back key; the first press leaves edit
     * mode, and only a press outside edit mode closes the page.
     */
    private fun exitEditOrFinish() {
        actionMode = 0
        if (editMode) {
            editMode = false
            mBinding.titleBar.setTitle(R.string.live_cover_title)
            mBinding.btnDelete.visibility = View.GONE
            mBinding.titleBar.setRightImageBtnVisibility(View.VISIBLE)
            mBinding.titleBar.setRightTitleBtnVisibility(View.GONE)
            adapter?.setSelectMode(editMode)
            // Puts the placeholder back at index 0, undoing the removal done on entering edit
            // mode.
            adapter?.addData(0, createPlaceholderInfo())
            adapter?.notifyDataSetChanged()
        } else {
            finish()
        }
    }

    private fun openImagePicker() {
        // Request code 116 must match the branch in onActivityResult; maxSelectable(1) is why only
        // pathList[0] is cropped.
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .maxSelectable(1)
            .theme(R.style.MatisseStyle)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.cover_grid_size))
            .restrictOrientation(-1)
            .thumbnailScale(0.75f)
            .imageEngine(GlideEngine())
            .showPreview(false)
            .forResult(116)
    }

    private fun requestStoragePermission() {
        PermissionX.init(this)
            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { deniedScope, deniedList ->
                deniedScope.showRequestReasonDialog(deniedList, resources.getString(R.string.storage_permission_reason),
                    resources.getString(R.string.confirm), resources.getString(R.string.cancel))
            }
            .onForwardToSettings { forwardScope, deniedList ->
                forwardScope.showForwardToSettingsDialog(deniedList, ResUtils.getString(R.string.permission_forward_message),
                    ResUtils.getText(R.string.go_settings), ResUtils.getText(R.string.cancel))
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // Opens the picker only when every requested permission is granted; any denial
                    // ends the flow after the dialogs.
                    openImagePicker()
                }
            }
    }

    private fun createPlaceholderInfo(): LiveCoverInfo {
        // The placeholder's blank cover field is what the item click handler checks to start the
        // add flow instead of applying a cover.
        return LiveCoverInfo(0L, "", "", 0, 0, 0L, isUse = 0)
    }

    private fun updateDeleteButton() {
        // Because buildSelectedIds is empty outside edit mode, the button is enabled only in edit
        // mode with at least one item checked.
        mBinding.btnDelete.isEnabled = !TextUtils.isEmpty(buildSelectedIds())
    }

    /**
     * Example: items with ids 5 and 9 checked build "5,9," and the trailing comma is dropped,
     * giving "5,9"; returns an empty string when nothing is checked.
     */
    private fun buildSelectedIds(): String {
        val ids = StringBuilder()
        if (editMode) {
            adapter?.let {
                var hasSelected = false
                it.data.forEach { item ->
                    if (item.isSelected) {
                        ids.append(item.id).append(",")
                        hasSelected = true
                    }
                }
                if (hasSelected) {
                    ids.deleteCharAt(ids.length - 1)
                }
            }
        }
        return ids.toString()
    }

    override fun findView() {
    }

    override fun getContentView(): View {
        mBinding = RoomActivityLiveCoverBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun setListener() {
        mBinding.titleBar.setOnLeftImgBtnClickListener {
            exitEditOrFinish()
        }

        mBinding.coverGuide.setOnClickListener {
            CommonWebViewActivity.start(this, WebUrl.getRoomCoverUrl())
        }

        // Enters edit mode in state 1 and removes index 0, which relies on the placeholder always
        // sitting first.
        mBinding.titleBar.setOnRightImgBtnClickListener {
            editMode = true
            mBinding.titleBar.setTitle("")
            mBinding.btnDelete.visibility = View.VISIBLE
            mBinding.titleBar.setRightImageBtnVisibility(View.GONE)
            mBinding.titleBar.setRightTitleBtnVisibility(View.VISIBLE)
            mBinding.titleBar.setRightBtnTitle(R.string.cover_select)
            actionMode = 1
            adapter?.setSelectMode(editMode)
            adapter?.let {
                if (it.data.size > 0) {
                    it.remove(0)
                }
            }
            adapter?.notifyDataSetChanged()
        }

        // Toggles between state 1 (label "select") and state 2 (label "cancel"); going back to 1
        // clears every checkmark, and the delete button is refreshed either way.
        mBinding.titleBar.setOnRightTitleClickListener {
            //编辑模式
            if (actionMode == 1) {
                //修改为取消
                mBinding.titleBar.setRightBtnTitle(R.string.cancel)
            } else {
                mBinding.titleBar.setRightBtnTitle(R.string.cover_select)
                adapter?.let {
                    it.data.forEach { info ->
                        info.isSelected = false
                    }
                    it.notifyDataSetChanged()
                }
            }
            actionMode = if (actionMode == 1) 2 else 1
            updateDeleteButton()
        }

        mBinding.btnDelete.setOnClickListener {
            BaseDialog(this, ResUtils.getText(R.string.delete_cover_confirm), object : BaseDialog.OnDialogClickListener {
                override fun onOk() {
                    // Ids are rebuilt at confirmation time, so checks changed while the dialog was
                    // open are included.
                    pendingDeleteIds = buildSelectedIds()
                    if (!TextUtils.isEmpty(pendingDeleteIds)) {
                        mViewModel.removeCover(pendingDeleteIds)
                    }
                }

                override fun onCancel() {
                }
            }).show()
        }
    }

    override fun setView() {
        mBinding.titleBar.setRightTitleBtnVisibility(View.GONE)
        // Read before showCovers because the adapter takes the selected id when it is created.
        coverId = intent.getIntExtra("coverId", 0)

        // Seeds the grid with just the placeholder so the adapter exists before the server list
        // arrives.
        val coverInfos = ArrayList<LiveCoverInfo>()
        val addBtnInfo = createPlaceholderInfo()
        coverInfos.add(addBtnInfo)
        showCovers(coverInfos)
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Must be set before queryCoverList and before any upload success calls addCover.
        this.type = intent.getIntExtra("type", 0)
        mViewModel.queryCoverList(this.type)
        // Loaded covers are appended after the placeholder rather than replacing the list.
        mViewModel.coverList.observe(this, { coverList ->
            coverList?.let { showCovers(coverList) }
        })
        mViewModel.coverResult.observe(this, { info ->
            adapter?.let {
                // A newly added cover goes to the end of the grid.
                it.data.add(info)
                it.notifyDataSetChanged()
            }
        })
        // The emitted value is ignored; removal is driven by pendingDeleteIds. Example: "5,9"
        // splits into ["5","9"], so an item with id 9 matches through its id string.
        mViewModel.removeResult.observe(this, {
            adapter?.let {
                val removeList = ArrayList<LiveCoverInfo>()
                it.data.forEach { info ->
                    if (!TextUtils.isEmpty(pendingDeleteIds) && pendingDeleteIds.split(",").contains(info.id.toString())) {
                        removeList.add(info)
                    }
                }
                if (removeList.size > 0) {
                    it.data.removeAll(removeList)
                    it.notifyDataSetChanged()
                    pendingDeleteIds = ""
                    updateDeleteButton()
                }
            }
        })
    }

    override fun onTip(message: String) {
        super.onTip(message)
        BellToast.show(message)
    }

    private fun showCovers(coverInfos: List<LiveCoverInfo>) {
        if (adapter == null) {
            adapter = LiveCoverAdapter(coverInfos)
            adapter?.setSelectedId(coverId)
            val gridLayoutManager = GridWrapContentLLManager(this, 2)
            mBinding.rvCover.addItemDecoration(
                GridSpacingItemDecoration(
                    DensityUtil.dip2px(BaseApp.gContext, 11f),
                    DensityUtil.dip2px(BaseApp.gContext, 11f),
                    false
                )
            )
            mBinding.rvCover.layoutManager = gridLayoutManager
            mBinding.rvCover.adapter = adapter
            // Taps on the placeholder start the add flow in any state; in state 1 a cover tap
            // matches no branch and is ignored.
            adapter?.setOnItemClickListener { _, _, position ->
                val coverInfo = adapter!!.data[position]
                if (TextUtils.isEmpty(coverInfo.cover)) {
                    requestStoragePermission()
                    return@setOnItemClickListener
                }
                when (actionMode) {
                    2 -> {
                        if (editMode) {
                            coverInfo.isSelected = !coverInfo.isSelected
                            adapter?.notifyDataSetChanged()
                            updateDeleteButton()
                        } else {
                            applyCover(coverInfo)
                        }
                    }
                    0 -> {
                        applyCover(coverInfo)
                    }
                }
            }
        } else {
            // Later lists are appended to the existing data.
            adapter?.data?.addAll(coverInfos)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result other than RESULT_OK stops here, before any request code is checked.
        if (resultCode != RESULT_OK) {
            L.warn(LiveCoverActivity::class.java.simpleName, "return is not ok,resultCode=$resultCode")
            return
        }
        L.info("LiveCoverActivity", "onActivityResult requestCode: $requestCode")
        when (requestCode) {
            //Matisse选择图片返回
            116 -> {
                data?.let {
                    val pathList = Matisse.obtainResult(it)
                    L.info("LiveCoverActivity", "onActivityResult pathList: $pathList")
                    if (!ListUtils.isEmpty(pathList)) {
                        var dir = getExternalFilesDir(null)
                        // Falls back to internal cache when the external files directory is
                        // unavailable.
                        if (dir == null) {
                            dir = cacheDir
                        }
                        L.info("LiveCoverActivity", "onActivityResult dir: $dir")
                        dir?.let {
                            // A timestamped name gives each crop its own file.
                            tempUri = Uri.parse("file:///" + it.path + "/" + System.currentTimeMillis() + ".jpg")
                            L.info("LiveCoverActivity", "onActivityResult mUriTempFile: $tempUri")
                            // The 175:160 ratio equals 1400:1280, so the output cap keeps the same
                            // shape as the crop frame.
                            tempUri?.let { UCrop.of(pathList[0], it).withAspectRatio(175f,160f).withMaxResultSize(1400, 1280).start(this) }
                        }
                    }
                }
                return
            }

            //裁剪图片返回
            UCrop.REQUEST_CROP -> {
                // The upload reports back through onUploadSuccess or onUploadFailed, not here; no
                // cover is added until the upload succeeds.
                tempUri?.let {
                    val realFilePath = FileUtil.getRealFilePath(this, it)
                    L.info(TAG,"filePath = $realFilePath")
                    if (!TextUtils.isEmpty(realFilePath)) {
                        //先上传文件，上传成功后再添加封面
                        CoreManager.getCore(IFileCore::class.java)
                            .upload(File(realFilePath))
                    }
                }
                return
            }
            else -> {
                if (resultCode == UCrop.RESULT_ERROR && data != null) {
                    L.error(TAG,"crop exception: ", UCrop.getError(data))
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lets the @Subscribe upload handlers below receive events for as long as the
        // activity lives.
        CoreUtils.register(this)
    }

    override fun onDestroy() {
        CoreUtils.unregister(this)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed so that it leaves edit mode before it closes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitEditOrFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFailed(failed: OldLoginEvent.OnUploadFailed) {
        BellToast.show(ResUtils.getText(R.string.upload_failed))
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadSuccess(success: OldLoginEvent.OnUploadSuccess) {
        // Passes the uploaded URL together with the page's type; the resulting coverResult
        // emission appends the cover to the grid.
        mViewModel.addCover(success.url, this.type)
    }
}
