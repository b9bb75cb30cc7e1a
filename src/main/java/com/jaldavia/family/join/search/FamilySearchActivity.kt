/*
 * Screen for searching families by text, with recent queries kept on the device and shown as
 * tappable tags. Enter, the search button and a tapped tag all lead to performSearch. An empty
 * query shows the history again. Any other query is saved to history and passed to FamilySearchVM.
 * Results come back through the observed searchResults and are shown by setAdapter, while onEmpty
 * swaps in the empty layout. History is one SpUtils string holding the toString of an ArrayList,
 * written by saveSearchHistory and parsed by loadSearchHistory.
 */
package com.jaldavia.family.join.search

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.core.utils.lp
import com.base.core.utils.onSingleClick
import com.jaldavia.family.R
import com.jaldavia.family.databinding.FamilyActivitySearchBinding
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat
import com.jaldavia.service.api.family.bean.FamilySearchData
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.dalvenix.core.util.ImeUtil
import com.pelridor.xchat_framework.util.util.SpUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class FamilySearchActivity : MVVMBaseActivity<FamilySearchVM>() {

    private lateinit var mBinding: FamilyActivitySearchBinding
    private var adapter: FamilySearchAdapter? = null

    companion object {
        private const val CACHE_KEY = "FamilySearchActivity"

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, FamilySearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): View {
        mBinding = FamilyActivitySearchBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun findView() {

    }

    override fun setView() {
        val statusBarHeight = StatusBarCompat.getStatusBarHeight(this)
        // Moves the top bar below the status bar; nothing changes if lp() yields null.
        mBinding.familyFlTop.lp()?.topMargin = statusBarHeight
        setSearchHistory()
    }

    override fun setListener() {
        mBinding.ivSearchClearHistory.onSingleClick {
            clearSearchHistory()
        }
        mBinding.etSearch.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                mBinding.etSearch.clearFocus()
            }
            return@setOnTouchListener super.onTouchEvent(event)
        }
        mBinding.etSearch.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                val searchText = mBinding.etSearch.text.toString().trim { it <= ' ' }
                performSearch(searchText)
            }
            false
        }
        mBinding.familyIvBack.onSingleClick { finish() }
        mBinding.tvSearch.onSingleClick {
            val searchText = mBinding.etSearch.text.toString().trim { it <= ' ' }
            performSearch(searchText)
        }
    }

    override fun initDataObserver() {
        super.initDataObserver()
        val data = mViewModel.searchResults
        // A null list is shown as an empty one, so setAdapter always receives a list.
        data.observe(this) { list: List<FamilySearchData>? ->
            setAdapter(list ?: emptyList())
        }
    }

    override fun onEmpty(apiCode: Int) {
        super.onEmpty(apiCode)
        // performSearch hides this empty layout again at the start of the next search.
        mBinding.rvSearchResult.visibility = View.GONE
        mBinding.layoutEmpty.visibility = View.VISIBLE
    }

    private var tagAdapter: TagAdapter<String>? = null
    private var inflater: LayoutInflater? = null
    private fun setSearchHistory() {
        val jsonList = loadSearchHistory()
        inflater = LayoutInflater.from(this)
        tagAdapter = object : TagAdapter<String>(jsonList) {
            override fun getView(parent: FlowLayout, position: Int, tag: String): View {
                val textView = inflater?.inflate(R.layout.item_search_history_tag, mBinding.flowSearchHistory, false) as TextView
                textView.text = tag
                return textView
            }
        }
        mBinding.flowSearchHistory.adapter = tagAdapter
        // The handler reads from the jsonList captured here, so tags and the texts they search
        // stay in step until setSearchHistory builds a new adapter.
        mBinding.flowSearchHistory.setOnTagClickListener { view, position, parent ->
            val tagText = jsonList[position]
            mBinding.etSearch.setText(tagText)
            mBinding.etSearch.setSelection(mBinding.etSearch.text.length)
            performSearch(tagText)
            false
        }
    }


    private fun setAdapter(data: List<FamilySearchData>) {
        // The first result builds the adapter, layout manager and click handler once; later
        // results only replace the adapter's data.
        if (adapter == null) {
            adapter = FamilySearchAdapter(data)
            mBinding.rvSearchResult.layoutManager = WrapContentLLManager(this, RecyclerView.VERTICAL)
            mBinding.rvSearchResult.adapter = adapter
            adapter?.setOnItemClickListener { adapter, _, position ->
                val item = adapter.data[position] as FamilySearchData
                RouterManager.openPage("/MGFamily/PreviewFamilyInfo") {
                    it["familyInternalId"] = item.id
                }
            }
        } else {
            adapter?.setNewData(data)
        }
    }


    /**
     * 加载搜索历史
     */
    private fun loadSearchHistory(): List<String> {
        val history = SpUtils.get(this, CACHE_KEY, "") as String
        if (history.isEmpty()) {
            return ArrayList()
        }
        // Strips the brackets written by ArrayList.toString, splits on commas and trims each
        // entry; e.g. "[b, a, c]" becomes [b, a, c].
        val substring = history.substring(1, history.length - 1)
        return substring.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            .map { it.trim { it <= ' ' } }
    }

    /**
     * 保存搜索记录（最新输入记录永远在最上面）
     */
    private fun saveSearchHistory(text: String) {
        if (text.isEmpty()) {
            return
        }
        val history = SpUtils.get(this, CACHE_KEY, "") as String
        val historyArray = ArrayList<String>()
        // The new text goes first, older entries equal to it are skipped, and the rest follow in
        // their old order until the list holds 9; e.g. stored "[a, b, c]" plus "b" gives "[b, a,
        // c]".
        historyArray.add(text)
        if (!TextUtils.isEmpty(history)) {
            val substring = history.substring(1, history.length - 1)
            substring.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .forEach { s -> val trim = s.trim { it <= ' ' };if (trim != text && historyArray.size < 9) historyArray.add(trim); }
        }
        SpUtils.put(this, CACHE_KEY, historyArray.toString())
    }

    /**
     * 清除所有搜索历史记录
     */
    private fun clearSearchHistory() {
        // An empty string makes loadSearchHistory return an empty list, so the rebuilt tag view
        // shows no history.
        SpUtils.put(this, CACHE_KEY, "")
        setSearchHistory()
    }

    /**
     * 主体执行搜索行为
     */
    private fun performSearch(text: String) {
        ImeUtil.hideSoftInput(this, mBinding.etSearch)
        // Old results are cleared first, so the previous list is not shown while the new search
        // runs.
        adapter?.setNewData(null)
        mBinding.layoutEmpty.visibility = View.GONE
        if (TextUtils.isEmpty(text)) {
            mBinding.layoutSearchHistory.visibility = View.VISIBLE
            mBinding.rvSearchResult.visibility = View.GONE
            setSearchHistory()
        } else {
            mBinding.rvSearchResult.visibility = View.VISIBLE
            mBinding.layoutSearchHistory.visibility = View.GONE
            // The query is saved before the ViewModel request, so it enters history whatever the
            // result; the visible tags are not rebuilt here.
            saveSearchHistory(text)
            mViewModel.searchFamily(text)
        }
    }


    override fun onPause() {
        super.onPause()
        ImeUtil.hideSoftInput(this, mBinding.etSearch)
    }

    override fun onResume() {
        super.onResume()
        // Runs 100 ms after resume rather than at once, then clears focus and closes the soft
        // keyboard.
        mHandler.postDelayed(Runnable {
            mBinding.etSearch.clearFocus()
            ImeUtil.closeSoftInput(this, mBinding.etSearch)
        }, 100)
    }
}
