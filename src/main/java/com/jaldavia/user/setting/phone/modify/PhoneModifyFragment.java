/*
 * Page for entering a new mobile number with its verification code and binding it to the account.
 * Tapping titleText, or the submit_text view (which clicks titleText with sendPending set), asks
 * the presenter for the supported code delivery types. onSmsTypesFetched may then open
 * VerifyCodeTypeDialog: its onTypeSelected sets verifyType, and its onAutoSend opens the captcha
 * dialog. When the presenter relays a captcha success, onCaptchaVerified requests the code with
 * the chosen type and scene, and countdown events drive the send button's label. Clicking a view
 * with id send_code_text validates both fields and asks the presenter to bind the phone.
 */
package com.jaldavia.user.setting.phone.modify;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import com.base.core.BaseApp;
import com.base.core.listener.OnSingleClickListener;
import com.base.core.user.bean.UserInfo;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.ui.web.WebCaptcha;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.UserAction;
import com.jaldavia.user.databinding.UserFragmentPhoneModifyBinding;
import com.jaldavia.user.login.captcha.UserCaptchaDialog;
import com.jaldavia.user.login.country.UserCountryCodeActivity;
import com.jaldavia.user.setting.phone.config.VerifyCodeTypeDialog;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.JsonParserUtil;

import java.util.List;

/**
 * 手机号码修改页
 */
public class PhoneModifyFragment extends MVPBaseFragment<IModifyView, PhoneModifyPresenter>
        implements IModifyView, View.OnClickListener, VerifyCodeTypeDialog.OnTypeSelectListener
{
    /**
     * Sent as the uid when fetching SMS types; stays 0 if setView found no user info.
     */
    private long userNo = 0;
    /**
     * 是否是切换手机号
     */
    private boolean hasMobile;
    /**
     * Starts at 1, but setView immediately switches it to 2 through onTypeSelected; passed as the
     * type in requestSmsCode.
     */
    private int verifyType = 1;//验证码类型
    /**
     * Set when the submit_text view starts the type lookup and handed to the type dialog; it is
     * cleared once any types response arrives.
     */
    private boolean sendPending;
    /**
     * Created lazily in onSendCodeClick and dropped in onCaptchaVerified, so the next send builds
     * a new one with the current verify scene.
     */
    private UserCaptchaDialog captchaDialog;
    private UserFragmentPhoneModifyBinding binding;

    private TextWatcher codeWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitEnabled();
        }
    };

    private TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitEnabled();
            checkSamePhone();
        }
    };

    @Override
    public View getContentView()
    {
        binding = UserFragmentPhoneModifyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Enables errorText only when both the phone and code fields hold text; both watchers call it,
     * so it tracks every edit.
     */
    private void updateSubmitEnabled() {
        boolean enable = !TextUtils.isEmpty(binding.phoneEditText.getText()) && !TextUtils.isEmpty(binding.codeEditText.getText());
        binding.errorText.setEnabled(enable);
    }

    /**
     * Compares the entered number with the country code text minus '+'. For example, code '+86'
     * and phone '86' show the same-phone toast. It runs on every phone edit, so the toast repeats
     * while the match holds.
     */
    private void checkSamePhone()
    {
        String phoneNumber = binding.phoneEditText.getText().toString();
        String number = binding.hintText.getText().toString();
        number = number.replace("+","");
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.equals(number))
        {
            BellToast.showToast(ResUtils.getText(R.string.same_phone_tip));
        }
    }

    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    @Override
    public int getContainerViewId()
    {
        return 0;
    }

    @Override
    public boolean needCacheInMemory()
    {
        return false;
    }

    @Override
    public void initBefore()
    {

    }

    @Override
    public void findView()
    {
        //检测
        SC.getService(IAppSvr.class).getLogCtrl().logEvents(
                "100005", JsonParserUtil.toJson(new BaseLogAction("200")));
    }

    @Override
    protected PhoneModifyPresenter createPresenter()
    {
        return new PhoneModifyPresenter();
    }

    @Override
    public void setListener()
    {
        binding.phoneEditText.addTextChangedListener(phoneWatcher);
        binding.codeEditText.addTextChangedListener(codeWatcher);
        binding.submitText.setOnClickListener(this::onClick);
        binding.errorText.setOnClickListener(this::onClick);
        binding.hintText.setOnClickListener(this::onClick);
        binding.phoneEditText.setOnFocusChangeListener(this::onPhoneFocusChange);
        binding.codeEditText.setOnFocusChangeListener(this::onCodeFocusChange);
        binding.titleText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(@Nullable View view) {
                // Zeros are trimmed first so later reads of the field see the stripped number. The
                // button stays disabled until onSmsTypesFetched re-enables it, and that happens
                // only when more than one type is supported.
                trimLeadingZeros();
                binding.titleText.setEnabled(false);
                String countryCode = binding.hintText.getText().toString().replace("+","");
                presenter.checkSmsSupportTypes(countryCode, String.valueOf(userNo),
                        getVerifyScene(), false);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void onPhoneFocusChange(View view, boolean hasFocus)
    {
        // Logs only on gaining focus, with a different event for users who already had a mobile;
        // onCodeFocusChange follows the same pattern.
        if (!hasFocus) return;
        //埋点统计
        if(hasMobile){
            SC.getService(IAppSvr.class).getLogCtrl().logEvents(
                    "100005", JsonParserUtil.toJson(new BaseLogAction("208")));
        }else{
            SC.getService(IAppSvr.class).getLogCtrl().logEvents(
                    "100005", JsonParserUtil.toJson(new BaseLogAction("212")));
        }
    }

    private void onCodeFocusChange(View view, boolean hasFocus)
    {
        if (!hasFocus) return;
        //埋点统计
        if(hasMobile){
            SC.getService(IAppSvr.class).getLogCtrl().logEvents(
                    "100005", JsonParserUtil.toJson(new BaseLogAction("209")));
        }else{
            SC.getService(IAppSvr.class).getLogCtrl().logEvents(
                    "100005", JsonParserUtil.toJson(new BaseLogAction("213")));
        }
    }

    @Override
    public void onClick(View view)
    {
        int viewId = view.getId();
        if (viewId == R.id.submit_text)
        {
            // This view does not request a code itself: it flags sendPending and reuses
            // titleText's click handler to fetch the types first.
            sendPending = true;
            binding.titleText.performClick();
        }
        else if (viewId == R.id.send_code_text)//提交
        {
            onSubmitClick();
        }
        else if (viewId == R.id.hint_text)//国籍
        {
            onCountryClick();
        }
    }

    /**
     * Read live from the profile each time, unlike hasMobile, which is captured once in setView.
     */
    private boolean isMobileBound()
    {
        return SC.getService(IUserService.class).getProfile().getUserInfo()
                .isHasMobile();
    }

    @Override
    public void onSmsTypesFetched(boolean canChoose, List<Integer> support)
    {
        //判断是否展示
        boolean isShow = support != null && support.size() > 1;
        binding.titleText.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        binding.titleText.setEnabled(isShow);
        // The dialog needs the server to allow choosing and the fragment to be visible.
        // sendPending is cleared either way, so a later types response does not inherit it.
        if (canChoose && isVisible())
        {
            VerifyCodeTypeDialog.Companion.show(getChildFragmentManager(), support, this,
                    sendPending);
        }
        sendPending = false;
    }

    private int getVerifyScene()
    {
        // 7 when the profile already has a mobile, otherwise 6; used for the captcha dialog, the
        // code request and the types lookup.
        return isMobileBound() ? 7 : 6;
    }

    @Override
    public void onTypeSelected(int type)
    {
        verifyType = type;
        int hintRes;
        // Type 3 picks the voice hint, 2 the WhatsApp hint, and any other value, including the
        // initial 1, the SMS hint.
        switch (type)
        {
            case 3:
                hintRes = R.string.code_hint_voice;
                break;
            case 2:
                hintRes = R.string.code_hint_whatsapp;
                break;
            default:
                hintRes = R.string.code_hint_sms;
                break;
        }
        binding.codeEditText.setHint(hintRes);
    }

    @Override
    public void onAutoSend(int type)
    {
        // Ignored while the fragment is not visible, so a dialog answer after leaving the page
        // opens no captcha.
        if (isVisible())
        {
            onSendCodeClick();
        }
    }

    @Override
    public void setView()
    {
        if (SC.getService(IUserService.class) != null
                && SC.getService(IUserService.class).getProfile() != null)
        {
            UserInfo userInfo = SC.getService(IUserService.class).getProfile().getUserInfo();
            if (userInfo != null)
            {
                hasMobile = userInfo.isHasMobile();
                userNo = userInfo.getUserNo();
            }
        }
        // Resets the selection to type 2 and its hint each time the view is set up.
        onTypeSelected(2);
    }

    @Override
    public void updateSmsCountdown(int countdown)
    {
        // 0 restores the get-code label and re-enables the button; any other value, e.g. 42,
        // disables it and shows the formatted countdown.
        if (countdown == 0)
        {
            binding.submitText.setEnabled(true);
            binding.submitText.setText(R.string.get_code);
        }
        else
        {
            binding.submitText.setEnabled(false);
            binding.submitText.setText(BaseApp.gContext.getResources()
                    .getString(R.string.countdown_format, countdown));
        }
    }

    /**
     * 国家地区编码
     */
    public void onCountryClick()
    {
        if (getActivity() == null)
        {
            return;
        }
        if(hasMobile){
            //埋点统计
            SC.getService(IAppSvr.class).getLogCtrl().logEvents(
                    "100005", JsonParserUtil.toJson(new BaseLogAction("207")));

        }else{
            //埋点统计
            SC.getService(IAppSvr.class).getLogCtrl().logEvents(
                    "100005", JsonParserUtil.toJson(new BaseLogAction("211")));

        }

        // The selected code comes back through the presenter's country-selected subscriber into
        // setCountryCode.
        UserCountryCodeActivity.start(getActivity(), 5);

    }

    @Override
    public void setCountryCode(String number)
    {
        binding.hintText.setText(number);
    }

    public void onSendCodeClick()
    {
        trimLeadingZeros();
        String phone = binding.phoneEditText.getText().toString();
        // Spaces are removed only for the emptiness check; the captcha step rereads the field
        // later.
        phone = phone.replace(" ", "");
        if (TextUtils.isEmpty(phone))
        {
            BellToast.showToast(getContext(), ResUtils.getText(R.string.phone_empty_tip));
            return;
        }
        if (captchaDialog == null)
        {
            captchaDialog = new UserCaptchaDialog(getContext(), getVerifyScene());
        }
        captchaDialog.show();
    }

    /**
     * 去掉电话号码开头的0
     */
    private void trimLeadingZeros() {
        String phone = binding.phoneEditText.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            // Strips every leading zero: '00123' becomes '123' and '000' becomes empty. setText
            // fires phoneWatcher, and the selection is then moved so the cursor ends after the
            // text.
            phone = phone.replaceAll("^0+", "");
            binding.phoneEditText.setText(phone);
            binding.phoneEditText.setSelection(binding.phoneEditText.getText().toString().length());
        }
    }

    @Override
    public void onCaptchaVerified(WebCaptcha webCaptcha)
    {
        // A hidden fragment returns before dismissing, so the captcha dialog stays open and is
        // reused on the next send.
        if (isHidden())
        {
            return;
        }
        if (captchaDialog != null)
        {
            captchaDialog.dismiss();
            captchaDialog = null;
        }
        if ("closeWebView".equals(webCaptcha.getSkipUrl()))
        {//关闭
            return;
        }
        String phone = binding.phoneEditText.getText().toString();
        phone = phone.replace(" ", "");
        // A missing attachment leaves no randstr or ticket to send, and it is reported with the
        // same empty-phone toast as an empty number.
        if (TextUtils.isEmpty(phone) || webCaptcha.getAttachment() == null)
        {
            BellToast.showToast(getContext(), ResUtils.getText(R.string.phone_empty_tip));
            return;
        }
        //区号
        String countryCode = binding.hintText.getText().toString();
        countryCode = countryCode.replace("+", "");
        //显示对话框
        CoreUtils.send(new UserAction.OnShowPhoneDialog());
        presenter.requestSmsCode(phone, countryCode,
                webCaptcha.getAttachment()
                        .getRandstr(),
                webCaptcha.getAttachment()
                        .getTicket(), verifyType, getVerifyScene());
    }


    public void onSubmitClick()
    {
        String phone = binding.phoneEditText.getText().toString();
        phone = phone.replace(" ", "");
        if (TextUtils.isEmpty(phone))
        {
            BellToast.showToast(getContext(), ResUtils.getText(R.string.phone_empty_tip));
            return;
        }
        String code = binding.codeEditText.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(code))
        {
            BellToast.showToast(ResUtils.getText(R.string.code_empty_tip));
            return;
        }
        //显示对话框
        CoreUtils.send(new UserAction.OnShowPhoneDialog());
        String countryCode = binding.hintText.getText().toString().replace("+", "");
        //埋点统计

        if(hasMobile){
            SC.getService(IAppSvr.class).getLogCtrl().logEvents(
                    "100005", JsonParserUtil.toJson(new BaseLogAction("210")));
        }else{
            SC.getService(IAppSvr.class).getLogCtrl().logEvents(
                    "100005", JsonParserUtil.toJson(new BaseLogAction("214")));
        }

        // Only the phone, country code and code go to the presenter; verifyType and the scene are
        // not part of binding.
        presenter.changePhone(phone, countryCode, code);
    }

    public void resetSendButton()
    {
        // binding is null after onDestroyView, so the label is reset only while the view exists.
        if (binding != null)
        {
            binding.submitText.setEnabled(true);
            binding.submitText.setText(R.string.resend_code);
        }
    }
}
