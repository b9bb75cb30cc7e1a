/*
 * Shows ten fixed rule lines and a note, all taken from string resources, in a dialog at the
 * bottom of the screen. It loads no data, so no presenter is created and the view has nothing to
 * receive. The close button dismisses it.
 */
package com.jaldavia.prize.wish.rule;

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

import com.jaldavia.prize.R;
import com.jaldavia.prize.databinding.PrizeWishDialogRuleViewBinding;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseDialog;

public class WishRuleDialog extends MVPBaseDialog {
    private PrizeWishDialogRuleViewBinding binding;

    public WishRuleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initData() {

    }

    @Override
    public View createContentView() {
        binding = PrizeWishDialogRuleViewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        // Each line's text is set here rather than fetched by a request, so changing a rule means
        // changing its string resource.
        binding.ruleLine1.setText(R.string.C);
        binding.ruleLine2.setText(R.string.D);
        binding.ruleLine3.setText(R.string.E);
        binding.ruleLine4.setText(R.string.F);
        binding.ruleLine5.setText(R.string.G);
        binding.ruleLine6.setText(R.string.H);
        binding.ruleLine7.setText(R.string.I);
        binding.ruleLine8.setText(R.string.J);
        binding.ruleLine9.setText(R.string.K);
        binding.ruleLine10.setText(R.string.L);
        binding.ruleNote.setText(R.string.p);
    }

    @Override
    protected void initListeners() {
        // The close button is the only listener, and it dismisses the dialog through close().
        binding.closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        close();
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        // Returns null, since nothing in this dialog calls a presenter.
        return null;
    }

    public void close() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getWindow can return null, and in that case the animation style is skipped.
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.a);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Each start re-applies bottom gravity, full width, the R.dimen.c height in pixels and
            // a transparent window background.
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
