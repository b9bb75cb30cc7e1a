/*
 * Shows a bottom-anchored settlement dialog: the caller hands over a GameSettlementBean through
 * setSettlement before the view is built, then initView styles the headline and art from the
 * winning team and fills a RecyclerView. buildPlayerList flattens the bean's rank and extend lists
 * into typed rows, and bindPlayerList hands those rows to PlayerSettlementAdapter. The settlement
 * lives only in a field, so a restored instance has nothing to show and closes at once. Both the
 * close image and the confirm text dismiss the dialog.
 */
package com.jaldavia.room.fungame.football

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.base.fragment.BaseDialogFragment
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomFootballLayoutSettlementBinding
import com.jaldavia.service.api.room.bean.GameSettlementBean

class FootballSettlementDialogFragment : BaseDialogFragment() {

    private lateinit var mBindingView: RoomFootballLayoutSettlementBinding
    /**
     * Read only in initView and buildPlayerList; it is not written to arguments, so it does not
     * survive recreation.
     */
    private var settlement: GameSettlementBean? = null

    /**
     * Must be called before the dialog's view is created, because initView reads the field only
     * once.
     */
    fun setSettlement(bean: GameSettlementBean?) {
        settlement = bean
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        // The binding is inflated only inside this block, so the return below relies on the dialog
        // having a window at this point.
        dialog?.window?.let { window ->
            mBindingView = RoomFootballLayoutSettlementBinding.inflate(
                android.view.LayoutInflater.from(context),
                window.findViewById<android.view.ViewGroup>(android.R.id.content),
                false
            )
            // A transparent window background lets the layout's own drawables show without the
            // default dialog frame; full width plus bottom gravity makes it a bottom sheet.
            window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
            window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(android.view.Gravity.BOTTOM)
        }
        return mBindingView.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored by the fragment manager without its settlement: close.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        initView()
    }

    private fun initView() {
        // The callback runs synchronously inside buildPlayerList, so the list is bound before the
        // click listeners and styling below are set.
        buildPlayerList { data ->
            bindPlayerList(data)
        }

        mBindingView.imageTwo.setOnClickListener(::onDismissClick)
        mBindingView.textView.setOnClickListener(::onConfirmClick)

        val info = mBindingView.multiTextView

        // Only winTeam equal to 1 takes this branch; a null settlement, a null winTeam or any
        // other value such as 2 falls to the blue styling in the else branch.
        if (settlement?.winTeam == 1) {
            info.text = BaseApp.gContext.getString(R.string.S5)
            info.updateTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimen(R.dimen.x1).toFloat())
            info.setGradientColors(
                Color.parseColor("#FDFB49"),
                Color.parseColor("#F8C723")
            )
            info.setStrokeColor(Color.parseColor("#12847F"))

            val bg = R.drawable.c3

            // The cast needs the headline's parent to give margin layout params; assigning them
            // back makes the new top margin take effect.
            val layoutParams = info.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = ResUtils.getDimen(R.dimen.G0)
            info.layoutParams = layoutParams

            // The same drawable is used for both side images, chosen by the branch above.
            mBindingView.imageThree.setImageResource(bg)
            mBindingView.imageFour.setImageResource(bg)

        } else {
            info.text = BaseApp.gContext.getString(R.string.R5)
            info.updateTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimen(R.dimen.y1).toFloat())
            info.setGradientColors(
                Color.parseColor("#00C6FF"),
                Color.parseColor("#3D6FFF")
            )
            info.setStrokeColor(Color.parseColor("#FFFFFF"))

            val bg = R.drawable.U2

            val layoutParams = info.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = ResUtils.getDimen(R.dimen.a)
            info.layoutParams = layoutParams

            mBindingView.imageThree.setImageResource(bg)
            mBindingView.imageFour.setImageResource(bg)
        }
    }

    private fun onConfirmClick(view: android.view.View) {
        // dismissAllowingStateLoss does not throw if the activity has already saved its state.
        dismissAllowingStateLoss()
    }

    private fun onDismissClick(view: android.view.View) {
        dismissAllowingStateLoss()
    }

    /**
     * Builds rows in a fixed order, with rank rows before extend rows. Example: two rank entries
     * and one extend entry give RANK_TITLE, RANK_ITEM, RANK_ITEM, EXTEND_TITLE, EXTEND_ITEM, which
     * is five rows. A null settlement gives an empty list.
     */
    private fun buildPlayerList(callback: (playerSettlementData: List<PlayerSettlementData>) -> Unit) {
        val list = ArrayList<PlayerSettlementData>()
        settlement?.let { settlementBean ->
            settlementBean.rankList?.let { rankList ->
                // The rank title is shown whenever a rank list is present
                list.add(PlayerSettlementData(TYPE_RANK_TITLE))
                for (rankInfo in rankList) {
                    list.add(PlayerSettlementData(TYPE_RANK_ITEM, rankInfo))
                }
            }
            settlementBean.extend?.let { extendList ->
                if (extendList.isNotEmpty()) {
                    // Unlike the rank title, the extend title is added only when its list has
                    // entries.
                    list.add(PlayerSettlementData(TYPE_EXTEND_TITLE))
                }
                for (extendInfo in extendList) {
                    list.add(
                        PlayerSettlementData(
                            TYPE_EXTEND_ITEM,
                            extendBean = extendInfo
                        )
                    )
                }
            }
        }

        callback(list)
    }

    private fun bindPlayerList(list: List<PlayerSettlementData>) {
        // With no activity the adapter is null, and the list is set up with no adapter and shows
        // nothing.
        val adapter = activity?.let {
            PlayerSettlementAdapter(
                context = it,
                data = list
            )
        }


        mBindingView.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): FootballSettlementDialogFragment = FootballSettlementDialogFragment().also { fragment -> bundle?.let { fragment.arguments = bundle } }
    }
}
