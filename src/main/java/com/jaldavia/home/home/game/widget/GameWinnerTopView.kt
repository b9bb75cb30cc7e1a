/*
 * Shows the latest top game win (coin amount, game cover, winner avatar) above an auto-scrolling
 * list of other recent winners, where each entry opens its game on click. Every constructor calls
 * setupViews, so the binding exists before setData is called. On its first call, setData creates a
 * DanmuAdapter; on later calls it only swaps the adapter's list. It then starts or stops
 * auto-scrolling depending on whether there are any scroll winners. formatCount shortens coin
 * amounts for both the title and each scrolling item.
 */
package com.jaldavia.home.home.game.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.base.core.language.LanguageHelper
import com.base.core.utils.onSingleClick
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeGameTabTopViewBinding
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.game.GameManager
import com.jaldavia.service.api.app.game.GameWinner
import com.jaldavia.service.api.app.game.LastGameWinsp
import kotlin.math.ceil

/**
 * @description 最近赢金显示View
 */
class GameWinnerTopView : FrameLayout {

    /**
     * Assigned only in setupViews, which each constructor runs.
     */
    private lateinit var binding: HomeGameTabTopViewBinding

    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupViews()
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        setupViews()
    }

    private fun setupViews() {
        // Passing true for attachToParent adds the inflated layout directly as a child of this
        // FrameLayout.
        binding = HomeGameTabTopViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.danmuRecyclerView.setScrollSpeedDpPerSecond(
            45
        )
        // Reverses the scroll direction when LanguageHelper.isAr is true.
        binding.danmuRecyclerView.setReversedDirection(LanguageHelper.isAr)
    }

    /**
     * A null data or lastTopWinner shows "0" and hands null image sources to the loaders. Each
     * call replaces the cover's click listener so it uses this call's data.
     */
    fun setData(data: LastGameWinsp?) {
        binding.titleText.text = formatCount(data?.lastTopWinner?.num ?: 0L)
        ImageLoadUtils.loadRoundedImage(binding.firstImage.context, data?.lastTopWinner?.gameIcon, binding.firstImage, 0, R.dimen.game_cover_radius)
        ImageLoadUtils.loadAvatarSmall(binding.secondImage.context, data?.lastTopWinner?.userAvater, binding.secondImage)
        // The cast in the else branch relies on this method being the only place that sets the
        // adapter.
        if (binding.danmuRecyclerView.adapter == null) {
            binding.danmuRecyclerView.adapter = DanmuAdapter(context, data?.scrollWinners)
        } else {
            (binding.danmuRecyclerView.adapter as DanmuAdapter).updateWinners(data?.scrollWinners)
        }
        // isNullOrEmpty also covers null data, so scrolling stops when nothing is provided.
        if (data?.scrollWinners.isNullOrEmpty()) {
            binding.danmuRecyclerView.stopAutoScroll()
        } else {
            binding.danmuRecyclerView.startAutoScroll()
        }
        // If gameSkipUrl is null and not a game URL, the web page is started with an empty string.
        binding.firstImage.onSingleClick {
            val gameUrl = data?.lastTopWinner?.gameSkipUrl
            if (GameManager.isGameUrl(gameUrl)) {
                GameManager.showGame(gameUrl)
            } else {
                CommonWebViewActivity.start(context, gameUrl ?: "")
            }
        }
    }

    class DanmuAdapter(
        private val context: Context,
        data: List<GameWinner>?
    ) : RecyclerView.Adapter<DanmuAdapter.ViewHolder>() {

        /**
         * A null list becomes empty, so getItemCount returns 0 and binding never takes a modulo by
         * zero.
         */
        private var winners: List<GameWinner> = data ?: ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_game_danmu_item, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Maps the repeated positions back onto the real list: with 3 winners, position 7 uses
            // index 1.
            val winner = winners[position%winners.size]
            // Fills the {nick}, {coin} and {game} placeholders in the localized template; null
            // names become empty.
            holder.text.text = holder.text.resources.getString(R.string.game_winner_danmu_text)
                .replace("{nick}", winner.userNick ?: "")
                .replace("{coin}", formatCount(winner.num))
                .replace("{game}", winner.gameName ?: "")
            ImageLoadUtils.loadAvatarSmall(holder.avatar.context, winner.userAvater, holder.avatar)
            holder.itemView.onSingleClick {
                val gameUrl = winner.gameSkipUrl
                if (GameManager.isGameUrl(gameUrl)) {
                    GameManager.showGame(gameUrl)
                } else {
                    CommonWebViewActivity.start(context, gameUrl ?: "")
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun updateWinners(data: List<GameWinner>?) {
            // toMutableList copies the list, so later changes to the caller's list do not reach
            // the adapter.
            winners = data?.toMutableList() ?: mutableListOf()
            notifyDataSetChanged()
        }

        // The list is repeated so the danmu keeps scrolling in a loop
        override fun getItemCount() = if (winners.isEmpty()) 0 else winners.size * 1000

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val text: TextView = itemView.findViewById(R.id.tv_danmu_content)
            val avatar: ImageView = itemView.findViewById(R.id.iv_danmu_avatar)
        }
    }

    companion object {
        /**
         * Rounds up, not to the nearest value: 1001 gives "2k", 1500000 gives "2M", and 999999
         * gives "1000k". Values under 1000, including negatives, are printed unchanged.
         */
        fun formatCount(value: Long): String {
            return try {
                when {
                    value >= 1_000_000 -> "${ceil(value / 1000_000.0).toLong()}M"
                    value >= 1_000 -> "${ceil(value / 1000.0).toLong()}k"
                    else -> "$value"
                }
            } catch (e: Exception) {
                "0"
            }
        }
    }
}
