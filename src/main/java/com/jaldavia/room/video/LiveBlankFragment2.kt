/*
 * A fragment whose only work is to load one cover image from its arguments into an ImageView, with
 * a placeholder drawable. All other BaseFragment hooks are left empty or return fixed values.
 */
package com.jaldavia.room.video

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.ui.baseview.BaseFragment

class LiveBlankFragment2 : BaseFragment() {

    override fun setView() {}

    override fun setListener() {}

    override fun initBefore() {}

    override fun findView() {}

    override fun getContainerViewId(): Int {
        return 0
    }

    override fun needCacheInMemory(): Boolean {
        return false
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun getContentViewId(): Int {
        return R.layout.d1
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no arguments are set, the method returns before touching the view, so no image is
        // loaded.
        val bundle = arguments ?: return
        val imageView = findViewById(R.id.T4) as ImageView
        // If the "cover" key is missing, cover is null and is still passed to the loader together
        // with the R.drawable.G0 placeholder.
        val cover = bundle.getString("cover")
        ImageLoadUtils.loadImageWithPlaceholder(context, cover, imageView, R.drawable.G0)
    }

}
