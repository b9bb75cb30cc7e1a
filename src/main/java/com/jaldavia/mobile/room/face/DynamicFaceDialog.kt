/*
 * Shows face categories in a bottom dialog, with one tab per category and a matching page in a
 * ViewPager. Once the view exists, the dialog registers for events and loads face info on the IO
 * dispatcher. It then rebuilds the parallel tabs and fragments lists, picks a default tab from the
 * user's SVIP or VIP Pro level, and calls initIndicator, which in turn calls initPager. An
 * unzip-success event runs the whole load again, replacing both adapters and the page listener.
 */
package com.jaldavia.mobile.room.face

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.home.TabInfo
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.DialogBottomFaceBinding
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.UserLevelBean
import com.jaldavia.service.api.room.face.RoomFaceEvent
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.CoreUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DynamicFaceDialog : BaseDialogFragment() {

    /**
     * Read fresh on each load. A null bean counts as level 0 for both checks.
     */
    private var userLevel: UserLevelBean? = null
    /**
     * Kept in step with fragments: the tab at index i labels the fragment at index i. Both lists
     * are cleared together before each rebuild.
     */
    private val tabs = ArrayList<TabInfo>()
    private val fragments = ArrayList<Fragment>()
    private lateinit var binding: DialogBottomFaceBinding
    /**
     * Kept so a reload can remove the previous listener before adding a new one. Otherwise each
     * reload would add one more listener forwarding the same events to the indicator.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        // Needed for onUnzipSuccess and onCloseDialog to receive events.
        CoreUtils.register(this)

        loadFaces()
    }

    /**
     * The face lookup runs on the IO dispatcher. Everything after withContext runs back in
     * lifecycleScope, where the views and lists are touched.
     */
    private fun loadFaces() = lifecycleScope.launch {
        val faces = withContext(Dispatchers.IO) {
            val mgr = SC.get(IRoomService::class.java).roomBasicMgr.getFaceCtrl2()
            mgr.getFaceInfoBeans()
        }
        // The loading indicator is closed before the empty check, so it closes on failure too.
        CoreUtils.send(UserEvent.OnCloseLoading())
        // On null or empty data, the method shows a toast and returns. Tabs and pages from any
        // earlier load stay as they were.
        if (faces == null || faces.isEmpty()) {
            BellToast.showToast(ResUtils.getText(R.string.e0))
            return@launch
        }
        //根据VIP Pro/SVIP的用户等级，默认打开对应权益的表情Tab页,没有默认SVIP就优先打开会员表情,没有再打开普通表情
        val userService = SC.get(IUserService::class.java)
        val mgr = userService.getMgr()
        userLevel = mgr.getUserLevel()
        val svipOn = (userLevel?.svipLevel ?: 0) > 0
        val vipProOn = (userLevel?.vipProLevel ?: 0) > 0
        //默认打开的分类index
        var indicatorDefaultIndex = 0
        //设置每个分类的标题，并默认打开用户等级对应的类型
        tabs.clear()
        fragments.clear()
        //审核模式
        val isAudit = Constants.isAuditMode()
        // These hold positions in tabs, not in faces, because audit mode can skip entries. They
        // stay -1 when that type is absent.
        var indexSvip = -1
        var indexVipPro = -1
        // Tab order follows the order of faces. Types outside 1 to 5 produce no tab. In audit
        // mode, only type 1 is added.
        for (i in faces.indices) {
            when (faces[i].type) {
                1 -> {
                    tabs.add(TabInfo(faces[i].type, getString(R.string.a3)))
                    fragments.add(EmoJiFragment.newInstance(faces[i].type))
                }

                2 -> {
                    // SVIP超级表情
                    if (!isAudit) {
                        tabs.add(TabInfo(faces[i].type, getString(R.string.d3)))
                        fragments.add(EmoJiFragment.newInstance(faces[i].type))
                        // If type 2 appears more than once, the last one added wins.
                        indexSvip = tabs.size - 1
                    }
                }

                3 -> {
                    //VIP Pro 超级表情
                    if (!isAudit) {
                        tabs.add(TabInfo(faces[i].type, getString(R.string.W3)))
                        fragments.add(EmoJiFragment.newInstance(faces[i].type))
                        indexVipPro = tabs.size - 1
                    }
                }

                4 -> {
                    if (!isAudit) {
                        tabs.add(TabInfo(faces[i].type, getString(R.string.X2)))
                        fragments.add(EmoJiFragment.newInstance(faces[i].type))
                    }
                }

                5 -> {
                    if (!isAudit) {
                        tabs.add(TabInfo(faces[i].type, getString(R.string.V)))
                        fragments.add(EmoJiFragment.newInstance(faces[i].type))
                    }
                }
            }
        }

        // SVIP takes priority over VIP Pro. For example, types [1, 3, 2] outside audit mode give
        // indexVipPro = 1 and indexSvip = 2. A user with only VIP Pro gets tab 1, a user with SVIP
        // gets tab 2, and a user with neither gets tab 0.
        if (indexSvip >= 0 && svipOn) {
            indicatorDefaultIndex = indexSvip
        } else if (indexVipPro >= 0 && vipProOn) {
            indicatorDefaultIndex = indexVipPro
        }

        initIndicator(indicatorDefaultIndex)
    }

    override fun getContentView(): View {
        binding = DialogBottomFaceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity() = Gravity.BOTTOM

    override fun isDimAmount() = true

    override fun isSetWindow() = true

    /**
     * Height comes from a dimension resource and is truncated to whole pixels.
     */
    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.F).toInt()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnzipSuccess(success: RoomFaceEvent.OnFaceUnzipSuccess?) {
        // Rebuilds the tabs, fragments and both adapters from scratch.
        loadFaces()
    }

    /**
     * 初始化indicator
     */
    private fun initIndicator(indicatorDefaultIndex: Int) {
        //初始化indicator
        val adapter = FaceIndicatorAdapter(context, tabs)
        adapter.setTextSize(15)
        //普通状态的颜色和文字颜色
        adapter.setNormalColor(R.color.l)
        //indicator选中的颜色和文字选中的颜色
        adapter.setSelectedColor(R.color.T)
        val common = CommonNavigator(context)
        common.setAdapter(adapter)
        // Every load builds a new navigator, so titles always match the current tabs list.
        binding.tabIndicator.navigator = common
        //初始化indicator点击事件，切换vp
        adapter.setOnItemSelectListener(object : FaceIndicatorAdapter.OnItemSelectListener {
            override fun onItemSelected(pos: Int) {
                //上报点击统计
                val info = tabs[pos]
                // Reports the tab's id, which is the face type passed to TabInfo.
                StatHelper.reportEmotionClick(info.id)
                // Clicks drive the pager; the page listener in initPager drives the indicator in
                // the other direction.
                binding.contentPager.currentItem = pos
            }
        })
        //初始化indicator 默认选中指定的分类
        binding.tabIndicator.onPageSelected(indicatorDefaultIndex)

        //初始化pager
        initPager(indicatorDefaultIndex)
    }

    /**
     * 初始化pager
     */
    private fun initPager(indicatorDefaultIndex: Int) {
        //适配指示器和vp
        val adapter = BaseIndicatorAdapter(childFragmentManager, fragments)
        binding.contentPager.adapter = adapter
        // Keeps every category page alive, so switching tabs doesn't recreate fragments.
        binding.contentPager.offscreenPageLimit = fragments.size
        // Jumps straight to the default page without a scroll animation.
        binding.contentPager.setCurrentItem(indicatorDefaultIndex, false)
        pageChangeListener?.let { binding.contentPager.removeOnPageChangeListener(it) }
        // Forwards swipe state, offsets and selection to the indicator, so it follows manual
        // paging.
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                binding.tabIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.tabIndicator.onPageSelected(position)
            }
        }
        pageChangeListener = listener
        binding.contentPager.addOnPageChangeListener(listener)
    }

    /**
     * Allows state loss so the dialog still closes if the event arrives after its state has been
     * saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseDialog(success: UserEvent.OnCloseEmojiDialog) {
        //关闭弹窗
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        //取消注册事件
        CoreUtils.unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        //取消注册事件
        CoreUtils.unregister(this)
        super.onDestroy()
    }
}
