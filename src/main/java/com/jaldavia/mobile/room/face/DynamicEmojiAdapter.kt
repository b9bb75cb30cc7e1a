/*
 * Shows a list of FaceInfo2 emojis in a RecyclerView, followed by one footer row. Each emoji row
 * loads its icon from a local file, or from a placeholder when the file is absent. It sets a
 * localized label and toggles a level badge and a divider. A tap goes through the companion's
 * onItemClick, which reads the emoji from the container's tag, notifies the listener and plays a
 * bounce. When a row is recycled, its icon drawable is cleared.
 */
package com.jaldavia.mobile.room.face

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.base.core.Constants
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.ListItemFaceEmojiBinding
import com.jaldavia.app.databinding.ListItemFaceEmojiFootBinding
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.highlight.util.ViewUtils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.config.IConfigCtrl
import com.jaldavia.service.api.room.face.FaceInfo2
import java.io.File

class DynamicEmojiAdapter(private val mData: List<FaceInfo2>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** 脚部视图类型 */
    val footerViewType = 1

    /** 普通表情类型 */
    private var normalViewType = 0

    // 表情图片的解码尺寸
    private val iconSize by lazy {
        ResUtils.getDimen(R.dimen.face_emoji_icon_size)
    }

    // 点击回调：将 FaceInfo2 往外传递
    private var itemClickListener: ((FaceInfo2) -> Unit)? = null

    fun setItemClickListener(listener: ((FaceInfo2) -> Unit)?) {
        itemClickListener = listener
    }

    /**
     * With 10 emojis this returns 11. Position 10 is the footer.
     */
    override fun getItemCount(): Int {
        // 多一项脚部
        return mData.size + 1
    }

    /**
     * Only the last position is the footer, so every other position indexes mData directly.
     */
    override fun getItemViewType(position: Int): Int {
        // 最后一项是脚部
        if (position == itemCount - 1) {
            return footerViewType
        }
        return normalViewType
    }

    class ViewHolder(val binding: ListItemFaceEmojiBinding) : RecyclerView.ViewHolder(binding.root)

    /** 脚部视图的 ViewHolder */
    class FooterViewHolder(private val binding: ListItemFaceEmojiFootBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Footer holders are left unbound; only emoji rows get data here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val binding = holder.binding
            // This is safe for ViewHolder positions, because the footer is always at index
            // mData.size.
            val emoji = mData[position]

            // onItemClick reads this tag back, so it must be set before any tap can happen.
            binding.container.tag = emoji
            binding.container.setOnClickListener { view ->
                onItemClick(this, view)
            }
            // 加载本地图片
            val file = File(emoji.getFacePath(emoji.getIconImageIndex()))
            if (file.exists()) {
                // 通过 ImageLoadUtils 加载本地图片文件，并限定解码到固定px尺寸
                ImageLoadUtils.loadFileResized(
                    binding.emojiIcon.context, file,
                    binding.emojiIcon, iconSize, iconSize
                )
            } else {
                // 文件不存在时，显示资源占位图
                ImageLoadUtils.loadResourceWithPlaceholder(
                    binding.emojiIcon.context, R.drawable.face_emoji_default, binding.emojiIcon
                )
            }
            val configCtrl: IConfigCtrl = SC.getService(IAppSvr::class.java).configCtrl
            // An empty language value falls back to the Chinese name. For example, a key that has
            // no translation shows getCNName().
            var name = configCtrl.getLanguageValue(emoji.getNameKey())
            if (TextUtils.isEmpty(name)) {
                name = emoji.getCNName()
            }
            binding.label.text = name

            // 根据表情的 useLevel 决定是否显示 VIP 徽章，并设置对应图片
            if (!Constants.isAuditMode() && emoji.getUseLevel() > 0) {
                // The badge drawable is looked up from the useLevel together with the
                // "common_icon_face_vip" name, so each level needs its own resource.
                val resId: Int = ResUtils.getResId(emoji.getUseLevel(), "common_icon_face_vip")
                binding.emojiImage.setImageResource(resId)
                binding.emojiImage.setVisibility(View.VISIBLE)
            } else {
                binding.emojiImage.setVisibility(View.GONE)
            }
            // The divider is shown only when getIsMusic() is exactly 1. Any other value hides it.
            if (emoji.getIsMusic() == 1) {
                binding.divider.setVisibility(View.VISIBLE)
            } else {
                binding.divider.setVisibility(View.GONE)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 0 or 1 also gets a footer holder, so a non-null holder is
        // always returned.
        return if (viewType == normalViewType) {
            val binding = ListItemFaceEmojiBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            ViewHolder(binding)
        } else if (viewType == footerViewType) {
            val footerBinding =
                com.jaldavia.app.databinding.ListItemFaceEmojiFootBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            FooterViewHolder(footerBinding)
        } else {
            // 备用未知类型，同样返回 FooterViewHolder，以避免返回 null
            FooterViewHolder(com.jaldavia.app.databinding.ListItemFaceEmojiFootBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ))
        }
    }

    // 回收时清理持有的 Drawable
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Footer rows have no emoji_icon. The nullable findViewById result keeps a missing view
        // from failing.
        if (holder.itemViewType == normalViewType) {
            val iv = holder.itemView.findViewById<ImageView?>(R.id.emoji_icon)
            iv?.setImageDrawable(null)
        }
    }

    companion object {
        /** 点击回调函数：从 view.tag 读取 FaceInfo2 并回调 */
        private fun onItemClick(adapter: DynamicEmojiAdapter, view: View) {
            // The cast depends on onBindViewHolder having stored a FaceInfo2 in the container's
            // tag.
            val info = view.tag as FaceInfo2

            // 通知外部监听器
            adapter.itemClickListener?.invoke(info)

            // The bounce runs after the listener returns, on the tapped container view.
            ViewUtils.playBounce(view)
        }
    }
}
