/*
 * A bottom-anchored dialog lets the user pick a device image or take a new photo, then reports the
 * choice as UserAction.OnPhotoCameraSuccess through CoreUtils.send and dismisses itself. When its
 * view is created it queries MediaStore on a background coroutine, reverses the results and
 * prepends a placeholder for the camera cell. It then posts the list to the main thread to build
 * or refresh the adapter. Tapping position 0 starts the camera with a FileProvider Uri kept in
 * photoUri. That Uri survives recreation through the saved-instance Bundle and is sent once the
 * camera returns RESULT_OK.
 */
package com.jaldavia.user.account

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.base.core.BaseApp
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.jaldavia.user.R
import com.jaldavia.user.UserAction
import com.jaldavia.user.databinding.UserDialogFragmentPhotoSelectBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvenix.core.CoreUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

internal class UserPhotoDialog : BaseDialogFragment() {
    private lateinit var binding: UserDialogFragmentPhotoSelectBinding

    private var adapter: UserPhotoAdapter? = null
    /**
     * onActivityResult checks this request code to recognise the camera result; any other request,
     * or a result that is not OK, is ignored and the dialog stays open.
     */
    private val cameraRequestCode = 1
    private var photoPath: String? = null
    /**
     * launchCamera sets this before the camera starts and onViewCreated restores it after
     * recreation; onActivityResult reads it, so it has to be initialised by the time a camera
     * result arrives.
     */
    private lateinit var photoUri: Uri

    override fun getContentView(): View {
        binding = UserDialogFragmentPhotoSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            CoreUtils.send(UserAction.OnPhotoCameraSuccess(photoUri))
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            // getDimension returns pixels as a float, which toInt truncates; the width fills the
            // screen and the dialog sits at the bottom edge.
            layoutParams.height = BaseApp.gContext.resources.getDimension(R.dimen.user_photo_dialog_height).toInt()
            window.attributes = layoutParams
            // With a dim amount of zero the content behind stays undimmed, and the colour drawable
            // set next replaces the default window background.
            window.setDimAmount(0f)

            window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(BaseApp.gContext, R.color.user_photo_dialog_background)))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This guard is needed because photoUri is only assigned once the camera has been
        // launched, and reading an unassigned lateinit property throws.
        if (::photoUri.isInitialized) outState.putParcelable(KEY_PHOTO_URI, photoUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restoring the Uri lets a camera result that arrives after the fragment was recreated
        // still send the right file.
        savedInstanceState?.getParcelable<Uri>(KEY_PHOTO_URI)?.let { photoUri = it }
        // GlobalScope.launch runs the MediaStore query off the main thread by default, and
        // queryGalleryPhotos hands the result back through CoreUtils.runInMainThread.
        GlobalScope.launch {
            queryGalleryPhotos()
        }
    }

    override fun setListener() {
        super.setListener()
        binding.btnCancel.setOnClickListener { onCancelClick(this, it)  }
    }

    private fun onCancelClick(dialog: UserPhotoDialog, v: View) {
        dialog.dismissAllowingStateLoss()
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // getExternalFilesDir can return null, and File.createTempFile then falls back to the
        // default temporary directory.
        val dir = BaseApp.gContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
                "JPEG_${timeStamp}_", /* prefix */
                ".jpg", /* suffix */
                dir /* directory */
        )

        photoPath = image.absolutePath
        return image
    }

    private fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no installed app handles the capture intent, the method does nothing.
        if (intent.resolveActivity(BaseApp.gContext.packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                Log.e("UserPhotoDialog", "Could not create image file", ex)
            }

            if (photoFile != null) {
                // The FileProvider Uri lets the camera app write into this app's pictures
                // directory; the authority string has to match a provider declared for the app.
                photoUri = FileProvider.getUriForFile(BaseApp.gContext, "com.dallenex.mobile.fileprovider",
                        photoFile)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                startActivityForResult(intent, cameraRequestCode)
            }
        }
    }

    companion object {
        private const val KEY_PHOTO_URI = "photo_uri"

        /**
         * Position 0 is the camera placeholder. Any other position indexes straight into the
         * adapter's list, which holds the gallery Uris at positions 1 and onward because the
         * placeholder sits first.
         */
        private fun onItemClick(dialog: UserPhotoDialog, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (position == 0) {
                dialog.launchCamera()
            } else {
                CoreUtils.send(UserAction.OnPhotoCameraSuccess(dialog.adapter!!.data!![position]))
                dialog.dismissAllowingStateLoss()
            }
        }

        private fun setAdapterOnMainThread(dialog: UserPhotoDialog, list: ArrayList<Uri>) {
            dialog.setAdapter(list)
        }
    }

    private fun queryGalleryPhotos() {
        val data = ArrayList<Uri>()
        // A null projection returns all columns and a null sort order keeps the provider's default
        // order, which the reverse() call below then flips.
        val cursor = context?.contentResolver?.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                data.add(uri)
            }
            cursor.close()
        }
        // For example, if the provider returns images A, B and C, the final list is the
        // placeholder, then C, B and A.
        data.reverse()
        // Placeholder entry for the camera item
        data.add(0, Uri.parse(""))
        // The dialog is captured here so the main-thread callback can pass it to
        // setAdapterOnMainThread.
        val activity = this
        CoreUtils.runInMainThread {
            setAdapterOnMainThread(activity, data)
        }
    }

    private fun setAdapter(data: List<Uri>) {
        // The first call sets up the 5-column grid, the spacing decoration and the click listener.
        // Later calls only swap in the new data, so the decoration is never added twice.
        if (adapter == null) {
            adapter = UserPhotoAdapter( data)
            binding.rvPhotos.layoutManager = GridWrapContentLLManager(context, 5)
            binding.rvPhotos.addItemDecoration(GridSpacingItemDecoration(BaseApp.gContext.resources.getDimension(R.dimen.user_photo_grid_horizontal_spacing).toInt(),
                    BaseApp.gContext.resources.getDimension(R.dimen.user_photo_grid_vertical_spacing).toInt(), false))
            binding.rvPhotos.adapter = adapter

            val activity = this
            // The listener sends each click to the companion's onItemClick together with this
            // dialog.
            adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position -> onItemClick(activity, adapter, view, position) }
        } else {
            adapter!!.setNewData( data)
        }
    }
}
