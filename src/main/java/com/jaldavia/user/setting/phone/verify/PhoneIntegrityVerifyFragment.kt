/*
 * Asks the user for the hidden middle digits of a phone number whose prefix and suffix are shown,
 * and sends the joined number to PhoneIntegrityViewModel. Results come back through checkResult. A
 * failed check shows the server's count and greys out the input until the user edits it. A passed
 * check runs one follow-up chosen by type, such as signalling device deletion, opening the
 * bind-phone page or sending an unbind event. Arguments from newInstance must be read in setView
 * before any result arrives, because type selects that follow-up.
 */
package com.jaldavia.user.setting.phone.verify

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.base.core.base.LiveDataBus
import com.base.core.utils.BellToast
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.base.fragment.AbsFragment
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.service.api.user.bean.MobileLack
import com.jaldavia.user.R
import com.jaldavia.user.UserAction
import com.jaldavia.user.databinding.UserFragmentPhoneIntergrityVerifyBinding
import com.dalvenix.core.CoreUtils

class PhoneIntegrityVerifyFragment : AbsFragment<PhoneIntegrityViewModel, UserFragmentPhoneIntergrityVerifyBinding>(
    UserFragmentPhoneIntergrityVerifyBinding::inflate
) {

    /**
     * The bundle keys here must match the ones read back in setView.
     */
    companion object companion {
        fun newInstance(mobileLack: MobileLack?, action: Int): PhoneIntegrityVerifyFragment = PhoneIntegrityVerifyFragment().apply {
            arguments = bundleOf(
                "mobileLack" to mobileLack,
                "type" to action
            )
        }
    }

    /**
     * Replaced by the "type" argument in setView. If arguments exist without that key, getInt
     * gives 0, which matches no branch after a passed check.
     */
    private var type = 3 //2 换绑，3 删除设备（默认），4 修改，5 注销

    override fun setView() {
        binding.editText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        binding.tvNext.onSingleClick { onNextClick(it) }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // After a failed check, any edit restores the enabled colours and background,
                // while tvError stays visible. The next line then disables the button again if the
                // field is empty.
                if (binding.tvError.visibility == View.VISIBLE) {
                    setNextButtonEnabled(true)
                }
                //设置按钮是否置灰
                binding.tvNext.isEnabled = binding.editText.text.toString().isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        arguments?.let {
            val mobile = it.getParcelable<MobileLack>("mobileLack")
            if (mobile != null) {
                binding.textView4.text = mobile.prefixMobile.toString()
                binding.tvEnd.text = mobile.suffixMobile.toString()
            }
            type = it.getInt("type")
        }
    }

    override fun initData() {
        // Observed with viewLifecycleOwner, so results stop being delivered once the fragment's
        // view is destroyed.
        mViewModel.checkResult.observe(viewLifecycleOwner) { data ->
            when (data.loadStatus) {
                LoadStatus.LoadFailed -> BellToast.showToast(data.message)
                LoadStatus.Finish -> {
                    // A false result, and also a null value, shows tvTips.
                    binding.tvTips.visibility = if (data.value?.result == true) View.GONE else View.VISIBLE
                    data.value?.let {
                        if (it.result) {
                            binding.tvTips.visibility = View.GONE
                            // For example, type 3 posts true on "ACTION_DELETE_DEVICE" and goes
                            // back, while type 4 opens the bind-phone page with type 2 and closes
                            // this screen.
                            when (type) {
                                2 -> {
                                    CoreUtils.send(UserAction.OnPhonePageChange(3))
                                }
                                3 -> {
                                    LiveDataBus.with<Boolean>("ACTION_DELETE_DEVICE").postValue(true)
                                    activity?.onBackPressed()
                                }
                                4 -> {
                                    //修改绑定手机号
                                    RouterManager.openPage("/MGSet/BindPhone") {
                                        it["type"] = 2
                                    }
                                    activity?.finish()
                                }
                                5 -> {
                                    CoreUtils.send(UserAction.UnBindAccountEvent())
                                    activity?.finish()
                                }
                            }
                        } else {
                            binding.tvError.visibility = View.VISIBLE
                            // R.string.l0 is formatted with the count returned by the server.
                            binding.tvError.text = getString(R.string.l0, it.count)
                            setNextButtonEnabled(false)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun onNextClick(view: View) {
        // The number is built as prefix, trimmed input and suffix. For example, "138", " 1234 "
        // and "5678" give "13812345678".
        mViewModel.checkMobile("${binding.textView4.text}${binding.editText.text.toString().trim()}${binding.tvEnd.text}")
    }

    /**
     * false is used after a failed check and true after the next edit. It switches the button, the
     * text colour (a or i) and the background (f0 or g0) together.
     */
    private fun setNextButtonEnabled(enabled: Boolean) {
        binding.tvNext.isEnabled = enabled
        binding.editText.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                if (enabled) R.color.a else R.color.i
            )
        )

        binding.editText.setBackgroundResource(
            if (enabled) R.drawable.f0
            else
                R.drawable.g0
        )
    }


    /**
     * Shows a new partial number, clears the typed digits and cancels the check that is in flight
     * so the old number is not checked further.
     */
    fun showMobileLack(mobileLack: MobileLack?) {
        binding.tvEnd.visibility = View.VISIBLE
        binding.textView4.text = mobileLack?.prefixMobile ?: ""
        binding.tvEnd.text = mobileLack?.suffixMobile ?: ""
        binding.editText.setText("")
        mViewModel.cancelCheck()
    }
}
