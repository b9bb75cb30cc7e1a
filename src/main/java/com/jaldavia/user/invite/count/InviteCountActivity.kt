/*
 * Lists the users the current user has invited. onCreate requests one page of up to 200 entries,
 * and the presenter's event handler passes the result to showInviteUsers. That method either shows
 * an empty-state layout or fills a RecyclerView; the adapter, layout manager and spacing are built
 * on the first non-empty result, and later results only replace the data. Scrolling the
 * NestedScrollView past a fixed offset switches the toolbar between two looks. Tapping the first
 * layout opens a share dialog.
 */
package com.jaldavia.user.invite.count

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.mobile.ui.widget.dialog.ShareDialog
import com.jaldavia.service.api.user.bean.invite.InviteUser
import com.jaldavia.ui.mvp.MVPBaseActivity
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserActivityInviteCountBinding
import com.dalvenix.core.util.DensityUtil

class InviteCountActivity : MVPBaseActivity<ICountView, InviteCountPresenter>(), ICountView {
    private var adapter: InviteUserAdapter? = null
    private lateinit var binding: UserActivityInviteCountBinding

    override fun showInviteUsers(inviteUsers: List<InviteUser>?) {
        // Null and empty lists are treated alike; the earlier count text and any existing adapter
        // are left untouched, only hidden.
        if (inviteUsers == null || inviteUsers.isEmpty()) {
            binding.secondLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            return
        }
        // The shown count is the size of this single list, so with the request below it never
        // exceeds 200.
        binding.secondText.text = inviteUsers.size.toString()
        binding.secondLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        // Setup runs once because each addItemDecoration call would stack another 10dp gap between
        // rows.
        if (adapter == null) {
            adapter = InviteUserAdapter(inviteUsers)
            val linearLayoutManager: LinearLayoutManager =
                WrapContentLLManager(this)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            binding.recyclerView.addItemDecoration(
                SpacesItemDecoration(
                    0,
                    DensityUtil.dp2px(this, 10f)
                )
            )
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.adapter = adapter

        } else {
            // Later non-empty results replace the adapter's data instead of building a new
            // adapter.
            adapter!!.setNewData(inviteUsers)
        }
    }

    override fun findView() {

    }

    override fun getContentView(): View {
        binding = UserActivityInviteCountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only page 1 is requested, with page size 200; no further pages are loaded from this
        // screen.
        presenter.queryInviteUser(1, 200)
    }

    override fun createPresenter(): InviteCountPresenter {
        return InviteCountPresenter()
    }

    override fun setListener() {
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(
                v,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        })

        binding.firstLayout.setOnClickListener { onShareClick(it) }

        binding.toolBar.setOnLeftImgBtnClickListener { closeActivity() }
    }

    override fun setView() {

    }

    private fun onScrollChanged(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The threshold is in scroll pixels: scrollY 241 shows the title and scrolled colours,
        // while 240 or less restores the top look; every scroll event re-applies the full state.
        if (scrollY > 240) {
            binding.toolBar.setTitle(R.string.user_invite_count_title)
            binding.toolBar.setStatusBarBackgroundColor(resources.getColor(R.color.user_invite_toolbar_scrolled_bg))
            binding.toolBar.setBackgroundColor(resources.getColor(R.color.user_invite_toolbar_scrolled_bg))
            binding.toolBar.setLeftImgRes(R.drawable.user_ic_back_scrolled)

        } else {
            binding.toolBar.setLeftImgRes(R.drawable.user_ic_back_top)
            // Clearing the title at the top leaves it visible only in the scrolled state.
            binding.toolBar.setTitle("")
            binding.toolBar.setStatusBarBackgroundColor(resources.getColor(R.color.user_invite_toolbar_top_bg))
            binding.toolBar.setBackgroundColor(resources.getColor(R.color.user_invite_toolbar_top_bg))

        }
    }

    private fun onShareClick(v: View) {
        showShareDialog()
    }

    private fun closeActivity() {
        finish()
    }

    private fun showShareDialog() {
        ShareDialog(this).show()
    }
}
