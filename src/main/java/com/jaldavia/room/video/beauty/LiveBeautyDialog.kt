/*
 * Bottom dialog for live beauty settings. setView loads the configs from the view model on the IO
 * dispatcher, then posts to mHandler to build two horizontal lists: category tabs
 * (BeautyConfigData) and the selected tab's effects (BeautyEffectData). tabIndex and effectIndex
 * point at the current tab and effect. The seek bar writes sdkParam.effectValue into that effect
 * and applies it with setBeautyEffect2. Clicks and drag ends save the data with saveBeautyConfigs,
 * and a reset clears it with saveBeautyJson(""). binding is assigned only in getContentView and is
 * dereferenced with !! everywhere else, so getContentView must run before setView, setListener or
 * any list callback.
 */
package com.jaldavia.room.video.beauty

import android.content.DialogInterface
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.base.core.BaseApp
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogFragmentBeautyBinding
import com.jaldavia.service.api.live.beauty.BeautyConfigData
import com.jaldavia.service.api.live.beauty.BeautyEffectData
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.LimitClickUtils
import com.pelridor.xchat_framework.util.ListUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @description: 主播端美颜
 */
class LiveBeautyDialog : MVVMBaseDialogFragment<LiveBeautyVM>() {
    //<editor-fold defaultstate="collapsed" desc="ADAPTER">
    /**
     * 效果列表适配器
     */
    private var effectAdapter: BeautyEffectAdapter? = null

    /**
     * tab列表适配器
     */
    private var tabAdapter: BeautyTabAdapter? = null

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="ARG">
    /**
     * 标记当前选中的tab
     */
    private var tabIndex = 0

    /**
     * 标记当前选中的子项
     */
    private var effectIndex = 0

    /**
     * 快捷点击处理
     */
    private val clickLimiter = LimitClickUtils()
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="VIEW">
    private var binding: RoomDialogFragmentBeautyBinding? = null

    /**
     * 首次进来，展示获取到的配置
     */
    private fun showEffectsFromInit(list: List<BeautyConfigData>) {
        // tabIndex starts at 0, so on first load list[tabIndex] is the same first tab that is
        // marked selected here. An empty list leaves both lists unbuilt.
        if (list.isNotEmpty()) {
            list[0].isSelected = true
            showTabList(list)
            val selectedTab = list[tabIndex]
            showEffectList(selectedTab.propertyList)
            // 没有选中项时为列表长度
            effectIndex = selectedTab.propertyList.size
            // Example: with five effects where the third has isSelected set, effectIndex becomes 2
            // and the loop stops there. If no effect is selected, effectIndex stays 5 and the seek
            // bar is left unchanged.
            for (i in selectedTab.propertyList.indices) {
                val effectData = selectedTab.propertyList[i]
                if (effectData.isSelected) {
                    effectIndex = i
                    // A positive uiState hides the seek bar and its value label. Zero or below
                    // shows both with sdkParam.effectValue. Without an sdkParam they keep whatever
                    // they showed before.
                    if (effectData.uiState > 0) {
                        binding!!.seekBar.visibility = View.GONE
                        binding!!.tvValue.visibility = View.GONE
                    } else {
                        binding!!.seekBar.visibility = View.VISIBLE
                        binding!!.tvValue.visibility = View.VISIBLE
                        val sdkParamData = effectData.sdkParam
                        if (sdkParamData != null) {
                            binding!!.tvValue.text = sdkParamData.effectValue.toString()
                            binding!!.seekBar.progress = sdkParamData.effectValue
                        }
                    }
                    break
                }
            }
        }
    }

    /**
     * 效果列表展示
     */
    private fun showEffectList(data: List<BeautyEffectData>?) {
        // The adapter and its click handler are built only once. Later calls just swap the rows
        // with setNewData, so the same adapter shows either a tab's effects or an expanded
        // effect's children.
        if (effectAdapter == null) {
            // The context falls back from the fragment to its activity and then to the top
            // activity on the stack. If none is available, the dialog closes instead of building
            // the list.
            var fContext = context
            if (fContext == null) fContext = activity
            if (fContext == null) fContext = BaseApp.gStack.topActivity
            if (fContext == null) {
                dismissAllowingStateLoss()
                return
            }
            effectAdapter = BeautyEffectAdapter(data)
            binding!!.rvEffect.layoutManager = WrapContentLLManager(fContext, LinearLayoutManager.HORIZONTAL)
            binding!!.rvEffect.adapter = effectAdapter
            // Click flow: clear isSelected on every shown row, select the clicked row, and update
            // the seek bar. Then branch: an item with children is expanded, an item with an
            // sdkParam is applied, and an item with neither resets the tab. The handler ends by
            // saving.
            effectAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                effectIndex = position
                // Only the reset branch sets needSave. When it is set, the end of the handler
                // clears the saved JSON instead of saving the current tab data.
                var needSave = false
                if (effectAdapter != null) {
                    for (beautyEffectData in effectAdapter!!.data) {
                        beautyEffectData.isSelected = false
                    }
                    val effectData = effectAdapter!!.data[position]
                    effectData.isSelected = true
                    if (effectData.uiState > 0) {
                        binding!!.seekBar.visibility = View.GONE
                        binding!!.tvValue.visibility = View.GONE
                    } else {
                        binding!!.seekBar.visibility = View.VISIBLE
                        binding!!.tvValue.visibility = View.VISIBLE
                        val sdkParamData = effectData.sdkParam
                        if (sdkParamData != null) {
                            binding!!.tvValue.text = sdkParamData.effectValue.toString()
                            binding!!.seekBar.progress = sdkParamData.effectValue
                        }
                    }
                    // An expandable item replaces the effect list with its children. effectIndex
                    // then points at the first selected child, or 0 if no child is selected.
                    if (!ListUtils.isEmpty(effectData.propertyList)) {
                        // 可展开
                        showEffectList(effectData.propertyList)
                        effectIndex = 0
                        val propertyList = effectData.propertyList!!
                        for (i in propertyList.indices) {
                            val beautyEffectData = propertyList[i]
                            if (beautyEffectData.isSelected) {
                                effectIndex = i
                                break
                            }
                        }
                    } else {
                        // 不可展开
                        val sdkParamData = effectData.sdkParam
                        if (sdkParamData != null) {
                            // The LUT directory is prefixed only when the path does not already
                            // start with getLutPath(). Example: a relative path x becomes
                            // getLutPath()+x on the first click and stays that way on later clicks
                            // instead of gaining a second prefix.
                            if (!TextUtils.isEmpty(sdkParamData.path) && !sdkParamData.path!!.startsWith(mViewModel.getLutPath())) {
                                sdkParamData.path = mViewModel.getLutPath() + sdkParamData.path
                            }
                            // Ids above 10 are stored under BEAUTY_FACE_SAVE and ids 1 to 10 under
                            // BEAUTY_WHITE_SAVE. For example, id 12 writes the first key, id 4
                            // writes the second, and id 0 or below writes neither.
                            if (effectData.id > 10) {
                                Config.getInstance(BaseApp.getContext()).setInt("BEAUTY_FACE_SAVE", effectData.id)
                            } else if (effectData.id > 0) {
                                Config.getInstance(BaseApp.getContext()).setInt("BEAUTY_WHITE_SAVE", effectData.id)
                            }
                            mViewModel.setBeautyEffect2(sdkParamData)
                            // Redraws the rows so the changed isSelected flags show.
                            adapter.notifyDataSetChanged()
                        } else if (tabAdapter != null) {
                            val beautyData = tabAdapter!!.data[tabIndex]
                            showEffectList(beautyData.propertyList)
                            effectIndex = -1
                            if (effectData.id >= 0) {
                                // When clickLimiter reports a fast click for this id within 500,
                                // the handler returns here. At that point the list has already
                                // been reset, but no stored key, effect value or save has been
                                // touched yet.
                                if (clickLimiter.isFastClick(effectData.id, 500)) {
                                    return@setOnItemClickListener
                                }
                                // Both stored keys are set to 0, so neither key keeps an id after
                                // a reset.
                                Config.getInstance(BaseApp.getContext()).setInt("BEAUTY_FACE_SAVE", 0)
                                Config.getInstance(BaseApp.getContext()).setInt("BEAUTY_WHITE_SAVE", 0)
                                // A tab with beautyId 3 is reset by reapplying its first item's
                                // sdkParam, prefixed the same way as above. Any other tab has
                                // effectValue set to 0 on every item and every child, and each one
                                // is applied as soon as it changes.
                                if (beautyData.beautyId == 3) {
                                    val beautyEffectData = beautyData.propertyList[0].sdkParam
                                    if (beautyEffectData != null) {
                                        if (!TextUtils.isEmpty(beautyEffectData.path) && !beautyEffectData.path!!.startsWith(mViewModel.getLutPath())) {
                                            beautyEffectData.path = mViewModel.getLutPath() + beautyEffectData.path
                                        }
                                        mViewModel.setBeautyEffect2(beautyEffectData)
                                    }
                                } else {
                                    for (config in beautyData.propertyList) {
                                        val sdkEffectData = config.sdkParam
                                        if (sdkEffectData != null) {
                                            sdkEffectData.effectValue = 0
                                            mViewModel.setBeautyEffect2(sdkEffectData)
                                        }
                                        val childList = config.propertyList
                                        if (childList != null) {
                                            for (cc in childList) {
                                                val childParam = cc.sdkParam
                                                if (childParam != null) {
                                                    childParam.effectValue = 0
                                                    mViewModel.setBeautyEffect2(childParam)
                                                }
                                            }
                                        }
                                    }
                                }
                                // Makes the end of the handler call saveBeautyJson("") rather than
                                // saveBeautyConfigs.
                                needSave = true
                            }
                        }
                    }
                }
                // Saving runs after every click that reaches this point, including expand clicks.
                // It is skipped while tabAdapter is null.
                if (tabAdapter != null) {
                    if (needSave) {
                        mViewModel.saveBeautyJson("")
                    } else {
                        mViewModel.saveBeautyConfigs(tabAdapter!!.data)
                    }
                }
            }
        } else {
            effectAdapter!!.setNewData(data)
        }
    }

    /**
     * tab列表展示
     */
    private fun showTabList(data: List<BeautyConfigData>) {
        // Built once like the effect list. Later calls only replace the tab data.
        if (tabAdapter == null) {
            var fContext = context
            if (fContext == null) fContext = activity
            if (fContext == null) fContext = BaseApp.gStack.topActivity
            if (fContext == null) {
                dismissAllowingStateLoss()
                return
            }
            tabAdapter = BeautyTabAdapter(data)
            binding!!.rvTab.layoutManager = WrapContentLLManager(fContext, LinearLayoutManager.HORIZONTAL)
            binding!!.rvTab.adapter = tabAdapter
            tabAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                if (tabIndex == position) {
                    return@setOnItemClickListener
                }
                tabIndex = position
                if (tabAdapter != null) {
                    if (tabAdapter!!.data != null) {
                        for (cc in tabAdapter!!.data) {
                            cc.isSelected = false
                        }
                        tabAdapter!!.data[position].isSelected = true
                    }
                }
                if (tabAdapter != null) {
                    val tabData = tabAdapter?.getItem(position)
                    if (tabData != null) {
                        // A tab switch always shows the tab's top-level effects. effectIndex moves
                        // to the first selected effect, or 0 if none is selected, and the seek bar
                        // follows that effect. Example: effects [A, B*, C] give effectIndex 1 and
                        // B's value on the bar. An empty tab leaves effectIndex at 0 and the bar
                        // unchanged.
                        showEffectList(tabData.propertyList)
                        effectIndex = 0
                        if (!ListUtils.isEmpty(tabData.propertyList)) {
                            for (i in tabData.propertyList.indices) {
                                val effectData = tabData.propertyList[i]
                                if (effectData.isSelected) {
                                    effectIndex = i
                                    break
                                }
                            }
                            if (tabData.propertyList[effectIndex].uiState > 0) {
                                binding!!.seekBar.visibility = View.GONE
                                binding!!.tvValue.visibility = View.GONE
                            } else {
                                binding!!.seekBar.visibility = View.VISIBLE
                                binding!!.tvValue.visibility = View.VISIBLE
                                val sdkParamData = tabData.propertyList[effectIndex].sdkParam
                                if (sdkParamData != null) {
                                    binding!!.tvValue.text = sdkParamData.effectValue.toString()
                                    binding!!.seekBar.progress = sdkParamData.effectValue
                                }
                            }
                        }
                    }
                }
                // Redraws every tab so the indicator follows the new isSelected flags.
                tabAdapter?.notifyDataSetChanged()
            }
        } else {
            tabAdapter!!.setNewData(data)
        }
    }

    /**
     * Window settings given to the base dialog: bottom gravity, a height taken from the
     * beauty_dialog_height dimension cut to Int, and dimming behind the dialog.
     */
    override fun isSetWindow(): Boolean = true

    override fun getHeight(): Int = BaseApp.gContext.resources.getDimension(R.dimen.beauty_dialog_height).toInt()

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isDimAmount(): Boolean = true

    override fun setListener() {
        super.setListener()
        if (dialog != null) {
            // Only a cancel, such as a back press or a touch outside, sends
            // RoomAction.OnBeautyDialogDismiss. A dismiss from code does not trigger this
            // listener.
            dialog!!.setOnCancelListener { dialogInterface: DialogInterface? ->
                CoreUtils.send(RoomAction.OnBeautyDialogDismiss())
            }
        }
        binding!!.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user act here. Progress set in code by the list handlers
                // neither reapplies an effect nor rewrites the label.
                if (fromUser) {
                    // The value update is posted to mHandler, so the label change below happens
                    // before the posted block runs.
                    mHandler.post {
                        if (tabAdapter != null) {
                            if (tabAdapter?.data != null) {
                                val data = tabAdapter?.data?.get(tabIndex)
                                if (data != null) {
                                    // The tab's own item is written only when the effect list
                                    // shows that same propertyList instance. While an expanded
                                    // child list is showing, this step is skipped.
                                    if (data.propertyList != null && data.propertyList === effectAdapter?.data) {
                                        val child: BeautyEffectData? = data.propertyList[effectIndex]
                                        if (child != null) {
                                            if (child.sdkParam != null) {
                                                child.sdkParam?.effectValue = progress
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Writes the row at effectIndex in the shown list. When that list is the
                        // tab's own propertyList, this is the same object as above and gets the
                        // same value.
                        if (effectAdapter != null) {
                            if (effectAdapter?.data != null) {
                                val child: BeautyEffectData? = effectAdapter?.data?.get(effectIndex)
                                if (child != null) {
                                    if (child.sdkParam != null) {
                                        child.sdkParam?.effectValue = progress
                                    }
                                }
                            }
                        }
                        // The edited sdkParam gets the LUT prefix at most once and is applied at
                        // once. Saving waits for onStopTrackingTouch.
                        if (effectAdapter != null) {
                            if (effectAdapter?.data != null) {
                                val child: BeautyEffectData? = effectAdapter?.data?.get(effectIndex)
                                if (child != null) {
                                    val data = child.sdkParam
                                    if (data != null) {
                                        if (!TextUtils.isEmpty(data.path) && !data.path!!.startsWith(mViewModel.getLutPath())) {
                                            data.path = mViewModel.getLutPath() + data.path
                                        }
                                        mViewModel.setBeautyEffect2(data)
                                    }
                                }
                            }
                        }
                    }
                    binding!!.tvValue.text = progress.toString()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                L.info("devtag", "onStartTrackingTouch")
            }

            // The tab data is saved once per drag, when the finger lifts, rather than on every
            // progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                L.info("devtag", "onStopTrackingTouch")
                if (tabAdapter != null) {
                    mViewModel.saveBeautyConfigs(tabAdapter!!.data)
                }
            }
        })
    }

    override fun setView() {
        super.setView()
        // Configs are read on the IO dispatcher. The view work in showEffectsFromInit is posted to
        // mHandler, because the adapters and binding are touched there.
        lifecycleScope.launch(Dispatchers.IO) {
            val list = mViewModel.getBeautyConfigs()
            mHandler.post { showEffectsFromInit(list) }
        }
        // Pressing the compare button calls updateBeauty2(false), and lifting or cancelling calls
        // updateBeauty2(true). Returning true consumes the touch, so the later up or cancel events
        // of the same gesture reach this listener.
        binding!!.btnCompare.setOnTouchListener { _: View?, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> mViewModel.updateBeauty2(false)
                MotionEvent.ACTION_UP -> mViewModel.updateBeauty2(true)
                MotionEvent.ACTION_CANCEL -> mViewModel.updateBeauty2(true)
            }
            true
        }
    }

    override fun getContentView(): View {
        binding = RoomDialogFragmentBeautyBinding.inflate(layoutInflater)
        return binding!!.root
    }
    //</editor-fold>
}
