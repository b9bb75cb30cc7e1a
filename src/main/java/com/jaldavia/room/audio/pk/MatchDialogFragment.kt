/*
 * Shows a dialog that hosts one PK-related child fragment in pk_fragment_container, chosen by the
 * integer "type" argument that setView reads. For each type, setView picks the header title and
 * shows the matching header icons. For types 0, 1, 2 and 5 it also replaces the container's
 * content. Two LiveDataBus channels connect the dialog to outside events: "ROOM_PK_RANDOM_TIP"
 * shows a temporary tip when type is 0, and "ROOM_PK_START" closes the dialog. In the rank view,
 * RoomPkRankFragment reports its seasons back through RoomRankCallback, and a RankSeasonPop sends
 * the chosen season back to that fragment.
 */
package com.jaldavia.room.audio.pk

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.base.LiveDataBus
import com.jaldavia.app.R
import com.jaldavia.mobile.ui.widget.marqueeview.Utils
import com.jaldavia.mobile.utils.AnimationUtil
import com.jaldavia.room.audio.pk.battlerecord.BattleRecordFragment
import com.jaldavia.room.audio.pk.contributionlist.ContributionListFragment
import com.jaldavia.room.audio.pk.roomrank.RankSeasonPop
import com.jaldavia.room.audio.pk.roomrank.RoomPkRankFragment
import com.jaldavia.room.audio.pk.roomrank.RoomRankCallback
import com.jaldavia.room.audio.pk.type.PkTypeFragment
import com.jaldavia.room.databinding.RoomDialogFragmentMatchBinding
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.room.bean.VoicePkSeason
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.DensityUtil

class MatchDialogFragment : BaseDialogFragment() {

    private var gravity = Gravity.BOTTOM
    private var cancelable = true
    /**
     * Read from the pk_dialog_height resource when the fragment is constructed; setHeight replaces
     * it and returns the fragment so calls can be chained.
     */
    private var height = BaseApp.gContext.resources.getDimension(R.dimen.pk_dialog_height).toInt()
    private var customWidth = 0

    /**
     * Stays -1 until setView reads the arguments; the random-tip observer acts only when it is 0.
     */
    private var type = -1
    private var battleRecordFragment: BattleRecordFragment? = null
    private var rankFragment: RoomPkRankFragment? = null
    /**
     * Filled only by onSeasonsLoaded with a non-empty list; the roundLayout click handler checks
     * it before opening the season popup.
     */
    private var seasons : List<VoicePkSeason> ?= null
    private var contributionListFragment: ContributionListFragment ?= null

    fun setHeight(height: Int): MatchDialogFragment {
        this.height = height
        return this
    }

    private lateinit var mBinding: RoomDialogFragmentMatchBinding
    override fun getContentView(): View {
        mBinding = RoomDialogFragmentMatchBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getGravity(): Int {
        return gravity
    }

    override fun getHeight(): Int {
        return height;
    }

    /**
     * A non-zero customWidth wins; otherwise bottom gravity fills the width, and any other gravity
     * uses the screen width minus pk_dialog_horizontal_margin, e.g. a 1080 px screen with a 60 px
     * margin gives 1020.
     */
    override fun getWidth(): Int {
        if (customWidth != 0) {
            return customWidth
        }
        return if (gravity == Gravity.BOTTOM) {
            WindowManager.LayoutParams.MATCH_PARENT
        } else {
            Utils.getScreenWidth(activity) - BaseApp.gContext.resources.getDimension(
                R.dimen.pk_dialog_horizontal_margin
            ).toInt()
        }
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    /**
     * Removing the tip channel and clearing the child references means the roundLayout guard sees
     * a null rankFragment after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LiveDataBus.remove("ROOM_PK_RANDOM_TIP");
        battleRecordFragment = null
        contributionListFragment = null
        rankFragment = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LiveDataBus.with("ROOM_PK_RANDOM_TIP")
            .observe(this) {
                if (type == 0) {
                    mBinding.textView1.visibility = View.VISIBLE;
                    // the tip hides itself after 10 seconds
                    mHandler.postDelayed({
                        mBinding.textView1.visibility = View.GONE
                    },10000)
                }
            };

        // Any PK start event closes the dialog, whatever type it is showing.
        LiveDataBus.with("ROOM_PK_START").observe(this) {
            dismissDialog()
        }
    }

    override fun setListener() {
        super.setListener()
        mBinding.imageView1.setOnClickListener {
            dismissDialog()
        }
        // Opens the rule page through a HomeEvent that carries the url and type 2; this icon is
        // made visible only for type 0.
        mBinding.imageView3.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("url", WebUrl.getVoiceRoomPkRuleUrl())
            bundle.putInt("type", 2)
            CoreUtils.send(HomeEvent.OnShowBaseWebViewDialogFragment(bundle))
        }
        // roundLayout is made visible only for type 2, and the popup also needs a rank fragment
        // and at least one season.
        mBinding.roundLayout.setOnClickListener {
            if (rankFragment != null && seasons != null && seasons!!.size > 0) {
                showSeasonPop()
            }
        }


        mBinding.textView1.setOnClickListener {
            mBinding.textView1.visibility = View.GONE;
        }
    }


    override fun setView() {
        super.setView()
        dialog?.setCancelable(cancelable)
        dialog?.setCanceledOnTouchOutside(cancelable)

        // A bundle without "type" yields 0 from getInt, which shows the PK type picker; null
        // arguments leave -1, which matches no branch and places no child fragment.
        arguments?.let {
            type = it.getInt("type")
        }
        var title = ""

        when (type) {
            0 -> {
                mBinding.imageView3.visibility = View.VISIBLE
                title = getString(R.string.pk_type_title)
                // Reuses a PkTypeFragment already registered under this tag, for example one
                // restored by the child manager, so replace does not stack a second copy.
                var pkTypeFragment = childFragmentManager.findFragmentByTag("PkTypeFragment") as PkTypeFragment?
                if (pkTypeFragment == null) {
                    pkTypeFragment = PkTypeFragment()
                }

                pkTypeFragment.setRoomPkInterface(object : RoomPkInterface {
                    override fun onClose() {
                        dismissDialog()
                    }
                })
                var transition = childFragmentManager.beginTransaction()
                transition.replace(R.id.pk_fragment_container, pkTypeFragment, "PkTypeFragment")
                // commitAllowingStateLoss lets the transaction run even after the state has been
                // saved, at the cost of the change not being restored.
                transition.commitAllowingStateLoss()
            }

            1 -> {
                mBinding.imageView1.visibility = View.VISIBLE

                title = getString(R.string.pk_battle_record_title)
                // The dialog's whole arguments bundle is passed on to the child.
                battleRecordFragment = BattleRecordFragment.newInstance(arguments)
                battleRecordFragment?.setRoomPkInterface(object : RoomPkInterface {
                    override fun onClose() {
                        dismissDialog()
                    }

                })
                var transition = childFragmentManager.beginTransaction()
                transition.replace(R.id.pk_fragment_container, battleRecordFragment!!)
                transition.commitAllowingStateLoss()
            }

            2 -> {
                mBinding.imageView1.visibility = View.VISIBLE
                title = getString(R.string.pk_room_rank_title)
                mBinding.roundLayout.visibility = View.VISIBLE
                rankFragment = RoomPkRankFragment.newInstance(arguments)
                rankFragment?.setCallback(object : RoomRankCallback {
                    // A non-empty list is stored and its latest season title is shown; a null or
                    // empty list only hides the label and leaves seasons as it was, so the popup
                    // stays disabled.
                    override fun onSeasonsLoaded(data: List<VoicePkSeason>?) {
                        if (data?.isNotEmpty() == true) {
                            seasons = data
                            mBinding.textView2.visibility = View.VISIBLE
                            mBinding.textView2.setText(rankFragment?.getLatestSeasonTitle(data))
                        }else{
                            mBinding.textView2.visibility = View.GONE
                        }
                    }

                    override fun onTitleChanged(title: String) {
                        mBinding.textView2.setText(title)
                    }

                })
                var transition = childFragmentManager.beginTransaction()
                transition.replace(R.id.pk_fragment_container, rankFragment!!)
                transition.commitAllowingStateLoss()
            }

            // Only sets the title and the close icon; no child fragment is placed for this type.
            3 -> {
                mBinding.imageView1.visibility = View.VISIBLE
                title = getString(R.string.pk_type_three_title)
            }

            // Unlike types 1 to 3, this branch does not make the close icon visible.
            5->{
                title = getString(R.string.pk_contribution_list_title)
                contributionListFragment = ContributionListFragment.newInstance(arguments)
                var transition = childFragmentManager.beginTransaction()
                transition.replace(R.id.pk_fragment_container, contributionListFragment!!)
                transition.commitAllowingStateLoss()
            }
        }

        // Types with no branch leave the title empty.
        mBinding.textView3.setText(title)
    }

    private fun dismissDialog() {
        dismissAllowingStateLoss();
    }



    /**
     * Turns the arrow icon from 0 to 180 degrees on open and from 180 to 360 on dismiss, so it
     * ends pointing the original way. The context!! and seasons!! calls depend on the click guard
     * and on the fragment being attached. The chosen season goes back to rankFragment, and the
     * last anchor argument is 65 dp converted to pixels.
     */
    private fun showSeasonPop() {
        AnimationUtil.rotate(mBinding.imageView2,0f,180f)
        val pop = RankSeasonPop(context!!, seasons!!)
        pop.setOnDismissListener {
            AnimationUtil.rotate(mBinding.imageView2,180f,360f)
        }
        pop.setOnItemSelectListener(object : RankSeasonPop.OnItemSelectListener{
            override fun onItemSelect(item: VoicePkSeason) {
                rankFragment?.setSelectedSeason(item)
            }
        })

        pop.showOnAnchor(mBinding.roundLayout, 1, 4, 0, DensityUtil.dip2px(context,65F))
    }


}
