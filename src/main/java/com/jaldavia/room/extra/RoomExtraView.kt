/*
 * Shows a floating entrance view that the user can drag around the screen, and sets its visibility
 * from the room's common activity info. Touches on the entrance view go through onTouch, which
 * moves it by editing its FrameLayout margins. While dragging, it records the last Y and a snap X,
 * and applies both when the finger lifts. A press shorter than 150 ms also counts as a click and
 * starts the entrance's load. The view registers itself with CoreUtils when built and unregisters
 * when destroyed, and its @Subscribe handlers show or hide the entrance on the main thread.
 */
package com.jaldavia.room.extra

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomViewExtraBinding
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.ui.baseview.BaseFrameLayout
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.JsonParserUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomExtraView : BaseFrameLayout, View.OnTouchListener {
    private lateinit var mBinding: RoomViewExtraBinding


    /**
     * Filled from the display metrics in setupLayout and used as the drag bounds in onTouch.
     */
    private var screenWidth = 0
    private var screenHeight = 0

    /** 最后一次的拖动 Y 坐标 */
    private var lastY = 0

    /** 松手后吸附到的 X 坐标 */
    private var snapX = 0

    /**
     * A drag whose left margin ends at or below this value snaps to the c1 dimension; any other
     * drag snaps to sideMargin.
     */
    private val edgeThreshold: Int = BaseApp.gContext.resources.getDimension(R.dimen.v).toInt()
    private val sideMargin: Int = BaseApp.gContext.resources.getDimension(R.dimen.i0).toInt()

    /**
     * Set on ACTION_DOWN: the press start time for click detection, and the finger's offset from
     * the view's margins.
     */
    private var lastTouchTime: Long = 0
    private var touchOffsetX: Int = 0
    private var touchOffsetY: Int = 0

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // 获取相对于屏幕的坐标，即以屏幕左上角为原点
        val x: Int = event.rawX.toInt()
        val y: Int = event.rawY.toInt()
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchTime = System.currentTimeMillis()
                val layoutParams: FrameLayout.LayoutParams = v.layoutParams as LayoutParams
                // The offset stops the view jumping to the finger: touching at rawX 300 with
                // leftMargin 250 stores 50, so a move to 400 gives dx 350.
                touchOffsetX = x - layoutParams.leftMargin
                touchOffsetY = y - layoutParams.topMargin
            }

            MotionEvent.ACTION_MOVE -> {
                val layoutParams: FrameLayout.LayoutParams = v.layoutParams as FrameLayout.LayoutParams

                // 获取当前 View 布局参数中的宽度和高度
                val parentViewWidth: Int = layoutParams.width
                val parentViewHeight: Int = layoutParams.height
                var dx = x - touchOffsetX
                var dy = y - touchOffsetY

                // 防止 view 超出屏幕
                if (dx > screenWidth - parentViewWidth) {
                    dx = screenWidth - parentViewWidth
                }
                // The bottom limit leaves room for the c dimension below the view.
                val maxTop: Int = (screenHeight - parentViewHeight -
                        BaseApp.gContext.resources.getDimension(R.dimen.c).toInt())
                if (dy > maxTop) {
                    dy = maxTop
                }
                // This floor is applied after the bottom clamp, so if maxTop is under 100 the view
                // still ends at 100.
                if (dy < 100) {
                    dy = 100
                }
                // Any dx left of 10 px, negative values included, is pinned to the screen edge.
                if (dx < 10) {
                    dx = 0
                }

                // 松手后吸附到的 X 坐标
                val edgeThreshold = edgeThreshold
                // Only the snap target is chosen here; the view moves to it on ACTION_UP.
                val snapX = if ((dx <= edgeThreshold)) {
                    BaseApp.gContext.resources.getDimension(R.dimen.c1).toInt()
                } else {
                    sideMargin
                }
                this.snapX = snapX

                // 存下最后一次的拖动 Y 坐标
                lastY = dy

                // 设置当前布局
                layoutParams.topMargin = dy
                layoutParams.leftMargin = dx
                // With rightMargin cleared, only leftMargin sets the horizontal position.
                layoutParams.rightMargin = 0
                v.layoutParams = layoutParams
            }

            MotionEvent.ACTION_UP -> {
                // The test uses time only, so a fast drag under 150 ms also starts the load.
                val isClick =
                    (System.currentTimeMillis() - lastTouchTime < 150)
                if (isClick) {
                    // 短按视为点击
                    mBinding.mfaEntranceView.startLoad()
                }
                // The event is logged on every release, whether click or drag.
                SC.getInstance(IAppSvr::class.java).logCtrl
                        .tryLogEvents(
                                "100006",
                                JsonParserUtil.toJson(BaseLogAction("67"))
                        )

                val layoutParams: FrameLayout.LayoutParams = v.layoutParams as FrameLayout.LayoutParams

                // 限制 Y 坐标的最大值
                if (snapX > edgeThreshold) {
                    val maxTop: Int = (screenHeight -
                            BaseApp.gContext.resources.getDimension(R.dimen.M).toInt())
                    if (lastY > maxTop) {
                        lastY = maxTop
                    }
                }

                // 设置当前布局
                layoutParams.topMargin = lastY
                layoutParams.leftMargin = snapX
                layoutParams.rightMargin = 0
                v.layoutParams = layoutParams
            }
        }

        // 刷新该View
        mBinding.container.invalidate()
        return true // 返回true表示已处理该事件，不再执行onClick事件
    }

    /**
     * Every constructor goes through initBinding, so the binding and listener exist however the
     * view is built.
     */
    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)  {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initBinding()
    }

    private fun initBinding() {
        // Inflating with attachToParent true adds the layout as a child of this frame.
        mBinding = RoomViewExtraBinding.inflate(LayoutInflater.from(context), this, true)

        // The @Subscribe handlers below only receive events after this registration.
        CoreUtils.register(this)

        setupLayout()
    }

    private fun setupLayout() {
        mBinding.mfaEntranceView.setOnTouchListener(this)

        // 获取屏幕宽高
        val dm: DisplayMetrics? = resources.displayMetrics
        screenHeight = dm!!.heightPixels //手机高度
        screenWidth = dm.widthPixels
        val layoutParams: FrameLayout.LayoutParams = mBinding.mfaEntranceView.layoutParams as LayoutParams
        // The start position matches the release limit, so the entrance begins near the bottom at
        // sideMargin.
        lastY = screenHeight - BaseApp.gContext.resources.getDimension(R.dimen.M).toInt()
        layoutParams.topMargin = lastY
        layoutParams.leftMargin = sideMargin
        // Seeding snapX means a release without any drag keeps the view at sideMargin.
        snapX = sideMargin
        mBinding.mfaEntranceView.layoutParams = layoutParams

        // 刷新该View
        mBinding.container.invalidate()
    }

    /**
     * Shows the entrance only when commonActivityInfo exists, isSwitch is true and isClose is
     * false; with no info, the visibility is left as it was.
     */
    private fun updateVisibility() {
        if (SC.getInstance(IRoomService::class.java).roomSession.roomEnterInfo
                .commonActivityInfo != null
        ) {
            val isOpen = SC.getInstance(IRoomService::class.java).roomSession.roomEnterInfo.commonActivityInfo.isSwitch
            if (isOpen && !SC.getInstance(IRoomService::class.java).roomSession.roomEnterInfo.commonActivityInfo
                        .isClose
            ) {
                mBinding.mfaEntranceView.visibility = VISIBLE
            } else {
                mBinding.mfaEntranceView.visibility = GONE
            }
        }
    }

    fun refresh() {
        if (mBinding.mfaEntranceView != null) {
            mBinding.mfaEntranceView.refreshActivity()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonActivityUpdate(event: RoomEvent.OnCommonActivityUpdate) {
        updateVisibility()
    }

    /**
     * Both teardown callbacks unregister, so the view stops getting events whichever one runs.
     */
    override fun onDestroy() {
        CoreUtils.unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        CoreUtils.unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveHomePageChange(change: RoomAction.OnLiveHomePageChange) {
        mBinding.mfaEntranceView.visibility = GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePageChange(change: RoomAction.OnLivePageChange) {
        // Uses the same rule as updateVisibility, but also needs change.isLivePage, and it hides
        // the entrance when the info is missing.
        if (SC.getInstance(IRoomService::class.java).roomSession.roomEnterInfo
                .commonActivityInfo != null
        ) {
            val isOpen = SC.getInstance(IRoomService::class.java).roomSession.roomEnterInfo.commonActivityInfo.isSwitch
            if (isOpen && !SC.getInstance(IRoomService::class.java).roomSession.roomEnterInfo.commonActivityInfo
                        .isClose
            ) {
                if (change.isLivePage) {
                    mBinding.mfaEntranceView.visibility = VISIBLE
                } else {
                    mBinding.mfaEntranceView.visibility = GONE
                }
            } else {
                mBinding.mfaEntranceView.visibility = GONE
            }
        } else {
            mBinding.mfaEntranceView.visibility = GONE
        }
    }
}
