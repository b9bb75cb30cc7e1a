/*
 * Shows the room's covers as a four-column grid in a bottom dialog and lets the user toggle one
 * into or out of use. Each list emission goes through setAdapter, which builds the adapter once
 * and afterwards only swaps its data. A click sends selectCover, and any value on messageData
 * shows a success toast and re-requests the list, so the grid picks up the new isUse flags. The
 * binding lives only between getContentView and onDestroyView.
 */
package com.jaldavia.room.audio.cover

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.base.core.BaseApp
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogFragmentCoverBinding
import com.jaldavia.service.api.room.bean.RoomCover
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.LimitClickUtils

class RoomCoverDialog : MVVMBaseDialogFragment<RoomCoverVM>() {

    private var binding: RoomDialogFragmentCoverBinding? = null
    
    private var selectedCover: RoomCover? = null
    private val clickLimiter = LimitClickUtils()
    private var adapter: RoomCoverAdapter? = null

    override fun getContentView(): View {

        binding = RoomDialogFragmentCoverBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun initDataObserver() {
        super.initDataObserver()

        //列表数据
        mViewModel.queryCover();

        // The observer assumes a non-null list; a null value throws here.
        mViewModel.coverListData.observe(this) { list ->
            setAdapter(list!!)
        }

        //操作结果
        mViewModel.messageData.observe(this){
            BellToast.showToast(ResUtils.getText(R.string.room_cover_select_success));
            //刷新列表
            mViewModel.queryCover();
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null;
    }

    private fun setAdapter(data:List<RoomCover>) {
        // Layout manager, spacing decoration and click listener are set only for the first list,
        // so later refreshes do not stack decorations.
        if(adapter == null){
           adapter =  RoomCoverAdapter(data)
           binding!!.recyclerView.layoutManager = GridWrapContentLLManager(context, 4);
           binding!!.recyclerView.addItemDecoration(GridSpacingItemDecoration(DensityUtil.dip2px(BaseApp.gContext, 10f), false));
           binding!!.recyclerView.adapter = adapter;
           adapter?.setOnItemClickListener { _, _, position ->
               //频控
               if (clickLimiter.isFastClick("setAdapter", 1000)) {
                   return@setOnItemClickListener;
               }
               val item = adapter!!.data[position];
               selectedCover = item;

               // An in-use cover is sent with type 2 to cancel it; any other cover is sent with
               // type 1 to apply it.
               if (item.isUse == 1) {
                   mViewModel.selectCover(item.frameId, 2);
               } else {
                   mViewModel.selectCover(item.frameId, 1);
               }
           }
       }else {
            adapter!!.setNewData(data);
       }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM;
    }

    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        BellToast.showToast(msg);
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun setListener() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setWindowAnimations(R.style.BottomDialogAnimation)
    }

    override fun getHeight(): Int {
        // getDimension returns pixels as a float and toInt truncates, so 299.7 becomes 299.
        return BaseApp.gContext.resources.getDimension(R.dimen.room_cover_dialog_height).toInt()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Committing with state loss allowed lets the dialog be added even after the host has
        // saved its state, though the transaction is then not kept on restore.
        val tran = manager.beginTransaction();
        tran.add(this, tag);
        tran.commitAllowingStateLoss();
    }
}
