/*
 * Hosts the home screen, made of five bottom tabs backed by fragments in the R.id.v6 container, a
 * draggable floating view that takes the user back to the room they are in, and a tip asking the
 * user to bind an account. Taps arrive at onClick, which calls a select method that asks
 * viewModel.selectPage for the switch. showTab, updateBottomTabs, updateRoomStatus and the other
 * overrides come from the BaseMainActivity hierarchy, with which this class shares presenter,
 * viewModel, screen size, drag offsets and lastEventTime. getContentView must inflate binding
 * before any method touches a view. On creation, extras written by startWithRoom can send the user
 * straight into a room.
 */
package com.jaldavia.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.BaseApp
import com.base.core.im.custom.bean.message.LanguageBean
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.databinding.HomeActivityMainBinding
import com.jaldavia.home.dialog.RecallDialog
import com.jaldavia.home.home.HomeMainPageFragment
import com.jaldavia.home.home.game.HomeGameTabFragment
import com.jaldavia.home.me.HomeMeFragment
import com.jaldavia.home.moment.HomeMomentFragment
import com.jaldavia.mobile.common.dialog.BaseCommonDialog
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.im.IChatModuleSvr
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.language.LanguageUtil
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.util.DisplayUtils
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Registers this activity under the given router path; page below is marked for the router's field
 * injection.
 */
@Route(path = "/MGHome/MAIN_HOME")
class MainActivity : BaseMainActivity() {

    /**
     * Set to true just before an enter call so handleRoomIntent cannot start a second room entry;
     * nothing in this class sets it back to false.
     */
    private var isEnteringRoom = false

    /**
     * Lets showTab and clearFragments find the message fragment supplied by IChatModuleSvr again.
     */
    private val msgFragmentTag = "msgListFragmentTag"

    /**
     * 处理从其他页面跳转过来时携带的房间类型和房间ID，符合条件时直接进入房间
     */
    private fun handleRoomIntent() {
        // Missing extras default to -1, so a plain start() launch fails the roomType > 0 && roomId
        // > 0 test and enters nothing.
        val roomType = intent.getIntExtra("roomType", -1)
        val roomId = intent.getLongExtra("roomId", -1)
        val enterScene = intent.getStringExtra("enter_scene")
        if (!isEnteringRoom && roomType > 0 && roomId > 0) {
            // Only the two known room levels go further: startLevel enters a live room, maxLevel
            // an audio room.
            if (roomType == RoomConstants.startLevel || roomType == RoomConstants.maxLevel) {
                StatHelper.reportWelcomeRoomEnter(
                    enterScene = 30,
                    enterSceneDesc = "进入欢迎房间",
                    everClickResNeverEnterRoom = 1,
                    enterRoomId = roomId.toString()
                )
                val ticket = RoomTicket()
                ticket.roomType = roomType
                ticket.roomId = roomId
                val params = HashMap<String, Any>()
                // A null enter_scene extra falls back to a fixed scene label.
                params["enter_scene"] = enterScene ?: "新用户进入欢迎房间"
                ticket.bundleParams = params
                if (roomType == RoomConstants.startLevel) {
                    isEnteringRoom = true
                    SC.getService(IRoomModulesSvr::class.java).enterLiveRoom(this, ticket)
                } else if (roomType == RoomConstants.maxLevel) {
                    isEnteringRoom = true
                    SC.getService(IRoomModulesSvr::class.java).enterAudioRoom(this, ticket)
                } else {
                    BellToast.showToast(ResUtils.getText(R.string.f))
                }
            }
        }
    }

    /**
     * Position 1, the game tab, gets its own tab bar colour. When the presenter's icon config
     * reports its downloads complete, icons come from updateBottomIcons; otherwise built-in
     * drawables are used. The current tab takes its active icon, and the others take a second
     * variant while the game tab is selected and their plain one otherwise. For example, at
     * position 1 the main, moment, message and mine tabs show j0, e0, p0 and m0.
     */
    override fun updateBottomTabs(position: Int) {
        val selected = position == 1
        if (selected) {
            binding.tabBar.setBackgroundColor(ResUtils.getColor(R.color.c))
        } else {
            binding.tabBar.setBackgroundColor(ResUtils.getColor(R.color.F))
        }
        // 优先按配置更新图标；默认回退方式：支持选中图标
        val config = presenter.getAppHomeIconConfig()
        if (config != null && config.isBottomIconDownloadCompleted()) {
            updateBottomIcons()
        } else {
            L.info("MainActivity", "updateHomeBottom Default")
            if (position == 0) binding.mainTabIcon.setImageResource(R.drawable.k0) else binding.mainTabIcon.setImageResource(if (selected) R.drawable.j0 else R.drawable.i0)
            if (position == 1) binding.gameTabIcon.setImageResource(R.drawable.h0) else binding.gameTabIcon.setImageResource(R.drawable.g0)
            if (position == 2) binding.momentTabIcon.setImageResource(R.drawable.f0) else binding.momentTabIcon.setImageResource(if (selected) R.drawable.e0 else R.drawable.d0)
            if (position == 3) binding.messageTabIcon.setImageResource(R.drawable.q0) else binding.messageTabIcon.setImageResource(if (selected) R.drawable.p0 else R.drawable.o0)
            if (position == 4) binding.mineTabIcon.setImageResource(R.drawable.n0) else binding.mineTabIcon.setImageResource(if (selected) R.drawable.m0 else R.drawable.l0)
            // In the fallback path the colour is set again, using R.color.m instead of R.color.c
            // for position 1, so this value replaces the one chosen above.
            if (position == 1) binding.tabBar.setBackgroundColor(ContextCompat.getColor(this, R.color.m)) else binding.tabBar.setBackgroundColor(ContextCompat.getColor(this, R.color.F))
        }
    }

    private fun updateRoomView() {
        // The float view appears only when the session is inside a room and the room id is
        // positive; the avatar is loaded as a circle and an animated GIF plays beside it.
        if (SC.getService(IRoomService::class.java).roomSession.roomEnterInfo.isEnterRoom && SC.getService(IRoomService::class.java).roomSession.roomInfo.roomId > 0) {
            binding.roomFloatView.visibility = View.VISIBLE
            ImageLoadUtils.loadImageOptionalCircle(this, SC.getService(IRoomService::class.java).roomSession.roomInfo.avatar, binding.roomAvatar, true)
            ImageLoadUtils.loadGifResource(this, R.drawable.h, binding.roomPlayingAnim)
        } else {
            binding.roomFloatView.visibility = View.GONE
        }
    }

    private fun refreshRecommendRoom() {
        // A hidden float view means no current room is shown, so only then is a recommendation
        // requested from the presenter.
        if (binding.roomFloatView.visibility == View.GONE) {
            presenter.requestRecommendRoomInfo()
        }
    }

    private fun updateUnreadBadge(unreadCount: Int) {
        if (unreadCount > 0) binding.unreadDot.visibility = View.VISIBLE else binding.unreadDot.visibility = View.GONE
    }

    /**
     * Only the first tab shows a localized top image. The key joins the saved locale's language
     * and country, for example en_US, and is looked up in the config's map. With no saved locale
     * or no entry for the key, the image is left as it is; every other tab resets it to the
     * default drawable.
     */
    private fun setTopBackground(bean: LanguageBean) {
        val position = currentTab()
        if (position == 0) {
            val langKey = LanguageUtil.getSavedLocale(this)?.let { it.language + "_" + it.country }
            var rsp = ""
            if (!TextUtils.isEmpty(langKey)) {
                rsp = bean[langKey] ?: ""
            }
            if (!TextUtils.isEmpty(rsp)) {
                ImageLoadUtils.loadImageWithPlaceholder(this@MainActivity, rsp, binding.topBgImage, R.drawable.J)
            }
        } else {
            binding.topBgImage.setImageResource(R.drawable.J)
        }
    }

    // --------------------------------------- 重写方法 START -----------------------------------------------------

    @Autowired
    @JvmField
    var page: Int? = 0

    /**
     * Removes the four tagged tab fragments in one synchronous commit, so they are gone before
     * exitRoomAndCleanup runs and the activity finishes; the state-loss variant does not throw if
     * state was already saved.
     */
    override fun clearFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        val mainFragment = supportFragmentManager.findFragmentByTag("HomeMainPageFragment")
        val momentFragment = supportFragmentManager.findFragmentByTag("HomeMomentFragment")
        val msgListFragment = supportFragmentManager.findFragmentByTag(msgFragmentTag)
        val meFragment = supportFragmentManager.findFragmentByTag("HomeMeFragment")
        if (mainFragment != null) transaction.remove(mainFragment)
        if (momentFragment != null) transaction.remove(momentFragment)
        if (msgListFragment != null) transaction.remove(msgListFragment)
        if (meFragment != null) transaction.remove(meFragment)
        transaction.commitNowAllowingStateLoss()
        exitRoomAndCleanup()
        finish()
    }

    override fun isRoomViewVisible(): Boolean = binding.roomFloatView.visibility == View.VISIBLE

    /**
     * Places the float view at the left edge above the tab bar, with topMargin = screenHeight −
     * view height − tab bar height − 3 × 20dp. With a 2000px screen, a 150px view, a 150px bar and
     * 20dp = 60px, the top margin is 2000 − 150 − 150 − 180 = 1520.
     */
    override fun setupFloatingRoomView() {
        binding.roomFloatView.setOnTouchListener(this)
        val layoutParams = binding.roomFloatView.getLayoutParams() as FrameLayout.LayoutParams
        val height = layoutParams.height
        val border = DisplayUtils.dip2px(this, 20.0f)
        // Stored for onTouch, which uses it as the lower limit while dragging.
        bottomBarHeight = binding.tabBar.getLayoutParams().height
        val maxHeight: Int = screenHeight - height - bottomBarHeight - (border * 3)
        layoutParams.leftMargin = 0
        layoutParams.topMargin = maxHeight
        binding.roomFloatView.setLayoutParams(layoutParams)
        // 刷新一次坐标
        binding.floatContainer.invalidate()
    }

    override fun postRefreshRecommend() {
        super.postRefreshRecommend()
        runWhenReady { refreshRecommendRoom() }
    }

    override fun showTab(position: Int) {
        // Nothing is committed once the activity is finishing or destroyed, or after the fragment
        // manager has saved its state.
        if (isFinishing || isDestroyed) return
        if (supportFragmentManager.isStateSaved) return
        val transaction = supportFragmentManager.beginTransaction()
        var mainFragment = supportFragmentManager.findFragmentByTag("HomeMainPageFragment")
        var momentFragment = supportFragmentManager.findFragmentByTag("HomeMomentFragment")
        var msgListFragment = supportFragmentManager.findFragmentByTag(msgFragmentTag)
        var meFragment = supportFragmentManager.findFragmentByTag("HomeMeFragment")
        var gameTabFragment = supportFragmentManager.findFragmentByTag(HomeGameTabFragment::class.java.simpleName)
        // Every visible tab fragment is hidden first, so only the chosen one is visible after the
        // commit.
        if (mainFragment != null && mainFragment.isVisible) {
            transaction.hide(mainFragment)
        }
        if (momentFragment != null && momentFragment.isVisible) {
            transaction.hide(momentFragment)
        }
        if (msgListFragment != null && msgListFragment.isVisible) {
            transaction.hide(msgListFragment)
        }
        if (meFragment != null && meFragment.isVisible) {
            transaction.hide(meFragment)
        }
        if (gameTabFragment != null && gameTabFragment.isVisible) {
            transaction.hide(gameTabFragment)
        }
        // Fragments are created lazily, added under their tag and then reused, so each keeps its
        // state across tab switches. Position 0 is the main page, 1 games, 2 moments and 3
        // messages; any other value shows the me page.
        when (position) {
            0 -> run {
                if (mainFragment == null) {
                    val fragment = HomeMainPageFragment()
                    mainFragment = fragment
                    transaction.add(R.id.v6, mainFragment!!, "HomeMainPageFragment")
                    // A new main page gets setInitialTab with false and an existing one with true,
                    // so the second argument differs between first creation and reuse.
                    fragment.setInitialTab(initialTab(), false)
                } else {
                    (mainFragment as HomeMainPageFragment).setInitialTab(initialTab(), true)
                }
                transaction.show(mainFragment!!)
            }
            1 -> run {
                if (gameTabFragment == null) {
                    gameTabFragment = HomeGameTabFragment()
                    transaction.add(R.id.v6, gameTabFragment!!, HomeGameTabFragment::class.java.getSimpleName())
                }
                transaction.show(gameTabFragment!!)
            }
            2 -> run {
                if (momentFragment == null) {
                    momentFragment = HomeMomentFragment()
                    transaction.add(R.id.v6, momentFragment!!, "HomeMomentFragment")
                }
                transaction.show(momentFragment!!)
            }
            3 -> run {
                if (msgListFragment == null) {
                    // The message list comes from the chat module service rather than being built
                    // here.
                    msgListFragment = SC.getService(IChatModuleSvr::class.java).getMsgFragment()
                    transaction.add(R.id.v6, msgListFragment!!, msgFragmentTag)
                }
                transaction.show(msgListFragment!!)
            }
            else -> {
                if (meFragment == null) {
                    meFragment = HomeMeFragment.newInstance()
                    transaction.add(R.id.v6, meFragment!!, "HomeMeFragment")
                }
                transaction.show(meFragment!!)
            }
        }
        transaction.commitAllowingStateLoss()
    }

    override fun showAutoCloseVideoLiveRoomHintDialog() {
        // The 800 ms wait runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // first; the dialog is then built in a coroutine on the main dispatcher.
        lifecycleScope.launch {
            delay(800)
            lifecycleScope.launch(Dispatchers.Main) {
                val builder = BaseCommonDialog.Builder(this@MainActivity)
                builder.setTitle(ResUtils.getString(R.string.h1))
                // Neither outside touches nor back can cancel the dialog, and its left button is
                // hidden.
                builder.setTouchOutsideCancelable(false)
                builder.setDialogCancelable(false)
                builder.setLeftTxtVisible(false)
                builder.setContent(ResUtils.getString(R.string.d1))
                builder.build().show()
            }
        }
    }

    override fun updateUnreadCount(count: Int) {
        // Posted through mHandler, so the badge changes on that handler's thread whatever thread
        // calls this.
        mHandler.post { updateUnreadBadge(count) }
    }

    /**
     * 点击语音房等离开音视频房间的关键
     */
    fun exitRoom() {
        L.info("jordan", "exitRoom 2")
        // The float view is hidden at once, before presenter.leaveRoom does the actual exit.
        binding.roomFloatView.visibility = View.GONE
        presenter.leaveRoom()
    }

    fun selectMainTab() {
        // Taps on the tab that is already current are ignored here and in the select methods
        // below, except on the moment tab.
        if (currentTab() == 0) return
        viewModel.selectPage(0)
    }

    fun selectMomentTab() {
        if (currentTab() == 2) {
            // 当前已在 moment Tab，再次点击时发送事件
            CoreUtils.send(HomeAction.OnMainMomentAction())
            return
        }
        viewModel.selectPage(2)
    }

    fun selectGameTab() {
        if (currentTab() == 1) return
        viewModel.selectPage(1)
        // The log event is sent only when a switch to the game tab actually happens.
        SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents("100002", JsonParserUtil.toJson(BaseLogAction("10")))
    }

    fun selectMessageTab() {
        if (currentTab() == 3) return
        viewModel.selectPage(3)
        reportMessageTab()
    }

    fun selectMineTab() {
        if (currentTab() == 4) return
        val userInfo = SC.getService(IUserService::class.java).profile.userInfo
        // Marks the bind tip as seen for this uid, for example key bindMsgTip123 for uid 123, so
        // updateBindTip keeps it hidden from then on.
        Config.getInstance(BaseApp.gContext).setBoolean("bindMsgTip" + userInfo.uid, true)
        binding.bindTip.visibility = View.GONE
        viewModel.selectPage(4)
    }

    override fun showRecallDialog(show: Int) {
        // Only the value 1 shows the recall dialog; any other value does nothing.
        if (show == 1) {
            RecallDialog.show(supportFragmentManager)
        }
    }

    override fun updateBindTip() {
        val userService = SC.getService(IUserService::class.java)
        if (userService != null) {
            val userInfo = userService.profile.userInfo
            val threeBindResult = userService.profile.threeBindResult
            // The tip is a candidate only when the user has no phone number and none of the five
            // third-party bindings; it is then shown unless the per-uid flag set by selectMineTab
            // is true.
            if (!userInfo.isHasMobile && !threeBindResult.hasGoogle && !threeBindResult.hasTwitter && !threeBindResult.hasTikTok && !threeBindResult.hasTelegram && !threeBindResult.hasSnapChat) {
                if (!Config.getInstance(BaseApp.gContext).getBoolean("bindMsgTip" + userInfo.uid, false)) {
                    binding.bindTip.visibility = View.VISIBLE
                } else {
                    binding.bindTip.visibility = View.GONE
                }
            } else {
                binding.bindTip.visibility = View.GONE
            }
        }
    }

    /**
     * Set by getContentView; every view access in this class relies on that having happened.
     */
    private lateinit var binding: HomeActivityMainBinding

    override fun updateBottomIcons() {
        // Returns without change while the presenter or icon config is missing or the icons have
        // not finished downloading. Each tab uses the config image ending in 1 when it is current,
        // ending in 2 while the game tab is current, and ending in 0 otherwise. The placeholders
        // are the same drawables as the fallback in updateBottomTabs.
        val presenter = this.presenter ?: return
        val config = presenter.getAppHomeIconConfig() ?: return
        if (!config.isBottomIconDownloadCompleted()) return
        // True when the game tab is current; it selects the images ending in 2 for the other tabs.
        val selected = currentTab() == 1

        // 首页
        if (currentTab() == 0) {
            ImageLoadUtils.loadImageWithPlaceholder(this@MainActivity, config.bottomIndex1, binding.mainTabIcon, R.drawable.k0)
        } else if (selected) {
            ImageLoadUtils.loadImageWithPlaceholder(this@MainActivity, config.bottomIndex2, binding.mainTabIcon, R.drawable.j0)
        } else {
            ImageLoadUtils.loadImageWithPlaceholder(this@MainActivity, config.bottomIndex0, binding.mainTabIcon, R.drawable.i0)
        }
        // 游戏
        if (currentTab() == 1) {
            ImageLoadUtils.loadImageWithPlaceholder(this@MainActivity, config.bottomGame1, binding.gameTabIcon, R.drawable.h0)
        } else {
            ImageLoadUtils.loadImageWithPlaceholder(this@MainActivity, config.bottomGame0, binding.gameTabIcon, R.drawable.g0)
        }
        // 发现
        if (currentTab() == 2) {
            ImageLoadUtils.loadImageWithPlaceholder(this@MainActivity, config.bottomDiscover1, binding.momentTabIcon, R.drawable.f0)
        } else if (selected) {
            ImageLoadUtils.loadImageWithPlaceholder(this@MainActivity, config.bottomDiscover2, binding.momentTabIcon, R.drawable.e0)
        } else {
            ImageLoadUtils.loadImageWithPlaceholder(this@MainActivity, config.bottomDiscover0, binding.momentTabIcon, R.drawable.d0)
        }
        // 消息
        if (currentTab() == 3) {
            ImageLoadUtils.loadImageWithPlaceholder(this@MainActivity, config.bottomMessage1, binding.messageTabIcon, R.drawable.q0)
        } else if (selected) {
            ImageLoadUtils.loadImageWithPlaceholder(this@MainActivity, config.bottomMessage2, binding.messageTabIcon, R.drawable.p0)
        } else {
            ImageLoadUtils.loadImageWithPlaceholder(this@MainActivity, config.bottomMessage0, binding.messageTabIcon, R.drawable.o0)
        }
        // 我的
        if (currentTab() == 4) {
            ImageLoadUtils.loadImageWithPlaceholder(this@MainActivity, config.bottomMine1, binding.mineTabIcon, R.drawable.n0)
        } else if (selected) {
            ImageLoadUtils.loadImageWithPlaceholder(this@MainActivity, config.bottomMine2, binding.mineTabIcon, R.drawable.m0)
        } else {
            ImageLoadUtils.loadImageWithPlaceholder(this@MainActivity, config.bottomMine0, binding.mineTabIcon, R.drawable.l0)
        }

        // 顶部背景
        setTopBackground(config.topBgMap)

        L.info("MainActivity","updateHomeBottomView "+currentTab()+" ")
    }

    /**
     * 绑定点击事件
     */
    override fun setListener() {
        // All tab views and the exit button share onClick, which dispatches by view id.
        binding.mainTab.setOnClickListener(this) // 首页
        binding.momentTab.setOnClickListener(this) // 发现
        binding.gameTab.setOnClickListener(this) // 游戏
        binding.messageTab.setOnClickListener(this) // 消息
        binding.mineTab.setOnClickListener(this) //我的
        binding.exitRoomButton.setOnClickListener(this) //退出房间
    }

    /**
     * 在布局文件inflate出来之前需要重写此方法提供加载布局文件inflate出来
     */
    override fun getContentView(): View {
        binding = HomeActivityMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.Z6 -> selectMainTab()
            R.id.X6 -> selectMomentTab()
            R.id.Y6 -> selectGameTab()
            R.id.t7 -> selectMessageTab()
            R.id.b7 -> selectMineTab()
            R.id.P6 -> exitRoom()
        }
    }

    /**
     * 刷新房间悬浮窗状态
     */
    override fun updateRoomStatus() {
        L.info("MainActivity", "setRoomStatus isEnterRoom: ${SC.getService(IRoomService::class.java).roomSession.roomEnterInfo.isEnterRoom}, roomId: ${SC.getService(IRoomService::class.java).roomSession.roomInfo.roomId}")
        updateRoomView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A restored instance is only logged; handleRoomIntent runs after super.onCreate, so the
        // base setup is done when it reads the launching intent.
        if (savedInstanceState != null) {
            L.info("MainActivity", "savedInstanceState not null")
        }
        super.onCreate(savedInstanceState)
        handleRoomIntent()
    }

    public override fun onResume() {
        super.onResume()
    }

    /**
     * startWithRoom writes the roomType, roomId and enter_scene extras that handleRoomIntent
     * reads; the type, url and url_delay_jump extras of startWithUrl are not read in this class.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithRoom(context: Context, roomType: Int, roomId: Long, enterScene: String?) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("roomType", roomType)
            intent.putExtra("roomId", roomId)
            intent.putExtra("enter_scene", enterScene)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithUrl(context: Context, type: Int, url: String, delayUrl: Boolean) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("url", url)
            intent.putExtra("url_delay_jump", delayUrl)
            context.startActivity(intent)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // DOWN stores the time and the finger's offset from the view's margins. MOVE keeps that
        // offset while clamping the left margin between 0 and screenWidth − width, with values
        // under 10 snapped to 0. The top margin is kept at most screenHeight − height −
        // bottomBarHeight and at least 100, and the minimum is applied last. With screenWidth 1080
        // and width 200, a computed left of 950 becomes 880 and a left of 5 becomes 0.
        val rawX = event.rawX.toInt()
        // getRawY是触摸位置相对于屏幕的坐标，getY是相对按钮的坐标
        val rawY = event.rawY.toInt()
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                lastEventTime = System.currentTimeMillis()
                val layoutParams = v.layoutParams as FrameLayout.LayoutParams
                downOffsetX = (rawX - layoutParams.leftMargin)
                downOffsetY = (rawY - layoutParams.topMargin)
            }

            MotionEvent.ACTION_MOVE -> {
                val layoutParams = v.layoutParams as FrameLayout.LayoutParams
                val width = layoutParams.width
                val height = layoutParams.height
                var maxWidth = rawX - downOffsetX
                var maxHeight = rawY - downOffsetY
                val maxLeft: Int = screenWidth - width
                if (maxWidth > maxLeft) {
                    maxWidth = maxLeft
                }
                val maxTop: Int = screenHeight - height - bottomBarHeight
                if (maxHeight > maxTop) {
                    maxHeight = maxTop
                }
                if (maxWidth < 10) {
                    maxWidth = 0
                }
                if (maxHeight < (100)) {
                    maxHeight = (100)
                }
                layoutParams.topMargin = maxHeight
                layoutParams.leftMargin = maxWidth
                layoutParams.rightMargin = 0
                v.setLayoutParams(layoutParams)
            }

            MotionEvent.ACTION_UP -> {
                val clickDiffTime: Long = 150
                // A release within 150 ms of the press counts as a tap regardless of distance
                // moved, and re-enters the current room.
                if ((System.currentTimeMillis() - lastEventTime < clickDiffTime)) {
                    // 点击进入当前房间
                    if (getCurrentRoomInfo() != null) {
                        val ticket = RoomTicket()
                        ticket.setRoomUid(getCurrentRoomInfo()!!.uid)
                        ticket.setRoomId(getCurrentRoomInfo()!!.roomId)
                        ticket.sourceType = 1000029
                        // Video rooms go to the live room with cover, payment flag and whether a
                        // password is set; audio rooms take the bare ticket; other kinds show a
                        // toast.
                        if (getCurrentRoomInfo()!!.isVideoRoom) {
                            ticket.ownerCover = getCurrentRoomInfo()!!.cover
                            ticket.setIsPay(getCurrentRoomInfo()!!.isHasPayment)
                            ticket.setHasPwd(!TextUtils.isEmpty(getCurrentRoomInfo()!!.roomPwd))
                            SC.getService(IRoomModulesSvr::class.java).enterLiveRoom(this@MainActivity, ticket)
                        } else if (getCurrentRoomInfo()!!.isAudioRoom) {
                            SC.getService(IRoomModulesSvr::class.java).enterAudioRoom(this@MainActivity, ticket)
                        } else {
                            BellToast.showToast(ResUtils.getText(R.string.f))
                        }
                    }
                }
            }
        }
        binding.floatContainer.invalidate()
        // Returning true consumes every event, so the float view detects taps only through the
        // timing check above.
        return true
    }
}
