/*
 * Lets the user pick a recommendation type for one moment and submit it through MomentVM. The
 * moment id, topic id and area come from the fragment arguments in onViewCreated. Tapping
 * rlDiscover opens a MomentMorePop, and the option chosen there sets selectedType and the label in
 * tvDesc. Tapping tvTopicHot sends selectedType with the three values to recommendMoment. When
 * recommendMomentResult emits, the dialog shows a toast, posts 0 on the "MOMENT_MOMENT_RECOMMEND"
 * bus channel and closes; messages passed to onTip are shown as toasts.
 */
package com.jaldavia.home.moment.find.moment.more

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.base.core.base.LiveDataBus
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogRecommendMomentBinding
import com.jaldavia.home.moment.MomentVM
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment

class MomentRecommendDialog : MVVMBaseDialogFragment<MomentVM>() {

    private lateinit var binding: HomeDialogRecommendMomentBinding
    private var momentId = 0L
    private var topicId = 0
    /**
     * Starts at 100, the first option built by createMoreItems, so submitting without opening the
     * popup sends type 100.
     */
    private var selectedType: Int = 100
    private var area = ""

    override fun getContentView(): View {
        binding = HomeDialogRecommendMomentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun isSetWindow(): Boolean = true

    override fun getWidth(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.recommend_dialog_width).toInt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keys that are absent fall back to 0. A moment with topicId 0 is then offered only the
        // two general options in createMoreItems.
        arguments?.apply {
            topicId = getInt("topicId", 0)
            momentId = getLong("momentId", 0L)
            area = getString("area","")
        }
    }

    override fun setView() {
        super.setView()
        binding.tvTopicTitle.text =
            ResUtils.getText(R.string.recommend_hint_title) + ": " + ResUtils.getText(R.string.recommend_hint_content)
    }

    /**
     * Rebuilt each time the popup opens, so isSelected marks the current selectedType. For
     * example, with topicId 5 and selectedType 201 it returns four items, and only the last one is
     * selected.
     */
    private fun createMoreItems(): MutableList<MoreItem> {
        val list = mutableListOf<MoreItem>()
        list.add(
            MoreItem(
                name = ResUtils.getText(R.string.recommend_option_default),
                type = 100,
                isSelected = selectedType == 100
            )
        )
        list.add(
            MoreItem(
                name = ResUtils.getText(R.string.recommend_option_alternate),
                type = 101,
                isSelected = selectedType == 101
            )
        )

        // Topic-scoped options are only offered when the moment belongs to a topic
        if (topicId > 0) {
            list.add(
                MoreItem(
                    name = ResUtils.getText(R.string.topic_label) + "-" +
                            ResUtils.getText(R.string.topic_option_default),
                    type = 200,
                    isSelected = selectedType == 200
                )
            )
            list.add(
                MoreItem(
                    name = ResUtils.getText(R.string.topic_label) + "-" +
                            ResUtils.getText(R.string.recommend_option_alternate),
                    type = 201,
                    isSelected = selectedType == 201
                )
            )


        }
        return list
    }

    override fun setListener() {
        super.setListener()
        binding.tvCreateName.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvTopicHot.setOnClickListener {
            // Reads the fields at tap time, so the latest popup choice and the argument values are
            // what get sent.
            mViewModel.recommendMoment(selectedType, momentId, topicId,area)
        }
        binding.rlDiscover.setOnClickListener {
            // A new popup is built on each tap. The arrow shows expanded until the popup's dismiss
            // listener switches it back to collapsed.
            val pop = MomentMorePop(requireContext(), createMoreItems())
            pop.setItemSelectedListener { item ->
                selectedType = item.type
                binding.tvDesc.text = item.name
            }
            binding.mImage.setImageResource(R.drawable.ic_arrow_expanded)
            pop.showOnAnchor(
                binding.rlDiscover,
                2,
                0,
                0,
                0
            )
            pop.setOnDismissListener {
                binding.mImage.setImageResource(R.drawable.ic_arrow_collapsed)
            }
        }

    }


    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.recommendMomentResult.observe(this) {
            BellToast.showToast(ResUtils.getText(R.string.recommend_success))
            // Observers of this bus channel are notified with the value 0 before the dialog
            // dismisses itself.
            LiveDataBus.with("MOMENT_MOMENT_RECOMMEND").postValue(0)
            dismissAllowingStateLoss()
        }
    }


    override fun onTip(msg: String) {
        super.onTip(msg)
        BellToast.showToast(msg)
    }


}
