/*
 * Fragment that offers the bill categories. It inflates its view binding and wires the toolbar
 * back button and four rows to private handlers. Each handler forwards the tap to an OnRecordClick
 * listener set from outside, so the host decides what each choice opens. With no listener set,
 * taps do nothing.
 */
package com.jaldavia.mobile.ui.me.bills.fragment;

import android.view.View;

import com.jaldavia.app.databinding.FragmentBillChoiceBinding;
import com.jaldavia.mobile.base.fragment.BaseFragment;

public class BillChoiceFragment extends BaseFragment {

    private FragmentBillChoiceBinding binding;
    private OnRecordClick recordClickListener;

    /**
     * Callbacks the host implements, one for each tap target on this screen.
     */
    public interface OnRecordClick {
        void onBack();

        void onCharge();

        void onWithdraw();

        void onIncome();

        void onGift();
    }


    @Override
    public void onFindViews() {
    }

    @Override
    public void onSetListener() {
        // onSetListener reads binding, so it relies on getContentView having run first. The
        // mapping is the first row to gift, the second to income, the third to charge and the
        // fourth to withdraw.
        binding.toolBar.setOnBackBtnListener(v -> {
            onBackClicked(v);
        });
        binding.rlBillScanning.setOnClickListener(v -> {
            onChargeClicked(v);
        });
        binding.rlBillText.setOnClickListener(v -> {
            onWithdrawClicked(v);
        });
        binding.rlBillItem.setOnClickListener(v -> {
            onIncomeClicked(v);
        });
        binding.rlBillHelix.setOnClickListener(v -> {
            onGiftClicked(v);
        });
    }

    /**
     * Each handler checks the listener at tap time, so taps made before setRecordClickListener is
     * called are dropped rather than causing a crash.
     */
    private void onBackClicked(View view) {
        if (recordClickListener != null)
            recordClickListener.onBack();
    }

    private void onChargeClicked(View view) {
        if (recordClickListener != null)
            recordClickListener.onCharge();
    }

    private void onWithdrawClicked(View view) {
        if (recordClickListener != null)
            recordClickListener.onWithdraw();
    }

    private void onIncomeClicked(View view) {
        if (recordClickListener != null)
            recordClickListener.onIncome();
    }

    private void onGiftClicked(View view) {
        if (recordClickListener != null)
            recordClickListener.onGift();
    }

    @Override
    public View getContentView() {
        binding = FragmentBillChoiceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * This may be called before or after the views exist, because the handlers read the field only
     * when a tap happens. Passing null turns the taps off.
     */
    public void setRecordClickListener(OnRecordClick recordClickListener) {
        this.recordClickListener = recordClickListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
