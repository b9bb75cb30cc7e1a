/*
 * Shows the user's live-room covers in a two-column grid and lets them choose one, add one from
 * the photo picker, or delete several at once. initDataObserver asks LiveSettingVM for the list
 * and watches its results, while item taps are routed by mode and isSelectMode, which the toolbar
 * handlers and the back action change. Uploads go through IFileCore and their outcome comes back
 * as event-bus events, which reach this activity only because onCreate registers it.
 * pendingUploads matches those events to the picked files, and for a GIF it waits for both uploads
 * before adding the cover.
 */
package com.jaldavia.room.create.video.cover

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.auth.OldLoginEvent
import com.base.core.file.IFileCore
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.me.user.UserPhotoDialog
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.album.PhotoPicker
import com.jaldavia.room.R
import com.jaldavia.room.create.video.LiveSettingVM
import com.jaldavia.room.databinding.RoomActivityLiveCoverBinding
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LiveCoverInfo
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.facebook.appevents.codeless.internal.PathComponent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.coremanager.CoreManager
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveCoverActivity : MVVMBaseActivity<LiveSettingVM>() {
    companion object {

    }
    private lateinit var binding: RoomActivityLiveCoverBinding

    private var adapter: LiveCoverAdapter? = null
    /**
     * True while the grid is in edit state, from the edit button until back. buildSelectedIds
     * returns nothing outside it, and the adapter's editable flag mirrors it.
     */
    private var isSelectMode = false
    /**
     * Decides what an item tap does. In 0 a tap chooses the cover, in 1 taps on real covers do
     * nothing, and in 2 taps toggle isSelected. The title button flips between 1 and 2, and the
     * back action resets it to 0.
     */
    private var mode: Int = 0
    private var coverId: Int = 0
    /**
     * Read from the intent in initDataObserver and passed to both queryCoverList and addCover.
     */
    private var type: Int = 0
    /**
     * Defaults to 1; a value of 2 saves a chosen cover through modifyCover instead of sending it
     * back as an OnCoverChange event.
     */
    private var callType = 0
    /**
     * Shown for a static image upload; progressDialog is the one shown for a GIF upload.
     */
    private var loadingDialog: BaseProgressDialog? = null
    private var progressDialog: BaseProgressDialog? = null
    /**
     * Snapshot of the ids sent to removeCover, kept so the removeResult observer knows which items
     * to drop.
     */
    private var selectedIds: String = ""

    /**
     * 记录待上传的文件
     * key=文件类型 value=上传后的地址
     */
    private val pendingUploads = mutableMapOf<String, String?>()

    override fun getContentView(): View {
        binding = RoomActivityLiveCoverBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setView() {
        binding.toolBar.setRightTitleBtnVisibility(View.GONE)
        coverId = intent.getIntExtra("coverId", 0)
        callType = intent.getIntExtra("callType", 1)

        //默认配一个增加封面的占位符数据
        val emptyList = ArrayList<LiveCoverInfo>()
        // The placeholder has an empty cover, which the item click treats as the add button.
        // Because it is added first, it stays at index 0 when the queried list is appended later.
        emptyList.add(createEmptyCoverInfo())
        setAdapter(emptyList)
    }

    override fun findView() {

    }

    /**
     * Every field is zero, empty or false; only the empty cover matters to the click handling.
     */
    private fun createEmptyCoverInfo(): LiveCoverInfo {
        return LiveCoverInfo(0L, "", "", 0, 0, 0L, false, 0)
    }

    override fun initDataObserver() {
        super.initDataObserver()

        type = intent.getIntExtra("type", 0)
        //展示封面数据
        val calltype = intent.getIntExtra("callType", 1)
        // Reads the same callType extra as setView, with the same default of 1.
        mViewModel.queryCoverList(type,calltype)
        // Results go through setAdapter, which appends to the existing adapter rather than
        // replacing its data.
        mViewModel.coverList.observe(this) { list ->
            list?.let { setAdapter(list) }
        }
        //增加封面数据
        mViewModel.addedCover.observe(this) { bean ->
            adapter?.apply {
                // The new cover is appended after the existing items, and the toast shows only
                // when the adapter exists.
                addData(bean)
                BellToast.showToast(ResUtils.getString(R.string.room_cover_add_success))
            }
        }
        //删除封面数据
        mViewModel.removeResult.observe(this) {
            if (adapter == null) return@observe
                // Keeps only the items whose id is not a token of selectedIds. Splitting on commas
                // compares whole ids, so with "3,7" items 3 and 7 go but item 13 stays.
                val list = ArrayList<LiveCoverInfo>()
                adapter?.data?.forEach { it ->
                    if(!TextUtils.isEmpty(selectedIds) && !selectedIds.split(",").contains(it.id.toString())){
                        list.add(it)
                    }
                }
                adapter?.setNewData(list)
                // The removed items were the selected ones, so the delete button is re-evaluated
                // against what remains.
                refreshConfirmButton()
        }
        //修改封面结果
        mViewModel.modifyResult.observe(this){
            // Finishing here ends the callType 2 path, where handleCoverItemClick calls
            // modifyCover and leaves the screen open.
            BellToast.showToast(ResUtils.getText(R.string.room_cover_modify_success))
            finish()
        }
    }

    /**
     * 构建当前选中的封面id集合字符串
     */
    private fun buildSelectedIds(): String {
        // Joins the ids of selected items with commas. With ids 4 and 9 selected the buffer is
        // "4,9,", and the trailing comma is cut to give "4,9". The result is empty when nothing is
        // selected or outside edit state.
        val buffer = StringBuilder()
        if (isSelectMode){
            var isFind = false
            adapter?.data?.forEach {
                if(it.isSelected){
                    buffer.append(it.id).append(",")
                    isFind = true
                }
            }
            if(isFind){
                buffer.deleteCharAt(buffer.length - 1)
            }
        }
        return buffer.toString()
    }

    /**
     * 根据是否选中某个封面
     * 刷新确定按钮的状态
     */
    private fun refreshConfirmButton() {
        //产生一个字符串
        val selectedIds = buildSelectedIds()
        // The delete button is enabled only while at least one cover is selected.
        binding.textView.isEnabled = !TextUtils.isEmpty(selectedIds)
    }

    private fun showLoadingDialog() {
        // Created on first use and reused, so repeated uploads show the same dialog.
        if (loadingDialog == null) {
            loadingDialog = BaseProgressDialog(this)
        }
        loadingDialog?.showWithMessage(ResUtils.getText(R.string.room_uploading))
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    private fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = BaseProgressDialog(this)
        }
        progressDialog?.show()
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    private fun setAdapter(list: List<LiveCoverInfo>) {
        // The first call builds the adapter, layout manager and spacing decoration, so the
        // decoration is added once. Later calls only append, which leaves the placeholder at index
        // 0.
        if (adapter == null) {
            adapter = LiveCoverAdapter(list.toMutableList())
            val layoutManager = GridWrapContentLLManager(this, 2)
            binding.recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    DensityUtil.dip2px(BaseApp.gContext, 11f),
                    DensityUtil.dip2px(
                        BaseApp.gContext,
                        11f
                    ), false
                )
            )
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter
            adapter?.setOnItemClickListener { adapter2, _, position ->
                val bean = adapter2.data[position] as LiveCoverInfo

                // An empty cover marks the placeholder, so the tap opens the chooser whatever the
                // mode.
                if(TextUtils.isEmpty(bean.cover)){
                    showCoverChooser()
                }else{
                    // In mode 1 a tap on a real cover matches neither branch and does nothing.
                    if (mode == 2) {
                        if (isSelectMode) {
                            bean.isSelected = !bean.isSelected
                            adapter?.notifyDataSetChanged()
                            // Runs after every toggle so the delete button follows the current
                            // selection.
                            refreshConfirmButton()
                        } else {
                            handleCoverItemClick(bean)
                        }
                    } else if (mode == 0) {
                        handleCoverItemClick(bean)
                    }
               }
            }
        } else {
            adapter?.data?.addAll(list)
            adapter?.notifyDataSetChanged()
        }
    }

    private fun handleCoverItemClick(bean: LiveCoverInfo) {
        // Only states 1 and 3 are accepted. Any other state shows an unavailable toast and leaves
        // the screen open.
        if (bean.state == 1 || bean.state == 3) {
            if (callType == 2) {
                // The screen stays open here; the modifyResult observer shows a toast and
                // finishes.
                mViewModel.modifyCover(bean.id)
                coverId = bean.id
            } else {
                SC.getService(IAppSvr::class.java).logCtrl.logEvents("100002", JsonParserUtil.toJson(BaseLogAction("59")))
                // The chosen cover is handed on through this event before the activity closes.
                CoreUtils.send(RoomEvent.OnCoverChange(bean))
                finish()
            }
        } else {
            BellToast.showToast(ResUtils.getText(R.string.room_cover_unavailable))
        }
    }

    override fun setListener() {
        binding.toolBar.setOnLeftImgBtnClickListener {
            handleBackAction()
        }
        binding.listContainer.setOnClickListener {
            SC.getService(IAppSvr::class.java).logCtrl.logEvents("100002", JsonParserUtil.toJson(BaseLogAction("54")))
            CommonWebViewActivity.start(this, WebUrl.getRoomCoverUrl())
        }

        //点击了编辑按钮
        binding.toolBar.setOnRightImgBtnClickListener {
            // Enters edit state. It hides the title and the edit icon, shows the delete button and
            // the select title button, and sets mode 1 so taps do nothing until select is pressed.
            SC.getService(IAppSvr::class.java).logCtrl.logEvents("100002", JsonParserUtil.toJson(BaseLogAction("55")))
            isSelectMode = true
            binding.toolBar.setTitle("")
            binding.textView.visibility = View.VISIBLE
            //隐藏编辑按钮
            binding.toolBar.setRightImageBtnVisibility(View.GONE)
            binding.toolBar.setRightTitleBtnVisibility(View.VISIBLE)
            binding.toolBar.setRightBtnTitle(R.string.room_select)
            mode = 1
            adapter?.editable = isSelectMode
            //去除增加按钮
            adapter?.apply {
                // The placeholder sits at index 0, so removing index 0 drops it; handleBackAction
                // puts it back at the same index.
                if(data.size>0)
                    remove(0)
            }
            adapter?.notifyDataSetChanged()
        }
        //点击了任意编辑按钮
        binding.toolBar.setOnRightTitleClickListener {
            // In mode 1 pressing the title starts selection and relabels the button as cancel. In
            // mode 2 it cancels, clears every isSelected flag and relabels the button as select.
            if (mode == 1) {
                SC.getService(IAppSvr::class.java).logCtrl.logEvents("100002", JsonParserUtil.toJson(BaseLogAction("57")))
                binding.toolBar.setRightBtnTitle(R.string.room_cancel)
            } else {
                SC.getService(IAppSvr::class.java).logCtrl.logEvents("100002", JsonParserUtil.toJson(BaseLogAction("58")))
                binding.toolBar.setRightBtnTitle(R.string.room_select)
                //所有数据重置为未选中状态
                adapter?.let { it ->
                    it.data.forEach { bean ->
                        bean.isSelected = false
                    }
                    it.notifyDataSetChanged()
                }
            }
            // The flip comes after the branches, because they test the old value.
            mode = if (mode == 1) 2 else 1
            refreshConfirmButton()
        }
        //点击删除
        binding.textView.setOnClickListener {
            SC.getService(IAppSvr::class.java).logCtrl.logEvents("100002", JsonParserUtil.toJson(BaseLogAction("60")))
            BaseDialog(this, ResUtils.getText(R.string.room_cover_delete_confirm), object : BaseDialog.OnDialogClickListener {
                override fun onCancel() {
                    SC.getService(IAppSvr::class.java).logCtrl.logEvents("100002", JsonParserUtil.toJson(BaseLogAction("61")))
                }

                override fun onOk() {
                    SC.getService(IAppSvr::class.java).logCtrl.logEvents("100002", JsonParserUtil.toJson(BaseLogAction("62")))
                    // Captured here so the removeResult observer filters with the same ids that
                    // were sent.
                    selectedIds = buildSelectedIds()
                    if (!TextUtils.isEmpty(selectedIds)){
                        mViewModel.removeCover(selectedIds, callType)
                    }
                }
            }).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are only logged; picked photos arrive through the PhotoPicker callback instead.
        if (resultCode != Activity.RESULT_OK) {
            L.error(LiveCoverActivity::class.java.simpleName, "return is not ok,resultCode=$resultCode")
            return
        }

        L.info("LiveCoverActivity", "onActivityResult requestCode: $requestCode")
    }

    private fun showCoverChooser() {
        val userInfo = SC.getService(IUserService::class.java).profile.getUserInfo()
        // When the profile's roomCover is 1, a dialog first asks whether to pick only GIFs.
        // Otherwise the picker opens with isOnlyGif false.
        if (userInfo.roomCover == 1) {
            UserPhotoDialog().apply {
                arguments = bundleOf("type" to 2)
                setResultCallback { isOnlyGif ->
                    openPhotoPicker(isOnlyGif)
                }
                show(this@LiveCoverActivity.supportFragmentManager, "UserPhotoDialog")
            }
        } else {
            openPhotoPicker(false)
        }
    }

    private fun openPhotoPicker(isOnlyGif: Boolean) {
        // Cleared before each pick so that keys left from an earlier upload cannot pair with the
        // new one.
        pendingUploads.clear()
        PhotoPicker.openPhotoPicker(
            supportFragmentManager, true, isOnlyGif, null, object : PhotoPicker.OnResultCallbackListener {
                override fun onResult(result: List<PhotoPicker.MediaData>?) {
                    // Only the first picked item is used.
                    result?.firstOrNull()?.let { data ->
                        if (data.isGIF) {
                            handleGifCropResult(data)
                        } else {
                            data.availablePath()?.let { filePath ->
                                L.info("LiveCoverActivity", "filePath = $filePath")
                                if (!TextUtils.isEmpty(filePath)) {
                                    // The key is the static-image prefix, the separator and the
                                    // local path, with a null value. onUploadSuccess finds it by
                                    // rebuilding the same key from the event's originalUrl.
                                    pendingUploads.put(CommonConstant.uploadStaticImageKey + CommonConstant.separator + filePath, null)
                                    showLoadingDialog()
                                    CoreManager.getCore(IFileCore::class.java).upload(File(filePath), 0)

                                    SC.getService(IAppSvr::class.java).logCtrl.logEvents("100002", JsonParserUtil.toJson(BaseLogAction("53")))
                                }
                            }
                        }
                    }
                }

                override fun onCancel() {
                }
            }, 0, true
        )
    }

    /**
     * Starts two uploads, the first frame and the GIF itself, each registered in pendingUploads
     * under its own prefix. The progress dialog stays open until onUploadSuccess has URLs for
     * both.
     */
    private fun handleGifCropResult(mediaData: PhotoPicker.MediaData) {
        L.info("LiveCoverActivity", "handleGiftCropResult data: ${mediaData.firstFramePath}")
        mediaData.firstFramePath?.let { filePath ->
            //首帧图
            pendingUploads[CommonConstant.uploadGifFirstFrameKey + CommonConstant.separator + filePath] = null
            CoreManager.getCore(IFileCore::class.java).upload(File(filePath), 0)
        }

        //gif动图
        mediaData.availablePath()?.let { filePath ->
            pendingUploads[CommonConstant.uploadGifKey + CommonConstant.separator + filePath] = null
            CoreManager.getCore(IFileCore::class.java).upload(File(filePath), 0)

            showProgressDialog()
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is intercepted so that in edit state it leaves edit state instead of closing the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackAction()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun handleBackAction() {
        // Always resets mode to 0. In edit state it restores the toolbar, hides the delete button,
        // turns editable off and reinserts the placeholder at index 0; otherwise it finishes.
        mode = 0
        if(isSelectMode) {
            isSelectMode = false
            binding.toolBar.setTitle(R.string.room_live_cover_title)
            binding.textView.visibility = View.GONE
            binding.toolBar.setRightImageBtnVisibility(View.VISIBLE)
            binding.toolBar.setRightTitleBtnVisibility(View.GONE)
            //重新加回增加封面按钮
            adapter?.apply {
                editable = isSelectMode
                addData(0, createEmptyCoverInfo())
                adapter?.notifyDataSetChanged()
            }
        }else{
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here lets upload success and failure events reach the Subscribe methods;
        // onDestroy unregisters.
        CoreUtils.register(this)
    }

    override fun onDestroy() {
        CoreUtils.unregister(this)
        // Both dialogs are dismissed so that neither outlives the activity's window.
        dismissLoadingDialog()
        dismissProgressDialog()
        super.onDestroy()
    }

    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        // Messages reported through onTip appear as a toast, and only the GIF progress dialog is
        // closed.
        BellToast.showToast(msg)
        dismissProgressDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFailed(failed: OldLoginEvent.OnUploadFailed) {
        // A failed upload closes both dialogs. pendingUploads keeps its entries until the next
        // pick clears them.
        dismissLoadingDialog()
        SC.getService(IAppSvr::class.java).logCtrl.reportError(
            "errorMsg:$failed", "class:LiveCoverActivity,fun:onUploadFailed num:366")

        BellToast.showToast(ResUtils.getText(R.string.room_upload_failed))
        dismissProgressDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadSuccess(success: OldLoginEvent.OnUploadSuccess) {

        dismissLoadingDialog()

        val originalUrl = success.originalUrl
        val url=success.url
        L.info(PathComponent.MatchBitmaskType.TAG, "OnUploadSuccess originalUrl:$originalUrl"+" \n url: $url")

        // A static upload is recognised by its key and added straight away with the returned url.
        if (pendingUploads.containsKey(CommonConstant.uploadStaticImageKey + CommonConstant.separator + originalUrl)) {
            //静态图
            mViewModel.addCover(success.url, type, callType)
        } else {
            val gifFirstFrameKey = CommonConstant.uploadGifFirstFrameKey + CommonConstant.separator + originalUrl
            val gifKey = CommonConstant.uploadGifKey + CommonConstant.separator + originalUrl

            // Stores the returned url under whichever GIF key matches this upload's originalUrl.
            if (pendingUploads.containsKey(gifFirstFrameKey)) {
                pendingUploads[gifFirstFrameKey] = url
            }
            if (pendingUploads.containsKey(gifKey)) {
                pendingUploads[gifKey] = url
            }

            var gifFirstFrameUrl=""
            var gifUrl=""
            // Scans all entries for the two GIF prefixes. If the first frame finishes first,
            // gifFirstFrameUrl is set but gifUrl is still empty, so nothing is added until the
            // animation upload arrives.
            for(map in pendingUploads){
                if(!StrUtils.isEmpty(map.key) && map.key.startsWith(CommonConstant.uploadGifFirstFrameKey + CommonConstant.separator))
                    gifFirstFrameUrl=map.value ?:""

                if(!StrUtils.isEmpty(map.key) && map.key.startsWith(CommonConstant.uploadGifKey + CommonConstant.separator))
                    gifUrl=map.value ?:""
            }

            if(!StrUtils.isEmpty(gifFirstFrameUrl) && !StrUtils.isEmpty(gifUrl)){

                // The first frame becomes the cover and the animation url goes as the extra
                // argument. Clearing the map afterwards stops a later event from pairing with
                // these urls again.
                mViewModel.addCover(gifFirstFrameUrl,type, callType,gifUrl)
                pendingUploads.clear()
                dismissProgressDialog()
            }
            L.info(PathComponent.MatchBitmaskType.TAG, "OnUploadSuccess result file:  gifFirstFrameUrl - $gifFirstFrameUrl , gifUrl - $gifUrl " )


        }


    }
}
