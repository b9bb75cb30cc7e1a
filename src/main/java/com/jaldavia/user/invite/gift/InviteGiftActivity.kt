/*
 * Screen that lists invite gifts. onCreate asks the presenter to query them, and the list reaches
 * the RecyclerView when the presenter calls showGiftList. The first call builds the adapter and a
 * vertical layout manager, and later calls only swap in new data. The toolbar's left button closes
 * the screen.
 */
package com.jaldavia.user.invite.gift

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.service.api.user.bean.invite.InviteGift
import com.jaldavia.ui.mvp.MVPBaseActivity
import com.jaldavia.user.databinding.UserActivityInviteGiftBinding

class InviteGiftActivity : MVPBaseActivity<IGiftView, InviteGiftPresenter>(), IGiftView {

    private lateinit var binding: UserActivityInviteGiftBinding

    private var adapter: InviteGiftAdapter? = null

    override fun getContentView(): View {
        binding = UserActivityInviteGiftBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setListener() {
        binding.toolBar.setOnLeftImgBtnClickListener {
            finish()
        }
    }

    override fun setView() {
    }

    override fun findView() {
    }

    override fun showGiftList(gift: List<InviteGift>) {
        // The adapter and layout manager are set up once, so repeated results replace the rows
        // instead of rebuilding the list.
        if (adapter == null){
            adapter = InviteGiftAdapter(gift)
            val llm = WrapContentLLManager(this).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            binding.recyclerView.layoutManager = llm
            binding.recyclerView.adapter = adapter
        }else {
            adapter?.setNewData(gift)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This only starts the request; the gifts arrive later through showGiftList.
        presenter.queryInviteGift()
    }

    override fun createPresenter(): InviteGiftPresenter =InviteGiftPresenter()
}
