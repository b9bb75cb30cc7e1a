/*
 * Form screen that collects twelve bank account fields, builds a BankInfo from their trimmed text
 * and hands it to the presenter to save. When started with a "bankInfo" extra, it prefills the
 * fields and keeps that card's id so the save edits that card. Each field's text watcher re-checks
 * on every edit whether any field is empty. A loading dialog covers the screen from submit until
 * the presenter reports the outcome: success closes the screen, and an error shows a toast and
 * leaves the input in place.
 */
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

public class UserBankCardActivity extends MVPBaseActivity<IBankView, UserBankPresenter> implements IBankView {

	/**
	 * Assigned in getContentView; every field getter, fillForm and the listeners read the views
	 * through it.
	 */
	private UserActivityBankCardBinding binding;
	/**
	 * Card being edited, or null when the screen was opened with start(); only its id is carried
	 * into the saved card.
	 */
	private BankInfo bankInfo;
	/**
	 * Created on first use by getDialogManager.
	 */
	private DialogManager dialogManager;

	/**
	 * Each getter returns one field's text trimmed, so a field holding only spaces counts as empty
	 * in isFormIncomplete and is saved as an empty string.
	 */
	private String getLastName() {
		return binding.etCardId.getText().toString().trim();
	}

	private String getPostCode() {
		return binding.etCardId3.getText().toString().trim();
	}

	private String getState() {
		return binding.etCardId4.getText().toString().trim();
	}

	private String getStreetAddress() {
		return binding.etCardId5.getText().toString().trim();
	}

	private String getSwiftCode() {
		return binding.etCardId6.getText().toString().trim();
	}

	private String getTelephoneNumber() {
		return binding.etCardId7.getText().toString().trim();
	}

	/**
	 * True as soon as any of the twelve trimmed values is empty; evaluation stops at the first
	 * empty one.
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

	/**
	 * Adapter so the save can be wired as a click-listener method reference; the clicked view is
	 * ignored.
	 */
	private void onSaveClick(View view) {
		saveBankCard();
	}

	/**
	 * Writes each stored value into the same field its getter reads, so fillForm and the getters
	 * must change together when a field moves.
	 */
	private void fillForm(BankInfo bankInfo) {
		binding.bt.setTitle(R.string.user_edit_bank_card_title);
		binding.etCardCvv.setText(bankInfo.getBankAccountName());
		binding.etCardDate2.setText(bankInfo.getBankAccountNumber());
		binding.etCardId2.setText(bankInfo.getBankName());
		binding.etCardId6.setText(bankInfo.getSwiftCode());
		binding.etCardDate8.setText(bankInfo.getIfscCode());
		binding.etCardDate7.setText(bankInfo.getFirstName());
		binding.etCardId.setText(bankInfo.getLastName());
		binding.etCardId5.setText(bankInfo.getStreetAddress());
		binding.etCardDate6.setText(bankInfo.getCity());
		binding.etCardId4.setText(bankInfo.getState());
		binding.etCardId3.setText(bankInfo.getPostCode());
		binding.etCardId7.setText(bankInfo.getTelephoneNumber());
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
				// Every watcher re-checks all twelve fields, because completeness depends on all
				// of them, not only the edited one.
				binding.btnCenterImTips.setEnabled(!isFormIncomplete());
			}
		});
	}

	/**
	 * Opens a blank form with no extra, so bankInfo stays null and the save creates a new card.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, UserBankCardActivity.class);
		context.startActivity(intent);
	}

	/**
	 * onCreate reads this back with getSerializableExtra under the same "bankInfo" key, so the two
	 * key strings must match.
	 */
	public static void startForEdit(Context context, BankInfo bankInfo) {
		Intent intent = new Intent(context, UserBankCardActivity.class);
		intent.putExtra("bankInfo", bankInfo);
		context.startActivity(intent);
	}

	private String getBankAccountName() {
		return binding.etCardCvv.getText().toString().trim();
	}

	private String getBankAccountNumber() {
		return binding.etCardDate2.getText().toString().trim();
	}

	private String getBankName() {
		return binding.etCardId2.getText().toString().trim();
	}

	private String getCity() {
		return binding.etCardDate6.getText().toString().trim();
	}

	/**
	 * Lazy creation keeps a single manager, so the loading dialog shown in saveBankCard is the one
	 * later dismissed.
	 */
	private DialogManager getDialogManager() {
		if (dialogManager == null) {
			dialogManager = new DialogManager(this);
		}
		return dialogManager;
	}

	private String getFirstName() {
		return binding.etCardDate7.getText().toString().trim();
	}

	private String getIfscCode() {
		return binding.etCardDate8.getText().toString().trim();
	}

	/**
	 * Shows the loading dialog before building the card; it stays up until onSaveSuccess or
	 * showError runs. A new BankInfo is built from the fields rather than changing the stored
	 * bankInfo.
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
		// The outcome comes back through onSaveSuccess or showError via the presenter's event
		// handlers, not as a return value.
		presenter.saveBankCardInfo(info);
	}

	@Override
	public void onSaveSuccess() {
		// Dismissed before finish so the dialog does not outlive the screen.
		getDialogManager().dismissLoadingDialog();
		finish();
	}

	@Override
	public void showError(String msg) {
		// Dismissed so the form becomes usable again with the user's input kept for correction.
		getDialogManager().dismissLoadingDialog();
		BellToast.showToast(msg);
	}

	@Override
	public void findView() {
	}

	@Override
	public View getContentView() {
		// Inflated here, so binding stays null until the base class calls this method.
		binding = UserActivityBankCardBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only an extra that is a BankInfo switches to edit mode; a missing or other-typed extra
		// leaves a blank add form with bankInfo null.
		if (getIntent() != null) {
			Serializable serializable = getIntent().getSerializableExtra("bankInfo");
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
		// The left title button closes the screen without saving.
		binding.bt.setOnLeftImgBtnClickListener(this::finish);
		binding.btnCenterImTips.setOnClickListener(this::onSaveClick);
	}

	@Override
	public void setView() {
		// Registers a watcher on each of the twelve fields isFormIncomplete checks; a field left
		// out here would not re-check the button when edited.
		addFieldWatcher(binding.etCardCvv);
		addFieldWatcher(binding.etCardDate2);
		addFieldWatcher(binding.etCardId2);
		addFieldWatcher(binding.etCardId6);
		addFieldWatcher(binding.etCardDate8);
		addFieldWatcher(binding.etCardDate7);
		addFieldWatcher(binding.etCardId);
		addFieldWatcher(binding.etCardId5);
		addFieldWatcher(binding.etCardDate6);
		addFieldWatcher(binding.etCardId4);
		addFieldWatcher(binding.etCardId3);
		addFieldWatcher(binding.etCardId7);
	}
}
