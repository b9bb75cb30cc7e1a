/*
 * Lists the device's external images as a four-column grid, newest first. setView starts a
 * main-thread coroutine that runs queryPhotos off the main thread through GlobalScope.async, waits
 * for the result and passes the rows to updateAdapter. onStop cancels that coroutine. Both header
 * views just finish the activity.
 */
package com.jaldavia.mobile.photo

import android.content.ContentUris
import android.provider.MediaStore
import android.view.View
import com.base.core.BaseApp
import com.jaldavia.app.databinding.CommonActivityPhotoPickerBinding
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.ui.baseview.BaseActivity
import com.dalvenix.core.util.DensityUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PhotoPickerActivity : BaseActivity() {
    private lateinit var binding: CommonActivityPhotoPickerBinding
    private var adapter: PictureAdapter? = null
    /**
     * Set in setView and cancelled in onStop. A cancelled await ends the coroutine, so
     * updateAdapter is not reached after stop.
     */
    private var loadJob: Job? = null

    override fun getContentView(): View {
        binding = CommonActivityPhotoPickerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setListener() {
        binding.imageView.setOnClickListener {
            finish()
        }
        binding.textView.setOnClickListener {
            finish()
        }
    }

    override fun setView() {
        loadJob = GlobalScope.launch(Dispatchers.Main) {
            val list = GlobalScope.async {
                queryPhotos()
            }.await()
            updateAdapter(list)
        }
    }

    override fun onStop() {
        super.onStop()
        loadJob?.cancel()
    }

    override fun findView() {}

    /**
     * A null cursor gives an empty list. Rows arrive sorted by DATE_ADDED descending, and each
     * row's _ID is appended to the external images URI, so an image with id 42 becomes that URI
     * plus "/42".
     */
    private fun queryPhotos(): MutableList<PhotoInfo> {
        val result = mutableListOf<PhotoInfo>()
        val cursor = contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            null, null, null, MediaStore.Images.Media.DATE_ADDED + " desc"
        )
        cursor?.let { c->
            val idColumns = MediaStore.Images.Media._ID
            while (c.moveToNext()) {
                val id = c.getLong(c.getColumnIndexOrThrow(idColumns))
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                result.add(PhotoInfo(uri, false))
            }
            c.close()
        }
        return result
    }

    private fun updateAdapter(list: MutableList<PhotoInfo>) {
        // The first load builds the adapter, the grid manager and a 5 dp spacing decoration
        // converted to pixels. Later loads only swap the data, so the decoration is not added
        // twice.
        if (adapter == null) {
            adapter = PictureAdapter(list)
            val layoutManager = GridWrapContentLLManager(this, 4)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(DensityUtil.dp2px(BaseApp.gContext, 5f), false))
            binding.recyclerView.adapter = adapter
        } else {
            adapter?.setNewData(list)
        }
    }
}
