/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists chat contacts the user
 * can invite into a relationship of the given type. When the view is created, it registers for
 * events, reads location and relationType from its arguments, and asks the view model to query two
 * contact sources. Each source reports back through a ChatContactsEvent. Only after both have
 * reported does it merge the contacts, drop excluded accounts and request which of those uids are
 * invitable. The view model's canInviteUids result then filters the merged list into the adapter,
 * and tapping a row hands that uid to the couple module's invite dialog.
 */
package com.app.couple.invite

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.couple.CoupleAdapter
import com.app.couple.CoupleVM
import com.app.couple.R
import com.app.couple.databinding.CoupleDialogInviteBinding
import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.WebUrl
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.couple.api.ICoupleModuleSvr
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.service.api.chat.ChatContactsEvent
import com.jaldavia.service.api.chat.ChatStatusUpdateEvent
import com.jaldavia.service.api.couple.ReginUid
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.dalvenix.core.CoreUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectFriendsDialog : MVVMBaseDialogFragment<CoupleVM>() {

    private var _binding: CoupleDialogInviteBinding? = null
    /**
     * Throws if read before getContentView runs or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!
    private var adapter: CoupleAdapter? = null
    /**
     * Merged contacts from both sources, kept so the later invitable-uid result can be filtered
     * against them; this stays null until both sources have loaded.
     */
    private var friendContacts: ArrayList<RecentContact>? = null
    /**
     * These two flags gate refreshFriendList so the merge runs only once both event types have
     * been seen, in whichever order they arrive.
     */
    private var helloContactsLoaded = false
    private var recentContactsLoaded = false
    /**
     * Defaults used when no arguments bundle is set; onViewCreated overwrites them from the
     * arguments.
     */
    private var location: Int = 1
    private var relationType: Int = Constants.RELATION_CP

    override fun getContentView(): View {
        _binding = CoupleDialogInviteBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.couple_select_friends_height).toInt()
    }

    override fun getWidth(): Int {
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the window spans the full width.
        return -1
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.canInviteUids.observe(this) { uid -> onReginUidChanged(uid) }
    }

    private fun refreshFriendList() {
        if (!helloContactsLoaded || !recentContactsLoaded) {
            return
        }

        val helloContacts = mViewModel.getHelloContacts()
        val msgContacts = mViewModel.getMsgContacts2()

        // Hello contacts come first and win on duplicates: a message contact whose contactId is
        // already in the hello list is dropped. For example, hello ids {a, b} and message ids {b,
        // c} give a, b, c.
        val helloIds = helloContacts.map { it.contactId }.toSet()

        val contacts = helloContacts.toMutableList()
        val otherMsgContacts = msgContacts.filter { it.contactId !in helloIds }
        contacts.addAll(otherMsgContacts)

        friendContacts = ArrayList(contacts.filter { !isInvalidAccount(it.contactId) })
        val friendIds = friendContacts!!.map { it.contactId }
        if (friendIds.isNotEmpty()) {
            // The query takes the ids as one comma-joined string, such as "12,34". Its answer
            // arrives through canInviteUids in onReginUidChanged.
            mViewModel.getCanInviteUidsForFriend(relationType,
                friendIds.joinToString(","))
        } else {
            // With no candidates, no query is made, so the empty view is shown directly and the
            // adapter keeps its empty list.
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    private fun onReginUidChanged(uid: ReginUid?) {
        val list: ArrayList<RecentContact>
        // A null result or a null uid list counts as no invitable uids, which leaves the list
        // empty.
        val uidSet = uid?.uids?.toSet() ?: emptySet()

        // Uids are compared as Long, so each contactId is parsed with toLong. If the merged list
        // does not exist yet, the result is empty.
        list = ArrayList(friendContacts?.filter { it.contactId.toLong() in uidSet } ?: emptyList())

        adapter?.setNewData(list)

        if (list.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }
    }

    private fun isInvalidAccount(account: String): Boolean {
        return TextUtils.isEmpty(account)
                || account == "41" || account == "50000"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatContactsEvent(event: ChatContactsEvent) {
        // Type 2 marks the hello contacts as loaded and type 1 marks the recent contacts as
        // loaded; other types are ignored.
        if (event.type == 2) {
            mViewModel.getHelloContacts()
            helloContactsLoaded = true
            refreshFriendList()
        } else if (event.type == 1) {
            recentContactsLoaded = true
            refreshFriendList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatStatusUpdateEvent(event: ChatStatusUpdateEvent) {
        if (event.type == 2) {
            // Only type 2 updates apply, and the size check skips any index beyond the current
            // list before notifyItemChanged is called.
            if (null != adapter && adapter!!.getData().size > event.index) {
                adapter!!.notifyItemChanged(event.index)
            }
        }
    }

    override fun onDestroyView() {
        // Unregisters before the view is torn down, so no event handler reaches binding after it
        // has been cleared.
        CoreUtils.unregister(this)
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setWindowAnimations(R.style.couple_dialog_anim)
        super.onViewCreated(view, savedInstanceState)
        // Registered before the two queries below are issued, so their ChatContactsEvent replies
        // can reach this dialog.
        CoreUtils.register(this)
        arguments?.let {
            location = it.getInt("location")
            relationType = it.getInt("relationType")
        }
        mViewModel.logCoupleEntry(location)
        mViewModel.queryHelloContacts()
        mViewModel.queryRecentContacts()
    }

    override fun setListener() {
        super.setListener()
        binding.ivClose.setOnClickListener {
            onCloseClick()
        }
        binding.tvRule.setOnClickListener {
            onRuleClick()
        }

        adapter = CoupleAdapter(ArrayList())
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        val itemSpaceHorizontal = ResUtils.getDimen(com.base.core.R.dimen.qb_px_7)

        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // The first row gets no top gap. Every row gets qb_px_7 below it, and later rows
                // also get it above, so adjacent rows are separated by twice that dimension.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 0
                } else {
                    outRect.top = itemSpaceHorizontal
                }
                outRect.bottom = itemSpaceHorizontal
            }
        })
        binding.recyclerView.adapter = adapter
        adapter?.setClickListener { bean -> onContactClick(bean) }
    }

    private fun onCloseClick() {
        dismissAllowingStateLoss()
    }

    private fun onRuleClick() {
        CommonWebViewActivity.start(binding.tvRule.context, WebUrl.getRelationRule())
    }


    private fun onContactClick(bean: RecentContact) {
        // The invite dialog opens only when contactId is non-null and the top activity is a
        // FragmentActivity that is not finishing. In every case, this dialog is dismissed
        // afterwards.
        bean.contactId?.apply {
            val act = BaseApp.gStack.topActivity
            if (act is FragmentActivity && !act.isFinishing()) {
                val coupleSvr = SC.get(ICoupleModuleSvr::class.java)
                val targetUid = this.toLong()
                coupleSvr.showInviteDialog(targetUid, location,
                    relationType, act.supportFragmentManager)
            }
        }
        dismissAllowingStateLoss()
    }
}
