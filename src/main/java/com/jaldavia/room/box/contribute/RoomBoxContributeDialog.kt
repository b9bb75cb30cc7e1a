/*
 * Shows a centered dialog of a box's contributors. In setView, it reads a level and a JSON list of
 * users from the arguments, then shows a level label and icon. It pads the list with blank users
 * up to ten, and hands the list to BoxContributeAdapter in a five-column grid. getContentView must
 * run before setListener and setView, because both use the lateinit binding that getContentView
 * creates. The close button dismisses the dialog even after its state has been saved.
 */
package com.jaldavia.room.box.contribute

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogFragmentBoxContributeBinding
import com.jaldavia.service.api.room.bean.TopUser
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.util.JsonParserUtil
import java.util.ArrayList

class RoomBoxContributeDialog : BaseDialogFragment() {
    /**
     * This is assigned only in getContentView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: RoomDialogFragmentBoxContributeBinding

    override fun getContentView(): View {
        mBinding = RoomDialogFragmentBoxContributeBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun isSetWindow(): Boolean = true

    override fun getWidth(): Int {
        // getDimension returns pixels as a float, and toInt truncates any fraction.
        return BaseApp.gContext.resources.getDimension(R.dimen.room_box_contribute_dialog_width).toInt()
    }

    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.room_box_contribute_dialog_height).toInt()
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun setListener() {
        super.setListener()
        mBinding.ivClose.setOnClickListener(this::onCloseClick)


    }

    private fun onCloseClick(view: View?) {
        dismissAllowingStateLoss()
    }

    /**
     * 不足10个的话，填充空用户至10个
     */
    private fun padUsers(data: MutableList<TopUser>) {
        // Worked example: 7 users gives 9-7=2, and repeat(3) brings the list to 10. With 10 users,
        // the result is -1 and the method returns, so nothing is added.
        val size = 9 - data.size
        if (size < 0) return
        repeat(size + 1) {
            val emptyUser = TopUser("", 0)
            data.add(emptyUser)
        }
    }

    override fun setView() {
        super.setView()
        // With no arguments, nothing is bound: the level text, the icon and the list stay as the
        // layout leaves them.
        arguments?.run {
            // getInt returns 0 for a missing key, which shows "Lv0" with the level 3 icon.
            val level = getInt("level")
            mBinding.tvLevel.text = "Lv$level"
            // Any level other than 1 or 2, including 0, negative values or values above 3, uses
            // the level 3 drawable.
            when (level) {
                1 -> mBinding.ivLevel.setImageResource(R.drawable.room_box_level_1)
                2 -> mBinding.ivLevel.setImageResource(R.drawable.room_box_level_2)
                3 -> mBinding.ivLevel.setImageResource(R.drawable.room_box_level_3)
                else -> mBinding.ivLevel.setImageResource(R.drawable.room_box_level_3)
            }

            val jsonUsers = this.getString("users")
            var users: MutableList<TopUser> = ArrayList()
            // A null or empty string keeps the empty list, which then becomes ten blank users.
            if (!TextUtils.isEmpty(jsonUsers)) {
                users = JsonParserUtil.parseList(jsonUsers, TopUser::class.java)
            }
            // A list of ten or more users is used as is and is never cut down.
            if (users.size < 10) {
                padUsers(users)
            }
            val adapter = BoxContributeAdapter(users)
            // Five columns lay out the padded ten entries as two full rows.
            mBinding.rvUsers.layoutManager = GridWrapContentLLManager(context,5)
            mBinding.rvUsers.adapter = adapter
        }
    }
}
