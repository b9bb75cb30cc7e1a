/*
 * Shows a souvenir album screen with a two-column grid of travel spots and a vertical list of
 * tasks. Both lists are filled from one emission of CoupleTravelVM after initDataObserver calls
 * querySouvenirAlbumList. Tapping a spot opens CouplePhotoShareDialog with the spot's id when
 * isBright is true, and shows a toast otherwise. Claiming a task shows a progress dialog, calls
 * receivePrize and stores the id in pendingTaskId. The prize-result observer later uses that id to
 * mark the matching row as state 3 and closes the dialog.
 */
package com.app.couple.travel.album

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.couple.R
import com.app.couple.databinding.CoupleActivityAlbumBinding
import com.app.couple.travel.CoupleTravelVM
import com.app.couple.travel.photo.CouplePhotoShareDialog
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.service.api.couple.CoupleTravelTask
import com.jaldavia.service.api.couple.CpTravelInfo
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.pelridor.xchat_framework.util.ListUtils

class CoupleAlbumActivity : MVVMBaseActivity<CoupleTravelVM>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Starts the screen without extras, because the screen loads all of its data through
            // the view model.
            Intent(context, CoupleAlbumActivity::class.java).run { context.startActivity(this) }
        }
    }

    private var binding: CoupleActivityAlbumBinding? = null
    private var adapter: CoupleAlbumAdapter? = null
    private var taskAdapter: CoupleAlbumTaskAdapter? = null
    /**
     * Holds the id of the task whose prize was last requested, and is 0 until the first claim. The
     * prize-result observer reads it to find the row to update.
     */
    private var pendingTaskId = 0
    /**
     * Created lazily by showProgress and set to null on every dismiss, so each claim gets a new
     * dialog.
     */
    private var progressDialog: BaseProgressDialog? = null

    override fun setView() = Unit

    override fun findView() = Unit

    override fun setListener() {
        binding!!.b.setOnLeftImgBtnClickListener {
            finish()
        }
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // 初始化请求景点列表
        mViewModel.querySouvenirAlbumList()

        // 获取景点信息
        mViewModel.getSouvenirAlbumList().observe(this) {
            // Both lists are refreshed from the same emission, so the grid and the task list
            // change together.
            showAlbumList(it.cpTravelInfoList)
            showTaskList(it.taskList)
        }

        // 处理领取奖励结果
        mViewModel.getPrizeResult().observe(this) {
            BellToast.showToast(ResUtils.getText(R.string.d))
            taskAdapter?.let { adapter ->
                if (!ListUtils.a(adapter.data)) {
                    for (item in adapter.data) {
                        // Only the first row with the pending id is updated, and then the loop
                        // stops. If no row matches, the toast still shows and the dialog still
                        // closes, but no row changes.
                        if (item.taskId == pendingTaskId) {
                            // State 3 falls into the adapter's else branches, so convert draws it
                            // with the dimmed style and onClaimClick ignores clicks on it.
                            item.taskState = 3
                            adapter.notifyDataSetChanged()
                            break
                        }
                    }
                }
            }
            // Closes the dialog that the claim listener opened.
            dismissProgress()
        }
    }

    override fun getContentView(): View {
        // Kept in a field because setListener and the show methods dereference it with !!, so this
        // must run before them.
        binding = CoupleActivityAlbumBinding.c(layoutInflater)
        return binding!!.root
    }

    override fun onDismissLoading() {
        super.onDismissLoading()
        // Lets the base class's loading-dismiss callback also close this screen's own progress
        // dialog.
        dismissProgress()
    }

    override fun onTip(msg: String) {
        super.onTip(msg)
        BellToast.showToast(msg)
    }

    private fun showAlbumList(list: List<CpTravelInfo>) {
        // The first call builds the grid. Later calls only swap the data, so the layout manager
        // and the spacing decoration are not added a second time.
        if (adapter == null) {
            adapter = CoupleAlbumAdapter(list)
            binding!!.c.layoutManager = GridWrapContentLLManager(this, 2)
            binding!!.c.addItemDecoration(GridSpacingItemDecoration(
                ResUtils.getDimen(R.dimen.d),
                ResUtils.getDimen(R.dimen.k),
                true
            ))
            binding!!.c.adapter = adapter
            adapter?.setOnItemClickListener { _, _, position ->
                adapter?.let { albumAdapter ->
                    albumAdapter.data[position].let { item ->
                        when (item.isBright) {
                            true -> showSharePhotoDialog(item.id)
                            false -> BellToast.showToast(ResUtils.getText(R.string.C))
                        }
                    }
                }
            }
        } else {
            adapter?.setNewData(list)
        }
    }

    private fun showTaskList(list: List<CoupleTravelTask>) {
        // Follows the same pattern as the grid: the first call sets up the list and its claim
        // listener, and later calls only replace the data.
        if (taskAdapter == null) {
            taskAdapter = CoupleAlbumTaskAdapter(list)
            binding!!.d.layoutManager = WrapContentLLManager(this, RecyclerView.VERTICAL)
            binding!!.d.adapter = taskAdapter
            taskAdapter!!.setClaimListener(object : CoupleAlbumTaskAdapter.OnClaimListener {
                override fun onClaim(task: CoupleTravelTask) {
                    showProgress()
                    mViewModel.receivePrize(task.taskId)
                    pendingTaskId = task.taskId
                }
            })
        } else {
            taskAdapter!!.setNewData(list)
        }
    }

    private fun showSharePhotoDialog(id: Int) {
        CouplePhotoShareDialog().apply {
            arguments = Bundle().apply {
                // Passes the spot id to the dialog under the key "id" in its arguments.
                putInt("id", id)
            }
        }.run {
            show(supportFragmentManager, "CouplePhotoShareDialog")
        }
    }

    private fun showProgress() {
        if (progressDialog == null) {
            getProgressDialog()
        }
        progressDialog?.show()
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
        // Setting the field to null makes the next showProgress build a new dialog instead of
        // reusing a dismissed one.
        progressDialog = null
    }

    private fun getProgressDialog(): BaseProgressDialog {
        // Returns the existing dialog, or creates one and stores it in the field. showProgress
        // ignores the return value and reads the field.
        return progressDialog ?: BaseProgressDialog(this).also { progressDialog = it }
    }

    override fun onDetachedFromWindow() {
        dismissProgress()
        super.onDetachedFromWindow()
    }
}
