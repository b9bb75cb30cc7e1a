/*
 * Shows a dialog with an optional title, a message and up to two bottom buttons, configured either
 * through named constructor arguments or through the nested Builder, whose fields the private
 * constructor copies one for one. Nothing is laid out until onCreate runs: it picks the window
 * animation style and layout, inflates and binds the views, applies each text, color, size and
 * visibility option, then re-links the bottom buttons and may start a countdown on the right
 * button. Both button clicks run their listener and then close the dialog, and each dismiss goes
 * through the override that calls the dismiss listener. The countdown timer is shared state that
 * onStop cancels and clears.
 */
package com.jaldavia.mobile.common.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.base.core.utils.ResUtils
import com.base.core.utils.lp
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonDialogBaseBinding
import com.dalvenix.core.log.L

/**
 * 公共弹窗
 *
 * layoutId == 0 使用默认布局, 其他值使用自定义布局
 */
class BaseCommonDialog(private val c: Context,
											// 窗口动画样式
											private val themeId: Int = 0,
											// 布局
											private val layoutId: Int = 0,
											// 标题
											private val title: String? = null,
											// true, 显示标题
											private val titleVisible: Boolean = true,
											// 内容
											private val content: String? = null,
											// 内容富文本, 优先于 content
											private val spContent: CharSequence? = null,
											// true, 显示内容
											private val contentVisible: Boolean = true,
											// 左边文字
											private val leftTxt: String? = null,
											// 右边文字
											private val rightTxt: String? = null,
											private val titleTxtColor: Int = 0,
											private val titleTxtSize: Int = 0,
											private val contentTxtColor: Int = 0,
											private val contentTxtSize: Int = 0,
											// 左边 ui
											private val leftTxtColor: Int = 0,
											private val leftTxtSize: Int = 0,
											private val leftTxtBg: Drawable? = null,
											private val leftTxtVisible: Boolean = true,
											// 右边 ui
											private val rightTxtColor: Int = 0,
											private val rightTxtSize: Int = 0,
											private val rightTxtBg: Drawable? = null,
											private val rightTxtVisible: Boolean = true,
											// 左右两个按钮点击, 点击后关闭弹窗
											private val leftClickListener: ((View) -> Unit)? = null,
											private val rightClickListener: ((View) -> Unit)? = null,
											// 是否可以取消
											private val dialogCancelable: Boolean = true,
											// 外部点击, 是否可以隐藏
											private val touchOutsideCancelable: Boolean = true,
											// 背景
											private val dialogBg: Drawable? = null,
											// 关闭回调
											private val dialogDismissListener: DialogInterface.OnDismissListener? = null,
											// 内容行数
											private val contentTxtLineCount: Int = -1,
											// 自动关闭倒计时, 秒
											private val autoCountDownTime: Int = 0,
											private val autoCountDownFinishedListener: (() -> Unit)? = null,

) : AppCompatDialog(c) {

	// Passes each Builder field to the primary constructor by position, so the argument order here
	// has to follow the parameter list exactly.
	private constructor(builder: Builder) : this(
		builder.context,
		builder.themeId,
		builder.layoutId,
		builder.title,
		builder.titleVisible,
		builder.content,
		builder.spContent,
		builder.contentVisible,
		builder.leftTxt,
		builder.rightTxt,
		builder.titleTxtColor,
		builder.titleTxtSize,
		builder.contentTxtColor,
		builder.contentTxtSize,
		builder.leftTxtColor,
		builder.leftTxtSize,
		builder.leftTxtBg,
		builder.leftTxtVisible,
		builder.rightTxtColor,
		builder.rightTxtSize,
		builder.rightTxtBg,
		builder.rightTxtVisible,
		builder.leftClickListener,
		builder.rightClickListener,
		builder.dialogCancelable,
		builder.touchOutsideCancelable,
		builder.dialogBg,
		builder.dialogDismissListener,
		builder.contentTxtLineCount,
		builder.autoCountDownTime,
		builder.autoCountDownFinishedListener
	)

	// Assigned in onCreate; the layout helpers below read it, so they must only run after onCreate
	// has bound the views.
	private lateinit var mBinding: CommonDialogBaseBinding

	// Non-null only from the moment onCreate starts a countdown until cancelCountDown clears it in
	// onStop.
	private var countDownTimer: CountDownTimer? = null

	private fun cancelCountDown() {
		countDownTimer?.cancel()
		countDownTimer = null
	}

	// Runs the left listener only for a non-null view, but closes the dialog either way; the
	// right-button handler below follows the same rule.
	private fun onLeftClick(v: View?) {
		if (v != null) {
			leftClickListener?.invoke(v)
		}
		dismiss()
	}

	private fun onRightClick(v: View?) {
		if (v != null) {
			rightClickListener?.invoke(v)
		}
		dismiss()
	}

	// 刷新底部两个按钮的约束
	private fun refreshBottomBtnLayout() {
		// Edits a clone of the current constraints and writes them back with applyTo at the end,
		// so nothing changes on screen until then.
		val cancelText = mBinding.cancelText
		val confirmText = mBinding.confirmText
		val spacer = mBinding.spacer
		val dialogLayout = mBinding.dialogLayout
		val constraintSet = ConstraintSet()
		constraintSet.clone(dialogLayout)
		// 两个都显示, 用分隔线分开; 只显示一个, 就铺满
		if (leftTxtVisible && rightTxtVisible) {
			spacer.vg(true)
			constraintSet.connect(cancelText.id, ConstraintSet.END, spacer.id, ConstraintSet.START)
			constraintSet.connect(confirmText.id, ConstraintSet.START, spacer.id, ConstraintSet.END)
		} else {
			spacer.vg(false)
			// With only the left button shown, its end is tied to the parent's end so it spans the
			// row; the right-only case mirrors this. If both are hidden, the spacer is hidden and
			// no constraint changes.
			if (leftTxtVisible && !rightTxtVisible) {
				constraintSet.connect(cancelText.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
			} else if (rightTxtVisible && !leftTxtVisible) {
				constraintSet.connect(confirmText.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
			}
		}
		constraintSet.applyTo(dialogLayout)
	}

	// 按内容行数调整内容的上边距
	private fun applyContentMargin(lineCount: Int) {
		// Custom layouts keep their own margins; this rule only applies to the default layout.
		if (layoutId != 0) {
			return
		}
		with(mBinding) {
			if (dialogLayout !is ConstraintLayout) {
				return
			}
			// The line count picks the dimension and a hidden title overrides it, e.g. 3 lines
			// with the title shown gives k0, 1 line gives m0, and any count with the title hidden
			// gives U.
			var margin = if (lineCount > 1) {
				R.dimen.k0
			} else {
				R.dimen.m0
			}
			if (!titleVisible) {
				margin = R.dimen.U
			}
			val constraintSet = ConstraintSet()
			constraintSet.clone(dialogLayout)
			constraintSet.setMargin(messageText.id, ConstraintSet.TOP, getDimenPx(margin))
			constraintSet.applyTo(dialogLayout)
		}
	}

	private fun getDimenPx(id: Int): Int {
		return ResUtils.getDimen(id)
	}

	// The dismiss listener runs after the dialog has closed, on both button paths and when the
	// countdown finishes.
	override fun dismiss() {
		super.dismiss()
		dialogDismissListener?.onDismiss(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A zero theme or layout id selects the defaults; the theme id is applied as the window
		// animation style, not as a dialog theme.
		val tmpThemeId = themeId.takeIf { it != 0 } ?: R.style.g
		val tmpLayoutId = layoutId.takeIf { it != 0 } ?: R.layout.F
		setCancelable(dialogCancelable)
		setCanceledOnTouchOutside(touchOutsideCancelable)
		window?.run {
			setWindowAnimations(tmpThemeId)
			val drawable = dialogBg ?: ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent))
			setBackgroundDrawable(drawable)
		}
		// Whatever layout is inflated is bound as CommonDialogBaseBinding, so a custom layout has
		// to supply the view ids that binding requires; the nullable views may be left out.
		mBinding = CommonDialogBaseBinding.bind(LayoutInflater.from(context).inflate(tmpLayoutId, null))
		with(mBinding) {
			setContentView(root)
			// Height depends on whether the title is shown; both height and width come from
			// dimension resources.
			dialogLayout?.lp()?.run {
				height = getDimenPx(if (titleVisible) R.dimen.A else R.dimen.v)
				width = getDimenPx(R.dimen.N)
			}
			titleText?.run {
				setText(title)
				vg(titleVisible)
				// Colors are color resource ids and sizes are raw pixels; zero keeps what the
				// layout already sets. The same rule holds for the message and both buttons.
				if (titleTxtColor != 0) {
					setTextColor(ContextCompat.getColor(context, titleTxtColor))
				}
				if (titleTxtSize != 0) {
					setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTxtSize.toFloat())
				}
			}
			messageText?.run {
				setText(content)
				// Applied after the plain content, so the rich text replaces it when both are
				// given.
				spContent?.let(::setText)
				vg(contentVisible)
				if (contentTxtColor != 0) {
					setTextColor(ContextCompat.getColor(context, contentTxtColor))
				}
				if (contentTxtSize != 0) {
					setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTxtSize.toFloat())
				}
				lp()?.apply {
					// Starting margin, which applyContentMargin may replace once the line count is
					// known.
					topMargin = getDimenPx(if (titleVisible) R.dimen.k0 else R.dimen.U)
				}
				if (contentVisible && layoutId == 0) {
					// A positive preset line count is used at once; otherwise, if there is any
					// content, the real count is read after layout. With neither, only the margin
					// above stays.
					val textLineCount = contentTxtLineCount
					if (textLineCount > 0) {
						applyContentMargin(textLineCount)
					} else if (content != null || spContent != null) {
						// 等内容排版完成后, 按实际行数调整边距
						addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
							override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
								val lineCount = this@run.lineCount
								// Before the text is laid out the count can be zero, so the
								// listener stays registered until a real count arrives, then
								// removes itself so the margin is applied once.
								if (lineCount <= 0) {
									return
								}
								this@run.removeOnLayoutChangeListener(this)
								applyContentMargin(lineCount)
							}
						})
					}
				}
			}
			cancelText.run {
				vg(leftTxtVisible)
				leftTxt?.let(::setText)
				if (leftTxtColor != 0) {
					setTextColor(ContextCompat.getColor(context, leftTxtColor))
				}
				if (leftTxtSize != 0) {
					setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTxtSize.toFloat())
				}
				leftTxtBg?.let(::setBackgroundDrawable)
				onSingleClick { onLeftClick(it) }
			}
			confirmText.run {
				vg(rightTxtVisible)
				rightTxt?.let(::setText)
				if (rightTxtColor != 0) {
					setTextColor(ContextCompat.getColor(context, rightTxtColor))
				}
				if (rightTxtSize != 0) {
					setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTxtSize.toFloat())
				}
				rightTxtBg?.let(::setBackgroundDrawable)
				onSingleClick { onRightClick(it) }
			}
			// A failure to re-link the buttons is printed and logged, then swallowed, so the
			// dialog still opens with the layout's own constraints.
			try {
				refreshBottomBtnLayout()
			} catch (e: Exception) {
				e.printStackTrace()
				L.j("refreshBottomBtnLayout: ${e.message}")
			}
			if (autoCountDownTime > 0) {
				// Without right text, the countdown label falls back to a string resource.
				val baseText = rightTxt ?: ResUtils.getString(R.string.D)
				// Counts down autoCountDownTime seconds in one-second steps, e.g. 5 gives 5000 ms
				// in total.
				countDownTimer = countDownTimer ?: object : CountDownTimer(autoCountDownTime * 1000L, 1000L) {
					override fun onFinish() {
						// Restores the plain label, then dismisses, which also runs the dismiss
						// listener, and only then calls the finished callback.
						confirmText.setText(baseText)
						dismiss()
						autoCountDownFinishedListener?.invoke()
					}

					override fun onTick(millisUntilFinished: Long) {
						// Shows whole seconds left by integer division, e.g. 2999 ms left shows
						// (2).
						confirmText.setText(baseText + "(" + millisUntilFinished / 1000 + ")")
					}
				}
				countDownTimer?.start()
			}
		}
	}

	override fun onStop() {
		super.onStop()
		// Cancelling here stops a running countdown, so its onFinish cannot dismiss again or fire
		// the callback after the dialog has stopped.
		cancelCountDown()
	}

	companion object {
		/**
		 * Applies block to a new Builder and returns the dialog built from it.
		 */
		fun show(context: Context, block: Builder.() -> Unit): BaseCommonDialog {
			return Builder(context).apply(block).build()
		}
	}

	// Holds the same options with the same defaults as the primary constructor. Fields without a
	// setter are internal, so code in this module can assign them directly, e.g. inside a show
	// block.
	class Builder(c: Context) {
		internal var context: Context = c

		internal var themeId = 0
		internal var layoutId = 0
		internal var title: String? = null
		internal var titleVisible = true

		internal var content: String? = null
		internal var spContent: CharSequence? = null
		internal var contentVisible = true
		internal var contentTxtLineCount = -1

		internal var leftTxt: String? = null
		internal var rightTxt: String? = null

		internal var titleTxtColor = 0
		internal var titleTxtSize = 0
		internal var contentTxtColor = 0
		internal var contentTxtSize = 0

		internal var leftTxtColor = 0
		internal var leftTxtSize = 0
		internal var leftTxtBg: Drawable? = null
		internal var leftTxtVisible = true

		internal var rightTxtColor = 0
		internal var rightTxtSize = 0
		internal var rightTxtBg: Drawable? = null
		internal var rightTxtVisible = true

		internal var leftClickListener: ((View) -> Unit)? = null
		internal var rightClickListener: ((View) -> Unit)? = null

		internal var dialogCancelable = true
		internal var touchOutsideCancelable = true
		internal var dialogBg: Drawable? = null

		internal var dialogDismissListener: DialogInterface.OnDismissListener? = null

		internal var autoCountDownTime = 0
		internal var autoCountDownFinishedListener: (() -> Unit)? = null

		/**
		 * Each setter stores one value and returns this, so calls can be chained.
		 */
		fun setContent(content: String): Builder {
			this.content = content
			return this
		}

		fun setAutoCountDownTime(second: Int): Builder {
			autoCountDownTime = second
			return this
		}

		fun setDialogCancelable(dialogCancelable: Boolean): Builder {
			this.dialogCancelable = dialogCancelable
			return this
		}

		fun setLeftTxt(leftTxt: String): Builder {
			this.leftTxt = leftTxt
			return this
		}

		fun setLeftTxtVisible(leftTxtVisible: Boolean): Builder {
			this.leftTxtVisible = leftTxtVisible
			return this
		}

		fun setRightClickListener(rightClickListener: (View) -> Unit): Builder {
			this.rightClickListener = rightClickListener
			return this
		}

		fun setRightTxt(rightTxt: String): Builder {
			this.rightTxt = rightTxt
			return this
		}

		fun setSpContent(spContent: CharSequence): Builder {
			this.spContent = spContent
			return this
		}

		fun setTitle(title: String): Builder {
			this.title = title
			return this
		}

		fun setTitleVisible(titleVisible: Boolean): Builder {
			this.titleVisible = titleVisible
			return this
		}

		fun setTouchOutsideCancelable(touchOutsideCancelable: Boolean): Builder {
			this.touchOutsideCancelable = touchOutsideCancelable
			return this
		}

		/**
		 * The private constructor copies the current values into the dialog's read-only
		 * properties, so later changes to this Builder do not affect a dialog already built.
		 */
		fun build(): BaseCommonDialog {
			return BaseCommonDialog(this)
		}
	}
}
