/*
 * Shows a dialog that cannot be cancelled and asks the user to update the app. Confirm opens the
 * Play Store page for this app's own package name. Cancel either ends the whole process, when
 * isUpdate is true, or just closes the dialog.
 */
package com.jaldavia.home.update

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.base.core.BaseApp
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogAppUpdateBinding
import kotlin.system.exitProcess

class AppUpdateDialog(context: Context, private val isUpdate: Boolean) : AppCompatDialog(context) {
    private lateinit var mBinding: HomeDialogAppUpdateBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With both flags off, neither Back nor a touch outside closes the dialog, so the two
        // buttons are the only way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    BaseApp.gContext,
                    android.R.color.transparent
                )
            )
        )
        mBinding = HomeDialogAppUpdateBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The size is written into the window attributes after setContentView, using fixed
        // dimension resources.
        window?.attributes?.width = context.resources.getDimensionPixelSize(R.dimen.A)
        window?.attributes?.height = context.resources.getDimensionPixelSize(R.dimen.u)

        mBinding.sure.setOnClickListener {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
            )
            context.startActivity(intent)
        }
        mBinding.cancel.setOnClickListener {
            if (isUpdate) {
                // Status 0 ends the app, so with isUpdate true the user cannot go on without
                // updating.
                exitProcess(0)
            } else {
                dismiss()
            }
        }
    }
}
