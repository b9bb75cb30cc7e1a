/*
 * Lets the user pick one room tag and save it as the room's label. Tags are requested through
 * RoomSettingVM.loadRoomTags and arrive as an OnGetRoomTagSuccess event, which reaches this
 * activity only while it is registered with CoreUtils, from setView until destroy. setAdapter
 * preselects the room's current tag, item clicks leave at most one tag selected, and the save
 * action sends the selected tag's name and id to updateRoomSetting. An OnUpdateRoomInfoSuccess
 * event then shows a toast and closes the screen.
 */
package com.jaldavia.room.audio.setting.tag

import android.view.View
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.room.R
import com.jaldavia.room.audio.setting.host.RoomSettingVM
import com.jaldavia.room.databinding.RoomActivityTagBinding
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomSettingBean
import com.jaldavia.service.api.room.bean.RoomTag
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.util.ListUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.recyclerview.widget.LinearLayoutManager

class RoomTagActivity : MVVMBaseActivity<RoomSettingVM>() {

    private lateinit var mBinding: RoomActivityTagBinding
    private var adapter : RoomTagAdapter ? = null

    override fun getContentView(): View {
        mBinding = RoomActivityTagBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun setView() {
        CoreUtils.register(this)
    }

    override fun setListener() {
        mBinding.llTitle.setOnLeftImgBtnClickListener {
            onBackClick()
        }

        mBinding.llTitle.setOnRightTitleClickListener {
            onSaveClick()
        }
    }

    override fun findView() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetRoomTagSuccess(success: RoomEvent.OnGetRoomTagSuccess){
        val list = success.tags
        setAdapter(list)
    }

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.loadRoomTags()
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        CoreUtils.unregister(this)
    }

    private fun setAdapter(tags : MutableList<RoomTag>){
        // Preselect the room's current tag
        for (tag in tags) {
            // The current tag id is read from the room session on every pass. The loop stops at
            // the first match, so it marks at most one tag, and none when no id matches.
            if (tag.id == SC.get(IRoomService::class.java).roomSession.roomInfo.tagId){
                tag.setSelected(true)
                break
            }
        }

        if (adapter == null){
            adapter = RoomTagAdapter(tags)
            val manager = WrapContentLLManager(this, LinearLayoutManager.VERTICAL)
            mBinding.rvList.layoutManager = manager
            // Without an item animator, the full notifyDataSetChanged after each click redraws the
            // rows with no change animation.
            mBinding.rvList.itemAnimator = null
            mBinding.rvList.setItemViewCacheSize(10)
            mBinding.rvList.isDrawingCacheEnabled = true
            mBinding.rvList.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
            mBinding.rvList.setHasFixedSize(true)
            mBinding.rvList.adapter = adapter

            adapter!!.setOnItemClickListener{ adapter, view, position ->
                onTagItemClick(adapter, view, position)
            }
        }else{
            adapter!!.setNewData(tags)
        }
    }

    // Single selection: clear every tag, then toggle the clicked one
    private fun onTagItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int){
        // The new state is read before all tags are cleared; reading it afterwards would always
        // give true, so a selected tag could never be turned off. Example: tapping the selected
        // tag clears every tag and leaves it off, while tapping another tag clears every tag and
        // selects only that one.
        val isSelected = !this.adapter!!.data[position].isSelected()

        this.adapter!!.data.forEach {
            it.setSelected(false)
        }

        this.adapter!!.data[position].setSelected(isSelected)

        this.adapter!!.notifyDataSetChanged()
    }

    private fun onBackClick(){
        finish()
    }

    private fun onSaveClick(){
        adapter?.let {
            // With no tag selected, nothing is sent and the screen stays open.
            if (!ListUtils.isEmpty(it.data)){
                it.data.forEach { tag ->
                    if (tag.isSelected()){
                        val roomSettingBean = RoomSettingBean()
                        roomSettingBean.setLabel(tag.name)
                        roomSettingBean.setLabelId(tag.id)
                        mViewModel.updateRoomSetting(roomSettingBean)
                    }
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateRoomInfoSuccess(success: RoomEvent.OnUpdateRoomInfoSuccess){
        BellToast.showToast(ResUtils.getText(R.string.M3))
        finish()
    }
}
