/*
 * Shows a full-screen, top-anchored dialog of tag grids that filter one live room tab, with the
 * grids and titles chosen by the "tagId" argument. initView fills the grids from the shared lists
 * in HomeLiveViewModel and marks the content invisible. After the first layout it measures the
 * content height and animates the content open from zero. Tapping a tag flips the shared
 * isSelectState flags, reports the tag to the listener and dismisses; tapping the backdrop reports
 * the earlier selection instead. Every dismissal first runs the collapse animation, and both
 * animations depend on contentHeight, which is set once by the layout listener.
 */
package com.jaldavia.home.home.hall.live

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager

import com.base.core.utils.onSingleClick
import com.base.core.utils.setMargin
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogLiveTabRoomFilterBinding
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.bean.LiveTabRoomItem
import com.jaldavia.service.api.home.bean.TagModel
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_framework.util.ScreenUtil

class TagFilterDialogFragment : BaseDialogFragment() {

    private lateinit var binding: HomeDialogLiveTabRoomFilterBinding
    /**
     * Receives the tab id, the tag to apply and whether a tag was tapped; it is invoked before the
     * dialog starts to close.
     */
    private var tagSelectedListener: ((Long, TagModel?, Boolean) -> Unit)? = null
    /**
     * Read from the arguments in initView and compared with the LiveTabRoomItem ids to pick a
     * layout; it stays 0 if no arguments were given.
     */
    private var tagId = 0L
    /**
     * Kept only so onDestroyView can cancel a running expand.
     */
    private var showAnimation: AnimatorSet? = null // 显示动画引用
    /**
     * Replaced on each hide, so only the latest collapse is kept and cancelled.
     */
    private var hideAnimation: AnimatorSet? = null // 隐藏动画引用
    private val animationDuration = 200L // 动画持续时间
    /**
     * Set to true only when a tapped right-grid tag has the gender type, and reset to false by any
     * other right-grid tag.
     */
    private var genderSelected = false
    /**
     * The tag already selected when the dialog opened, found in initView; a backdrop tap returns
     * it so the caller keeps its current filter.
     */
    private var selectedTag: TagModel? = null
    /**
     * Measured from flFilterRound in the first global layout; it is the end value of the expand
     * and the start value of the collapse.
     */
    private var contentHeight: Int = 0  // 内容区域高度

    /**
     * 设置标签选择监听器
     * @param listener 回调函数，参数：
     * - Long: 当前标签页ID
     * - TagModel?: 选中的标签（为空表示未选择）
     * - Boolean: 是否通过点击标签选中（false 表示点击遮罩关闭）
     */
    fun setOnTagSelectedListener(listener: ((Long, TagModel?, Boolean) -> Unit)?) {
        // Replaces any earlier listener; passing null stops all callbacks.
        this.tagSelectedListener = listener
    }

    // 先执行隐藏动画再关闭
    override fun dismissAllowingStateLoss() {
        // All of this class's close paths (backdrop tap and tag taps) come through here, so the
        // sheet collapses before the window goes away.
        startHideAnimation {
            dismissAfterHide()
        }
    }

    private fun dismissAfterHide() {
        // 调用父类方法完成关闭
        super.dismissAllowingStateLoss()
    }

    /**
     * Collapses the content height and fades the backdrop at the same time, then runs onEnd once
     * the set has finished.
     */
    private fun startHideAnimation(onEnd: () -> Unit) {

        // 创建高度动画 - 从当前高度到0
        val heightAnimator = ValueAnimator.ofInt(contentHeight, 0)
        heightAnimator.duration = animationDuration
        heightAnimator.interpolator = AccelerateDecelerateInterpolator()

        heightAnimator.addUpdateListener { animator ->
            val value = animator.animatedValue as Int
            binding.flFilterRound.layoutParams.height = value
            binding.flFilterRound.requestLayout()
            // Opacity follows the remaining height fraction: with contentHeight 400 and value 100
            // the content is at 0.25.
            binding.flFilterRound.alpha = value / contentHeight.toFloat()
        }

        // 创建透明度动画 - 从1到0
        val alphaAnimator = ObjectAnimator.ofFloat(binding.flFilter, "alpha", 1f, 0f)
        alphaAnimator.duration = animationDuration
        // 创建动画集合
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(heightAnimator, alphaAnimator)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // 动画结束后，直接重置为原始高度
                binding.flFilterRound.layoutParams.height = contentHeight
                binding.flFilterRound.requestLayout()

                // 调用回调
                onEnd()
            }
        })
        animatorSet.start()

        // 保存动画引用
        hideAnimation = animatorSet

    }

    /**
     * Expands the content from zero to contentHeight while fading the filter layer in; it needs
     * contentHeight to be measured first.
     */
    private fun startShowAnimation() {
        // 创建高度动画 - 从0到contentHeight
        val heightAnimator = ValueAnimator.ofInt(0, contentHeight)
        heightAnimator.duration = animationDuration
        heightAnimator.interpolator = AccelerateDecelerateInterpolator()

        heightAnimator.addUpdateListener { animator ->
            val value = animator.animatedValue as Int
            binding.flFilterRound.layoutParams.height = value
            binding.flFilterRound.requestLayout()
            // Opacity is pinned to 1 because onGlobalLayout set it to 0; during the expand only
            // the height changes.
            binding.flFilterRound.alpha = 1f
        }

        // 创建透明度动画 - 从0到1
        val alphaAnimator = ObjectAnimator.ofFloat(binding.flFilter, "alpha", 0f, 1f)
        alphaAnimator.duration = animationDuration

        // 创建动画集合
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(heightAnimator, alphaAnimator)
        // No end listener is needed: the height animation stops at contentHeight, which is the
        // laid-out size.
        animatorSet.start()

        // 保存动画引用
        showAnimation = animatorSet

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 取消动画
        showAnimation?.cancel()
        hideAnimation?.cancel()
        showAnimation = null
        hideAnimation = null
        // 清除回调
        tagSelectedListener = null
    }


    private fun initView() {
        // Pushes the content down by the "pos" value from createAndShow, or 0 if it is absent.
        binding.clContent.setMargin(top = arguments?.getInt("pos") ?: 0)

        // 点击遮罩关闭弹窗
        binding.root.onSingleClick {
            tagSelectedListener?.invoke(tagId, selectedTag, false)
            dismissAllowingStateLoss()
        }

        // The left grid holds three columns and is only filled on the global tab.
        binding.recyclerLeft.layoutManager = GridLayoutManager(binding.recyclerLeft.context, 3)
        val tabRecyclerAdapter = Adapter()
        tabRecyclerAdapter.setItemClickCallback { tagModel ->
            //更新状态
            updateSelectState(tagModel)
            tagSelectedListener?.invoke(tagId, tagModel, true)
            dismissAllowingStateLoss()
        }
        // Binding makes this adapter recyclerLeft.adapter; the casts in the tab branches below
        // depend on it.
        tabRecyclerAdapter.bindToRecyclerView(binding.recyclerLeft)

        // Both grids use the same item and line spacing taken from dimension resources.
        val recyclerDecoration = GridSpacingItemDecoration(
            binding.recyclerLeft.context.resources.getDimensionPixelOffset(R.dimen.tag_item_spacing), binding.recyclerLeft.context.resources.getDimensionPixelOffset(R.dimen.tag_line_spacing),
            true
        )
        binding.recyclerLeft.addItemDecoration(recyclerDecoration)

        // 使用 GridLayoutManager
        binding.recyclerRight.apply {
            layoutManager = GridLayoutManager(context, 3)
            val itemSpacing = context.resources.getDimensionPixelOffset(R.dimen.tag_item_spacing)
            val lineSpacing = context.resources.getDimensionPixelOffset(R.dimen.tag_line_spacing)
            addItemDecoration(GridSpacingItemDecoration(itemSpacing, lineSpacing, true))
        }
        // The right grid is filled on every tab; its taps also record whether a gender tag was
        // chosen.
        val adapterSecond = Adapter()
        adapterSecond.setItemClickCallback { item ->
            updateSelectState(item)
            genderSelected = item.tagLocalType == TagModel.TAG_TYPE_GENDER
            tagSelectedListener?.invoke(tagId, item, true)
            dismissAllowingStateLoss()
        }
        adapterSecond.bindToRecyclerView(binding.recyclerRight)
        arguments?.let {
            tagId = it.getLong("tagId")
            // Newest tab: hides the left grid and the confirm title and shows the gender tags
            // alone.
            if (tagId == LiveTabRoomItem.TAB_NEW_ID) {
                //新颖标签
                binding.tvConfirm.visibility = View.GONE
                binding.recyclerLeft.visibility = View.GONE
                (binding.recyclerRight.adapter as BaseQuickAdapter<TagModel, BaseViewHolder>).setNewData(HomeLiveViewModel.defaultTags)
                binding.tvReset.text = getString(R.string.filter_title_gender)
                // Null when none of the default tags is marked selected.
                selectedTag = HomeLiveViewModel.defaultTags.firstOrNull {
                    it.isSelectState
                }
            } else if (tagId == LiveTabRoomItem.TAB_GOBAL_ID) {
                // Global tab: the left region grid and its title appear only when regionTags is
                // non-null and not empty.
                val isShowLeft = HomeLiveViewModel.regionTags?.isNotEmpty() == true
                //左侧国家区域
                binding.tvConfirm.visibility = if (isShowLeft) View.VISIBLE else View.GONE
                binding.recyclerLeft.visibility = if (isShowLeft) View.VISIBLE else View.GONE
                (binding.recyclerLeft.adapter as BaseQuickAdapter<TagModel, BaseViewHolder>).setNewData(HomeLiveViewModel.regionTags)
                //右侧全部区域
                (binding.recyclerRight.adapter as BaseQuickAdapter<TagModel, BaseViewHolder>).setNewData(HomeLiveViewModel.shortNameTags)

                binding.tvConfirm.text = getString(R.string.filter_title_region)
                binding.tvReset.text = getString(R.string.filter_title_country)
                //标签优先取地区大类，然后才是全部区域
                selectedTag = (HomeLiveViewModel.regionTags?.firstOrNull {
                    it.isSelectState
                } ?: HomeLiveViewModel.shortNameTags?.firstOrNull {
                    it.isSelectState
                })
            } else if (tagId == LiveTabRoomItem.TAB_LOCATION) {
                //同城标签

                binding.tvConfirm.visibility = View.GONE
                binding.recyclerLeft.visibility = View.GONE
                (binding.recyclerRight.adapter as BaseQuickAdapter<TagModel, BaseViewHolder>).setNewData(HomeLiveViewModel.roomTagList)

                binding.tvReset.text = getString(R.string.filter_title_region)
                selectedTag = HomeLiveViewModel.roomTagList?.firstOrNull {
                    it.isSelectState
                }
            }
        }

        // 先隐藏内容区域，布局完成后再执行展开动画
        binding.flFilterRound.visibility = View.INVISIBLE
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 移除监听器
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // 设置初始状态
                contentHeight = binding.flFilterRound.measuredHeight
                binding.flFilterRound.alpha = 0f
                binding.flFilterRound.layoutParams.height = 0
                binding.flFilterRound.requestLayout()

                // 使用post确保UI线程渲染后再显示
                binding.flFilterRound.post {
                    // 显示控件并开始动画
                    binding.flFilterRound.visibility = View.VISIBLE
                    startShowAnimation()
                }
            }
        })
    }

    companion object {

        /**
         * Stores "pos" and "tagId" before show, so initView can read them when the view is built.
         */
        fun createAndShow(
            fragmentManager: FragmentManager,
            yPosition: Int,
            tagId: Long,
        ): TagFilterDialogFragment {
            val dialog = TagFilterDialogFragment()
            val args = Bundle()
            args.putInt("pos", yPosition)
            args.putLong("tagId", tagId)
            dialog.arguments = args
            // Shown under the class's simple name as the fragment tag.
            dialog.show(fragmentManager, TagFilterDialogFragment::class.java.simpleName)
            return dialog
        }
    }

    // 标签列表适配器
    private inner class Adapter :
        BaseQuickAdapter<TagModel, BaseViewHolder>(R.layout.home_item_tag_filter) {

        private var clickCallback: ((TagModel) -> Unit)? = null

        fun setItemClickCallback(callback: ((TagModel) -> Unit)?) {
            this.clickCallback = callback
        }

        /**
         * A country tag shows its full name and flag; otherwise the name resource comes before the
         * plain name, and the icon resource before the icon URL.
         */
        override fun convert(helper: BaseViewHolder, item: TagModel) {
            val imageView = helper.getView<ImageView>(R.id.ivTagIcon)

            // 国家标签
            if (item.countryTag != null) {
                helper.setText(R.id.tvTagName, item.countryTag?.fullName)
                // 显示图片
                imageView.visibility = View.VISIBLE
                // A positive flag resource wins; otherwise the flag field is loaded as a circular
                // image.
                if ((item.countryTag?.flagRes ?: 0) > 0) {
                    imageView.setImageResource(item.countryTag?.flagRes ?: 0)
                } else {
                    ImageLoadUtils.loadCircleImage(imageView.context, item.countryTag?.flag, imageView)
                }
            } else {
                if (item.nameRes > 0) {
                    helper.setText(R.id.tvTagName, item.nameRes)
                } else {
                    helper.setText(R.id.tvTagName, item.name)
                }
                // 处理普通房间标签
                if (item.tagPicRes > 0) {
                    imageView.visibility = View.VISIBLE
                    imageView.setImageResource(item.tagPicRes)
                } else {
                    // With no resource and no picture, the icon is hidden so the name stands
                    // alone.
                    if (item.tagPic.isNullOrEmpty()) {
                        imageView.visibility = View.GONE
                    } else {
                        imageView.visibility = View.VISIBLE
                        // 加载图标
                        ImageLoadUtils.loadCircleImage(imageView.context, item.tagPic, imageView)
                    }
                }
            }

            // Both states always set the colour and background, because a recycled cell may still
            // show the previous item's look.
            if (item.isSelectState) {
                helper.setTextColor(R.id.tvTagName, Color.parseColor("#FFFFFF"))
                // 设置选中背景
                helper.getView<LinearLayout>(R.id.llTagBg).setBackgroundResource(R.drawable.home_bg_tag_selected)
            } else {
                helper.setTextColor(R.id.tvTagName, Color.parseColor("#FF05132F"))
                // 移除标签背景
                helper.getView<LinearLayout>(R.id.llTagBg).setBackgroundResource(0)
            }

            // 设置点击事件
            helper.itemView.onSingleClick {
                // The click is set again on each bind, so it always refers to the item shown now.
                clickCallback?.invoke(item)
            }
        }
    }

    override fun getContentView(): View {
        // Must run before setView calls initView, because initView and the animations use binding.
        binding = HomeDialogLiveTabRoomFilterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity(): Int {
        return Gravity.TOP
    }

    override fun getHeight(): Int {
        // The window covers the full screen, so the backdrop can catch taps outside the content.
        return ScreenUtil.screenHeight
    }

    override fun getWidth(): Int {
        return ScreenUtil.screenWidth
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the dialog's own style when the fragment is created.
        setStyle(STYLE_NORMAL, R.style.TagFilterDialogStyle)
    }

    override fun onStart() {
        super.onStart()

        // 设置窗口背景
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun setView() {
        // initView runs after the parent has set up the view.
        super.setView()
        // 使用 ViewTreeObserver 来获取布局完成后的高度
        initView()
    }

    // 处理标签选中状态
    private fun updateSelectState(item: TagModel) {
        // 处理标签的选中状态
        when {
            item.tagLocalType == TagModel.TAG_TYPE_REGION -> {   // 区域标签

                HomeLiveViewModel.roomTagList?.forEach {
                    it.isSelectState = false
                }
            }
            item.tagLocalType == TagModel.TAG_TYPE_GENDER -> {   // 性别标签

                HomeLiveViewModel.defaultTags.forEach {
                    it.isSelectState = false
                }
            }
            item.tagLocalType == TagModel.TAG_TYPE_TAGS || item.tagLocalType == TagModel.TAG_TYPE_COUNTRY -> {   // 标签

                HomeLiveViewModel.shortNameTags?.forEach {
                    it.isSelectState = false
                }
                HomeLiveViewModel.regionTags?.forEach {
                    it.isSelectState = false
                }
            }
        }
        // Set after the clearing, so the tapped tag stays selected even when it belongs to the
        // list that was cleared.
        item.isSelectState = true
    }
}
