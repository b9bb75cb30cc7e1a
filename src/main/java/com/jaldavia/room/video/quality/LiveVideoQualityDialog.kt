/*
 * Shows a full-width dialog, anchored at the bottom and fixed in height, listing the room's video
 * qualities, with the current one flagged as selected. Clicking an unselected entry remembers it,
 * shows a progress dialog and asks the room settings controller to switch quality. The result
 * comes back as a RoomEvent handled on the main thread. Success moves the selection, shows a toast
 * and closes the dialog. Failure only closes the progress dialog. The subscription is made in
 * setView and dropped in onDestroyView, so events arrive only while the view exists.
 */
package com.jaldavia.room.video.quality

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.BaseApp
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.room.R
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.room.databinding.RoomDialogFragmentQualityBinding
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomQualityInfo
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.DensityUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveVideoQualityDialog : BaseDialogFragment() {

    private lateinit var mBinding: RoomDialogFragmentQualityBinding
    private var adapter: LiveQualityAdapter? = null
    /**
     * This is the entry whose change is pending. The success handler reads it to move the
     * selection. It is not cleared after a failure, so the next click replaces it.
     */
    private var selectedQuality: RoomQualityInfo? = null

    override fun getContentView(): View {
        mBinding = RoomDialogFragmentQualityBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return DensityUtil.a(BaseApp.gContext, 240.0f)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isDimAmount(): Boolean {
        return true
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val roomExpandInfo =
            SC.get(IRoomService::class.java).roomSession.roomEnterInfo.roomExpandInfo
        // If the expand info or its list is null, no adapter is attached and the list stays empty.
        if (roomExpandInfo != null) {
            val videoResolutionList = roomExpandInfo.videoResolutionList
            if (videoResolutionList != null) {
                for (e in videoResolutionList) {
                    // This writes the flags onto the session's own objects. For example, if the
                    // entries hold qualities 1, 2 and 3 and the room is on 2, only the second is
                    // flagged. If two entries share a value, both are flagged.
                    e.isSelected = e.videoQuality == roomExpandInfo.videoQuality
                }
                setAdapter(videoResolutionList)
            }
        }
    }

    override fun setView() {
        super.setView()
        CoreUtils.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissProgressDialog()
        CoreUtils.unregister(this)
    }

    private fun setAdapter(list: List<RoomQualityInfo>) {
        // The first call builds the layout manager, spacing and click listener. Later calls only
        // swap the data, so the decoration is not added twice.
        if (adapter == null) {
            adapter = LiveQualityAdapter(list)
            mBinding.recyclerView.layoutManager =
                WrapContentLLManager(context, LinearLayoutManager.HORIZONTAL)
            val spacesItemDecoration: RecyclerView.ItemDecoration =
                SpacesItemDecoration(ResUtils.getDimen(R.dimen.c), 0)
            mBinding.recyclerView.addItemDecoration(spacesItemDecoration)
            mBinding.recyclerView.adapter = adapter
            adapter?.setOnItemClickListener { adapter, view, position ->
                onQualityItemClick(adapter, view, position)
            }
        } else {
            adapter!!.setNewData(list);
        }
    }

    private fun onQualityItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getData()[position] as RoomQualityInfo
        // A click on the entry that is already selected sends no request and shows no progress.
        if (!item.isSelected) {
            selectedQuality = item
            showProgressDialog()
            SC.get(IRoomService::class.java).roomBasicMgr.settingCtrl
                .updateVideoQuality(item.videoQuality)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetVideoQualitySuccess(success: RoomEvent.OnSetVideoQualitySuccess) {
        BellToast.showToast(ResUtils.getText(R.string.Z3));
        // Every flag is cleared first and then the remembered entry is set. If nothing was
        // remembered, no entry ends up selected.
        adapter?.let { adapter ->
            for (item in adapter.data) {
                item.isSelected = false
            }
            selectedQuality?.isSelected = true
            adapter.notifyDataSetChanged()
        }

        dismissProgressDialog()
        // This dismisses even if the host state has already been saved, without throwing.
        dismissAllowingStateLoss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetVideoQualityFailed(failed: RoomEvent.OnSetVideoQualityFailed) {
        // On failure, the dialog stays open with the old selection so the user can pick again.
        dismissProgressDialog()
    }

    private var progressDialog: BaseProgressDialog? = null
    private fun showProgressDialog() {
        // One instance is reused while it lives. Dismissing sets it to null, so the next show
        // creates a fresh one.
        if (progressDialog == null) {
            progressDialog = BaseProgressDialog(context)
        }
        progressDialog?.show()
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

}
