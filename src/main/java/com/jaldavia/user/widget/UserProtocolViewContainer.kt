/*
 * Shows the login agreement line, made of text with two clickable links (agreement and privacy)
 * and a check image that toggles the flag callers read through isAgreed. A link tap does not open
 * a page directly. It posts a ViewProtocolEvent with the link index (0 or 1) and this view's
 * pageType. The subscriber in each registered container opens the matching web page only when the
 * event's pageType equals its own, so containers with different pageType values each react only to
 * their own taps. The view registers with CoreUtils in init and in onAttachedToWindow and
 * unregisters on detach.
 */
package com.jaldavia.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.base.core.WebUrl
import com.base.core.common.CommonEvent
import com.base.core.utils.ResUtils
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserViewLoginAgreeBinding
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.JsonParserUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class UserProtocolViewContainer @JvmOverloads constructor(
    contextImpl: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    FrameLayout(contextImpl, attrs, defStyle) {
    private var agreed = false
    /**
     * pageType values from the R3 attribute; only typeAgreement is compared, and it adds logging
     * when a link opens.
     */
    private val typeAgreement = 1
    private val typePrivacy = 2
    private val typeThird = 3
    private val typeFourth = 4
    private lateinit var binding: UserViewLoginAgreeBinding
    /**
     * Stays 0 unless the layout sets the R3 attribute.
     */
    private var pageType = 0

    init {
        // Registration happens in init and again on each re-attach, and ends on detach.
        CoreUtils.register(this)
        binding =
            UserViewLoginAgreeBinding.inflate(LayoutInflater.from(context), this, true)
        // Defaults come from resources, and attributes given in the layout override them.
        var txtContentSize = ResUtils.getDimen(R.dimen.P).toFloat()
        var isTop = false
        val a = context.obtainStyledAttributes(attrs, R.styleable.P3)
        a?.let {
            txtContentSize = it.getDimension(R.styleable.S3, txtContentSize)
            isTop = it.getBoolean(R.styleable.Q3, false)
            pageType = it.getInt(R.styleable.R3, pageType)
            // The styled attributes are recycled only after all three values are read.
            it.recycle()
        }
        setTxtContentSize(txtContentSize.toInt())
        binding.agreementText?.let { agreementText ->
            val clickStr: MutableList<Pair<String, Triple<Int, Int, () -> Unit>>> =
                ArrayList()
            val agreement = ResUtils.getString(R.string.k3)
            val privacy = ResUtils.getString(R.string.i3)
            // The text joins the prefix, the agreement link, the connector and the privacy link
            // with single spaces, under a fixed English locale.
            val text = String.format(
                Locale.ENGLISH, "%s %s %s %s",
                ResUtils.getString(R.string.d3), agreement, ResUtils.getString(R.string.v), privacy
            )
            // This local copy holds the pageType read from the attributes, and the click lambdas
            // below capture it.
            val pageType=pageType
            clickStr.add(
                Pair(agreement, Triple(ResUtils.getColor(R.color.o), 0) {
                    sendAgreementEvent(pageType)
                })
            )
            clickStr.add(
                Pair(privacy, Triple(ResUtils.getColor(R.color.o), 0) {
                    sendPrivacyEvent(pageType)
                })
            )
            agreementText.setSpannableContent(text, isTop, clickStr)
        }
        binding.checkImage.setOnClickListener {
            // The selected state mirrors the flag, so the check image can show it through its
            // drawable state.
            agreed = !agreed
            it.isSelected = agreed
        }
    }

    private fun sendAgreementEvent(i:Int){
        CoreUtils.send(CommonEvent.ViewProtocolEvent(0, i))
    }
    private fun sendPrivacyEvent(i:Int){
        CoreUtils.send(CommonEvent.ViewProtocolEvent(1, i))
    }
    fun isAgreed(): Boolean {
        return agreed
    }

    fun logAction(action: String?) {
        val logCtrl = SC.get(IAppSvr::class.java).logCtrl
        // A null action throws NullPointerException here.
        logCtrl.tryLogEvents("100001", action!!)
    }

    fun setUsaCodeVisible(isUsaCode: Boolean) {
        binding.checkImage.vg(isUsaCode)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // register skips a view that is still registered.
        CoreUtils.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        CoreUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewProtocol(event: CommonEvent.ViewProtocolEvent) {
        // Example: a container with pageType 1 that receives (data 1, pageType 1) opens the
        // privacy policy and logs action "7". An event with pageType 2 is ignored, and data values
        // other than 0 or 1 do nothing.
        if (pageType == event.pageType) {
            val data = event.data
            if (data != null && data.toInt() == 0) {
                CommonWebViewActivity.start(context,"https://front.service.example/mbapp/userAgreement" )
                if (pageType == typeAgreement) {
                    logAction(JsonParserUtil.toJson(BaseLogAction("6")))
                }
            } else if (data != null && data.toInt() == 1) {
                CommonWebViewActivity.start(context,WebUrl.getPrivacyPolicyUrl())
                if (pageType == typeAgreement) {
                    logAction(JsonParserUtil.toJson(BaseLogAction("7")))
                }
            }
        }
    }

    fun setTxtContentSize(size: Int) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so size is in pixels, which matches the values
        // getDimension returns.
        binding.agreementText.setTextSize(0, size.toFloat())
    }
}
