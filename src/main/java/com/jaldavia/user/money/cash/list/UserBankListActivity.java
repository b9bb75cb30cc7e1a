/*
 * Screen listing saved bank cards, ending with an entry for adding one. setView seeds the list
 * with just that entry, onCreate asks the presenter for the cards, and the result comes back
 * through showBankList. The right title button toggles edit mode, which swaps each card's select
 * button for delete. Picking a card closes the screen through onBankSelected.
 */
package com.jaldavia.user.money.cash.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.service.api.user.bean.wallet.BankInfo;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.databinding.UserActivityBankListBinding;

import java.util.ArrayList;
import java.util.List;

public class UserBankListActivity extends MVPBaseActivity<IBankListView, UserBankListPresenter> implements IBankListView {

	private UserActivityBankListBinding binding;
	/**
	 * The screen's copy of the mode; pushed into the adapter on every toggle.
	 */
	private boolean editMode;
	private UserBankAdapter adapter;

	/**
	 * Flips the mode, then rebinds every row so each card switches between select and delete.
	 */
	private void toggleEditMode() {
		editMode = !editMode;
		if (adapter != null) {
			adapter.setEditMode(editMode);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, UserBankListActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void showBankList(List<BankInfo> bankInfos) {
		// A null result is treated as no cards, so the add entry still shows.
		if (bankInfos == null) {
			bankInfos = new ArrayList<>();
		}
		// Append the "add card" entry after the bank cards.
		BankInfo info = new BankInfo();
		info.setItemType(1);
		// The entry is added to the given list itself, which then becomes the adapter's data.
		bankInfos.add(info);
		// The first call, from setView, creates the adapter and layout manager; later calls only
		// replace the data.
		if (adapter == null) {
			adapter = new UserBankAdapter(bankInfos);
			LinearLayoutManager linearLayoutManager = new WrapContentLLManager(this);
			linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
			binding.rvMine.setLayoutManager(linearLayoutManager);
			binding.rvMine.setAdapter(adapter);
		} else {
			adapter.setNewData(bankInfos);
		}
	}

	@Override
	public void findView() {
	}

	@Override
	public View getContentView() {
		binding = UserActivityBankListBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate; the cards come back later through showBankList.
		presenter.queryBankList();
	}

	@NonNull
	@Override
	protected UserBankListPresenter createPresenter() {
		return new UserBankListPresenter();
	}

	@Override
	public void setListener() {
		binding.bt.setOnLeftImgBtnClickListener(this::finish);
		binding.bt.setOnRightImgBtnClickListener(this::toggleEditMode);
	}

	@Override
	public void setView() {
		// Shows the add entry before any query result arrives and sets up the adapter once.
		showBankList(new ArrayList<>());
	}

	@Override
	public void onBankSelected() {
		// Called when a card is selected in the list; closing the screen returns to the caller.
		finish();
	}
}
