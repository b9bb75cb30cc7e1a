/*
 * Screen that either changes an existing password or sets a first one, chosen by the profile's
 * hasPwd flag read in setView. In change mode editTextSecond holds the old password and editText
 * must match editTextThird. In set mode binding.layout is hidden, and editTextSecond must match
 * editTextThird. Every edit re-evaluates whether textViewFourth is enabled, and submitPwdChange
 * validates, logs an event and hands the strings to UserPwdPresenter, which answers through
 * IPwdView: showError paints the error state and clearInputs empties the fields.
 */
package com.jaldavia.user.setting.phone.pwd;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserFragmentLoginPwdBinding;
import com.dalvenix.core.util.JsonParserUtil;

public class UserPwdFragment extends MVPBaseFragment<IPwdView, UserPwdPresenter> implements IPwdView, View.OnClickListener {

    /**
     * Set in getContentView and cleared in onDestroyView; every other method dereferences it, so
     * they may only run while the view exists.
     */
    private UserFragmentLoginPwdBinding binding;
    /**
     * Selects which fields are required, which pair must match, which presenter call is made and
     * which log codes are sent.
     */
    private boolean hasPwd;

    @Override
    public View getContentView() {
        binding = UserFragmentLoginPwdBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void setView() {
        // The profile is looked up again for each value; hasPwd is kept because listeners,
        // validation and logging all branch on it later.
        hasPwd = SC.get(IUserService.class).getProfile().getUserInfo().isHasPwd();
        ImageLoadUtils.loadDefaultImage(getActivity(), SC.get(IUserService.class).getProfile().getUserInfo().getAvatar(), binding.avatarImage);
        binding.textView.setText("ID:" + SC.get(IUserService.class).getProfile().getUserInfo().getUserNo());
        String secondHint;
        String thirdHint;
        // binding.layout is shown only in change mode, and applyInputState checks that visibility
        // before showing textViewThird.
        if (hasPwd) {
            secondHint = ResUtils.getText(R.string.Z2);
            thirdHint = ResUtils.getText(R.string.Y2);
            binding.layout.setVisibility(View.VISIBLE);
        } else {
            secondHint = ResUtils.getText(R.string.W0);
            thirdHint = ResUtils.getText(R.string.Y0);
            binding.layout.setVisibility(View.GONE);
        }
        binding.editTextSecond.setHint(secondHint);
        binding.editTextThird.setHint(thirdHint);
    }

    /**
     * Each flag records whether its field currently shows plain text; all start false, so the
     * first tap unmasks.
     */
    private boolean oldPwdVisible;

    private boolean newPwdVisible;

    private boolean confirmPwdVisible;

    /**
     * Passes the current flag before flipping it: with false the field is unmasked, then the flag
     * becomes true and the icon is marked selected.
     */
    public void toggleConfirmPwdVisible() {
        setPasswordVisible(binding.editText, confirmPwdVisible);
        confirmPwdVisible = !confirmPwdVisible;
        binding.imageView.setSelected(confirmPwdVisible);
    }

    /**
     * Same pattern for editTextThird, with imageViewSecond as its icon.
     */
    public void toggleNewPwdVisible() {
        setPasswordVisible(binding.editTextThird, newPwdVisible);
        newPwdVisible = !newPwdVisible;
        binding.imageViewSecond.setSelected(newPwdVisible);
    }

    /**
     * Same pattern for editTextSecond, whose icon is imageViewThird.
     */
    public void toggleOldPwdVisible() {
        setPasswordVisible(binding.editTextSecond, oldPwdVisible);

        oldPwdVisible = !oldPwdVisible;
        binding.imageViewThird.setSelected(oldPwdVisible);
    }

    /**
     * 当前为明文时切换为密文显示，否则切换为明文显示
     */
    private void setPasswordVisible(EditText editText, boolean visible) {
        // true means the text is currently plain, so it gets masked; false removes the
        // transformation and shows the characters.
        if (visible) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(null);
        }
        // Moves the cursor back to the end after the display changes, so typing continues after
        // the last character.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Logs only on gaining focus, with a different event code in change mode and set mode.
     */
    private void logOldPwdFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            if (hasPwd) {
                SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.d(new BaseLogAction("218")));
            } else {
                SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.d(new BaseLogAction("215")));
            }
        }
    }

    private void logNewPwdFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            if (hasPwd) {
                SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.d(new BaseLogAction("219")));
            } else {
                SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.d(new BaseLogAction("216")));
            }
        }
    }

    private void logConfirmPwdFocus(View view, boolean hasFocus) {
        // Focus on editText is logged only in change mode.
        if (hasFocus && (hasPwd)) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.d(new BaseLogAction("220")));
        }
    }

    /**
     * Shared by all three fields, so any edit runs the same checks.
     */
    private TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs before the error is cleared; applyInputState(true, ...) leaves the enabled
            // state alone, so the result computed here is the one that remains.
            updateSubmitEnabled();
            // The error is cleared on typing while textViewSecond is showing, which happens
            // in both modes.
            if (binding.textViewSecond.getVisibility() == View.VISIBLE) {
                applyInputState(true, "");
            }
        }
    };

    /**
     * Enables textViewFourth only when every field the mode requires is non-empty. Spaces are not
     * stripped here, so a field holding only spaces counts as filled and is caught later by
     * submitPwdChange.
     */
    private void updateSubmitEnabled() {
        if (hasPwd) {
            binding.textViewFourth.setEnabled(!
                    TextUtils.isEmpty(binding.editTextSecond.getText()) && !TextUtils.isEmpty(binding.editTextThird.getText()) && !TextUtils.isEmpty(binding.editText.getText()));
        } else {
            binding.textViewFourth.setEnabled(!
                    TextUtils.isEmpty(binding.editTextSecond.getText()) && !TextUtils.isEmpty(binding.editTextThird.getText()));
        }
    }

    @Override
    public void setListener() {
        // Because the watcher is also on editText, typing there triggers it in set mode too, even
        // though that field is not required.
        binding.editTextSecond.addTextChangedListener(inputWatcher);
        binding.editTextThird.addTextChangedListener(inputWatcher);
        binding.editText.addTextChangedListener(inputWatcher);
        binding.imageViewThird.setOnClickListener(this);
        binding.imageViewSecond.setOnClickListener(this);
        binding.imageView.setOnClickListener(this);
        binding.textViewFourth.setOnClickListener(this);
        // The focus listeners only log and do not affect validation.
        binding.editTextSecond.setOnFocusChangeListener((v, hasFocus) -> {
            logOldPwdFocus(v, hasFocus);
        });
        binding.editTextThird.setOnFocusChangeListener((v, hasFocus) -> {
            logNewPwdFocus(v, hasFocus);
        });
        binding.editText.setOnFocusChangeListener((v, hasFocus) -> {
            logConfirmPwdFocus(v, hasFocus);
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        // Reads hasPwd, which setView fills from the profile; the logged code records which mode
        // was opened.
        if (hasPwd) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.d(new BaseLogAction("201")));
        } else {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.d(new BaseLogAction("202")));
        }
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by resource id, not by the binding fields.
        int id = v.getId();
        if (id == R.id.ed) {
            toggleOldPwdVisible();
        } else if (id == R.id.dd) {
            toggleNewPwdVisible();
        } else if (id == R.id.Kc) {
            toggleConfirmPwdVisible();
        } else if (id == R.id.Kf) {
            submitPwdChange();
        }
    }

    public void submitPwdChange() {
        // replace removes every space, not only the ends: "ab c " becomes "abc", and a field of
        // only spaces becomes empty and hits the R.string.P2 toast.
        String oldPwd = binding.editTextSecond.getText().toString().replace(" ", "");
        String newPwd = binding.editText.getText().toString().replace(" ", "");
        String confirmPassword = binding.editTextThird.getText().toString().replace(" ", "");
        // Change mode: all three values must be non-empty and editText must equal editTextThird
        // before resetPwd gets the old and new values.
        if (hasPwd) {
            if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPassword)) {
                BellToast.showToast(ResUtils.getText(R.string.P2));
                return;
            }
            if (!newPwd.equals(confirmPassword)) {
                BellToast.showToast(ResUtils.getText(R.string.X0));
                return;
            }
            // Logged only after validation passes, just before the request.
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.d(new BaseLogAction("221")));
            mPresenter.resetPwd(oldPwd, newPwd);
        } else {
            // Set mode sends the editTextSecond value (held in oldPwd) as the new password after
            // it matches editTextThird; editText is ignored.
            if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(confirmPassword)) {
                BellToast.showToast(ResUtils.getText(R.string.P2));
                return;
            }
            if (!oldPwd.equals(confirmPassword)) {
                BellToast.showToast(ResUtils.getText(R.string.X0));
                return;
            }
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.d(new BaseLogAction("217")));
            mPresenter.setPwd(oldPwd);
        }
    }

    @Override
    public void showError(String msg) {
        // Errors that arrive while the fragment is hidden are dropped, and the inputs stay
        // unchanged.
        if (isHidden()) {
            return;
        }
        applyInputState(false, msg);
    }

    @Override
    public void clearInputs() {
        // Each setText fires inputWatcher, which recomputes textViewFourth and clears any error
        // that is showing.
        binding.editTextSecond.setText("");
        binding.editText.setText("");
        binding.editTextThird.setText("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed views are not held; no method that uses binding may
        // run after this.
        binding = null;
    }

    /**
     * clean=true restores the normal backgrounds and colors and hides both error labels.
     * clean=false shows errorText in both labels, colors editTextThird and editText with the error
     * color, and disables submit.
     */
    private void applyInputState(boolean clean, String errorText) {
        // Both backgrounds switch even when binding.layout is hidden.
        binding.layoutThird.setBackgroundResource(clean ? R.drawable.F1 : R.drawable.H1);
        binding.layout.setBackgroundResource(clean ? R.drawable.F1 : R.drawable.H1);
        binding.textViewSecond.setVisibility(clean ? View.GONE : View.VISIBLE);
        // textViewThird appears only when binding.layout is visible, that is in change mode;
        // otherwise it is forced hidden.
        if (binding.layout.getVisibility() == View.VISIBLE) {
            binding.textViewThird.setVisibility(clean ? View.GONE : View.VISIBLE);
        } else {
            binding.textViewThird.setVisibility(View.GONE);
        }
        int color = clean ? R.color.d : R.color.i;
        binding.editTextThird.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), color));
        binding.editText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), color));
        binding.textViewThird.setText(errorText);
        binding.textViewSecond.setText(errorText);

        // After an error textViewFourth stays disabled until the next edit runs
        // updateSubmitEnabled; a clean call leaves the enabled state to that method.
        if (!clean) binding.textViewFourth.setEnabled(false);
    }

    @Override
    protected UserPwdPresenter createPresenter() {
        return new UserPwdPresenter();
    }
}
