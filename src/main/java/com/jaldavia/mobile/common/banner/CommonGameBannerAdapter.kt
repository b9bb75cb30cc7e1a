/*
 * Feeds a banner carousel with one page per HomeGameMessage. onCreateHolder inflates the item
 * layout, and the holder looks up its image and text views once when it is built. onBindView then
 * fills those views from the adapter's stored list by position. Text of content type 1 is used as
 * a key and resolved through the app config controller.
 */
package com.jaldavia.mobile.common.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.home.bean.HomeGameMessage
import com.youth.banner.adapter.BannerAdapter

class CommonGameBannerAdapter(
    bannerInfoList: List<HomeGameMessage>,
    mContext: Context
) : BannerAdapter<HomeGameMessage, CommonGameBannerAdapter.GameBannerViewHolder>(
    bannerInfoList
) {
    /**
     * Set from the constructor argument and used both to inflate item views and to load banner
     * images.
     */
    private val context: Context

    init {
        context = mContext
    }

    override fun onBindView(
        holder: GameBannerViewHolder,
        data: HomeGameMessage?,
        position: Int,
        size: Int
    ) {
        //限制范围（位置）
        if (getData().size > position) {
            // Reads the item from the stored list instead of the data parameter; a position at or
            // past the list size leaves the holder as it was.
            val it = getData().get(position)
            ImageUtil.loadImage(context, it.bannerUrl, holder.getBannerImage())
            val title = it.content
            // When content is null, the text view is left untouched.
            if (title != null) {
                // content type 1: the content is resolved through the config controller
                if (it.contentType == 1) {
                    holder.getContentText().setText(
                        (SC.get(IAppSvr::class.java)).configCtrl.getLanguageValue(
                            title
                        )
                    )
                } else {
                    holder.getContentText().setText(title)
                }
            }


        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): GameBannerViewHolder {
        val response = LayoutInflater.from(context).inflate(R.layout.common_game_banner_item, parent, false)
        return GameBannerViewHolder(response)
    }

    /**
     * Exposes BannerAdapter's mDatas so onBindView can bounds-check positions against it.
     */
    fun getData(): List<HomeGameMessage> {
        return mDatas
    }

    class GameBannerViewHolder(private var rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val bannerImage: ImageView = rootView.findViewById(R.id.banner_img)
        private val contentText: TextView = rootView.findViewById(R.id.banner_content_txt)

        fun getBannerImage(): ImageView {
            return bannerImage
        }

        fun getContentText(): TextView {
            return contentText
        }

    }

}
