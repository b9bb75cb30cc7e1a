package com.jaldavia.user.money.cash.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.base.core.utils.BellToast;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.service.api.user.bean.wallet.BankInfo;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserActivityBankCardBinding;

import java.io.Serializable;

/**
 * Form for adding a bank card, or for editing one when started with a BankInfo extra under
 * "bankInfo".
 */
public class UserBankCardActivity extends MVPBaseActivity<IBankView, UserBankPresenter> implements IBankView {

	private UserActivityBankCardBinding binding;
	private BankInfo bankInfo;
	private DialogManager dialogManager;

	private String getLastName() {
		return binding.sixthInput.getText().toString().trim();
	}

	private String getPostCode() {
		return binding.eighthInput.getText().toString().trim();
	}

	private String getState() {
		return binding.ninthInput.getText().toString().trim();
	}

	private String getStreetAddress() {
		return binding.tenthInput.getText().toString().trim();
	}

	private String getSwiftCode() {
		return binding.eleventhInput.getText().toString().trim();
	}

	private String getTelephoneNumber() {
		return binding.twelfthInput.getText().toString().trim();
	}

	/**
	 * True if any of the twelve fields is empty after trimming, so input of only whitespace counts
	 * as empty.
	 */
	private boolean isFormIncomplete() {
		return TextUtils.isEmpty(getBankAccountName())
			   || TextUtils.isEmpty(getBankAccountNumber())
			   || TextUtils.isEmpty(getBankName())
			   || TextUtils.isEmpty(getSwiftCode())
			   || TextUtils.isEmpty(getIfscCode())
			   || TextUtils.isEmpty(getFirstName())
			   || TextUtils.isEmpty(getLastName())
			   || TextUtils.isEmpty(getStreetAddress())
			   || TextUtils.isEmpty(getCity())
			   || TextUtils.isEmpty(getState())
			   || TextUtils.isEmpty(getPostCode())
			   || TextUtils.isEmpty(getTelephoneNumber());
	}

	private void onSaveClick(View view) {
		saveBankCard();
	}

	/**
	 * Switches the title to edit mode and copies the card into the inputs; each setText also fires
	 * any field watcher already attached.
	 */
	private void fillForm(BankInfo bankInfo) {
		binding.toolBar.setTitle(R.string.user_edit_bank_card_title);
		binding.firstInput.setText(bankInfo.getBankAccountName());
		binding.secondInput.setText(bankInfo.getBankAccountNumber());
		binding.seventhInput.setText(bankInfo.getBankName());
		binding.eleventhInput.setText(bankInfo.getSwiftCode());
		binding.fifthInput.setText(bankInfo.getIfscCode());
		binding.fourthInput.setText(bankInfo.getFirstName());
		binding.sixthInput.setText(bankInfo.getLastName());
		binding.tenthInput.setText(bankInfo.getStreetAddress());
		binding.thirdInput.setText(bankInfo.getCity());
		binding.ninthInput.setText(bankInfo.getState());
		binding.eighthInput.setText(bankInfo.getPostCode());
		binding.twelfthInput.setText(bankInfo.getTelephoneNumber());
	}

	// Enables the submit button only while every field is filled in.
	private void addFieldWatcher(EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit to any watched field re-checks the whole form, so the button reflects
				// all twelve fields, not just this one.
				binding.submitButton.setEnabled(!isFormIncomplete());
			}
		});
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, UserBankCardActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The card is passed as a Serializable extra; onCreate reads it back under the same "bankInfo"
	 * key.
	 */
	public static void startForEdit(Context context, BankInfo bankInfo) {
		Intent intent = new Intent(context, UserBankCardActivity.class);
		intent.putExtra("bankInfo", bankInfo);
		context.startActivity(intent);
	}

	private String getBankAccountName() {
		return binding.firstInput.getText().toString().trim();
	}

	private String getBankAccountNumber() {
		return binding.secondInput.getText().toString().trim();
	}

	private String getBankName() {
		return binding.seventhInput.getText().toString().trim();
	}

	private String getCity() {
		return binding.thirdInput.getText().toString().trim();
	}

	/**
	 * Created on first use and then reused, so the instance that showed the loading dialog is the
	 * one that dismisses it.
	 */
	private DialogManager getDialogManager() {
		if (dialogManager == null) {
			dialogManager = new DialogManager(this);
		}
		return dialogManager;
	}

	private String getFirstName() {
		return binding.fourthInput.getText().toString().trim();
	}

	private String getIfscCode() {
		return binding.fifthInput.getText().toString().trim();
	}

	/**
	 * Builds a new BankInfo from the trimmed inputs without checking them again; only the submit
	 * button's enabled state guards against empty fields. The loading dialog stays up until
	 * onSaveSuccess or showError.
	 */
	public void saveBankCard() {
		getDialogManager().showLoadingDialog(this);
		BankInfo info = new BankInfo();
		info.setCity(getCity());
		info.setBankAccountName(getBankAccountName());
		info.setBankAccountNumber(getBankAccountNumber());
		info.setBankName(getBankName());
		info.setFirstName(getFirstName());
		info.setLastName(getLastName());
		info.setState(getState());
		info.setPostCode(getPostCode());
		info.setStreetAddress(getStreetAddress());
		info.setIfscCode(getIfscCode());
		info.setTelephoneNumber(getTelephoneNumber());
		info.setSwiftCode(getSwiftCode());
		// When editing an existing card, keep its id so it is updated rather than added.
		if (bankInfo != null) {
			info.setId(bankInfo.getId());
		}
		presenter.saveBankCardInfo(info);
	}

	@Override
	public void onSaveSuccess() {
		getDialogManager().dismissLoadingDialog();
		// Closes the form only after the save is reported as successful.
		finish();
	}

	@Override
	public void showError(String msg) {
		getDialogManager().dismissLoadingDialog();
		// The dialog is dismissed so the form stays open for the user to correct and resubmit.
		BellToast.showToast(msg);
	}

	@Override
	public void findView() {
	}

	@Override
	public View getContentView() {
		// The binding is created here, so every binding access must come after getContentView has
		// run.
		binding = UserActivityBankCardBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			Serializable serializable = getIntent().getSerializableExtra("bankInfo");
			// instanceof also rejects a missing extra (null), which leaves bankInfo null and the
			// form in add mode with no id set.
			if (serializable instanceof BankInfo) {
				bankInfo = (BankInfo) serializable;
				fillForm(bankInfo);
			}
		}
	}

	@NonNull
	@Override
	protected UserBankPresenter createPresenter() {
		return new UserBankPresenter();
	}

	@Override
	public void setListener() {
		binding.toolBar.setOnLeftImgBtnClickListener(this::finish);
		binding.submitButton.setOnClickListener(this::onSaveClick);
	}

	@Override
	public void setView() {
		// Every field that isFormIncomplete checks needs a watcher here; a field left out would
		// not update the button when edited.
		addFieldWatcher(binding.firstInput);
		addFieldWatcher(binding.secondInput);
		addFieldWatcher(binding.seventhInput);
		addFieldWatcher(binding.eleventhInput);
		addFieldWatcher(binding.fifthInput);
		addFieldWatcher(binding.fourthInput);
		addFieldWatcher(binding.sixthInput);
		addFieldWatcher(binding.tenthInput);
		addFieldWatcher(binding.thirdInput);
		addFieldWatcher(binding.ninthInput);
		addFieldWatcher(binding.eighthInput);
		addFieldWatcher(binding.twelfthInput);
	}
}
