/*
 * Shows a room treasure-box panel that is redrawn from every RoomBoxInfo posted on the LiveDataBus
 * key observed in onViewCreated. bindBoxInfo is the single entry point for new data. It stores the
 * info and box level, refills the ten-slot top-user grid, and swaps in the award child fragment
 * that matches the prize count. It then sets the gold progress bar and tip text, picks a tab and
 * sets the lock overlay. Tab clicks in setListener change selectedTab, ask RoomBoxVM to load that
 * level and redraw the box images and tab styles right away. boxLevel, read by the three showLevel
 * methods, and selectedTab, read by bindBoxInfo and the click handlers, are the state shared
 * between data updates and clicks.
 */
package com.jaldavia.room.box.page

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.base.core.BaseApp
import com.base.core.base.LiveDataBus
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.room.R
import com.jaldavia.room.box.RoomBoxPlayerAdapter
import com.jaldavia.room.box.RoomBoxVM
import com.jaldavia.room.box.page.award.RoomBoxAwardFragment10
import com.jaldavia.room.box.page.award.RoomBoxAwardFragment6
import com.jaldavia.room.box.page.award.RoomBoxAwardFragment7
import com.jaldavia.room.box.page.award.RoomBoxAwardFragment8
import com.jaldavia.room.box.page.award.RoomBoxAwardFragment9
import com.jaldavia.room.databinding.RoomFragmentBoxTreasureBinding
import com.jaldavia.service.api.room.bean.BoxPrize
import com.jaldavia.service.api.room.bean.RoomBoxInfo
import com.jaldavia.service.api.room.bean.TopUser
import com.jaldavia.ui.mvvm.MVVMBaseFragment
import com.pelridor.xchat_framework.util.ListUtils

/**
 * Views are reached through the lateinit mBinding, so getContentView must have run before
 * bindBoxInfo or any click listener touches the layout.
 */
class RoomBoxTreasureFragment : MVVMBaseFragment<RoomBoxVM>() {

    companion object

    private lateinit var mBinding: RoomFragmentBoxTreasureBinding
    /**
     * Latest info passed to bindBoxInfo; updateProgress dereferences it with !!, so that method
     * may only run after this field is set.
     */
    private var boxInfo: RoomBoxInfo? = null
    /**
     * Box level from the latest info. Values 1 to 3 mark which box is current, 4 shows all three
     * opened, and 0 or any other value shows all of them locked.
     */
    private var boxLevel = 0
    /**
     * Tab the user picked, 1 to 3. It stays 0 until the first click, because the default tab
     * choice in showLevelContent draws a tab without writing this field.
     */
    private var selectedTab = 0
    /**
     * Created on the first updateTopUsers call and reused afterwards, so later updates only swap
     * its data.
     */
    private var playerAdapter: RoomBoxPlayerAdapter? = null

    override fun findView() {

    }

    override fun setView() {

    }

    override fun getContentView(): View {
        mBinding = RoomFragmentBoxTreasureBinding.c(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one used by the poster. Every posted RoomBoxInfo, the last one
        // too (the dialog may have had it before this page was made), rebinds the whole panel.
        LiveDataBus.with("ROOM_BOX_INFO", RoomBoxInfo::class.java)
            .observeSticky(this) {
                bindBoxInfo(it)
            }
    }

    /**
     * boxInfo and boxLevel are written before updateProgress and the showLevel methods run,
     * because those methods read the fields rather than the argument.
     */
    private fun bindBoxInfo(roomBoxInfo: RoomBoxInfo) {
        this.boxInfo = roomBoxInfo
        updateTopUsers(roomBoxInfo.topUsers)

        boxLevel = roomBoxInfo.currentBoxLevel

        // With no prizes nothing is hidden or added, so the award container keeps whichever child
        // fragment it showed before.
        if (!ListUtils.isEmpty(roomBoxInfo.boxPrizes)) {
            showAwardFragment(roomBoxInfo.boxPrizes)
        }

        // Needs boxInfo, which is set at the top of this method.
        updateProgress()


        // A level of 0 or below counts as no box reached yet for the tip text.
        if (boxLevel <= 0) {
            mBinding.tvBoxTip.text = ResUtils.getText(R.string.room_box_tip_no_level)
        } else {
            mBinding.tvBoxTip.text = ResUtils.getText(R.string.room_box_tip_has_level)
        }

        // No tab chosen yet: show the tab of the current box level
        if (selectedTab <= 0) {
            showLevelContent()
        } else {
            // Only the click handlers write selectedTab, and they write only 1, 2 or 3, so the
            // else branch here means tab 3.
            when (selectedTab) {
                1 -> showLevel1()
                2 -> showLevel2()
                else -> showLevel3()
            }
        }

        /**
         * 当前宝箱已经打开
         */
        if (boxLevel >= selectedTab && boxLevel > 0) {
            // The overlay is hidden only when the level has reached the chosen tab. Example:
            // boxLevel 2 with selectedTab 0, 1 or 2 hides it, while tab 3 or boxLevel 0 keeps it
            // shown. The click handlers do not touch the overlay, so it changes only on the next
            // bindBoxInfo.
            mBinding.lockedMask.visibility = View.GONE
            mBinding.lockedHint.visibility = View.GONE
        } else {
            mBinding.lockedMask.visibility = View.VISIBLE
            mBinding.lockedHint.visibility = View.VISIBLE
        }
    }

    /**
     * Each box image acts as its tab. A click on the tab already selected returns at once, so it
     * neither reloads nor redraws. Otherwise selectedTab is set before loadBoxByLevel so the view
     * model gets the new level, and the images are redrawn immediately using the current boxLevel.
     */
    override fun setListener() {
        mBinding.ivBox1.setOnClickListener {
            if (selectedTab == 1) return@setOnClickListener

            selectedTab = 1
            // 选中
            mViewModel.loadBoxByLevel(selectedTab)
            // 刷新展示
            showLevel1()
        }
        mBinding.ivBox2.setOnClickListener {
            if (selectedTab == 2) return@setOnClickListener

            selectedTab = 2
            mViewModel.loadBoxByLevel(selectedTab)
            showLevel2()
        }
        mBinding.ivBox3.setOnClickListener {
            if (selectedTab == 3) return@setOnClickListener

            selectedTab = 3
            mViewModel.loadBoxByLevel(selectedTab)
            showLevel3()
        }
    }

    /**
     * Sets the gold bar and its count text from boxInfo and returns the fill ratio, capped at 1.
     * Example: 30 of 120 sets progress to 30 and returns 0.25. With 150 of 120 the text reads
     * 150/120, but the bar is capped at 120 and the method returns 1. A total of 0 with 0 gold
     * takes the first branch and returns 1, and the total > 0 check keeps the division off a zero
     * total.
     */
    private fun updateProgress(): Float {
        mBinding.pbBoxGold.max = boxInfo!!.totalBoxGoldNum

        mBinding.tvBoxGold.text = "${boxInfo!!.boxGoldNum}/${boxInfo!!.totalBoxGoldNum}"
        var percentage = 0f
        if (boxInfo!!.boxGoldNum >= boxInfo!!.totalBoxGoldNum) {
            mBinding.pbBoxGold.progress = boxInfo!!.totalBoxGoldNum
            percentage = 1f
        } else {
            mBinding.pbBoxGold.progress = boxInfo!!.boxGoldNum
            if (boxInfo!!.totalBoxGoldNum > 0) {
                percentage = boxInfo!!.boxGoldNum.toFloat() / boxInfo!!.totalBoxGoldNum
            }
        }
        return percentage
    }

    /**
     * Draws tab 1: the tab styles, the title with xxx replaced by Lv1, and the three box images.
     * The box matching this tab gets the selected image variant.
     */
    private fun showLevel1() {
        applyTabStyleOne()
        mBinding.tvLevelTitle.text = ResUtils.getText(R.string.room_box_level_title).replace("xxx", "Lv1")

        // Box images depend on the selected tab and the current box level
        when (boxLevel) {
            // Boxes below boxLevel use opened images, the box at boxLevel uses current, and boxes
            // above it use locked. Level 1 therefore makes box 1 current and the other two locked.
            1 -> {
                mBinding.ivBox1.setImageResource(R.drawable.room_box1_current_selected)
                mBinding.ivBox2.setImageResource(R.drawable.room_box2_locked)
                mBinding.ivBox3.setImageResource(R.drawable.room_box3_locked)
            }

            2 -> {
                mBinding.ivBox1.setImageResource(R.drawable.room_box1_opened_selected)
                mBinding.ivBox2.setImageResource(R.drawable.room_box2_current)
                mBinding.ivBox3.setImageResource(R.drawable.room_box3_locked)
            }

            3 -> {
                mBinding.ivBox1.setImageResource(R.drawable.room_box1_opened_selected)
                mBinding.ivBox2.setImageResource(R.drawable.room_box2_opened)
                mBinding.ivBox3.setImageResource(R.drawable.room_box3_current)
            }

            // Level 4 has no current box, so all three show as opened.
            4 -> {
                mBinding.ivBox1.setImageResource(R.drawable.room_box1_opened_selected)
                mBinding.ivBox2.setImageResource(R.drawable.room_box2_opened)
                mBinding.ivBox3.setImageResource(R.drawable.room_box3_opened)
            }

            else -> {
                // Any level outside 1 to 4, such as 0, shows every box locked.
                mBinding.ivBox1.setImageResource(R.drawable.room_box1_locked_selected)
                mBinding.ivBox2.setImageResource(R.drawable.room_box2_locked)
                mBinding.ivBox3.setImageResource(R.drawable.room_box3_locked)
            }
        }
    }

    /**
     * Same level-to-image table as showLevel1, with box 2 carrying the selected variant and the
     * title set to Lv2.
     */
    private fun showLevel2() {
        applyTabStyleTwo()
        mBinding.tvLevelTitle.text = ResUtils.getText(R.string.room_box_level_title).replace("xxx", "Lv2")

        when (boxLevel) {
            1 -> {
                mBinding.ivBox1.setImageResource(R.drawable.room_box1_current)
                mBinding.ivBox2.setImageResource(R.drawable.room_box2_locked_selected)
                mBinding.ivBox3.setImageResource(R.drawable.room_box3_locked)
            }

            2 -> {
                mBinding.ivBox1.setImageResource(R.drawable.room_box1_opened)
                mBinding.ivBox2.setImageResource(R.drawable.room_box2_current_selected)
                mBinding.ivBox3.setImageResource(R.drawable.room_box3_locked)
            }

            3 -> {
                mBinding.ivBox1.setImageResource(R.drawable.room_box1_opened)
                mBinding.ivBox2.setImageResource(R.drawable.room_box2_opened_selected)
                mBinding.ivBox3.setImageResource(R.drawable.room_box3_current)
            }

            4 -> {
                mBinding.ivBox1.setImageResource(R.drawable.room_box1_opened)
                mBinding.ivBox2.setImageResource(R.drawable.room_box2_opened_selected)
                mBinding.ivBox3.setImageResource(R.drawable.room_box3_opened)
            }

            else -> {
                mBinding.ivBox1.setImageResource(R.drawable.room_box1_locked)
                mBinding.ivBox2.setImageResource(R.drawable.room_box2_locked_selected)
                mBinding.ivBox3.setImageResource(R.drawable.room_box3_locked)
            }
        }
    }

    /**
     * Same level-to-image table again, with box 3 carrying the selected variant and the title set
     * to Lv3.
     */
    private fun showLevel3() {
        applyTabStyleThree()
        mBinding.tvLevelTitle.text = ResUtils.getText(R.string.room_box_level_title).replace("xxx", "Lv3")

        when (boxLevel) {
            1 -> {
                mBinding.ivBox1.setImageResource(R.drawable.room_box1_current)
                mBinding.ivBox2.setImageResource(R.drawable.room_box2_locked)
                mBinding.ivBox3.setImageResource(R.drawable.room_box3_locked_selected)
            }

            2 -> {
                mBinding.ivBox1.setImageResource(R.drawable.room_box1_opened)
                mBinding.ivBox2.setImageResource(R.drawable.room_box2_current)
                mBinding.ivBox3.setImageResource(R.drawable.room_box3_locked_selected)
            }

            3 -> {
                mBinding.ivBox1.setImageResource(R.drawable.room_box1_opened)
                mBinding.ivBox2.setImageResource(R.drawable.room_box2_opened)
                mBinding.ivBox3.setImageResource(R.drawable.room_box3_current_selected)
            }

            4 -> {
                mBinding.ivBox1.setImageResource(R.drawable.room_box1_opened)
                mBinding.ivBox2.setImageResource(R.drawable.room_box2_opened)
                mBinding.ivBox3.setImageResource(R.drawable.room_box3_opened_selected)
            }

            else -> {
                mBinding.ivBox1.setImageResource(R.drawable.room_box1_locked)
                mBinding.ivBox2.setImageResource(R.drawable.room_box2_locked)
                mBinding.ivBox3.setImageResource(R.drawable.room_box3_locked_selected)
            }
        }
    }

    /**
     * 如果topUser不足10个，补齐数量
     */
    private fun padTopUsers(data: MutableList<TopUser>) {
        // Adds 10 minus size blank entries so the list ends with exactly ten. Example: 3 users
        // gives array 6, and the range 0..6 adds 7, making 10. An empty list gets 10 blanks. At
        // ten or more users array is negative and nothing is added.
        var array = 9

        array = array - data.size

        if (array >= 0) {
            for (i in 0..array) {
                data.add(TopUser("", 0))
            }
        }
    }

    /**
     * 功勋榜
     */
    private fun updateTopUsers(data: MutableList<TopUser>?) {
        // A null or empty list is replaced by a fresh one. Otherwise the caller's list itself is
        // used, so the padding below adds blank users to the list held by the RoomBoxInfo.
        var d: MutableList<TopUser> = if (ListUtils.isEmpty(data)) {
            mutableListOf()
        } else {
            data!!
        }

        if (d.size < 10) {
            padTopUsers(d)
        }

        // The adapter and its grid are set up only once; later calls hand the new list to the same
        // adapter.
        if (playerAdapter == null) {
            playerAdapter = RoomBoxPlayerAdapter(d)

            // Ten columns match the ten slots that padTopUsers fills.
            mBinding.rvTopUsers.layoutManager = GridWrapContentLLManager(context, 10)
            mBinding.rvTopUsers.adapter = playerAdapter
        } else {
            playerAdapter?.setNewData(d)
        }
    }

    /**
     * Each of the three applyTabStyle methods sets all three tabs: one gets the selected text
     * color and background, and the other two are reset to normal. A single call therefore leaves
     * exactly one tab marked.
     */
    private fun applyTabStyleOne() {
        mBinding.tvTab1.setTextColor(BaseApp.gContext.resources.getColor(R.color.room_box_tab_text_selected))
        mBinding.tvTab2.setTextColor(BaseApp.gContext.resources.getColor(R.color.room_box_tab_text_normal))
        mBinding.tvTab3.setTextColor(BaseApp.gContext.resources.getColor(R.color.room_box_tab_text_normal))

        mBinding.tvTab1.setBackgroundResource(R.drawable.room_box_tab_bg_selected)
        mBinding.tvTab2.setBackgroundResource(R.drawable.room_box_tab_bg_normal)
        mBinding.tvTab3.setBackgroundResource(R.drawable.room_box_tab_bg_normal)
    }

    private fun applyTabStyleTwo() {
        mBinding.tvTab1.setTextColor(BaseApp.gContext.resources.getColor(R.color.room_box_tab_text_normal))
        mBinding.tvTab2.setTextColor(BaseApp.gContext.resources.getColor(R.color.room_box_tab_text_selected))
        mBinding.tvTab3.setTextColor(BaseApp.gContext.resources.getColor(R.color.room_box_tab_text_normal))

        mBinding.tvTab1.setBackgroundResource(R.drawable.room_box_tab_bg_normal)
        mBinding.tvTab2.setBackgroundResource(R.drawable.room_box_tab_bg_selected)
        mBinding.tvTab3.setBackgroundResource(R.drawable.room_box_tab_bg_normal)
    }

    private fun applyTabStyleThree() {
        mBinding.tvTab1.setTextColor(BaseApp.gContext.resources.getColor(R.color.room_box_tab_text_normal))
        mBinding.tvTab2.setTextColor(BaseApp.gContext.resources.getColor(R.color.room_box_tab_text_normal))
        mBinding.tvTab3.setTextColor(BaseApp.gContext.resources.getColor(R.color.room_box_tab_text_selected))

        mBinding.tvTab1.setBackgroundResource(R.drawable.room_box_tab_bg_normal)
        mBinding.tvTab2.setBackgroundResource(R.drawable.room_box_tab_bg_normal)
        mBinding.tvTab3.setBackgroundResource(R.drawable.room_box_tab_bg_selected)
    }

    /**
     * Picks the tab for the current box level when the user has chosen none. Level 2 opens tab 2,
     * levels 3 and 4 open tab 3, and anything else, 0 included, opens tab 1.
     */
    private fun showLevelContent() {
        when (boxLevel) {
            2 -> {
                showLevel2()
            }

            3, 4 -> {
                showLevel3()
            }

            else -> {
                showLevel1()
            }
        }
    }

    /**
     * Keeps one child fragment per layout size in room_box_award_container, each found by its tag,
     * and shows only the one whose size fits the prize count. All visible ones are hidden first,
     * and the matching one is shown in the same transaction, so it ends up visible even if it was
     * just hidden.
     */
    private fun showAwardFragment(boxPrizes: MutableList<BoxPrize>) {
        val count = boxPrizes.size

        val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()

        var fragmentForSix: Fragment? =
            childFragmentManager.findFragmentByTag("RoomBoxAwardFragment6")
        var fragmentForSeven: Fragment? =
            childFragmentManager.findFragmentByTag("RoomBoxAwardFragment7")
        var fragmentForEight: Fragment? =
            childFragmentManager.findFragmentByTag("RoomBoxAwardFragment8")
        var fragmentForNine: Fragment? =
            childFragmentManager.findFragmentByTag("RoomBoxAwardFragment9")
        var fragmentForTen: Fragment? =
            childFragmentManager.findFragmentByTag("RoomBoxAwardFragment10")

        if (fragmentForSix != null && fragmentForSix.isVisible) {
            fragmentTransaction.hide(fragmentForSix)
        }

        if (fragmentForSeven != null && fragmentForSeven.isVisible) {
            fragmentTransaction.hide(fragmentForSeven)
        }

        if (fragmentForEight != null && fragmentForEight.isVisible) {
            fragmentTransaction.hide(fragmentForEight)
        }

        if (fragmentForNine != null && fragmentForNine.isVisible) {
            fragmentTransaction.hide(fragmentForNine)
        }

        if (fragmentForTen != null && fragmentForTen.isVisible) {
            fragmentTransaction.hide(fragmentForTen)
        }

        // Counts 6 to 9 have their own layout; any other count, such as 3 or 12, falls through to
        // the ten-slot fragment.
        when (count) {
            6 -> {
                if (fragmentForSix == null) {
                    // A new fragment takes the prizes through its constructor and is added under
                    // the same tag the lookups above search for.
                    fragmentForSix = RoomBoxAwardFragment6(boxPrizes)
                    fragmentTransaction.add(
                        R.id.room_box_award_container,
                        fragmentForSix,
                        "RoomBoxAwardFragment6"
                    )

                } else {
                    // An existing fragment is reused and given the new prizes. The tag lookup
                    // returns a plain Fragment, so the type check is needed before calling
                    // showPrizes.
                    if (fragmentForSix is RoomBoxAwardFragment6) {
                        fragmentForSix.showPrizes(boxPrizes)
                    }
                }

                fragmentTransaction.show(fragmentForSix)
            }

            7 -> {
                if (fragmentForSeven == null) {
                    fragmentForSeven = RoomBoxAwardFragment7(boxPrizes)
                    fragmentTransaction.add(
                        R.id.room_box_award_container,
                        fragmentForSeven,
                        "RoomBoxAwardFragment7"
                    )
                } else {
                    if (fragmentForSeven is RoomBoxAwardFragment7) {
                        fragmentForSeven.showPrizes(boxPrizes)
                    }
                }

                fragmentTransaction.show(fragmentForSeven)
            }

            8 -> {
                if (fragmentForEight == null) {
                    fragmentForEight = RoomBoxAwardFragment8(boxPrizes)
                    fragmentTransaction.add(
                        R.id.room_box_award_container,
                        fragmentForEight,
                        "RoomBoxAwardFragment8"
                    )
                } else {
                    if (fragmentForEight is RoomBoxAwardFragment8) {
                        fragmentForEight.showPrizes(boxPrizes)
                    }
                }

                fragmentTransaction.show(fragmentForEight)
            }

            9 -> {
                if (fragmentForNine == null) {
                    fragmentForNine = RoomBoxAwardFragment9(boxPrizes)
                    fragmentTransaction.add(
                        R.id.room_box_award_container,
                        fragmentForNine,
                        "RoomBoxAwardFragment9"
                    )
                } else {
                    if (fragmentForNine is RoomBoxAwardFragment9) {
                        fragmentForNine.showPrizes(boxPrizes)
                    }
                }

                fragmentTransaction.show(fragmentForNine)
            }

            else -> {
                if (fragmentForTen == null) {
                    fragmentForTen = RoomBoxAwardFragment10(boxPrizes)
                    fragmentTransaction.add(
                        R.id.room_box_award_container,
                        fragmentForTen,
                        "RoomBoxAwardFragment10"
                    )
                } else {
                    if (fragmentForTen is RoomBoxAwardFragment10) {
                        fragmentForTen.showPrizes(boxPrizes)
                    }
                }

                fragmentTransaction.show(fragmentForTen)
            }
        }
        // commitAllowingStateLoss lets the commit go through even after the host's state has been
        // saved, where a plain commit would throw. In that case the change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss()
    }
}
