/*
 * Binds a BankInfo list that mixes bank cards (item type 0) with the "add card" entry (item type
 * 1). Card rows show account name, bank and number, a background chosen by list position, and
 * either a select or a delete button depending on edit mode. Add and edit open the card form,
 * select posts an OnSelectBankInfo action, and delete asks for confirmation before deleting by id
 * through the charge manager. Edit mode is read only at bind time, so rows change only when they
 * are rebound.
 */
package com.jaldavia.user.money.cash.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.common.dialog.BaseDialog;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.wallet.BankInfo;
import com.jaldavia.user.R;
import com.jaldavia.user.UserAction;
import com.jaldavia.user.money.cash.bank.UserBankCardActivity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.CoreUtils;

import java.util.List;

public class UserBankAdapter extends BaseMultiItemQuickAdapter<BankInfo, BaseViewHolder> {

	/**
	 * Read only in bindBankItem; changing it does not redraw rows by itself.
	 */
	private boolean editMode;

	/**
	 * Set to the card's position in the data on every card bind, so the background follows list
	 * position: every third card gets the same background.
	 */
	private int rowIndex = 0;

	public UserBankAdapter(List<BankInfo> data) {
		super(data);
		// Item type 0 is a bank card, item type 1 is the "add card" entry.
		addItemType(0, R.layout.user_item_bank_card);
		addItemType(1, R.layout.user_item_bank_card_add);
	}

	/**
	 * Opens the form with no extra, so it saves a new card.
	 */
	private static void openCardActivity(BaseViewHolder holder, View v) {
		UserBankCardActivity.start(holder.itemView.getContext());
	}

	private static void openEditCard(ImageView edit, BankInfo info, View v) {
		UserBankCardActivity.startForEdit(edit.getContext(), info);
	}

	/**
	 * Posts the OnSelectBankInfo action type that UserBankListPresenter subscribes to in order to
	 * close the list.
	 */
	private static void selectBankInfo(BankInfo info, View v) {
		CoreUtils.send(new UserAction.OnSelectBankInfo(info));
	}

	/**
	 * Deletion runs only on OK, by the card's id; cancel does nothing. The adapter's data is not
	 * changed here.
	 */
	private void confirmDelete(ImageView delete, BankInfo info, View v) {
		new BaseDialog(delete.getContext(), delete.getContext().getResources().getString(R.string.user_delete_bank_card_confirm), new BaseDialog.OnDialogClickListener() {
			@Override
			public void onCancel() {

			}

			@Override
			public void onOk() {
				SC.getImpl(IUserService.class).getChargeMgr().deleteBankInfo(info.getId());
			}

		}).show();
	}

	private void bindAddItem(BaseViewHolder holder, BankInfo info) {
		// The whole row is the click target for adding a card.
		holder.itemView.setOnClickListener(v -> {
			openCardActivity(holder, v);
		});
	}

	private void bindBankItem(BaseViewHolder holder, BankInfo info) {
		RelativeLayout item = holder.getView(R.id.user_bank_item_layout);
		ImageView edit = holder.getView(R.id.user_bank_edit);
		ImageView done = holder.getView(R.id.user_bank_select);
		ImageView delete = holder.getView(R.id.user_bank_delete);
		TextView name = holder.getView(R.id.user_bank_account_name);
		TextView bank = holder.getView(R.id.user_bank_name);
		TextView num = holder.getView(R.id.user_bank_account_number);

		// Delete replaces select in edit mode, so exactly one of the two is visible on each card.
		if (editMode) {
			done.setVisibility(View.GONE);
			delete.setVisibility(View.VISIBLE);
		} else {
			done.setVisibility(View.VISIBLE);
			delete.setVisibility(View.GONE);
		}

		// Cycle through three card backgrounds.
		rowIndex = holder.getLayoutPosition() - getHeaderLayoutCount();
		// Header rows are subtracted so the first card is index 0; e.g. layout position 4 with one
		// header gives 3, and 3 % 3 == 0 picks the first background.
		if (rowIndex % 3 == 0) {
			item.setBackgroundResource(R.drawable.user_bank_card_bg_first);
		} else if (rowIndex % 3 == 1) {
			item.setBackgroundResource(R.drawable.user_bank_card_bg_second);
		} else {
			item.setBackgroundResource(R.drawable.user_bank_card_bg_third);
		}
		++rowIndex;

		edit.setOnClickListener(v -> {
			openEditCard(edit, info, v);
		});

		done.setOnClickListener(v -> {
			selectBankInfo(info, v);
		});

		delete.setOnClickListener(v -> {
			confirmDelete(delete, info, v);
		});

		name.setText(info.getBankAccountName());
		bank.setText(info.getBankName());
		num.setText(info.getBankAccountNumber());
	}

	@Override
	protected void convert(BaseViewHolder holder, BankInfo info) {
		// Any item type other than 0 is bound as the add entry.
		if (info.getItemType() == 0) {
			bindBankItem(holder, info);
		} else {
			bindAddItem(holder, info);
		}
	}

	/**
	 * Does not notify; UserBankListActivity.toggleEditMode calls notifyDataSetChanged after this.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}
}
