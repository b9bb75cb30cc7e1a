/*
 * Shows and edits the room's boss list when the intent extra type is 2, and the host list for any
 * other value, including the default 0. initDataObserver reads type, sets the titles, asks
 * RoomSettingVM for the role users and listens on the ROOM_HOST_CHANGE bus. The rows arrive as a
 * RoomEvent.OnQueryHostSuccess delivered to onQueryHostSuccess, which passes them to setAdapter. A
 * delete goes through a confirmation dialog that calls removeUserRole. The row is dropped only
 * when ROOM_HOST_CHANGE later fires, using the player stored in selectedPlayer. The same type is
 * passed on to the add and record screens.
 */
package com.jaldavia.room.audio.setting.host

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.base.LiveDataBus
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.room.R
import com.jaldavia.room.audio.setting.add.RoomAddHostActivity
import com.jaldavia.room.audio.setting.record.RoomRoleRecordActivity
import com.jaldavia.room.databinding.RoomActivityHostBinding
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomPlayer
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.util.ListUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomHostActivity : MVVMBaseActivity<RoomSettingVM>() {

    private lateinit var binding: RoomActivityHostBinding
    /**
     * Created on the first setAdapter call and reused afterwards, so the delete listener is
     * attached only once.
     */
    private var adapter: HostAdapter? = null

    /**
     * The value 2 selects boss mode. It is filled in initDataObserver, and the click lambdas read
     * it when clicked, not when they are set.
     */
    private var type: Int = 0

    /**
     * Last player whose action icon was tapped. The bus observer removes this player, so it must
     * be set before removeUserRole runs.
     */
    private var selectedPlayer: RoomPlayer? = null


    override fun getContentView(): View {
        binding = RoomActivityHostBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun findView() {

    }

    override fun setListener() {
        binding.toolBar.setOnLeftImgBtnClickListener {
            finish()
        }

        binding.toolBar.setOnRightImgBtnClickListener {
            val intent = Intent(this, RoomAddHostActivity::class.java)
            intent.putExtra("type", type)
            startActivity(intent)
        }

        // This label and textView3 both open the same record screen with the current type.
        binding.textView2.setOnClickListener {
            val intent = Intent(this, RoomRoleRecordActivity::class.java)
            intent.putExtra("type", type)
            startActivity(intent)
        }


        binding.textView3.setOnClickListener {
            val intent = Intent(this, RoomRoleRecordActivity::class.java)
            intent.putExtra("type", type)
            startActivity(intent)
        }
    }

    override fun setView() {
        // Paired with the unregister call in onDestroy, so the registration lasts exactly as long
        // as the activity.
        CoreUtils.register(this)
    }

    override fun initDataObserver() {
        super.initDataObserver()
        type = intent.getIntExtra("type", 0)

        if (type == 2) {
            binding.toolBar.setTitle(ResUtils.getString(R.string.room_boss_manage_title))
            binding.textView1.text = ResUtils.getText(R.string.room_boss_list_title)
            binding.textView4.text = ResUtils.getText(R.string.room_boss_desc)
        } else {
            binding.toolBar.setTitle(ResUtils.getString(R.string.room_host_manage_title))
            binding.textView1.text = ResUtils.getText(R.string.room_host_list_title)
            // Host mode has no description text, so the field is cleared.
            binding.textView4.text = ""
        }

        // type is read just above, so the list request uses the intent value rather than the
        // default.
        mViewModel.loadRoleUsers(type)

        // Observing with the activity as owner ties the subscription to its lifecycle. A signal
        // that arrives before any row was tapped is ignored.
        LiveDataBus.with("ROOM_HOST_CHANGE").observe(this, {
            val host = this.selectedPlayer ?: return@observe
            adapter?.data?.also { it1 ->
                if (!ListUtils.isEmpty(it1)) {
                    // remove matches the stored player by RoomPlayer equality, and the whole list
                    // is then redrawn.
                    it1.remove(host)
                    adapter?.notifyDataSetChanged()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
    }

    /**
     * Runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQueryHostSuccess(success: RoomEvent.OnQueryHostSuccess) {
        val data = success.hosts
        setAdapter(data)
    }

    private fun setAdapter(mDataList: List<RoomPlayer>) {
        // An empty result hides the list and shows linearLayout1 in its place.
        if (ListUtils.isEmpty(mDataList)) {
            binding.recyclerView.visibility = View.GONE
            binding.linearLayout1.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.linearLayout1.visibility = View.GONE
            if (type == 2) {
                binding.textView1.text = ResUtils.getText(R.string.room_boss_list_title)
            } else {
                binding.textView1.text = ResUtils.getText(R.string.room_host_list_title)
            }
        }

        // The adapter is built even for an empty list, so later results go through setNewData on
        // the same instance.
        if (adapter == null) {
            adapter = HostAdapter(mDataList)
            val manager = WrapContentLLManager(
                this,
                LinearLayoutManager.VERTICAL
            )
            binding.recyclerView.layoutManager = manager
            //禁止变更动画
            binding.recyclerView.itemAnimator = null
            //cache
            binding.recyclerView.setItemViewCacheSize(10)
            binding.recyclerView.isDrawingCacheEnabled = true
            binding.recyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
            // A fixed size lets RecyclerView skip measuring itself again when its items change.
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.adapter = adapter
            adapter!!.setOnDeleteListener(object : HostAdapter.OnDeleteListener {
                override fun onDelete(item: RoomPlayer) {
                    // Stored before the dialog opens so the ROOM_HOST_CHANGE observer knows which
                    // row to drop. Cancelling leaves it set.
                    this@RoomHostActivity.selectedPlayer = item
                    val dialog = BaseDialog(
                        this@RoomHostActivity,
                        resources.getString(R.string.room_delete_host_confirm),
                        object : BaseDialog.OnDialogClickListener {
                            override fun onOk() {

                                // type tells the view model which role to remove: boss for 2, host
                                // otherwise.
                                mViewModel.removeUserRole(item.uid, type)

                            }

                            override fun onCancel() {

                            }
                        })
                    dialog.show()


                }
            })
        } else {
            adapter!!.setNewData(mDataList)
        }
    }
}
