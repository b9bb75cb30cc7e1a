/*
 * Full-screen transparent dialog that lets the user pick a room background. onCreate asks the
 * presenter to query the room's backgrounds, and the presenter answers through onRoomBgLoaded,
 * which builds a two-column grid of user backgrounds, then system backgrounds, each under a
 * section header. Each tap broadcasts the tapped background, records its id, customizeBg and lock
 * state, and moves the checked mark to it. Confirm then either saves that choice through the
 * presenter or blocks it, while the cancel paths broadcast OnRoomThemeCancel.
 */
package com.jaldavia.room.audio.theme

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.base.core.BaseApp
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogThemeBinding
import com.jaldavia.service.api.room.bean.RoomBg
import com.jaldavia.service.api.room.bean.RoomBgData
import com.jaldavia.service.api.room.bean.WrapRoomBg
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvenix.core.CoreUtils

class RoomBgSettingDialog(
    context: Context,
    private var mRoomType: Int = 0,
    private val mRoomId: Long
) : MVPBaseDialog<IThemeView, RoomThemePresenter>(context, R.style.b), IThemeView {

    private lateinit var mBinding: RoomDialogThemeBinding

    private var mAdapter: RoomBgAdapter? = null

    /**
     * 选中的背景ID
     */
    private var mBgId = -1L

    //背景类型：1 用户背景，0 系统背景
    private var mBgType = 0

    /**
     * customizeBg of the tapped background, sent with mBgId when the choice is saved; it stays -1
     * until a background is tapped.
     */
    private var customizeBg = -1L

    //是否加锁
    private var isBgLock = false

    override fun initData() {
    }

    override fun createContentView(): View {
        mBinding = RoomDialogThemeBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun bindListeners() {
        mBinding.view.setOnClickListener { v: View? ->
            onCancelClick(v)
        }
        mBinding.secondTextView.setOnClickListener { v: View? ->
            onConfirmClick(
                v
            )
        }
        mBinding.firstTextView.setOnClickListener { v: View? ->
            onCloseClick(v)
        }
    }

    override fun bindKeyListener() {
        setOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent ->
            onBackKey(
                dialog, keyCode, event
            )
        }
    }

    override fun createPresenter(): RoomThemePresenter {
        return RoomThemePresenter()
    }

    /**
     * Window setup runs after super.onCreate. The query result comes back later through the
     * presenter's event handler into onRoomBgLoaded, so the grid stays empty until then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        //初始化窗口
        setupWindow()
        //拉取房间主题列表
        presenter.queryTheme(mRoomType, mRoomId)
    }

    private fun setupWindow() {
        // No dimming and a transparent background on a full-screen layout, so only the content
        // view's own drawing covers the room.
        window?.setDimAmount(0f)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // 设置背景透明
        window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent)
            )
        )
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.setStatusBarColor(Color.WHITE)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.setStatusBarColor(Color.WHITE)
        // On Android P and later the window may extend into the display cutout along the short
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams = window?.attributes
            layoutParams?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window?.attributes = layoutParams
        }
    }

    private fun onCloseClick(view: View?) {
        //点击背景应该取消更换主题
        CoreUtils.send(RoomAction.OnRoomThemeCancel())
        dismiss()
    }

    private fun onConfirmClick(view: View?) {
        // A video room may change background only while an audio PK or the multi-count live mode
        // is running; otherwise an explanatory dialog is shown and this dialog stays open.
        if (presenter.isVideoRoom()) {
            //视频房
            val needpermission =
                presenter.isAudioPkRunning() || presenter.isLiveMoreCountMode()

            if (!needpermission) {
                //PK未开始，房间无背景权限
                val dialog = BaseDialog(
                    context,
                    ResUtils.getText(R.string.z3)
                )
                dialog.setTitleVisible(true)
                dialog.show()
                return
            }
            // mBgId stays -1 until a background is tapped, so confirming without a tap only closes
            // the dialog; room type 3 never saves.
            if (mBgId >= 0 && mRoomType != 3) {
                presenter.modifyTheme(mBgId, customizeBg)
            }
            dismiss()
        } else {
            //音频房
            if (isBgLock) {
                //背景加锁
                BellToast.showToast(context.getString(R.string.w2))
                // A locked background keeps the dialog open after the toast, so the user can pick
                // another one.
                return
            }
            if (mBgId >= 0 && mRoomType != 3) {
                presenter.modifyTheme(mBgId, customizeBg)
            }
            dismiss()
        }
    }

    private fun onCancelClick(view: View?) {
        CoreUtils.send(RoomAction.OnRoomThemeCancel())
        dismiss()
    }

    private fun onBackKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // The cancel broadcast fires once, on key release, and returning false leaves the back key
        // to the dialog's default handling.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            CoreUtils.send(RoomAction.OnRoomThemeCancel())
        }
        return false
    }

    override fun onRoomBgLoaded(roomBgData: RoomBgData) {
        //更换为两列
        val layoutManager = GridWrapContentLLManager(context, 2)
        mBinding.recyclerView.layoutManager = layoutManager
        // Order is the user section, then the system section; an empty or missing list adds
        // neither a header nor any items.
        val bgs: MutableList<WrapRoomBg?> = ArrayList<WrapRoomBg?>()

        //收集用户背景和系统背景
        addBgList(
            roomBgData.user,
            ResUtils.getText(R.string.J5),
            bgs,
            1
        )
        addBgList(
            roomBgData.system,
            ResUtils.getText(R.string.K5),
            bgs,
            0
        )

        mAdapter = RoomBgAdapter(bgs)
        mBinding.recyclerView.adapter = mAdapter
        //处理头部
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Headers span both columns and cells take one. For example, two user backgrounds give
            // a full-width header at 0, cells at 1 and 2 side by side, then the full-width system
            // header at 3.
            override fun getSpanSize(position: Int): Int {
                if (mAdapter?.getDefItemViewType(position) == 0) {
                    return layoutManager.spanCount
                }
                return 1
            }
        }
        mAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            onBgItemClick(
                position
            )
        })
    }

    /**
     * 添加背景列表
     */
    private fun addBgList(
        src: List<RoomBg>?,
        title: String,
        dest: MutableList<WrapRoomBg?>,
        bgType: Int
    ) {
        // A null source and an empty source are treated alike.
        val list: List<RoomBg>? = if (src != null && src.size > 0) src else null
        if (list != null) {
            dest.add(WrapRoomBg(0, title, null))
            for (bg in list) {
                // Stamping bgType on the RoomBg objects themselves lets the adapter and the tap
                // handler tell user entries (1) from system ones (0).
                bg.bgType = bgType
                //添加到列表组中
                dest.add(WrapRoomBg(1, "", bg))
            }
        }
    }

    private fun onBgItemClick(position: Int) {
        val bgs = mAdapter?.getData()
        val bg = bgs?.get(position)
        if (bg == null) return

        when (bg.type) {
            // Header taps do nothing.
            0 -> return
            1 -> {
                //更新选中状态
                val bgData = bg.data
                if (bgData != null) {
                    // The change is broadcast on every tap, before confirm; only confirm saves it.
                    CoreUtils.send(RoomAction.OnRoomThemeChange(bgData))
                    mBgId = bgData.id
                    mBgType = bgData.bgType
                    customizeBg = bgData.customizeBg
                    // isBgLock is consulted only for audio rooms in onConfirmClick.
                    isBgLock = !bgData.isCanUse
                    if (mAdapter != null && mAdapter!!.getData() != null) {
                        for (curr in mAdapter!!.data) {
                            if (curr!!.type == 1) {
                                val currData = curr.data
                                if (currData != null) {
                                    // Matching both id and bgType keeps a user background and a
                                    // system background with the same id from both appearing
                                    // checked; every other cell is unchecked.
                                    currData.isChecked = (currData.id == bgData.id
                                            && currData.bgType == bgData.bgType)
                                }
                            }
                        }
                    }
                    // A full refresh is needed because the previously checked cell may be anywhere
                    // in the list.
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

}
