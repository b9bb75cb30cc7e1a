/*
 * Hosts a live video room screen in one of two modes. In the first, a single LiveFragment is
 * placed directly in the layout for the room owner or a type 1 ticket. In the second, a vertical
 * pager lets viewers swipe between rooms. In pager mode, each page is a LiveBlankFragment2 host,
 * and the one LiveFragment that plays is moved into whichever host is selected. Room lists come
 * from the presenter through the ROOM_VIDEO_LIST bus channel and are appended as new pages. The
 * same activity also drives the chat input bar, danmu clicks, gift and car effects, and a
 * per-minute face check for the broadcasting owner.
 */
package com.jaldavia.room.video

import android.app.ActivityManager
import android.app.ComponentCaller
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.base.core.BaseApp
import com.base.core.base.LiveDataBus
import com.base.core.bean.IMChatRoomMember
import com.base.core.im.custom.bean.message.RoomDanmuInfo
import com.base.core.language.LanguageHelper
import com.base.core.listener.OnSingleClickListener
import com.base.core.utils.BellToast
import com.base.core.utils.DeviceUtils
import com.base.core.utils.ResUtils
import com.base.core.utils.safeEle
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.common.dialog.BaseCommonDialog
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.gift.api.IGiftModuleSvr
import com.jaldavia.mobile.gift.api.IGiftModuleView
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.ui.ExchangeAwardNoticeDialog
import com.jaldavia.mobile.ui.infinite.CommonFragmentInfinitePageAdapter
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.MultiSharedViewManager
import com.jaldavia.mobile.utils.keyboard.KeyboardVisibleEvent
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.danmu.GlobalDanmuRuleDialog
import com.jaldavia.room.danmu.GlobalDanmuSendDialog
import com.jaldavia.room.danmu.RoomDanmuManager
import com.jaldavia.room.databinding.RoomActivityLiveBinding
import com.jaldavia.room.extra.RoomExtraView
import com.jaldavia.room.video.beauty.LiveBeautyDialog
import com.jaldavia.room.video.beauty.motion.LiveMotionDialog
import com.jaldavia.room.video.home.LiveCloseDialog
import com.jaldavia.room.widget.danmu.RoomDanmuView
import com.jaldavia.service.api.MgUserLocalDataManager
import com.jaldavia.service.api.app.AutoCloseVideoLiveRoomHintEvent
import com.jaldavia.service.api.app.ExchangeAwardNotice
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LiveItemBean
import com.jaldavia.service.api.room.bean.RoomBoxValue
import com.jaldavia.service.api.room.bean.RoomVideoData
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvp.MVPBaseActivity
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.pelridor.xchat_framework.util.ListUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves as the IRoomLiveView that RoomLivePresenter calls back into. It also receives clicks from
 * the shared RoomDanmuView.
 */
class LiveActivity : MVPBaseActivity<IRoomLiveView, RoomLivePresenter>(), IRoomLiveView, RoomDanmuView.OnDanmuClickListener {

    private val tag = "LiveActivity"

    /**
     * Read from the "ticket" extra in onCreate. Many later paths dereference it with !!, and they
     * rely on onCreate having finished the activity when it was missing.
     */
    private var roomTicket: RoomTicket? = null

    private lateinit var binding: RoomActivityLiveBinding

    /**
     * Created only in pager mode, by initPages. It stays null in single-room mode, and
     * appendVideoPages uses that null to skip refreshing.
     */
    private var pagerAdapter: CommonFragmentInfinitePageAdapter<RoomPagerContent>? = null

    /**
     * Holds one entry per room, in pager order. Index i here matches adapter position i + 1
     * whenever there is more than one entry, because positions 0 and size + 1 are treated as
     * copies.
     */
    private var pageContents: MutableList<RoomPagerContent> = ArrayList()
    /**
     * Number of rooms asked for per request. A reply of exactly this size is taken to mean more
     * pages exist.
     */
    private var pageSize = 30
    /**
     * Page number sent with the next request. It starts at 1, grows after each full reply, and is
     * set back to 1 when a refresh finds no more pages.
     */
    private var pageIndex = 1
    /**
     * Margin used by the load check in selectPageFragment, compared against itemCount minus
     * pageSize.
     */
    private var pageThreshold = 3
    /**
     * Index into pageContents of the room whose LiveFragment was last added. finish hands it to
     * the presenter as the saved position.
     */
    private var currentPage = 0
    /**
     * Page count used by the paging checks. It is updated in initPages and refreshPagerAdapter, so
     * it can lag behind pageContents until a posted refresh runs.
     */
    private var itemCount: Int = 0
    /**
     * Set only from a reply's size. It is cleared after each request so that the same next page is
     * not asked for twice.
     */
    private var hasMore = false
    /**
     * Becomes true once the first bus reply arrives. After that, every selection also tries
     * loadMoreIfNeeded.
     */
    private var dataLoaded = false
    /**
     * Set when the timed refresh fires while the user is not on the last page. The next page
     * selection then sends the request instead.
     */
    private var pendingRefresh = false

    private var extraView: RoomExtraView? = null
    private var giftView: View? = null
    /**
     * Ensures the default gift board tab and gift id from the ticket go only to the first
     * LiveFragment created in this activity.
     */
    private var giftParamsApplied = false

    /**
     * Adapter item count seen at the previous selection. It lets onPageSelected tell whether the
     * adapter was rebuilt between two selections.
     */
    private var lastItemCount = 0
    /**
     * Set to -1 when a rebuilt adapter lands on its first or last position. It marks the next
     * selection as a correction jump.
     */
    private var scrollDirection = 0
    /**
     * Copied from scrollDirection at each selection. When true, that selection only moves the
     * pager back to the current room.
     */
    private var isPendingScroll = false

    /**
     * Room id of the LiveFragment last added. It is used to find the same room again after the
     * adapter is rebuilt.
     */
    private var roomId: Long = 0L

    // Checks once a minute whether a face is on camera; repeated misses warn and then leave the room
    private var countDownTimer: CountDownTimer? = null
    /**
     * A value of -1 means the timer is armed but has not yet checked. Otherwise it counts
     * consecutive checks that found no face.
     */
    private var noFaceCounter = -1
    /**
     * Shared view taken from MultiSharedViewManager. It is dropped and released by name in
     * onDestroy.
     */
    private var danmuView: RoomDanmuView? = null

    /**
     * Posted with the delay a bus reply gives in refreshTime. It is removed before each repost and
     * in onDestroy, so at most one is pending.
     */
    private val refreshCallback = Runnable { refreshVideoPages() }

    override fun findView() {
    }

    override fun insertMention(name: String?) {
        val mentionText = "@$name "

        // While the bar is visible the field already holds the draft, so the mention is appended
        // to the field's own text.
        if (binding.headerLayout.visibility == View.VISIBLE) {
            val currentText = if (!TextUtils.isEmpty(binding.editText.text)) {
                binding.editText.text.toString() + mentionText
            } else {
                mentionText
            }
            Config.e(BaseApp.gContext, "MIGO").l("input_file", currentText)
            binding.editText.setText(currentText)
            binding.editText.setSelection(binding.editText.length())
        } else {
            binding.headerLayout.visibility = View.VISIBLE
            val currentText = Config.e(BaseApp.gContext, "MIGO").h("input_file", "") + mentionText
            Config.e(BaseApp.gContext, "MIGO").l("input_file", currentText)
            binding.editText.requestFocus()
            postShowInput()
        }
    }

    private fun showInputMethod() {
        val inputMethodManager = (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)
        inputMethodManager?.showSoftInput(binding.editText, InputMethodManager.SHOW_FORCED)
    }

    /**
     * Tapping a danmu from another room asks for confirmation, reports the click with the user's
     * area, and opens that room. Danmu from the current room are ignored.
     */
    override fun onDanmuClick(data: Any?) {
        if (data is RoomDanmuInfo) {
            if (getCurrentRoomId() == data.roomId) {
                return
            }
            BaseDialog(this, ResUtils.getText(R.string.k1), object : BaseDialog.OnDialogClickListener {
                override fun onCancel() {
                }

                override fun onOk() {
                    StatHelper.reportAllServerClick(data.roomId, SC.get(IUserService::class.java).profile.area, 1)
                    val targetTicket = RoomTicket().apply {
                        roomId = data.roomId
                    }
                    // A roomType equal to RoomConstants.startLevel opens a live room; any other
                    // type opens an audio room. This matches createRoomBean, which gives video
                    // rooms startLevel.
                    if (data.roomType == RoomConstants.startLevel) {
                        SC.get(IRoomModulesSvr::class.java).enterLiveRoom(this@LiveActivity, targetTicket)
                    } else {
                        SC.get(IRoomModulesSvr::class.java).enterAudioRoom(this@LiveActivity, targetTicket)
                    }
                }
            }).show()
        }
    }

    /**
     * Returns false, leaving the long press unconsumed, for the user's own danmu. For anyone
     * else's it opens the report dialog and returns true.
     */
    override fun onDanmuLongClick(data: Any?): Boolean {
        if (data is RoomDanmuInfo) {
            if (data.sendUid == SC.get(IUserService::class.java).profile.userInfo.uid) {
                return false
            }

            RoomDanmuManager.showReportDialog(supportFragmentManager,
                this,
                data,
                getCurrentRoomId()) {
                // Runs when the report dialog is done, so the pressed danmu goes back to its
                // normal state.
                danmuView?.resumePressedView()
            }
            return true
        }

        return false
    }

    override fun getCurrentRoomId(): Long {
        return presenter.roomId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            L.m(tag, "savedInstanceState not null")
        }
        // The flag is added before super.onCreate, so the screen stays on for the whole time the
        // room is shown.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(presenter.getLifecycleObserver())

        // Without a ticket nothing can be shown, so the activity finishes and returns before any
        // view or fragment work.
        roomTicket = intent?.getSerializableExtra("ticket") as RoomTicket?
        if (roomTicket == null) {
            finish()
            return
        }
        L.m(tag, "room ticket: $roomTicket")
        // A ticket with no owner uid (zero or less) takes it from the presenter, because later
        // checks compare roomUid with the user's uid.
        if (roomTicket!!.roomUid <= 0) {
            roomTicket?.roomUid = presenter.getRoomUid()
        }

        // The danmu view is created in shared mode and follows this activity's lifecycle. Its
        // clicks come back to onDanmuClick and onDanmuLongClick.
        danmuView = (MultiSharedViewManager.preCreate(this,
            RoomDanmuView::class.java.simpleName,
            R.layout.D) as? RoomDanmuView)?.apply {
            sharedMode = true
            onDanmuClickListener = this@LiveActivity
            observeLifecycle(this@LiveActivity)
        }

        // Single-room mode is used when the ticket's type is 1 or when the user owns the room.
        // Only the owner gets face detection.
        if (roomTicket?.type == 1 || roomTicket!!.roomUid == presenter.getUid()) {
            if (roomTicket!!.roomUid == presenter.getUid()) {
                restartFaceDetectTimer()
            }
            binding.viewPager.visibility = View.GONE
            binding.bottomLayout.visibility = View.VISIBLE

            // Any LiveFragment already under this tag is removed in the same transaction that adds
            // the new one, so only one stays in R.id.y3.
            var f = supportFragmentManager.findFragmentByTag("LiveFragment")
            supportFragmentManager.beginTransaction().let {
                if (f != null) {
                    it.remove(f)
                }
                f = LiveFragment().apply {
                    val bundle = Bundle()
                    if (roomTicket != null) {
                        bundle.putParcelable("item", createRoomBean())
                        val bundleParam = roomTicket?.bundleParams
                        if (bundleParam != null) {
                            val any = bundleParam["enter_scene"]
                            // The enter_scene value is forwarded only when it is a String.
                            if (any != null && any is String) {
                                val enterScene = any as String
                                bundle.putString("enter_scene", enterScene)
                            }
                        }
                    }
                    arguments = bundle
                }
                it.add(R.id.y3, f!!, "LiveFragment")
                it.commitAllowingStateLoss()
            }
        } else {
            binding.viewPager.visibility = View.VISIBLE
            binding.bottomLayout.visibility = View.GONE
            // In pager mode, over-scroll and nested scrolling are turned off on the RecyclerView
            // inside the ViewPager2.
            binding.viewPager.getViewPager()?.let { viewPager2 ->
                viewPager2.getChildAt(0)?.let { childAt ->
                    if (childAt is RecyclerView) {
                        childAt.overScrollMode = View.OVER_SCROLL_NEVER
                        childAt.isNestedScrollingEnabled = false
                    }
                }
            }

            L.m(tag, "onCreate is enter room: ${presenter.isEnterRoom()} , video list: ${presenter.getVideoList()}")
            // On a fresh entry the pager starts with just the ticket's room and fetches the rest
            // of the list. A page an earlier visit asked for, answered after it left, may have
            // refilled the list: it is not this visit's.
            if (!presenter.isEnterRoom) {
                presenter.getVideoList().clear()
                presenter.getVideoList().add(createRoomBean())
                loadData()
            } else if (presenter.getCurrentPosition() > 0) {
                // When a position was saved earlier by finish, the entries before it are copied,
                // removed and appended. The list then starts from the saved room. For example,
                // with a saved position of 2, [A, B, C, D] becomes [C, D, A, B].
                val removeElements: MutableList<LiveItemBean> = presenter.getVideoList().subList(0, presenter.getCurrentPosition())
                val animeList = ArrayList(removeElements)
                presenter.getVideoList().removeAll(removeElements)
                presenter.getVideoList().addAll(animeList)
            }
            // Pages are built from whatever the video list holds at this moment. On a fresh entry
            // that is only the ticket's room, and the rest arrive through the bus.
            initPages()

            SC.get(IUserModuleSvr::class.java).showAccountViewForNewUser(this, supportFragmentManager)
        }
    }

    /**
     * Turns the ticket into the LiveItemBean that pages and LiveFragment read under "item". Video
     * rooms get RoomConstants.startLevel as their type and other rooms get maxLevel. It must only
     * be called after onCreate has checked that roomTicket is not null.
     */
    private fun createRoomBean(): LiveItemBean {
        val currentTicket = roomTicket!!
        return LiveItemBean().apply {
            roomId = currentTicket.roomId
            cover = currentTicket.ownerCover
            uid = currentTicket.roomUid
            pageType = currentTicket.type
            type = if (currentTicket.isVideoRoom) {
                RoomConstants.startLevel
            } else {
                RoomConstants.maxLevel
            }
            password = currentTicket.password
            isPay = currentTicket.isPay
            ticket = currentTicket.ticket
            hasPwd = currentTicket.hasPwd()
        }
    }

    /**
     * Makes one LiveBlankFragment2 page per room in the presenter's list, binds the adapter, and
     * registers the selection callback. Every later page change flows through that callback into
     * selectPageFragment.
     */
    private fun initPages() {
        for ((index, liveItem) in presenter.getVideoList().withIndex()) {
            val bundle = Bundle()
            bundle.putString("cover", liveItem.cover)
            bundle.putInt("position", index)
            bundle.putParcelable("item", liveItem)
            val liveFragmentPageContent = RoomPagerContent(LiveBlankFragment2::class.java, bundle, liveItem)
            pageContents.add(liveFragmentPageContent)
        }

        // itemCount starts equal to the page count. For example, a fresh entry with only the
        // ticket's room gives 1.
        itemCount = pageContents.size

        pagerAdapter = CommonFragmentInfinitePageAdapter(this)
        pagerAdapter!!.setNewData(pageContents)
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL)
        binding.viewPager.offsetLeftAndRight(1)
        val recyclerView = binding.viewPager.getViewPager()?.getChildAt(0) as RecyclerView
        // Item prefetch is switched off on the pager's RecyclerView layout manager.
        recyclerView.layoutManager?.isItemPrefetchEnabled = false
        binding.viewPager.getViewPager()?.offsetLeftAndRight(1)

        binding.viewPager.getViewPager()?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(p: Int) {
                val curPos = p
                val adapterItemCount = binding.viewPager.getViewPager()?.adapter?.itemCount ?: 0

                // On the first selection there is no earlier count to compare against, so it
                // adopts the current one. That first selection then cannot count as a rebuild.
                if (lastItemCount == 0) {
                    lastItemCount = adapterItemCount
                }
                super.onPageSelected(curPos)
                CoreUtils.send(RoomAction.OnLiveHomePageChange())
                val isItemCountChanged = lastItemCount != adapterItemCount
                // The previous selection's direction decides whether this one is a correction
                // jump. It is read before scrollDirection is recomputed below.
                isPendingScroll = scrollDirection < 0
                if (isItemCountChanged) {
                    // A rebuilt adapter that lands on position 0 or on its last position has hit a
                    // copy at the edge. The next selection is then flagged so it can jump back to
                    // the room.
                    if (curPos == 0 || curPos == adapterItemCount - 1) {
                        scrollDirection = -1
                    } else {
                        scrollDirection = 0
                    }
                } else {
                    scrollDirection = 0
                }
                lastItemCount = adapterItemCount

                // A correction jump moves the pager to the page of the room in roomId and stops
                // there. The move itself fires this callback again with the flag cleared.
                if (isPendingScroll) {
                    var roomIndex = 0
                    pageContents.forEachIndexed { index, annotation ->
                        annotation.liveItem?.let {
                            if (it.roomId == roomId) {
                                roomIndex = index + 1
                                binding.viewPager.getViewPager()?.currentItem = roomIndex
                            }
                        }
                    }
                    isPendingScroll = false
                    return
                }
                // After a rebuild, the pager is sent to a position computed from roomId's place in
                // pageContents. The fragment swap waits for the selection that this move causes.
                if (isItemCountChanged) {
                    var index = 0
                    pageContents.forEachIndexed { idx, annotation ->
                        annotation.liveItem?.let {
                            if (it.roomId == roomId) {
                                index = idx + 1
                            }
                        }
                    }
                    binding.viewPager.getViewPager()?.currentItem = index + 1
                    return
                }
                if (pageContents.size > 1) {
                    // With more than one room, positions 0 and size + 1 are copies. For example,
                    // with 3 rooms the adapter positions run 0 to 4, and only 1 to 3 get a
                    // LiveFragment.
                    if (curPos == 0 || curPos == (pageContents.size + 1)) return
                }

                // Host pages are looked up under the tag "f" plus the adapter position.
                var f = supportFragmentManager.findFragmentByTag("f$curPos")
                if (f == null) { // the page fragment may not be attached yet, retry on the next frame
                    L.f(tag, "setStatePageAdapter fragment is null")
                    binding.viewPager.post {
                        f = supportFragmentManager.findFragmentByTag("f" + curPos)
                        if (f != null) {
                            selectPageFragment(f, curPos)
                        }
                    }
                    return
                }
                selectPageFragment(f, curPos)
            }
        })

        pagerAdapter?.let { binding.viewPager.setAdapterAndSelect(it) }
    }

    /**
     * Moves the single LiveFragment into the selected host page and updates currentPage. It then
     * decides whether to ask for more rooms or run a pending refresh.
     */
    private fun selectPageFragment(f: Fragment?, pos: Int) {
        var ref = pos
        if (f != null) {
            if (pageContents.size > 1) {
                // Turns the adapter position into a pageContents index. For example, position 1
                // becomes index 0 when there are several rooms.
                ref--
            }
            // The old LiveFragments are removed first, using the previous currentPage, and with a
            // synchronous commit for the other hosts. The add is then posted to the handler so it
            // runs after that removal.
            removeStaleFragments(f, currentPage)
            mHandler.post {
                addLiveFragment(f, ref)
            }
            currentPage = ref

            // Compares the total count against pageSize and does not use the current page. For
            // example, 31 rooms gives 1, which is below 3, so the next page is asked for if
            // hasMore is true. 35 rooms gives 5, so no request is made.
            if (itemCount - pageSize < pageThreshold) {
                if (hasMore) {
                    L.a(tag, "queryRoomVideoData")
                    presenter.queryRoomVideoData(pageSize, pageIndex)
                    hasMore = false
                }
            }

            if (dataLoaded) {
                loadMoreIfNeeded()
            }

            if (pendingRefresh) {
                pendingRefresh = false
                // When the last reply was not a full page, the refresh starts again from page 1.
                // Otherwise it asks for the next page.
                if (!hasMore) {
                    pageIndex = 1
                }
                presenter.queryRoomVideoData(pageSize, pageIndex)
            }
        }
    }

    /**
     * Runs only on the last room. For example, with itemCount 10 it runs when currentPage is 9. It
     * appends whatever checkVideoFull returns, unless ListUtils.a accepts that list or it is null.
     */
    private fun loadMoreIfNeeded() {
        if ((itemCount - 1) == currentPage) {
            val liveItems = presenter.checkVideoFull()
            if (!ListUtils.a(liveItems) && liveItems != null) {
                appendVideoPages(liveItems)
            }
        }
    }

    private fun loadData() {
        // The bus keeps a channel's last value: an earlier visit's list, handed to this observer at start, padded the
        // pager before its first page was selected (page 0 then a copy, skipped): only this query's answer is taken.
        LiveDataBus.remove("ROOM_VIDEO_LIST")
        // The request is sent before the observer is attached. Because the channel was cleared
        // just above, the first value the observer sees comes from a reply.
        presenter.queryRoomVideoData(pageSize, pageIndex)
        LiveDataBus.with("ROOM_VIDEO_LIST", RoomVideoData::class.java).observe(this) {
            dataLoaded = true
            if (!ListUtils.a(it.roomList)) {
                // A full reply, for example 30 rooms with pageSize 30, means another page may
                // exist, so pageIndex moves on. A shorter reply leaves pageIndex where it is.
                hasMore = it.size == pageSize
                if (hasMore) {
                    pageIndex++
                }
                appendVideoPages(it.roomList)
            } else {
                hasMore = false
            }
            // The refresh timer is re-armed from each reply. refreshTime is in minutes: 2 gives
            // 120000 ms. A value of 0 or less leaves no refresh pending.
            mHandler.removeCallbacks(refreshCallback)
            if (it.refreshTime > 0) {
                mHandler.postDelayed(refreshCallback, it.refreshTime * 60 * 1000L)
            }
        }
    }

    /**
     * Refreshes the room list now if the user is on the last room. Otherwise it defers to the next
     * page selection through pendingRefresh.
     */
    private fun refreshVideoPages() {
        if (itemCount - 1 == currentPage) {
            if (!hasMore) {
                pageIndex = 1
            }
            presenter.queryRoomVideoData(pageSize, pageIndex)
        } else {
            pendingRefresh = true
        }
    }

    /**
     * Releases and removes the LiveFragment tagged for pos under the given host. It then walks
     * every host found under tags f0 to the adapter's last position, releasing and removing each
     * LiveFragment child. Each of those hosts is committed immediately, so none still hold a
     * LiveFragment when the posted add runs.
     */
    private fun removeStaleFragments(f: Fragment, pos: Int) {
        val exist = f.childFragmentManager.findFragmentByTag("LiveFragment$pos")
        f.childFragmentManager.beginTransaction().let {
            if (exist != null) {
                L.p("remove exist f: $exist ")
                (exist as LiveFragment).release()
                it.remove(exist)
            }
            it.commitAllowingStateLoss()
        }

        for (index in 0 until (pagerAdapter?.getItemCount() ?: 0)) {
            val fragment = supportFragmentManager.findFragmentByTag("f$index")
            L.a(tag, "iterate fragment after add index:$index , fragment: $fragment ,currentFragment: $f")
            fragment?.let {
                val fragmentManagerChild = it.childFragmentManager
                val transaction = fragmentManagerChild.beginTransaction()
                if (it.childFragmentManager.fragments != null) {
                    for (fragment in it.childFragmentManager.fragments) {
                        if (fragment is LiveFragment) {
                            (fragment as LiveFragment).release()
                            transaction.remove(fragment)
                            L.m(tag, "remove exist f: $fragment ,parent $it, pos: $index")
                        }
                    }
                }
                // The commit is synchronous so the removals finish before addLiveFragment, which
                // is posted later, adds a fragment.
                transaction.commitNowAllowingStateLoss()
            }
        }
    }

    /**
     * Adds a new LiveFragment for pageContents[position] into the host's R.id.Z2, under the tag
     * "LiveFragment" plus the position. Any fragment already under that tag is released and
     * replaced. Errors are caught and logged, so a failed swap leaves the page without a player
     * instead of crashing.
     */
    private fun addLiveFragment(f: Fragment, position: Int) {
        try {
            val exist = f.childFragmentManager.findFragmentByTag("LiveFragment$position")
            val childFragmentManager = f.childFragmentManager
            val beginTransaction = childFragmentManager.beginTransaction()
            exist?.let {
                beginTransaction.remove(it)
                if (it is LiveFragment) {
                    it.release()
                }
            }

            val liveFragment = LiveFragment()
            beginTransaction.add(R.id.Z2, liveFragment, "LiveFragment$position")
            L.a(tag, "addFragment position: $position containerId: $liveFragment")
            // safeEle gives null for an index outside pageContents. In that case the fragment is
            // added without arguments.
            val pagerContent = safeEle(pageContents, position)
            if (pagerContent != null) {
                val liveItemBean = pagerContent.liveItem
                if (liveItemBean != null) {
                    // Records the shown room so a rebuilt adapter can be returned to it. See
                    // onPageSelected.
                    roomId = liveItemBean.roomId

                    val bundle = Bundle()
                    bundle.putParcelable("item", liveItemBean)
                    bundle.putString("cover", liveItemBean.cover)
                    bundle.putInt("position", position)
                    roomTicket?.bundleParams?.let { params ->
                        val enterSceen = params["enter_scene"]
                        if (enterSceen != null && enterSceen is String) {
                            bundle.putString("enter_scene", enterSceen)
                        }
                    }
                    // Only the first fragment built here receives the default gift board tab and
                    // gift id, and each only when its value is an Int. Later rooms open the board
                    // without them.
                    if (!giftParamsApplied) {
                        giftParamsApplied = true
                        roomTicket?.bundleParams?.let { params ->
                            val tabIndex = params["default_gift_board_tab_index"]
                            if (tabIndex != null && tabIndex is Int) {
                                bundle.putInt("default_gift_board_tab_index", tabIndex)
                            }
                            val giftId = params["default_gift_board_gift_id"]
                            if (giftId != null && giftId is Int) {
                                bundle.putInt("default_gift_board_gift_id", giftId)
                            }
                        }
                    }

                    liveFragment.arguments = bundle
                }
            }

            beginTransaction.show(liveFragment)
            beginTransaction.commitAllowingStateLoss()
            val slt = safeEle(pageContents, position)
            slt?.let {
                L.m(tag,
                    "cur pager content: ${slt.liveItem} ,bundle: ${slt.arguments}")
            }
        } catch (e: Exception) {
            e.printStackTrace()

            L.f(tag, "e:$e")
        }
    }


    private fun postShowInput() {
        mHandler.postDelayed(Runnable { showInputMethod() }, 100)
    }


    /**
     * Adds a page for each incoming room whose roomId is not already in pageContents. Ids are read
     * from each page's "item" argument. The adapter is rebound only if pages were added and the
     * adapter exists.
     */
    private fun appendVideoPages(list: List<LiveItemBean>) {
        L.a(tag, "addVideoPage size: ${list.size} page exist size: ${pageContents.size}")

        val originSize = pageContents.size

        val ids: MutableList<Long> = ArrayList()
        pageContents.forEach { content ->
            val bundle = content.arguments
            val liveItemBean = bundle?.getParcelable<LiveItemBean>("item")
            liveItemBean?.let {
                ids.add(liveItemBean.roomId)
            }
        }

        // The "position" argument counts from 1 over only the rooms added in this call. It is not
        // their index in pageContents.
        var index = 1
        list.forEach { data ->
            val roomId = data.roomId
            val bundle = Bundle()
            bundle.putParcelable("item", data)
            bundle.putString("cover", data.cover)
            bundle.putInt("position", index)
            val pagerContent = RoomPagerContent(LiveBlankFragment2::class.java,
                bundle, data)
            if (!ids.contains(roomId)) { //排除已经有的
                pageContents.add(pagerContent)
                index++
            }
        }
        L.a(tag, "addVideoPage afater: size : " + pageContents.size)

        if (originSize != pageContents.size && pagerAdapter != null) {
            // The rebind is posted, so itemCount keeps the old size until the handler runs
            // refreshPagerAdapter.
            postRefreshPagerAdapter()
        }
    }

    /**
     * Hands the adapter the current page list and rebinds it to the pager, then syncs itemCount.
     * The rebind changes the adapter count that onPageSelected compares.
     */
    private fun refreshPagerAdapter() {
        pagerAdapter?.setNewData(pageContents)
        pagerAdapter?.let { binding.viewPager.bindAdapter(it) }
        itemCount = pageContents.size
    }

    private fun postRefreshPagerAdapter() {
        mHandler.post { refreshPagerAdapter() }
    }

    /**
     * Creates the extra and gift views before any presenter callback can use giftView. It also
     * applies the current mic state to swiping.
     */
    override fun initData() {
        initView()
        ensureGiftView()
        BaseApp.queryAllThread()
        onUserOnMicChanged(presenter.isVideoSelfOnMic || presenter.isSelfOnBossMic)
        // Shown 300 ms after setup, so the one-time settings prompt comes up after the room
        // screen.
        mHandler?.postDelayed({
            showBackgroundSettingsDialog()
        }, 300L)
    }

    /**
     * The gift view is created at most once and reused. showCarEffect calls this again in case
     * initData has not run yet.
     */
    private fun ensureGiftView() {
        if (giftView == null) {
            val svr = SC.get(IGiftModuleSvr::class.java)
            val view = svr.createGiftView(this, binding.secondStub)
            giftView = view
        }
    }

    /**
     * The first call installs a new RoomExtraView in the stub; later calls only refresh it.
     */
    private fun initView() {

        if (extraView == null) {
            extraView = RoomExtraView(this)
            binding.stub.setStubView(extraView)
        } else extraView?.refresh()

    }

    override fun setView() {
        binding.tabLayout.getTabIndicator().setIndicatorYOffset(resources.getDimensionPixelOffset(R.dimen.G0))
        binding.tabLayout.getTabIndicator().setIndicatorWidth(resources.getDimensionPixelOffset(R.dimen.c))
        binding.tabLayout.getTabIndicator().setIndicatorHeight(resources.getDimensionPixelOffset(R.dimen.W))
        binding.tabLayout.getTabIndicator().setIndicatorDrawable(resources.getDrawable(R.drawable.O))


        // Tab 1 closes the input bar through the header's click listener and opens the global
        // danmu send dialog. The lambda returns true for that tab only.
        binding.tabLayout.getDslSelector().getDslSelectorConfig().setOnSelectItemView { _, position, _, _ ->
            if (position == 1) {
                binding.headerLayout.performClick()
                GlobalDanmuSendDialog.show(supportFragmentManager)
            }
            position == 1
        }


        binding.image.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                GlobalDanmuRuleDialog.show(supportFragmentManager)
            }
        })
    }

    override fun setListener() {
        // Tapping the header hides the bar, clears focus, announces the keyboard as hidden and
        // closes the soft keyboard.
        binding.headerLayout.setOnClickListener {
            binding.editText.clearFocus()
            binding.headerLayout.visibility = View.GONE
            CoreUtils.send(KeyboardVisibleEvent(false))
            hideSoftInput()
        }

        // Sending stops when public chat is switched off or the trimmed text is empty. Each case
        // shows its own toast.
        binding.closeImage.setOnClickListener {
            if (isPublicChatBlocked()) return@setOnClickListener
            val s = binding.editText.text.toString().trim()
            if (TextUtils.isEmpty(s)) {
                BellToast.showToast(ResUtils.getText(R.string.p6))
                return@setOnClickListener
            }
            sendMessage(s)
        }

        // On focus the field is filled from h for input_file, with the cursor at the end. On
        // losing focus its text is passed to l under the same key.
        binding.editText.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (v !is EditText) {
                return@OnFocusChangeListener
            }
            if (hasFocus) {
                val inputFile =
                    Config.e(BaseApp.gContext, "MIGO").h("input_file", "")
                v.setText(inputFile)
                v.setSelection(v.length())
            } else {
                val currentText = v.text.toString()
                Config.e(BaseApp.gContext, "MIGO").l("input_file", currentText)
            }
        })

    }

    /**
     * A public chat switch value of 1 blocks sending and shows a toast.
     */
    private fun isPublicChatBlocked(): Boolean {
        if (presenter.roomInfo.getPublicChatSwitch() == 1) {
            BellToast.showToast(resources.getString(R.string.G6))
            return true
        }
        return false
    }

    /**
     * Checks the same switch again with a different message. On success the field is cleared after
     * the text is handed to the presenter.
     */
    private fun sendMessage(text: String) {
        if (presenter.roomInfo.getPublicChatSwitch() == 1) {
            BellToast.showToast(ResUtils.getText(R.string.H6))
            return
        }

        presenter.sendMsg(text)
        binding.editText.setText("")
    }

    private fun hideSoftInput() {
        val inputMethodManager = (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)
        inputMethodManager?.hideSoftInputFromWindow(binding.editText.windowToken, 0)
    }

    /**
     * Opens this app's system details page. Any failure to start it is swallowed.
     */
    private fun openAppDetailsFromDialog() {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.parse("package:" + packageName)
            intent.data = uri
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Runs only when b returns false for showBackgroundSettingsKey and the device check passes. i
     * is given true for that key before the dialog appears, and OK opens the app details page.
     */
    private fun showBackgroundSettingsDialog() {
        val hasShow = Config.d(BaseApp.getContext()).b(
            CommonConstant.showBackgroundSettingsKey, false
        )
        if (!hasShow && DeviceUtils.isHuaweiDevice(BaseApp.gContext)) {
            Config.d(BaseApp.getContext()).i(
                CommonConstant.showBackgroundSettingsKey, true
            )
            BaseDialog(this, ResUtils.getString(R.string.x1), object : BaseDialog.OnDialogClickListener {
                override fun onCancel() {}
                override fun onOk() {
                    openAppDetailsFromDialog()
                }
            }).show()
        }
    }

    override fun createPresenter(): RoomLivePresenter {
        return RoomLivePresenter()
    }

    override fun statusMode(): Boolean {
        return false
    }

    /**
     * Inflates the binding here, so binding is ready for everything that runs after the base class
     * sets the content view.
     */
    override fun getContentView(): View {
        binding = RoomActivityLiveBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Handles intents from reportChooseResume. When reportFlag is true, the flag check passes and
     * this activity is not its task's root, the task is moved to the front. Errors are printed and
     * ignored.
     */
    override fun onNewIntent(intent: Intent, caller: ComponentCaller) {
        super.onNewIntent(intent, caller)
        try {
            val isCreateNewActivity = intent.getBooleanExtra("reportFlag", false)
            val flag = intent.flags
            if (isCreateNewActivity and (flag or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT > 0) && !isTaskRoot) {
                val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                activityManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_NO_USER_ACTION)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Back is always consumed. The owner gets the close dialog. A viewer first gets the visitor
     * prompt if showVisitorTips shows one; otherwise the local video closes and the screen exits.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (presenter != null) {
                if (presenter.isRoomOwner) {
                    LiveCloseDialog(this).show()
                } else {
                    if (MgUserLocalDataManager.showVisitorTips { activity: FragmentActivity ->
                            SC.get(IUserModuleSvr::class.java).showAccountView(activity.supportFragmentManager)
                        }) {
                        return true
                    }
                    presenter.closeLocalVideo()
                    closeLiveUI()
                }
            } else {
                closeLiveUI()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Dismisses room dialogs and clears the bottom container before finishing.
     */
    override fun closeLiveUI() {
        L.m(tag, "closeLiveUI")
        SC.get(IRoomModulesSvr::class.java).dismissDialog()
        binding.bottomLayout.removeAllViews()
        finish()
    }

    override fun onDestroy() {
        mHandler.removeCallbacks(refreshCallback)
        // Beauty, role and mic are released only when the presenter no longer reports being in the
        // room.
        if (!presenter.isEnterRoom) {
            presenter.releaseBeauty()
            presenter.switchRole(false)
            presenter.disableMic()
        }

        danmuView = null
        MultiSharedViewManager.release(RoomDanmuView::class.java.simpleName)
        super.onDestroy()
        resetFaceDetectState()
    }

    /**
     * Saves currentPage as the presenter's position after finishing. A later onCreate in pager
     * mode uses that position to reorder the list.
     */
    override fun finish() {
        super.finish()
        presenter.roomEnterInfo.setIsRoomMini(true)
        presenter.setCurrentPosition(currentPage)
        presenter.roomEnterInfo.settleOnThisMicTime()
    }

    /**
     * Cancels and drops the timer and sets the counter back to its armed state. A later
     * restartFaceDetectTimer then builds a fresh timer.
     */
    private fun resetFaceDetectState() {
        noFaceCounter = -1
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    /**
     * Owners are never affected. For viewers, swiping between rooms is disabled while they are on
     * mic.
     */
    override fun onUserOnMicChanged(isOnMic: Boolean) {
        if (presenter.isRoomOwner) {
            return
        }
        L.m(tag, "updateUserOnMicEvent isOnMic: $isOnMic")
        binding.viewPager.getViewPager()!!.setUserInputEnabled(!isOnMic)
    }

    /**
     * For the owner, status 1 stops face checks. Status 0 restarts them with the counter reset.
     */
    override fun onPkStatusUpdate(status: Int) {
        L.m(tag, "onPKStatusUpdate $status")
        when (status) {
            1 -> {
                if (roomTicket!!.roomUid == presenter.getUid()) {
                    resetFaceDetectState()
                }
            }

            0 -> {
                if (roomTicket!!.roomUid == presenter.getUid()) {
                    resetFaceDetectState()
                    restartFaceDetectTimer()
                }
            }
        }
    }

    /**
     * Builds the minute timer only if none exists, then starts it. Its duration of Long.MAX_VALUE
     * keeps it ticking until it is cancelled.
     */
    private fun restartFaceDetectTimer() {
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(Long.Companion.MAX_VALUE, 60 * 1000L) {
                override fun onTick(p0: Long) {
                    // CountDownTimer calls onTick as soon as it starts. That first tick only moves
                    // the counter from -1 to 0, so the first real check comes a minute later.
                    if (noFaceCounter == -1) {
                        noFaceCounter = 0
                    } else {
                        lifecycleScope.launch(Dispatchers.IO) {
                            val manager =
                                SC.get(ILiveService::class.java)
                            manager.checkFaceAtOnce(true) { isShowingFace ->
                                L.a(tag, "checkFaceAtOnce: $isShowingFace ,noFaceCounter: $noFaceCounter")
                                if (isShowingFace) {
                                    noFaceCounter = 0
                                } else {
                                    noFaceCounter++
                                }

                                // A face resets the count to 0. Consecutive misses count up: the
                                // fourth shows a warning dialog, and the fifth leaves the room and
                                // posts the auto-close hint.
                                if (!isShowingFace && (noFaceCounter == 4 || noFaceCounter == 5)) {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        if (noFaceCounter == 5) {
                                            CoreUtils.send(RoomAction.OnLeaveRoom())
                                            CoreUtils.send(AutoCloseVideoLiveRoomHintEvent())
                                        } else {
                                            val builder =
                                                BaseCommonDialog.Builder(this@LiveActivity)
                                            builder.setTitle(ResUtils.getString(R.string.N4))
                                            builder.setLeftTxtVisible(true)
                                            builder.contentTxtSize = 30
                                            builder.setRightTxt(ResUtils.getString(R.string.q4))
                                            builder.contentVisible = true
                                            // The dialog's right button starts the cycle over with
                                            // a fresh timer, so the next check is again a minute
                                            // after the arming tick.
                                            builder.setRightClickListener {
                                                noFaceCounter = -1
                                                resetFaceDetectState()
                                                restartFaceDetectTimer()
                                            }
                                            val dialog = builder.build()
                                            dialog.show()
                                        }
                                    }
                                }
                            }

                        }
                    }
                }

                override fun onFinish() {
                }
            }
        }
        countDownTimer?.start()
    }


    /**
     * Forwards the effect name and type to the gift view, if it implements IGiftModuleView.
     */
    override fun onShowAnimEffect(event: RoomEvent.OnShowAnimEffectEvent?) {
        event?.let {
            (giftView as? IGiftModuleView)?.updateGiftCount(event.effectName, event.type)
        }
    }

    override fun showSpecialGift(value: RoomBoxValue?) {
        giftView?.let {
            value?.let {
                (it as IGiftModuleView).showGiftAction(
                    value.specialUrl,
                    value.specialType
                ) {
                    // The trailing lambda passes the box level to j under a key made of "level"
                    // and the user's uid.
                    Config.d(BaseApp.gContext).j(
                        "level" + SC.get(IUserService::class.java).profile.userInfo.uid,
                        value.boxLevel
                    )
                }
            }
        }
    }

    /**
     * Compares against the presenter's room, not the roomId field that tracks the shown page.
     */
    override fun isInRoom(roomId: Long): Boolean {
        return presenter.roomId == roomId
    }

    /**
     * Shows the bar, announces the keyboard, and focuses the field. The focus listener then loads
     * the draft, and the keyboard appears 100 ms later.
     */
    override fun showInputBar() {
        binding.headerLayout.visibility = View.VISIBLE
        CoreUtils.send(KeyboardVisibleEvent(true))
        binding.editText.isFocusableInTouchMode = true
        binding.editText.requestFocus()
        postShowInput()
    }

    /**
     * Runs only when the room's gift car switch is 0 and the member's car effect is enabled. Play
     * type 1 uses the MP4 url; any other type uses car_url.
     */
    override fun showCarEffect(member: IMChatRoomMember) {
        if (presenter.roomInfo.getGiftCarSwitch() == 0 && member.isCarEffectsIsShow) {
            val url = if (member.getCarPlayType() == 1) {
                member.carMpFourUrl!!
            } else {
                member.car_url!!
            }
            if (TextUtils.isEmpty(url)) {
                return
            }

            ensureGiftView()
            if (giftView != null) {
                // Couple car infos take priority over the other branches. When ListUtils.a returns
                // false for them, they are shown and the method returns.
                if (!ListUtils.a(member.cpCarInfos)) {
                    val cpCarInfos = member.cpCarInfos
                    (giftView as IGiftModuleView).showGiftEffects(
                        url,
                        member.getCarPlayType() == 1,
                        cpCarInfos
                    )
                    return
                }
                // An admission value of 1 shows the broadcast with the member's avatar, nick and
                // car name. Otherwise only the url and play type are passed on.
                if (member.getIs_admission() == 1) {
                    (giftView as IGiftModuleView).showGiftBroadcast(
                        url, member.getAvatar(),
                        member.getNick(), member.getCar_name(),
                        member.getCarPlayType() == 1
                    )
                } else {
                    (giftView as IGiftModuleView).setGiftEnabled(
                        url,
                        member.getCarPlayType() == 1
                    )
                }
            }
        }
    }

    /**
     * Needs bossSwitch 1, a gift view and a room config. Arabic (LanguageHelper.isAr) uses the ae
     * url; every other language uses bossSpecialEffectsUrl.
     */
    override fun showBossEffect() {
        if (presenter.roomInfo.bossSwitch == 1) {
            if (giftView != null && SC.get(IAppSvr::class.java).configCtrl.getRoomConf() != null) {
                val aeBossSpecialEffectsUrl: String = if (LanguageHelper.isAr) {
                    SC.get(IAppSvr::class.java).configCtrl.getRoomConf()!!.aeBossSpecialEffectsUrl
                } else {
                    SC.get(IAppSvr::class.java).configCtrl.getRoomConf()!!.bossSpecialEffectsUrl
                }

                if (!TextUtils.isEmpty(aeBossSpecialEffectsUrl)) {
                    (giftView as IGiftModuleView).showGiftMessage(aeBossSpecialEffectsUrl)
                }
            }
        }
    }

    /**
     * Closes and clears the input bar before showing the message. It uses a single-button dialog
     * with text aligned to the start.
     */
    override fun showErrorDialog(errorMsg: String) {
        binding.editText.clearFocus()
        binding.headerLayout.visibility = View.GONE
        CoreUtils.send(KeyboardVisibleEvent(false))
        hideSoftInput()
        binding.editText.setText("")
        val dialog = BaseDialog(this, errorMsg)
        dialog.setSingleButton(true)
        dialog.setMessageGravity(Gravity.START)
        dialog.show()
    }

    override fun showMotionDialog() {
        val dialog = LiveMotionDialog()
        dialog.arguments = Bundle().apply { }
        dialog.show(supportFragmentManager, "LiveMotionDialog")
    }

    override fun showBeautyDialog() {
        val beautyDialog = LiveBeautyDialog()
        beautyDialog.arguments = Bundle().apply { }
        beautyDialog.show(supportFragmentManager, "LiveBeautyDialog")
    }

    override fun showExchangeAwardNotice(info: ExchangeAwardNotice?) {
        if (info != null) {
            ExchangeAwardNoticeDialog.newInstance(info).show(supportFragmentManager, "ExchangeAwardNoticeDialog")
        }
    }

    override fun showLoadError() {
        BellToast.showToast(ResUtils.getText(R.string.f4))
    }

    override fun hideGiftPanel() {
        (giftView as? IGiftModuleView)?.hideGiftPanel()
    }

    companion object {
        @JvmStatic
        fun reportChooseResume(context: Context) {
            val enterIntent = Intent(context, LiveActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                putExtra("reportFlag", true)

            }
            context.startActivity(enterIntent)
        }
    }
}
