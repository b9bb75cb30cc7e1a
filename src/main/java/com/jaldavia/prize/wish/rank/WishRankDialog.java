/*
 * Shows the rank list in a dialog anchored to the bottom of the screen. onCreate asks the
 * presenter for rank 1. Results that arrive through showRank fill a vertical RecyclerView whose
 * adapter is built once and then reused. onStart places and sizes the window each time the dialog
 * starts, and the close button dismisses it.
 */
package com.jaldavia.prize.wish.rank;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaldavia.prize.R;
import com.jaldavia.prize.databinding.PrizeWishDialogRankViewBinding;
import com.jaldavia.service.api.prize.bean.WishRank;
import com.jaldavia.ui.mvp.MVPBaseDialog;

public class WishRankDialog extends MVPBaseDialog<IRankView, WishRankPresenter> implements IRankView {
    private PrizeWishDialogRankViewBinding binding;
    private WishRankAdapter adapter;

    public WishRankDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initData() {

    }

    @Override
    public View createContentView() {
        // Sets binding, which initListeners and showRank read their views from.
        binding = PrizeWishDialogRankViewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initViews() {

    }

    private void onCloseClick(View view) {
        close();
    }

    @Override
    protected void initListeners() {
        binding.closeButton.setOnClickListener(this::onCloseClick);
    }

    @NonNull
    @Override
    protected WishRankPresenter createPresenter() {
        return new WishRankPresenter();
    }

    public void close() {
        dismiss();
    }

    @Override
    public void showRank(WishRank rank) {
        // A null rank or a null list is ignored, so whatever is already shown stays.
        if (rank == null || rank.getRankList() == null) {
            return;
        }
        // The first non-null list sets up the layout manager and the adapter; later lists only
        // swap the adapter's data.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(layoutManager);
            adapter = new WishRankAdapter(rank.getRankList());
            binding.recyclerView.setAdapter(adapter);
            adapter.setHeaderAndEmpty(true);
        } else {
            adapter.setNewData(rank.getRankList());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.a);
        }
        // Dialog.onCreate runs once per instance, so showing the same dialog again does not
        // request again.
        presenter.requestRank(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Anchors the window to the bottom at full width, with its height taken in pixels from
            // R.dimen.c, over a transparent window background.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = getContext().getResources().getDimensionPixelSize(R.dimen.c);
            window.setAttributes(params);
            int color = ContextCompat.getColor(com.base.core.BaseApp.gContext, android.R.color.transparent);
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
    }
}
