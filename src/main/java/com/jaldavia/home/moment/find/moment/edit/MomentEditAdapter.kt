/*
 * Binds the photo grid for editing a moment. Each MomentEditPhoto row shows its local photoPath
 * image if set, otherwise its photoUrl image, otherwise the empty add-photo tile. A delete tap
 * logs an event and removes the row from the adapter's list. ensureEmptyPhoto then puts an empty
 * slot back if none is left, and the whole list is refreshed.
 */
package com.jaldavia.home.moment.find.moment.edit

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalvenix.core.util.JsonParserUtil

class MomentEditAdapter(data: MutableList<MomentEditPhoto?>) : BaseQuickAdapter<MomentEditPhoto, BaseViewHolder>(
    R.layout.item_moment_edit_photo, data) {

    // Appends an empty entry (the "add photo" slot) unless one is already present.
    private fun ensureEmptyPhoto() {
        // An entry counts as the slot only when both photoPath and photoUrl are empty.
        for (photo in data) {
            if (TextUtils.isEmpty(photo.photoPath) && TextUtils.isEmpty(photo.photoUrl)) {
                return
            }
        }
        // This is reached only when no entry matched, so each call appends at most one slot; for
        // example, two filled photos become three entries.
        data.add(MomentEditPhoto())
    }

    private fun onDeleteClicked(adapter: MomentEditAdapter, item: MomentEditPhoto, view: View) {
        // The event is logged before the list changes.
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100003", JsonParserUtil.toJson(
            BaseLogAction("20")))
        // MomentEditPhoto is a data class, so remove matches by field equality and drops the first
        // entry with identical fields.
        adapter.data.remove(item)
        // Removing the only photo would leave the list empty; this call adds the add-photo slot
        // back.
        adapter.ensureEmptyPhoto()
        // A full refresh is used because the removal and the possible append both shift positions.
        adapter.notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: MomentEditPhoto) {
        val photoZero: ImageView = helper.getView(R.id.iv_photo_add)
        val photoPath: ImageView = helper.getView(R.id.iv_photo)
        val photoDelete: ImageView = helper.getView(R.id.iv_photo_delete)

        val photoUpload: View = helper.getView(R.id.v_photo_uploading)

        when {
            // When both fields are set, photoPath takes priority over photoUrl.
            !TextUtils.isEmpty(item.photoPath) -> {
                ImageLoadUtils.loadDefaultImage(photoPath.context, item.photoPath, photoPath)
                photoPath.visibility = View.VISIBLE
                photoZero.visibility = View.GONE
                photoDelete.visibility = View.VISIBLE
                photoUpload.vg(!item.isUploaded)
            }
            !TextUtils.isEmpty(item.photoUrl) -> {
                ImageLoadUtils.loadDefaultImage(photoPath.context, item.photoUrl, photoPath)
                photoPath.visibility = View.VISIBLE
                photoZero.visibility = View.GONE
                photoDelete.visibility = View.VISIBLE
                photoUpload.vg(!item.isUploaded)
            }
            else -> {
                photoPath.visibility = View.GONE
                photoZero.visibility = View.VISIBLE
                photoDelete.visibility = View.GONE
                photoUpload.visibility = View.GONE
            }
        }

        // The listener is set again on every bind, so it captures the item that this recycled view
        // currently shows.
        photoDelete.setOnClickListener {
            onDeleteClicked(this, item, it)
        }
    }
}
