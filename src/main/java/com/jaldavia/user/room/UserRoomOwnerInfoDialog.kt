/*
 * Shows a bottom dialog with a room owner's details in three swipeable tabs, styled by the room's
 * level. setView reads an optional preset RoomOwnerBasicInfo from the arguments. setListener
 * observes RoomOwnerInfoViewModel and asks it for data on the preset room or the current room;
 * each result logs an analytics event, restyles the tab layout, rebuilds the pager adapter and
 * hides the loading view. A web page can be stacked on top in a child fragment, and back presses
 * go to its history first, then remove it, and only then close the dialog.
 */
package com.jaldavia.user.room

import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.DslTabLayout
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.level.model.UserLevelStyle
import com.jaldavia.mobile.ui.web.BaseWebViewFragment
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.RoomTopAvatarClickAction
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.user.bean.RoomOwnerBasicInfo
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserDialogFragmentRoomOwnerInfoBinding
import com.jaldavia.user.widget.CustomDslTabLayout
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ScreenUtil

class UserRoomOwnerInfoDialog : BaseDialogFragment(), BaseWebViewFragment.OnBackListener {

    //ownerInfo 是预设值，可选
    private var ownerInfo: RoomOwnerBasicInfo? = null

    private lateinit var binding: UserDialogFragmentRoomOwnerInfoBinding
    private val viewModel by viewModels<RoomOwnerInfoViewModel>()

    /**
     * Looks up the fragment by the same tag showWebPage adds it with; null when none was added or
     * it has been popped.
     */
    private fun findWebFragment(): BaseWebViewFragment? {
        return childFragmentManager.findFragmentByTag(BaseWebViewFragment::class.java.simpleName) as? BaseWebViewFragment
    }

    /**
     * False both when no web fragment exists and when its goBackInWeb reports nothing to go back
     * to.
     */
    private fun webCanGoBack(): Boolean {
        return findWebFragment()?.goBackInWeb() == true
    }

    private fun hasWebFragment(): Boolean {
        return findWebFragment() != null
    }

    /**
     * Relies on the web fragment being the top back-stack entry, as showWebPage pushes it; popping
     * immediately removes it before the container is reused.
     */
    private fun hideWebFragment() {
        binding.flWeb.isVisible = false
        childFragmentManager.popBackStackImmediate()
    }

    override fun getContentView(): View {
        binding = UserDialogFragmentRoomOwnerInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidth(): Int {
        return ScreenUtil.screenWidth
    }

    override fun getHeight(): Int {
        // The multiply happens first, so a 2000 px screen gives 1200 px.
        return ScreenUtil.screenHeight * 3 / 5
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun setView() {
        super.setView()
        dialog?.setOnKeyListener { _, _, event ->
            handleKeyEvent(event)
        }
        // Must be set before setListener reads ownerInfo to pick the room id.
        ownerInfo = arguments?.getParcelable("roomInfo")
    }

    /**
     * Only the ACTION_UP of a back press calls onBack, so one press triggers it once; every other
     * event returns false and is left to default handling.
     */
    private fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                return onBack()
            }
        }
        return false
    }

    override fun setListener() {
        super.setListener()
        viewModel.getRoomLevelBasicData().observe(viewLifecycleOwner) { onRoomInfoChanged(it) }

        // 优先使用预设的房间 id，否则使用当前房间
        val tempRoomId = if ((ownerInfo?.roomId ?: 0L) > 0L) ownerInfo?.roomId else SC.get(
            IRoomService::class.java
        ).getRoomSession().getRoomInfo().getRoomId()
        viewModel.getRoomLevelBasicInfo(tempRoomId.toString())
    }

    private fun onRoomInfoChanged(info: RoomOwnerBasicInfo) {
        applyStyle(info)
    }

    private fun applyStyle(info: RoomOwnerBasicInfo) {
        //埋点房间等级
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100006",
            JsonParserUtil.toJson(
                RoomTopAvatarClickAction(
                    "103",
                    info.level,
                    info.roomId.toString()
                )
            )
        )

        // Preset fields override the fetched object; with no preset these become null, false and
        // room type 1.
        info.notice = ownerInfo?.notice
        info.isFollow = ownerInfo?.isFollow ?: false
        info.roomTag = ownerInfo?.roomTag
        info.roomType = ownerInfo?.roomType ?: 1
        val style = UserLevelStyle.getStyleForLevel(info.level)
        binding.clContent.setBackgroundResource(style.styleBgRes)
        binding.tabLayout.apply {
            setItemIsEquWidth(true)
            tabIndicator.setIndicatorDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    style.tabIndicatorRes
                )
            )
            // Levels above 0 get a 128x54 dp indicator, level 0 or below gets 108x34 dp, converted
            // to pixels for the activity's density.
            if (info.level > 0) {
                tabIndicator.setIndicatorWidth(
                    UIUtil.dip2px(
                        requireActivity(),
                        128.0
                    )
                )
                tabIndicator.setIndicatorHeight(
                    UIUtil.dip2px(
                        requireActivity(),
                        54.0
                    )
                )
            } else {
                tabIndicator.setIndicatorWidth(
                    UIUtil.dip2px(
                        requireActivity(),
                        108.0
                    )
                )
                tabIndicator.setIndicatorHeight(
                    UIUtil.dip2px(
                        requireActivity(),
                        34.0
                    )
                )
            }
            tabIndicator.setIndicatorStyle(4)
            configTabLayout(style, this)
        }
        binding.viewPager.apply {
            // A new adapter is built on every result so tabs get the latest info; position 0 is
            // owner info, 1 gift records, anything else the level list.
            adapter = object : FragmentStateAdapter(this@UserRoomOwnerInfoDialog) {
                override fun getItemCount(): Int {
                    return 3
                }

                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> OwnerInfoTabFragment.newInstance(info)
                        1 -> GiftRecordTabFragment()
                        else -> LevelListTabFragment.newInstance(info)
                    }
                }
            }
        }
        binding.tabLayout.setupViewPager(object :
            CustomDslTabLayout.ViewPager2Delegate(binding.viewPager, binding.tabLayout, true) {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page 1 logs "104" and page 2 logs "105"; page 0 logs nothing here because "103"
                // is already sent at the start of applyStyle.
                if (position != 0) {
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        "100006", JsonParserUtil.toJson(
                            RoomTopAvatarClickAction(
                                (position + 103).toString(),
                                info.level,
                                info.roomId.toString()
                            )
                        )
                    )
                }

            }
        })
        // The loading overlay stays until the first result has been applied.
        binding.llLoading.visibility = View.GONE
    }

    private fun configTabLayout(style: UserLevelStyle, delegate: DslTabLayout) {
        delegate.apply {
            configTabLayoutConfig {
                // The selected colour is fixed, while the deselected colour comes from the level
                // style.
                setTabSelectColor(ContextCompat.getColor(binding.tabLayout.context, R.color.tab_title_selected))
                setTabDeselectColor(
                    ContextCompat.getColor(
                        binding.tabLayout.context,
                        style.tabTitleDefaultColor
                    )
                )
                setTabEnableTextColor(true)
                setTabEnableTextBold(true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Always returns true, so the back press is always consumed, whether by web history, removing
     * the page or dismissing.
     */
    override fun onBack(): Boolean {
        if (hasWebFragment()) {
            if (webCanGoBack()) {
                return true
            }
            hideWebFragment()
            return true
        } else {
            dismissAllowingStateLoss()
            return true
        }
    }

    /**
     * The tag and back-stack name match what findWebFragment and hideWebFragment use; registering
     * this dialog as the page's back listener routes the page's back events to onBack, and
     * commitAllowingStateLoss lets the add go through even after state is saved.
     */
    fun showWebPage(url: String) {
        binding.flWeb.isVisible = true
        BaseWebViewFragment.newInstance(
            bundleOf("url" to url)
        ).apply {
            setOnBackListener(this@UserRoomOwnerInfoDialog)
            this@UserRoomOwnerInfoDialog.childFragmentManager.beginTransaction().run {
                add(R.id.flWeb, this@apply, BaseWebViewFragment::class.java.simpleName)
                addToBackStack(BaseWebViewFragment::class.java.simpleName)
                commitAllowingStateLoss()
            }
        }
    }

    companion object companion {
        /**
         * The "roomInfo" key must match the one read in setView.
         */
        fun newInstance(roomInfo: RoomOwnerBasicInfo): UserRoomOwnerInfoDialog {
            return UserRoomOwnerInfoDialog().apply {
                arguments = bundleOf("roomInfo" to roomInfo)
            }
        }
    }

}
