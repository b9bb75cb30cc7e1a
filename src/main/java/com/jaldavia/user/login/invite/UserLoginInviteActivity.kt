/*
 * Screen where the user types an invite code and submits it through the presenter. A progress
 * dialog appears on submit. The presenter later either hides that dialog or calls finishPage,
 * which hides it and closes the activity. The submit button's enabled state follows whether the
 * trimmed input is non-blank.
 */
package com.jaldavia.user.login.invite

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.ui.mvp.MVPBaseActivity
import com.jaldavia.user.databinding.UserActivityLoginInviteBinding

class UserLoginInviteActivity :
    MVPBaseActivity<IInviteView, UserInvitePresenter>(), IInviteView {
    private lateinit var binding: UserActivityLoginInviteBinding
    private var progressDialog: BaseProgressDialog? = null
    /**
     * Creates the dialog the first time a code is submitted and reuses that same instance on later
     * submits.
     */
    private fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = BaseProgressDialog(this)
        }
        progressDialog?.show()
    }

    /**
     * Does nothing if submit was never pressed, because the dialog is still null.
     */
    override fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun getContentView(): View {
        // Binding is lateinit, so any access to it before this assignment throws.
        binding = UserActivityLoginInviteBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun findView() {
    }

    override fun setListener() {
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // The submit button is only enabled once a non-blank code has been entered
                binding.textView.setEnabled(
                    !TextUtils.isEmpty(
                        editable.toString().trim()
                    )
                )
            }
        })
        binding.toolBar.setOnLeftImgBtnClickListener {
            finish()
        }
        binding.textView.setOnClickListener {
            showProgressDialog()
            // Sends the trimmed text, so surrounding spaces never reach the service; the watcher
            // above enables the button only when this text is non-blank.
            presenter.submitInviteCode(binding.editText.getText().toString().trim())
        }
    }

    override fun finishPage() {
        hideProgressDialog()
        finish()
    }

    override fun setView() {
    }

    override fun createPresenter(): UserInvitePresenter {
        return UserInvitePresenter()
    }
}
