/*
 * Adapts a fixed list of LoginTypeBean pages for a RecyclerView. Each page shows its footer
 * background and a last-login bubble (pagerLayout), which is visible only on the page that matches
 * lastLoginName. Each bind also reports a stat for the last third-party login when one applies.
 * Clicks pass the clicked bean's type to the listener set through setItemClickListener. The data,
 * lastLoginName and pageId are fixed at construction.
 */
package com.jaldavia.user.login.register

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.core.utils.onSingleClick
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.user.databinding.UserItemViewpagerLoginBinding

class LoginPagerAdapter(mData: List<LoginTypeBean>, lastLoginName: String, pageId: Int) :
    RecyclerView.Adapter<LoginPagerAdapter.ViewHolder>() {

    private val lastLoginName = lastLoginName
    private val pageId = pageId
    private val data = mData

    /**
     * Receives the bean's type, not its adapter position.
     */
    private var itemClickListener: ((type: Int) -> Unit)? = null

    fun setItemClickListener(listener: ((type: Int) -> Unit)?) {
        itemClickListener = listener
    }

    inner class ViewHolder(private val binding: UserItemViewpagerLoginBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(bean: LoginTypeBean) {
            binding.footerView.setBackgroundResource(bean.resId)
            // The "id" page also carries the bubble for a last login of "phone". For example, with
            // "phone" the bubble appears on the "id" page and is hidden on every page whose name
            // is not "phone".
            if (bean.loginName == "id") {
                if (lastLoginName == "id" || lastLoginName == "phone") {
                    binding.pagerLayout.visibility = View.VISIBLE
                } else {
                    binding.pagerLayout.visibility = View.GONE
                }
            } else {
                if (bean.loginName == lastLoginName) {
                    binding.pagerLayout.visibility = View.VISIBLE
                } else {
                    binding.pagerLayout.visibility = View.GONE
                }
            }

            // Converts lastLoginName into the icon code for the stat, so "tiktok" gives 4. Names
            // outside this list, including "id" and "phone", give 0, and nothing is reported.
            val loginType = when (lastLoginName) {
                "vk" -> {
                    8
                }

                "google" -> {
                    1
                }

                "hms" -> {
                    3
                }

                "tiktok" -> {
                    4
                }

                "twitter" -> {
                    5
                }

                "telegram" -> {
                    6
                }

                "snapchat" -> {
                    7
                }

                else -> {
                    0
                }
            }
            // The code depends only on lastLoginName, so every item that is bound or rebound
            // reports the same icon code.
            if (loginType > 0) {
                StatHelper.reportRegistrationLogin(77, "上次登录-气泡", 1, pageId = pageId, thirdAccountIcon = loginType)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = UserItemViewpagerLoginBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]
        holder.bind(bean)

        holder.itemView.onSingleClick {
            // Looks up the item by bindingAdapterPosition when the click happens instead of using
            // the position captured at bind time, so the type matches the item's current place in
            // the list.
            val type = data[holder.bindingAdapterPosition].type
            itemClickListener?.invoke(type)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
