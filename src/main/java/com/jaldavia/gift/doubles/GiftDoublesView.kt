/*
 * Shows queued gift messages in two banner slots, left and right, and adds up counts while the
 * same sender keeps gifting the same receiver. Incoming lists are appended to pendingGifts, and
 * showNextGift fills whichever slot is GONE, checking left first. The left slot slides in while
 * the right one only waits; both then use EffectHelper's timed hold. A message with the same uid
 * and targetUid as a showing banner is merged into that banner instead of taking a slot, which
 * refreshes its time and extends its stay. When EffectHelper hides a slot, hideCallback clears
 * that slot's message and pulls the next one.
 */
package com.jaldavia.gift.doubles

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.base.core.gift.GiftMessage
import com.jaldavia.gift.databinding.GiftViewEffectDoubleBinding
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.ui.mvp.MVPBaseFrameLayout
import java.util.concurrent.CopyOnWriteArrayList

class GiftDoublesView : MVPBaseFrameLayout<IDoublesView, GiftDoublesPresenter>, IDoublesView {

    companion object

    /**
     * Pending messages in arrival order; an entry leaves either into a free slot or by merging
     * into a showing banner.
     */
    private val pendingGifts: MutableList<GiftMessage> = CopyOnWriteArrayList()

    private var leftGift: GiftMessage? = null
    private var rightGift: GiftMessage? = null
    /**
     * Running count shown in each slot; it restarts at zero whenever a merged message has a
     * different giftId.
     */
    private var leftGiftCount: Long = 0L
    private var rightGiftCount: Long = 0L

    /** 礼物特效帮助 */
    private val effectHelper = EffectHelper()

    private lateinit var mBinding: GiftViewEffectDoubleBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        mBinding = GiftViewEffectDoubleBinding.inflate(LayoutInflater.from(context), this, true)
        // 隐藏的时候 重置数据
        effectHelper.hideCallback = { view ->
            if (view.tag is GiftMessage) {
                // Matches by identity against the tag, which holds the GiftMessage set when the
                // slot was filled or merged, so only the hidden slot is cleared.
                if (view.tag as GiftMessage? === leftGift) {
                    leftGift = null
                } else if (view.tag as GiftMessage? === rightGift) {
                    rightGift = null
                }
            }

            // 准备执行下一个显示任务
            showNextGift()
        }
    }

    override fun createPresenter() = GiftDoublesPresenter()

    override fun initListeners() {
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    /**
     * Grows the target from 0.8 to 1.2 of its size in 100 ms and leaves it at 1.2; it runs on
     * every count update.
     */
    private fun playScaleBounce(target: View) {
        val scaleUpX = ObjectAnimator.ofFloat(target, "scaleX", 0.8f, 1.2f)
        val scaleUpY = ObjectAnimator.ofFloat(target, "scaleY", 0.8f, 1.2f)
        val set = AnimatorSet()
        set.play(scaleUpX).with(scaleUpY)
        set.duration = 100
        set.start()
    }

    /**
     * Binds the message to slot 1 and shows gNum, which also becomes leftGiftCount for later
     * merges.
     */
    private fun showLeftGift(message: GiftMessage, gNum: Long) {
        leftGiftCount = gNum
        ImageLoadUtils.loadDefaultImage(context, message.avatar, mBinding.giftIvAvatar1)
        mBinding.giftTvNick1?.text = message.nick
        mBinding.giftTvTargetNick1?.text = message.targetNick
        ImageLoadUtils.loadImageAuto(context, message.giftPath, mBinding.giftIvGift1)
        mBinding.giftTvNum1?.text = gNum.toString()

        mBinding.giftRlDouble1?.visibility = View.VISIBLE
        playScaleBounce(mBinding.giftTvNum1!!)
    }

    private fun showRightGift(message: GiftMessage, gNum: Long) {
        rightGiftCount = gNum
        ImageLoadUtils.loadDefaultImage(context, message.avatar, mBinding.giftIvAvatar2)
        mBinding.giftTvNick2?.text = message.nick
        mBinding.giftTvTargetNick2?.text = message.targetNick
        ImageLoadUtils.loadImageAuto(context, message.giftPath, mBinding.giftIvGift2)
        mBinding.giftTvNum2?.text = gNum.toString()

        mBinding.giftRlDouble2?.visibility = View.VISIBLE
        playScaleBounce(mBinding.giftTvNum2!!)
    }

    /**
     * 判断列表中是否存在与左边/右边位置相同礼物可以叠加显示的礼物
     * 如果存在 需要奖对应的礼物从队列中移除使用同一控件覆盖上下文显示 否则会出现冲突动画问题
     */
    private fun mergeMatchingGifts() {
        // Walks the whole queue and folds each message whose uid and targetUid match a showing
        // banner into that banner, checking left before right.
        var index = 0
        while (index < pendingGifts.size) {
            val gift = pendingGifts[index]
            // 左+左
            if (leftGift != null
                && leftGift!!.uid == gift.uid
                && leftGift!!.targetUid == gift.targetUid
            ) {
                // 左边有相同的礼物 直接替换
                if (leftGift!!.giftId != gift.giftId) leftGiftCount = 0L
                // removeAt(index--) together with the index++ below keeps the index on the element
                // that slid into the removed position. Refreshing time restarts the 1800 ms check
                // in EffectHelper.holdUntilExpired.
                leftGift = pendingGifts.removeAt(index--)
                leftGift?.time = SystemClock.uptimeMillis()
                // Example: left shows giftId 7 with count 3. A queued giftNum 2 of id 7 makes 5. A
                // following id 9 with giftNum 1 resets the count to 0 and then shows 1.
                val gNum = leftGiftCount + leftGift!!.giftNum
                // The tag must follow the merged message so that holdUntilExpired reads its fresh
                // time and hideCallback's identity match still finds this slot.
                mBinding.giftRlDouble1?.tag = leftGift
                showLeftGift(leftGift!!, gNum)
            } else if (rightGift != null && rightGift!!.uid == gift.uid
                && rightGift!!.targetUid == gift.targetUid
            ) {
                if (rightGift!!.giftId != gift.giftId) rightGiftCount = 0L
                rightGift = pendingGifts.removeAt(index--)
                rightGift?.time = SystemClock.uptimeMillis()
                val gNum = rightGiftCount + rightGift!!.giftNum
                mBinding.giftRlDouble2?.tag = rightGift
                showRightGift(rightGift!!, gNum)
            }
            index++
        }
    }

    /**
     * 显示下一条礼物数据
     */
    private fun showNextGift() {
        // Any exception in this chain is swallowed, and the queue is left as it is.
        try {
            if (pendingGifts.isNotEmpty()) {
                // The left slot is filled first when GONE. If the head message belongs to the pair
                // shown on the right, it is merged there instead, so one pair never takes both
                // slots.
                if (mBinding.giftRlDouble1.visibility == View.GONE) {
                    // 左边没显示
                    if (rightGift != null && pendingGifts[0].uid == rightGift!!.uid
                        && pendingGifts[0].targetUid == rightGift!!.targetUid
                    ) {
                        // 需要显示的礼物和右边正在显示的为同一个人
                        // 将队列中 其他人相同的合并显示
                        mergeMatchingGifts()
                    } else {
                        // 左边没显示礼物 将队列第一条数据显示到左边
                        leftGift = pendingGifts.removeAt(0)
                        leftGift?.time = SystemClock.uptimeMillis()
                        mBinding.giftRlDouble1.tag = leftGift
                        showLeftGift(leftGift!!, leftGift!!.giftNum)
                        // Slot 1 is now VISIBLE, so the recursive call below moves on to the right
                        // slot or to merging. The recursion stops once the queue is empty or both
                        // slots show.
                        effectHelper.slideInFromLeft(mBinding.giftRlDouble1)
                        // 将队列中与 当前显示的相同的 叠加显示数量
                        showNextGift()
                    }
                } else if (mBinding.giftRlDouble2.visibility == View.GONE) {
                    // 显示右边
                    // 右边没显示
                    if (leftGift != null && pendingGifts[0].uid == leftGift!!.uid
                        && pendingGifts[0].targetUid == leftGift!!.targetUid
                    ) {
                        // 需要显示的礼物和左边正在显示的为同一个人
                        // 将队列中 其他人相同的合并显示
                        mergeMatchingGifts()
                    } else {
                        // 右边没显示礼物 将队列第一条数据显示到右边
                        rightGift = pendingGifts.removeAt(0)
                        rightGift?.time = SystemClock.uptimeMillis()
                        mBinding.giftRlDouble2.tag = rightGift
                        showRightGift(rightGift!!, rightGift!!.giftNum)
                        // 需要再停留一段时间
                        effectHelper.holdUntilExpired(mBinding.giftRlDouble2)
                        // 将队列中与 当前显示的相同的 叠加显示数量
                        showNextGift()
                    }
                } else {
                    // 左右都有显示 寻找队列有没有需要叠加屏幕上已经显示的礼物
                    mergeMatchingGifts()
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * 显示礼物
     */
    private fun enqueueGift(giftMessage: GiftMessage) {
        // Appends first so that showNextGift sees the new message as the queue's tail.
        pendingGifts.add(giftMessage)
        showNextGift()
    }

    /**
     * Enqueues in list order, each message triggering a full showNextGift pass.
     */
    override fun showGiftList(giftList: List<GiftMessage>) {
        if (giftList.isNotEmpty()) {
            for (giftMessage in giftList) {
                enqueueGift(giftMessage)
            }
        }
    }


    override fun onDestroyView() {
        // Cleared first so that a hold ending after destruction still hides its view but no longer
        // clears slots or reads the queue.
        effectHelper.hideCallback = null
        super.onDestroyView()
    }


}
