/*
 * Shows up to twelve recommended anchors as avatar tiles in a registration step, lets the user
 * pick some or all of them, and can fetch up to five batches. Anchor lists arrive through the view
 * model's recommendLiveData and through an event-bus subscriber. Both trim the list to twelve into
 * mViewModel.anchors and call refreshAvatars, or send the user home when the list is empty. Each
 * Anchor's choose flag holds whether it is picked, and mViewModel.loaded doubles as the "all
 * picked" flag that sets the select-all background. The fragment registers with CoreUtils in
 * onCreate and unregisters in onDestroy.
 */
package com.jaldavia.user.login.anchor

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.base.fragment.AbsFragment
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.Anchor
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserFragmentInterestAnchorBinding
import com.jaldavia.user.login.LoginAction
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InterestAnchorRegisterFragment : AbsFragment<AnchorViewModel, UserFragmentInterestAnchorBinding>(
    UserFragmentInterestAnchorBinding::inflate
) {
    companion object companion {
        fun getTag(): String = InterestAnchorRegisterFragment::class.java.simpleName
        /**
         * Puts type into the arguments bundle under the key "type".
         */
        fun newInstance(type: Int): InterestAnchorRegisterFragment {
            val anchorRegisterFragment = InterestAnchorRegisterFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            anchorRegisterFragment.arguments = bundle
            return anchorRegisterFragment
        }

        val TAG: String = InterestAnchorRegisterFragment::class.java.simpleName
    }

    /**
     * vAvatars and vTags are parallel arrays: index i of each belongs to the same tile and to
     * mViewModel.anchors[i]. They are filled in setView, so the other members that touch them
     * depend on setView having run.
     */
    private lateinit var vAvatars: Array<ImageView>
    private lateinit var vTags: Array<View>

    override fun initData() = Unit

    override fun setView() {
        vAvatars = arrayOf(
            binding.userIvAvatar1,
            binding.userIvAvatar2,
            binding.userIvAvatar3,
            binding.userIvAvatar4,
            binding.userIvAvatar5,
            binding.userIvAvatar6,
            binding.userIvAvatar7,
            binding.userIvAvatar8,
            binding.userIvAvatar9,
            binding.userIvAvatar10,
            binding.userIvAvatar11,
            binding.userIvAvatar12,
        )
        vTags = arrayOf(
            binding.userChooseTag1,
            binding.userChooseTag2,
            binding.userChooseTag3,
            binding.userChooseTag4,
            binding.userChooseTag5,
            binding.userChooseTag6,
            binding.userChooseTag7,
            binding.userChooseTag8,
            binding.userChooseTag9,
            binding.userChooseTag10,
            binding.userChooseTag11,
            binding.userChooseTag12
        )
        // Every tile starts hidden until anchors arrive. Each listener captures its own index. A
        // hidden tile cannot be clicked, so onAvatarClick only gets indices that exist in anchors.
        for (index in vAvatars.indices) {
            vAvatars[index].visibility = View.GONE
            vTags[index].visibility = View.GONE
            vAvatars[index].setOnClickListener {
                onAvatarClick(index, it)
            }
        }
        binding.userTvExperience.onSingleClick { onExperienceClick(it) }
        binding.userLayoutSelectAll.setOnClickListener { onSelectAllClick(it) }
        binding.userLayoutChange.setOnClickListener { onChangeBatchClick(it) }
        // Sets the counter label from the current pageIndex before the first batch loads.
        updateCountText()

        // The observer is attached before loadRecommendAnchors, so the load result reaches
        // onRecommendAnchors.
        mViewModel.recommendLiveData.observe(this, Observer {
            onRecommendAnchors(it)
        })
        mViewModel.loadRecommendAnchors()
    }

    /**
     * Runs on the main thread. The dialog is dismissed before the null check, so it also closes
     * for a null event. A code other than 200, or an empty or null list, sends the user home.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun recommendAnchorList(event: HomeEvent.OnRecommendAnchor?) {
        L.info(TAG, "recommendAnchorList:$event")
        CoreUtils.send(LoginAction.OnDismissDialog())
        if(null == event) {
            return
        }
        if (event.code == 200) {
            if (event.anchors == null || event.anchors.isEmpty()) {
                mViewModel.navigateHome()
                return
            }

            mViewModel.anchors.clear()
            // Keeps at most twelve anchors to match the twelve tiles. For example, 15 anchors keep
            // indices 0 to 11, and 7 anchors keep all 7.
            mViewModel.anchors.addAll(event.anchors.subList(0, if (event.anchors.size > 12) 12 else event.anchors.size))
            refreshAvatars()
        } else {
            mViewModel.navigateHome()
        }

    }

    /**
     * Does the same trimming as the event path, but there is no status code to check.
     */
    private fun onRecommendAnchors(anchor: HomeEvent.OnRecommendAnchor) {
        if(null == anchor.anchors || anchor.anchors.isEmpty()) {
            mViewModel.navigateHome()
        } else {
            mViewModel.anchors.clear()
            mViewModel.anchors.addAll(anchor.anchors.subList(0, if (anchor.anchors.size > 12) 12 else anchor.anchors.size))
            refreshAvatars()
        }
    }

    private fun refreshAvatars() {
        // A new batch clears the "all picked" flag, so select-all shows unchecked.
        mViewModel.loaded = false
        updateSelectAllBackground()

        val num = mViewModel.anchors.size
        if (num > 0) {
            var anchor: Anchor
            mViewModel.loaded = false
            // The first num slots are filled; each avatar starts with its tag hidden.
            for (index in 0 until num) {
                anchor = mViewModel.anchors[index]
                vAvatars[index].visibility = View.VISIBLE
                setTagVisible(index, false)
                ImageLoadUtils.loadImage(context, anchor.avatar, vAvatars[index])
            }
        }
        // Hides the unused tiles. For example, with num 7, indices 7 to 11 are hidden.
        for (index in num until vAvatars.size) {
            vAvatars[index].visibility = View.GONE
            setTagVisible(index, false)
        }
    }


    private fun setTagVisible(index: Int, choose: Boolean) {
        if (choose) {
            vTags[index].visibility = View.VISIBLE
        } else {
            vTags[index].visibility = View.GONE
        }
    }

    /**
     * Toggles one anchor, then recomputes loaded as "every anchor is picked". For example, with 11
     * of 12 picked, clicking the last one turns loaded true and checks select-all.
     */
    private fun onAvatarClick(index: Int, view: View) {
        val anchor = mViewModel.anchors[index]
        anchor.choose = !anchor.choose
        setTagVisible(index, anchor.choose)
        mViewModel.loaded = mViewModel.anchors.all {
            it.choose
        }

        updateSelectAllBackground()
    }

    private fun updateSelectAllBackground() {
        if (mViewModel.loaded) {
            binding.userViewSelectAll.setBackgroundResource(R.drawable.user_select_all_checked)
        } else {
            binding.userViewSelectAll.setBackgroundResource(R.drawable.user_select_all_unchecked)
        }
    }

    /**
     * The selection lives in each Anchor's choose flag, and liking the picked anchors is left to
     * the view model.
     */
    private fun onExperienceClick(view: View) {
        L.info(TAG,"userTvExperience")
        mViewModel.likeSelectedAnchors()
    }

    /**
     * Flips loaded and copies it to every anchor. From a partial selection, where loaded is false,
     * one click picks all of them.
     */
    private fun onSelectAllClick(view: View) {
        mViewModel.loaded = !mViewModel.loaded
        for (index in 0 until mViewModel.anchors.size) {
            mViewModel.anchors[index].choose = mViewModel.loaded
            setTagVisible(index, mViewModel.loaded)
        }
        updateSelectAllBackground()
    }


    private fun onChangeBatchClick(view: View) {
        // pageIndex is capped at 5. From 4, it advances to 5 and loads another batch. At 5, it
        // shows the limit toast and reports the stat with 3 and errCode -1 instead of 2.
        if (mViewModel.pageIndex < 5) {
            StatHelper.reportRegistrationLogin(28, "注册流程第四步页面-“换一批”", 2)
            mViewModel.pageIndex += 1
            // The label is updated before loading, so it shows the new page count right away.
            updateCountText()
            mViewModel.loadRecommendAnchors()
        } else {
            val text = ResUtils.getText(R.string.user_change_batch_limit)
            BellToast.showToast(text)
            StatHelper.reportRegistrationLogin(
                28, "注册流程第四步页面-“换一批”", 3,
                errMsg = text, errCode = -1
            )
        }
    }

    /**
     * For example, a pageIndex of 2 gives the batch label followed by （2/5）.
     */
    private fun updateCountText() {
        binding.userTvChangeCount.text =
            "${this@InterestAnchorRegisterFragment.context?.getString(R.string.user_change_batch)}（${mViewModel.pageIndex}/5）"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering lets recommendAnchorList receive HomeEvent.OnRecommendAnchor events. It is
        // paired with the unregister call in onDestroy. The page-view stat is reported once per
        // creation.
        CoreUtils.register(this)
        StatHelper.reportRegistrationLogin(27, "注册流程第四步页面", 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
    }

}
