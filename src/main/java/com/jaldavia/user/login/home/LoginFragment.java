/*
 * Login home screen that turns taps into LoginAction events sent through CoreUtils.send, leaving
 * the login itself and page switching to whoever handles those events. The int given to
 * newInstance is kept in the arguments and read in setView. There it decides whether the region
 * button shows and, through setPageType, whether the screen is in secondary mode (type 6). That
 * mode flag chooses the switch row's text and icon and which OnSwitchPage target a tap on the
 * switch row sends.
 */
package com.jaldavia.user.login.home;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserFragmentLoginBinding;
import com.jaldavia.user.login.LoginAction;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_framework.util.config.BasicConfig;

public class LoginFragment extends MVPBaseFragment<ILoginView, LoginHomePresenter> implements ILoginView, View.OnClickListener {
    public static final String TAG = LoginFragment.class.getSimpleName();
    private UserFragmentLoginBinding binding;
    /**
     * True only when the page type is 6. It drives the switch-row views and the page number sent
     * when the row is tapped.
     */
    private boolean isSecondaryMode = false;

    public static LoginFragment newInstance(int type) {
        LoginFragment fragment = new LoginFragment();
        final Bundle bundle = new Bundle();
        // Read back in setView. With no arguments, setView skips both the region visibility check
        // and the page-type setup.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getContentView() {
        binding = UserFragmentLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void setListener() {
        binding.firstLoginButton.setOnClickListener(this);
        binding.secondLoginButton.setOnClickListener(this);
        binding.regionLoginButton.setOnClickListener(this);
        binding.moreLoginButton.setOnClickListener(this);
        binding.switchModeLayout.setOnClickListener(this);
        binding.agreementLayout.userAgreementText.setOnClickListener(this);
        binding.agreementLayout.privacyPolicyText.setOnClickListener(this);
    }

    @Override
    public void setView() {
        binding.agreementLayout.userAgreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.agreementLayout.privacyPolicyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        if (getArguments() != null) {
            int type = getArguments().getInt("type");
            // Type 111 always hides the region button. Every other type leaves it to the country
            // check.
            if (type == 111) {
                binding.regionLoginButton.setVisibility(View.GONE);
            } else {
                updateCountryVisibility();
            }
            setPageType(type);
        }
    }

    private void updateCountryVisibility() {
        // The compare ignores case, so "CN" also hides the button. A null country shows it, since
        // equalsIgnoreCase on the literal returns false.
        if ("cn".equalsIgnoreCase(BasicConfig.INSTANCE.getCountry())) {
            binding.regionLoginButton.setVisibility(View.GONE);
        } else {
            binding.regionLoginButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void findView() {

    }

    @Override
    public void initBefore() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each login button sends OnLogin with its own fixed numeric code, and the fragment does
        // no login work itself.
        if (id == R.id.C2) {
            CoreUtils.send(new LoginAction.OnLogin(2));
        } else if (id == R.id.E2) {
            CoreUtils.send(new LoginAction.OnLogin(5));
        } else if (id == R.id.E1) {
            CoreUtils.send(new LoginAction.OnLogin(6));
        } else if (id == R.id.N6) {
            CoreUtils.send(new LoginAction.OnSwitchPage(6));
        } else if (id == R.id.M2) {
            // From secondary mode the switch row sends page 1, otherwise page 2, so repeated taps
            // alternate if the handler calls setPageType to match.
            if (isSecondaryMode) {
                CoreUtils.send(new LoginAction.OnSwitchPage(1));
            } else {
                CoreUtils.send(new LoginAction.OnSwitchPage(2));
            }
        } else if (id == R.id.X6) {
            // The agreement and policy texts open fixed web pages in CommonWebViewActivity.
            CommonWebViewActivity.start(getContext(), "https://front.liveapp.example/mbapp/userAgreement");
        } else if (id == R.id.L6) {
            CommonWebViewActivity.start(getContext(), "https://front.liveapp.example/mbapp/privacyPolicy");
        }
    }

    public void setPageType(int pageTye) {
        // Any value other than 6, including 111, gives primary mode. For example, setPageType(6)
        // hides the hint view and shows the z0 text with the Q icon.
        isSecondaryMode = pageTye == 6;
        updateModeViews();
    }

    @Override
    protected LoginHomePresenter createPresenter() {
        return new LoginHomePresenter();
    }

    private void updateModeViews() {
        // Guards calls made before getContentView has inflated the binding. The flag is still
        // stored, but the views change only on a later setPageType call.
        if (binding == null) return;
        if (isSecondaryMode) {
            binding.modeHintView.setVisibility(View.GONE);
            binding.switchModeText.setText(R.string.z0);
            binding.switchModeIcon.setImageResource(R.drawable.Q);
        } else {
            binding.switchModeText.setText(R.string.C0);
            binding.switchModeIcon.setImageResource(R.drawable.R);
            binding.modeHintView.setVisibility(View.VISIBLE);
        }
    }
}
