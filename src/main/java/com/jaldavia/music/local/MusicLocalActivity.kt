/*
 * Screen that lists local audio once the READ_MEDIA_AUDIO permission is granted. On creation it
 * asks for the permission, then has the presenter query the stored music. The text view and the
 * empty-state layout both start a fresh scan behind the same permission check. Results reach
 * showMusicList, which switches between the empty state and the list. The adapter is built once
 * and later only gets new data.
 */
package com.jaldavia.music.local

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.BaseAction
import com.base.core.BaseApp
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.music.MusicAdapter
import com.jaldavia.music.databinding.MusicActivityLocalBinding
import com.jaldavia.service.api.music.IMusicService
import com.jaldavia.service.api.music.MusicInfo
import com.jaldavia.ui.mvp.MVPBaseActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class MusicLocalActivity : MVPBaseActivity<ILocalView, MusicLocalPresenter>(), ILocalView {


    /**
     * Assigned in getContentView; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: MusicActivityLocalBinding

    /**
     * Stays null until the first non-empty list arrives; setAdapter checks it to choose between
     * building the list and replacing its data.
     */
    private var adapter: MusicAdapter? = null

    //权限
    private fun onScanClick(view: View) {
        // The scan runs only after the permission callback reports a full grant, so a denied
        // request stops here without scanning.
        checkPermission { scanAfterPermission() }
    }

    private fun scanAfterPermission() {
        scanMusic()
    }

    private fun onRescanClick(view: View) {
        checkPermission { rescanAfterPermission() }
    }

    private fun rescanAfterPermission() {
        scanMusic()
    }

    /**
     * The first call attaches a vertical layout manager and a non-editable adapter to the
     * RecyclerView. Later calls only swap the data and show a toast, so the first load shows no
     * toast.
     */
    private fun setAdapter(musicList: List<MusicInfo>) {
        try {
            if (adapter == null) {
                adapter = MusicAdapter(musicList)
                adapter?.setEditMode(false)
                val linearLayoutManager = WrapContentLLManager(this)
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                mBinding.recyclerView.layoutManager = linearLayoutManager
                mBinding.recyclerView.adapter = adapter
            } else {
                adapter?.setNewData(musicList)
                BellToast.showToast(ResUtils.getText(com.jaldavia.music.R.string.e))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Requests READ_MEDIA_AUDIO through XXPermissions and runs action only on a full grant. A
     * partial grant closes the screen. A permanent denial shows a dialog that leads to the app's
     * permission settings. A plain denial does nothing, which leaves the screen without a list.
     */
    private fun checkPermission(action: BaseAction) {
        XXPermissions.with(this)
            .permission("android.permission.READ_MEDIA_AUDIO")
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    all: Boolean
                ) {
                    if (all) {
                        action.call()
                    } else {
                        finish()
                    }
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    never: Boolean
                ) {
                    if (never) {
                        val baseDialog = BaseDialog(
                            this@MusicLocalActivity,
                            BaseApp.getContext().resources.getString(R.string.y1),
                            object : BaseDialog.OnDialogClickListener {
                                override fun onOk() {
                                    // Opens the permission settings page for the denied
                                    // permissions; nothing shown here re-runs the pending action
                                    // on return.
                                    XXPermissions.startPermissionActivity(this@MusicLocalActivity, permissions)
                                }

                                override fun onCancel() {}
                            })
                        baseDialog.setOkText(BaseApp.getContext().resources.getString(R.string.D))
                        baseDialog.setCancelText(BaseApp.getContext().resources.getString(R.string.x))
                        baseDialog.show()
                    }
                }

            })
    }

    /**
     * Nothing is returned here; results arrive later through the presenter's event handler, which
     * calls showMusicList.
     */
    private fun queryMusicAfterPermission() {
        presenter.queryMusic()
    }


    /**
     * Starts a full scan only when the music service reports no refresh in progress. A toast
     * appears either way, so a tap during a refresh only shows a message.
     */
    private fun scanMusic() {
        val musicService = SC.getService(IMusicService::class.java)
        if (!musicService.isRefresh) {
            val text = ResUtils.getText(com.jaldavia.music.R.string.f)
            BellToast.showToast(text)
            presenter.loadMusic()
        } else {
            val text = ResUtils.getText(com.jaldavia.music.R.string.b)
            BellToast.showToast(text)
        }
    }

    override fun findView() {}

    override fun setView() {
    }

    override fun setListener() {
        mBinding.toolBar.setOnLeftImgBtnClickListener { onBackClick() }
        mBinding.textView.setOnClickListener { onScanClick(it) }
        mBinding.linearLayout.setOnClickListener { onRescanClick(it) }
    }

    override fun getContentView(): View {
        mBinding = MusicActivityLocalBinding.inflate(layoutInflater);
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The permission is requested on every creation, including recreation; stored music is
        // queried only after a full grant.
        checkPermission { queryMusicAfterPermission() }
    }


    override fun createPresenter(): MusicLocalPresenter {
        return MusicLocalPresenter()
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * A null or empty list shows only the empty-state layout, and the adapter keeps its previous
     * data, hidden. Otherwise the list and the text view appear and the data goes to setAdapter.
     */
    override fun showMusicList(musicList: List<MusicInfo>?) {
        if (musicList.isNullOrEmpty()) {
            mBinding.linearLayout.visibility = View.VISIBLE
            mBinding.recyclerView.visibility = View.GONE
            mBinding.textView.visibility = View.GONE
        } else {
            mBinding.linearLayout.visibility = View.GONE
            mBinding.recyclerView.visibility = View.VISIBLE
            mBinding.textView.visibility = View.VISIBLE
            setAdapter(musicList)
        }
    }
}
