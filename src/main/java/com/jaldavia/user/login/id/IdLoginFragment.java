/*
 * A password login screen that signs a user in with either a phone number and country code or an
 * account ID, each with a password, and also offers a horizontally scrolling row of third-party
 * login providers. doLogin validates the typed input and sends it as a LoginAction.OnLogin message
 * through CoreUtils.send. A provider tap first writes the chosen type into the shared
 * RegisterInfoBean and then sends its own OnLogin. The phoneMode flag decides which input is
 * shown, which fields enable the login button and which statistics are reported. Inputs are saved
 * into RegisterInfoBean on onStop and refilled in setView when the fragment is created with the
 * "language" source, and every view helper depends on binding having been set in getContentView.
 */
package com.jaldavia.user.login.id;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.BaseApp;
import com.base.core.channel.ChannelServiceProvider;
import com.base.core.listener.OnSingleClickListener;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration;
import com.jaldavia.mobile.utils.ImageUtil;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.app.stat.StatHelper;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserFragmentLoginIdBinding;
import com.jaldavia.user.login.LoginAction;
import com.jaldavia.user.login.country.UserCountryCodeActivity;
import com.jaldavia.user.login.register.LoginPagerAdapter;
import com.jaldavia.user.login.register.LoginTypeBean;
import com.jaldavia.user.login.register.RegisterInfoBean;
import com.jaldavia.user.login.register.RegisterInfoUtils;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.ImeUtil;
import com.dalvenix.core.util.JsonParserUtil;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Acts both as the MVP view for IdLoginPresenter and as the single click handler for its buttons;
 * onClick dispatches by view id.
 */
public class IdLoginFragment extends MVPBaseFragment<IIdLoginView, IdLoginPresenter> implements IIdLoginView, View.OnClickListener {
    public static final String TAG = "IdLoginFragment";
    /**
     * True while the password is shown as plain text; starts false, togglePasswordVisibility flips
     * it and resetInputs forces it back to false.
     */
    private boolean passwordVisible;
    /**
     * True for the phone-number tab and false for the ID tab; starts true, so selectPhoneTab does
     * nothing until selectIdTab has run, and getLoginType maps it to 2 or 1.
     */
    private boolean phoneMode = true;
    private boolean loginInProgress = false;
    /**
     * Assigned in getContentView and set to null in onDestroyView, so every helper that touches
     * views must run only between those two calls.
     */
    private UserFragmentLoginIdBinding binding;
    /**
     * Provider entries for the bottom row; rebuilt in setupLoginTypes and also read by the scroll
     * and arrow listeners to find the last index.
     */
    private ArrayList<LoginTypeBean>loginTypes = new ArrayList<>();

    /**
     * Drops focus from the ID and password fields, then hides the soft keyboard for the host
     * activity; focus on the phone field is left as it is.
     */
    private void hideKeyboard() {
        binding.editTextSecond.clearFocus();
        binding.editTextThird.clearFocus();
        ImeUtil.hideSoftInput(mActivity);
    }

    @Override
    protected IdLoginPresenter createPresenter() {
        return new IdLoginPresenter();
    }

    /**
     * Reports the tab the user is now on, so it must run after selectPhoneTab or selectIdTab has
     * updated phoneMode, as onClick does.
     */
    private void reportTabClick() {
        if (phoneMode) {
            StatHelper.INSTANCE.reportActionClick(3, "密码登录页面-Phone登录_Tab", 2);
        } else {
            StatHelper.INSTANCE.reportActionClick(4, "密码登录页面-ID登录_Tab", 2);
        }
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    /**
     * @param hidden true 是隐藏密码
     */
    private void setPasswordHidden(boolean hidden) {
        // A password transformation masks the characters, while a null transformation shows them
        // as typed.
        if (hidden) {
            //隐藏密码
            PasswordTransformationMethod transformationMethod = PasswordTransformationMethod.getInstance();
            binding.editTextThird.setTransformationMethod(transformationMethod);
        } else {
            //显示密码
            binding.editTextThird.setTransformationMethod(null);
        }
        // After the transformation changes, the caret is put back at the end of the current text
        // so typing continues after the last character.
        binding.editTextThird.setSelection(binding.editTextThird.getText().length());
    }

    /**
     * Loads the two scroll arrows, builds the provider list for the channel and attaches the
     * adapter. It also wires the arrows and a scroll listener that keep arrow visibility in step
     * with the visible range.
     */
    private void setupLoginTypes() {

        Context context = getContext();
        // The arrow images load only while the fragment still has a context; the rest of the setup
        // runs either way.
        if (context != null){
            ImageUtil.INSTANCE.loadImage(context, R.drawable.user_ic_login_arrow_left, binding.imageViewSecond);
            ImageUtil.INSTANCE.loadImage(context, R.drawable.user_ic_login_arrow_right, binding.imageViewThird);
        }

        // Cleared first so that a repeat call does not append duplicates.
        loginTypes.clear();
        // Exactly one of these two channel branches applies, so the list always ends up with five
        // entries: Huawei or VK first, then Google, TikTok, Twitter and Snapchat in that order.
        // The integer in each entry is the type later passed to onLoginTypeSelected.
        if (ChannelServiceProvider.INSTANCE.isHuawei()){
            loginTypes.add(new LoginTypeBean(R.drawable.user_ic_login_huawei, 6, "hms"));
        }
        if (!ChannelServiceProvider.INSTANCE.isHuawei()) {
            loginTypes.add(new LoginTypeBean(R.drawable.user_ic_login_vk, 7, "vk"));
        }
        loginTypes.add(new LoginTypeBean(R.drawable.user_ic_login_google, 4, "google"));

        loginTypes.add(new LoginTypeBean(R.drawable.user_ic_login_tiktok, 8, "tiktok"));
        loginTypes.add(new LoginTypeBean(R.drawable.user_ic_login_twitter, 10, "twitter"));
        loginTypes.add(new LoginTypeBean(R.drawable.user_ic_login_snapchat, 9, "snapchat"));
        // The last login name comes from Config with an empty default and is handed to the adapter
        // along with the list.
        String lastLoginType = Config.getInstance(BaseApp.gContext).getString("LAST_LOGIN_NAME", "");
        LoginPagerAdapter  loginPagerAdapter = new LoginPagerAdapter(loginTypes, lastLoginType, 3);
        // Item taps are routed to onLoginTypeSelected with the entry's integer type.
        loginPagerAdapter.setItemClickListener(this::onLoginTypeSelected);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(0,0));
        binding.recyclerView.setAdapter(loginPagerAdapter);

        // Runs on every scroll step and sets each arrow from the visible range. With five entries
        // at indices 0 to 4, seeing index 0 hides the left arrow and seeing index 4 hides the
        // right one. INVISIBLE keeps the arrows' space in the layout.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager set just above.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                //第0个的时候隐藏左指示
                if (firstPosition == 0){
                    binding.imageViewSecond.setVisibility(View.INVISIBLE);
                } else {
                    binding.imageViewSecond.setVisibility(View.VISIBLE);
                }
                //最后一个的时候隐藏右指示
                if (lastPosition == loginTypes.size() - 1){
                    binding.imageViewThird.setVisibility(View.INVISIBLE);
                } else {
                    binding.imageViewThird.setVisibility(View.VISIBLE);
                }
            }
        });

        // Each arrow click moves the row one item past the visible edge and always reports the
        // click, even when nothing scrolls.
        binding.imageViewSecond.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(@Nullable View view) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                if (layoutManager != null){
                    int first = layoutManager.findFirstVisibleItemPosition();
                    // At the first item there is nothing further to the left, so only the
                    // statistic is sent; for example, first visible 2 scrolls to 1.
                    if ( first > 0){
                        binding.recyclerView.smoothScrollToPosition(first - 1);
                    }
                }

                StatHelper.INSTANCE.reportRegistrationLoginError(
                        76,"底部三方渠道栏-左划按钮",
                        2,"",
                        -1,2);
            }

        });
        binding.imageViewThird.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(@Nullable View view) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                if (layoutManager != null){
                    int last = layoutManager.findLastVisibleItemPosition();
                    // Mirrors the left arrow: with five entries, last visible 2 scrolls to 3,
                    // while last visible 4 does not scroll.
                    if ( last < loginTypes.size()-1){
                        binding.recyclerView.smoothScrollToPosition(last + 1);
                    }
                }

                StatHelper.INSTANCE.reportRegistrationLoginError(
                        75,"底部三方渠道栏-右划按钮",
                        2,"",
                        -1,2);
            }

        });
    }

    /**
     * Used during setup before any text watcher has run; after that, the watchers keep the button
     * in step through updateLoginButtonState.
     */
    private void disableLoginButton() {
        binding.textViewSecond.setEnabled(false);
        binding.textViewSecond.setTextColor(ContextCompat.getColor(binding.textViewSecond.getContext(), R.color.user_color_disabled));
    }


    /**
     * Maps the adapter's integer type to the matching provider method and ignores unknown values.
     * Returns a Unit-typed null because the adapter's listener expects a Kotlin function that
     * returns Unit.
     */
    private Unit onLoginTypeSelected(Integer loginType) {
        if (loginType == 6){
            //点击华为登录
            loginWithHuawei();
        } else if (loginType == 7){
            //点击VK登录
            loginWithVk();

        } else if (loginType == 4){
            //点击Google登录
            loginWithGoogle();

        } else if (loginType == 8){
            //点击tiktok登录
            loginWithTiktok();
        } else if (loginType == 10){
            //点击twitter登录
            loginWithTwitter();
        } else if (loginType == 9){
            //点击snapchat登录
            loginWithSnapchat();
        }
        return null;
    }

    /**
     * Reports only when the phone field gains focus, not when it loses it.
     */
    private static void reportPhoneFocus(View view, boolean hasFocus) {
        //密码登录页（手机号密码）-手机号输入框点击
        if (hasFocus) {
            StatHelper.INSTANCE.reportActionClick(55, "密码登录页(手机号密码)-手机号输入框点击", 2);
        }
    }

    /**
     * Not static, unlike the other focus reporters, because the event code depends on the current
     * tab: 56 in phone mode, 58 in ID mode.
     */
    private void reportPasswordFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            if (phoneMode) {
                //密码登录页(手机号密码)-密码输入框点击
                StatHelper.INSTANCE.reportActionClick(56, "密码登录页(手机号密码)-密码输入框点击", 2);
            } else {
                //密码登录页(ID密码)-密码输入框点击
                StatHelper.INSTANCE.reportActionClick(58, "密码登录页(ID密码)-密码输入框点击", 2);
            }
        }
    }

    private static void reportIdFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            // 密码登录页(ID密码)-ID输入框点击
            StatHelper.INSTANCE.reportActionClick(57, "密码登录页(ID密码)-ID输入框点击", 2);
        }
    }
    
  
    /**
     * Each loginWith method marks the shared RegisterInfoBean with its provider type and page id
     * 3, resets any provider values it keeps, sends OnLogin with the same type and reports the
     * tap. A null RegisterInfoBean skips only the marking. Google clears its ID token here.
     */
    private void loginWithGoogle() {
        //点击google登录
        RegisterInfoBean registerInfo = RegisterInfoUtils.INSTANCE.getRegisterInfo();
        if (registerInfo != null){
            registerInfo.setRegisterType(4);
            registerInfo.setPageId(3);
            registerInfo.setGoogleIdToken(null);
        }

        StatHelper.INSTANCE.reportRegistrationLoginError(
                8,"google登录注册图标",
                2,"",
                -1,3);

        LoginAction.OnLogin onLogin = new LoginAction.OnLogin(4);
        CoreUtils.send(onLogin);
        
    }
    /**
     * Type 6; no provider field is reset before sending.
     */
    private void loginWithHuawei(){
        RegisterInfoBean registerInfo = RegisterInfoUtils.INSTANCE.getRegisterInfo();
        if (registerInfo != null){
            registerInfo.setRegisterType(6);
            registerInfo.setPageId(3);
        }
        StatHelper.INSTANCE.reportRegistrationLoginError(
                40,"huawei登录注册图标",
                2,"",
                -1,3);
        LoginAction.OnLogin onLogin = new LoginAction.OnLogin(6);
        CoreUtils.send(onLogin);
    }

    /**
     * Type 9; unlike Google and Huawei, the OnLogin message is sent before the statistic is
     * reported.
     */
    private void loginWithSnapchat(){
        RegisterInfoBean registerInfo = RegisterInfoUtils.INSTANCE.getRegisterInfo();
        if (registerInfo != null){
            registerInfo.setRegisterType(9);
            registerInfo.setPageId(3);
        }
        LoginAction.OnLogin onLogin = new LoginAction.OnLogin(9);
        CoreUtils.send(onLogin);
        StatHelper.INSTANCE.reportRegistrationLoginError(
                73,"snapchat登录注册图标",
                2,"",
                -1,3);
    }
    /**
     * Type 8; both the authorization code and the code verifier are cleared before the new request
     * is sent.
     */
    private void loginWithTiktok(){
        RegisterInfoBean registerInfo = RegisterInfoUtils.INSTANCE.getRegisterInfo();
        if (registerInfo != null){
            registerInfo.setRegisterType(8);
            registerInfo.setPageId(3);
            registerInfo.setTiktokAuthorizationCode(null);
            registerInfo.setTiktokCodeVerifier(null);
        }
        LoginAction.OnLogin onLogin = new LoginAction.OnLogin(8);
        CoreUtils.send(onLogin);
        StatHelper.INSTANCE.reportRegistrationLoginError(
                71,"tiktok登录注册图标",
                2,"",
                -1,3);

    }
    
    /**
     * Type 10; only the authorization code is reset before sending.
     */
    private void loginWithTwitter() {
        RegisterInfoBean registerInfo = RegisterInfoUtils.INSTANCE.getRegisterInfo();
        if (registerInfo != null){
            registerInfo.setRegisterType(10);
            registerInfo.setPageId(3);
            registerInfo.setTwitterAuthorizationCode(null);
        }

        LoginAction.OnLogin onLogin = new LoginAction.OnLogin(10);
        CoreUtils.send(onLogin);

        StatHelper.INSTANCE.reportRegistrationLoginError(
                72,"x登录注册图标",
                2,"",
                -1,3);
    }

    /**
     * Type 7, listed only on non-Huawei channels; no provider field is reset.
     */
    private void loginWithVk(){
        RegisterInfoBean registerInfo = RegisterInfoUtils.INSTANCE.getRegisterInfo();
        if (registerInfo != null){
            registerInfo.setRegisterType(7);
            registerInfo.setPageId(3);

        }
        LoginAction.OnLogin onLogin = new LoginAction.OnLogin(7);
        CoreUtils.send(onLogin);

        StatHelper.INSTANCE.reportRegistrationLoginError(
                41,"vk登录注册图标",
                2,"",
                -1,3);
    }

    /**
     * @param fromPage 页面来源
     *                 修改语言后为 "language", 此时用之前输入的用户名和密码填充
     */
    public static Fragment newInstance(String fromPage) {
        // The source is stored under login_from and read back in setView; passing "language" makes
        // setView refill the fields from RegisterInfoBean.
        IdLoginFragment fragment = new IdLoginFragment();
        Bundle args = new Bundle();
        args.putString("login_from", fromPage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs when the fragment is hidden. Clears only the password and leaves the phone and ID text
     * in place, disables the login button, and returns both the eye toggle and the masking to the
     * hidden state.
     */
    private void resetInputs() {
        hideKeyboard();
        binding.editTextThird.getText().clear();
        binding.textViewSecond.setEnabled(false);
        binding.textViewSecond.setTextColor(ContextCompat.getColor(binding.textViewSecond.getContext(), R.color.user_color_disabled));
        binding.imageView.setSelected(false);
        passwordVisible = false;
        setPasswordHidden(true);
    }

    /**
     * Copies the current tab and its field into RegisterInfoBean. Only the active tab's field is
     * written, so the other tab's earlier value stays as it was; setView reads these values back
     * when opened with "language".
     */
    private void saveInputToRegisterInfo() {
        RegisterInfoBean registerInfo = RegisterInfoUtils.INSTANCE.getRegisterInfo();
        if (registerInfo != null){
            registerInfo.setPhoneLogin(phoneMode);
            if (phoneMode){
                registerInfo.setPhoneNum(binding.editText.getText().toString());
            } else {
                registerInfo.setLoginId(binding.editTextSecond.getText().toString());
            }
            registerInfo.setLoginPass(binding.editTextThird.getText().toString());
        }
    }

    @Override
    public View getContentView() {
        // Every other method that touches views depends on this assignment having happened.
        binding = UserFragmentLoginIdBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {

    }

    @Override
    public void setView() {
        disableLoginButton();
        // Any stored value other than 2 is treated as 1, so a missing or unknown setting opens the
        // ID tab; for example, a stored 3 becomes 1.
        int loginType = Config.getInstance(BaseApp.gContext).getInt("login_type", 1);
        if (loginType != 2) {
            loginType = 1;
        }
        L.info(TAG, "type:" + loginType);
        Bundle bundle = getArguments();
        String id = null;
        String phone = null;
        if (bundle != null) {
            String fromPage = bundle.getString("login_from");
            // 修改语言后回到本页, 用之前保存的输入内容填充
            if ("language".equals(fromPage)) {
                RegisterInfoBean registerInfo = RegisterInfoUtils.INSTANCE.getRegisterInfo();
                if (registerInfo != null) {
                    if (registerInfo.isPhoneLogin()) {
                        loginType = 2;
                        phone = registerInfo.getPhoneNum();
                    } else {
                        loginType = 1;
                        id = registerInfo.getLoginId();
                    }

                    String password = registerInfo.getLoginPass();
                    if (!TextUtils.isEmpty(password)) {
                        binding.editTextThird.setText(password);
                    }
                }
            }
        }
        // selectIdTab must run here because phoneMode starts true; the phone branch needs no tab
        // switch for the same reason. Without a restored value, the ID falls back to the stored
        // MIGO_ID, and a stored value of 0 or less counts as absent.
        if (loginType == 1) {
            selectIdTab();
            if (TextUtils.isEmpty(id)) {
                long savedId = Config.getInstance(BaseApp.gContext).getLong("MIGO_ID", 0L);
                if (savedId > 0) {
                    id = String.valueOf(savedId);
                }
            }
            if (!TextUtils.isEmpty(id)) {
                binding.editTextSecond.setText(id);
            }
        } else if (loginType == 2) {
            String phoneCountryCode = Config.getInstance(BaseApp.gContext).getString(
                    "USER_COUNTRY_CODE", "");
            if (TextUtils.isEmpty(phone)) {
                String savedPhone = Config.getInstance(BaseApp.gContext).getString("USER_PHONE_NO",
                        "");
                // The saved number loses its country code only when both values exist. For
                // example, code "91" and saved "919876543210" give "9876543210", while a saved
                // number that does not start with the code is used unchanged.
                if (!TextUtils.isEmpty(savedPhone) && !TextUtils.isEmpty(phoneCountryCode)) {
                    // 去掉号码前面的国家码
                    phone = savedPhone.startsWith(phoneCountryCode)
                            ? savedPhone.substring(phoneCountryCode.length()) : savedPhone;
                }
            }
            if (!TextUtils.isEmpty(phone)) {
                binding.editText.setText(phone);
            }
            if (!TextUtils.isEmpty(phoneCountryCode)) {
                // The code is stored without the plus sign and shown with it; doLogin strips the
                // sign again.
                setCountryCode( "+" + phoneCountryCode);
            }
        }
        // Runs for both tabs, since loginType can only be 1 or 2 by this point.
        setupLoginTypes();
    }

    @Override
    public void setListener() {
        // All six clickable views share this fragment's onClick, which dispatches by id.
        binding.imageView.setOnClickListener(this);
        binding.textViewSecond.setOnClickListener(this);
        binding.textViewFourth.setOnClickListener(this);
        binding.textView.setOnClickListener(this);
        binding.textViewFifth.setOnClickListener(this);
        binding.textViewThird.setOnClickListener(this);
        // The focus listeners only report statistics and change no state.
        binding.editText.setOnFocusChangeListener((view, hasFocus) -> reportPhoneFocus(view, hasFocus));
        binding.editTextThird.setOnFocusChangeListener((view, hasFocus) -> reportPasswordFocus(view, hasFocus));
        binding.editTextSecond.setOnFocusChangeListener((view, hasFocus) -> reportIdFocus(view, hasFocus));
        // All three text watchers call updateLoginButtonState after each edit. That method reads
        // only the current tab's fields, so an edit in the hidden tab's field still triggers a
        // recompute that changes nothing visible.
        binding.editTextSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });
        binding.editTextThird.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });
    }

    public int getLoginType() {
        // Returns 2 for the phone tab and 1 for the ID tab, the same values setView uses for
        // login_type and doLogin sends as the first OnLogin argument.
        return phoneMode ? 2 : 1;
    }

    @Override
    public void setCountryCode(String code) {
        binding.textViewFourth.setText(code);
    }

    public void selectIdTab() {
        // Returns at once when the ID tab is already active, so repeat taps neither log nor
        // restyle. Otherwise it swaps the underline colours, hides the phone layout, shows the ID
        // field and recomputes the button for the ID inputs.
        if (!phoneMode) {
            return;
        }
        L.info(TAG, "onTvIdClicked");
        phoneMode = false;
        binding.viewSecond.setBackgroundColor(ResUtils.getColor(R.color.user_color_tab_unselected));
        binding.view.setBackgroundColor(ResUtils.getColor(R.color.user_color_tab_selected));
        Context context = getContext();
        // Text colours are set only while a context is attached; the underline colours come from
        // ResUtils and are set either way.
        if (context != null) {
            binding.textViewFifth.setTextColor(ContextCompat.getColor(context, R.color.user_color_disabled));
            binding.textViewThird.setTextColor(ContextCompat.getColor(context, R.color.user_color_tab_selected));
        }
        binding.layout.setVisibility(View.GONE);
        binding.editTextSecond.setVisibility(View.VISIBLE);
        updateLoginButtonState();
    }

    public void selectPhoneTab() {
        // Inverse of selectIdTab; returns early when the phone tab is already active.
        if (phoneMode) {
            return;
        }
        L.info(TAG, "onTvPhoneClicked");
        phoneMode = true;
        binding.viewSecond.setBackgroundColor(ResUtils.getColor(R.color.user_color_tab_selected));
        binding.view.setBackgroundColor(ResUtils.getColor(R.color.user_color_tab_unselected));
        Context context = getContext();
        if (context != null) {
            binding.textViewFifth.setTextColor(ContextCompat.getColor(context, R.color.user_color_tab_selected));
            binding.textViewThird.setTextColor(ContextCompat.getColor(context, R.color.user_color_disabled));
        }
        binding.layout.setVisibility(View.VISIBLE);
        binding.editTextSecond.setVisibility(View.GONE);
        updateLoginButtonState();
    }

    public void openCountryCodePicker() {
        // Does nothing once the fragment is detached from its activity; otherwise it starts the
        // picker with the value 4.
        if (getActivity() == null) {
            return;
        }
        UserCountryCodeActivity.start(getActivity(), 4);
    }

    public void togglePasswordVisibility(View v) {
        // The current flag is passed as the hidden argument before it flips. When the password is
        // visible (true) it gets masked, and when it is masked (false) it is shown. The toggle's
        // selected state follows the new visibility, with event 11 logged on showing and 12 on
        // hiding.
        setPasswordHidden(passwordVisible);
        v.setSelected(!passwordVisible);
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            mPresenter.logEvent(JsonParserUtil.toJson(
                    new BaseLogAction("11")));
        } else {
            mPresenter.logEvent(JsonParserUtil.toJson(
                    new BaseLogAction("12")));
        }
    }

    public void switchToRegister() {
        // Navigation is left to whatever handles LoginAction.OnSwitchPage; this only sends the
        // message with value 4.
        LoginAction.OnSwitchPage switchPageAction = new LoginAction.OnSwitchPage(4);
        CoreUtils.send(switchPageAction);
    }

    public void doLogin() {
        // 密码登录
        String loginId = binding.editTextSecond.getText().toString().replace(" ", "");
        String password = binding.editTextThird.getText().toString().trim().replace(" ", "");
        String phoneNo = binding.editText.getText().toString().trim().replace(" ", "");
        
        hideKeyboard();
        if (phoneMode) {
            //手机号码登录
            if (TextUtils.isEmpty(phoneNo) || TextUtils.isEmpty(password)) {
                BellToast.showToast(ResUtils.getText(R.string.user_login_input_empty));
                return;
            } else {
                // The shown code loses its plus sign, is saved as USER_COUNTRY_CODE for the next
                // setView and is put in front of the number. For example, "+91" and "9876543210"
                // are sent as "919876543210" with type 2.
                String countryCode =binding.textViewFourth.getText().toString().replace("+","");
                Config.getInstance(BaseApp.gContext).setString("USER_COUNTRY_CODE", countryCode);
                LoginAction.OnLogin onLogin = new LoginAction.OnLogin(2, countryCode + phoneNo, password);
                CoreUtils.send(onLogin);
                ImeUtil.hideSoftInputFromView(getContext(), binding.editText);
            }
            
            StatHelper.INSTANCE.reportActionClick(59, "密码登录页（手机号密码）-登录按钮", 2);
        } else {
            
            if (TextUtils.isEmpty(loginId) || TextUtils.isEmpty(password)) {
                BellToast.showToast(ResUtils.getText(R.string.user_login_input_empty));
                return;
            } else {
                // ID login sends type 1 with the ID unchanged apart from the removed spaces.
                LoginAction.OnLogin onLogin = new LoginAction.OnLogin(1, loginId, password);
                CoreUtils.send(onLogin);
                ImeUtil.hideSoftInputFromView(getContext(), binding.editTextSecond);
            }
            
            StatHelper.INSTANCE.reportActionClick(60, "密码登录页（ID密码）-登录按钮", 2);
        }
        // Reached only after a send; also hides the keyboard from the password field and logs
        // event 17.
        ImeUtil.hideSoftInputFromView(getContext(), binding.editTextThird);
        mPresenter.logEvent(JsonParserUtil.toJson(
                new BaseLogAction("17")));
    }

    /**
     * Enables the button only when the active tab's identifier field and the password are both
     * non-empty. The text is checked as typed, so spaces count as content here.
     */
    private void updateLoginButtonState() {
        if (phoneMode) {
            boolean enabled = !TextUtils.isEmpty(binding.editText.getText())
                    && !TextUtils.isEmpty(binding.editTextThird.getText());
            if (enabled) {
                binding.textViewSecond.setTextColor(ContextCompat.getColor(binding.textViewSecond.getContext(), R.color.user_color_enabled));
            } else {
                binding.textViewSecond.setTextColor(ContextCompat.getColor(binding.textViewSecond.getContext(), R.color.user_color_disabled));
            }
            binding.textViewSecond.setEnabled(enabled);
        } else {
            boolean enabled = !TextUtils.isEmpty(binding.editTextSecond.getText()) && !TextUtils.isEmpty(binding.editTextThird.getText());
            binding.textViewSecond.setEnabled(enabled);
            if (enabled) {
                binding.textViewSecond.setTextColor(ContextCompat.getColor(binding.textViewSecond.getContext(), R.color.user_color_enabled));
            } else {
                binding.textViewSecond.setTextColor(ContextCompat.getColor(binding.textViewSecond.getContext(), R.color.user_color_disabled));
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Compares against the binding's ids, so this handler needs binding to be set. Tab clicks
        // switch the tab before reportTabClick reads phoneMode.
        int id = v.getId();
        if (id == binding.imageView.getId()) {
            togglePasswordVisibility(binding.imageView);
        } else if (id == binding.textViewSecond.getId()) {
            doLogin();
        } else if (id == binding.textViewFourth.getId()) {
            openCountryCodePicker();
            mPresenter.logEvent(JsonParserUtil.toJson(
                    new BaseLogAction("14")));
        } else if (id == binding.textView.getId()) {
            switchToRegister();
            mPresenter.logEvent(JsonParserUtil.toJson(
                    new BaseLogAction("13")));
        } else if (id == binding.textViewFifth.getId()) {
            selectPhoneTab();
            reportTabClick();
            mPresenter.logEvent(JsonParserUtil.toJson(
                    new BaseLogAction("9")));
        } else if (id == binding.textViewThird.getId()) {
            selectIdTab();
            reportTabClick();
            mPresenter.logEvent(JsonParserUtil.toJson(
                    new BaseLogAction("10")));
        }
    }

    @Override
    public void onDestroyView() {
        // hideKeyboard reads binding, so it has to run before the field is set to null.
        hideKeyboard();
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.info(TAG, "onHiddenChanged:" + hidden);
        // Only hiding resets the inputs; becoming visible again leaves the fields as they were.
        if (hidden) {
            resetInputs();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saving on every stop keeps RegisterInfoBean current for a fragment later created with
        // "language".
        saveInputToRegisterInfo();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        StatHelper.INSTANCE.reportActionClick(5, "密码登录页面", 1);
        // A REGISTRATION_EXIT_REPORT value of 1 reports code 64; any other value, including the
        // default -1, reports 63.
        int type = Config.getInstance(BaseApp.gContext).getInt("REGISTRATION_EXIT_REPORT", -1);
        if (type == 1) {
            StatHelper.INSTANCE.reportActionClick(64, "需要输入密码的登录页面(在常用设备记录的设备上报)", 1);
        }else {
            StatHelper.INSTANCE.reportActionClick(63, "需要输入密码的登录页面(不在常用设备记录的设备上报)", 1);
        }
    }
}
