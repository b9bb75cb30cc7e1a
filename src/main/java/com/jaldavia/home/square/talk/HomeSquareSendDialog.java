/*
 * A dialog where the user types a text message and sends it with a count fixed at construction.
 * The count is shown with a suffix string. Confirming passes the trimmed text and the count to the
 * home manager via IHomeService, then closes the dialog.
 */
package com.jaldavia.home.square.talk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.R;
import com.jaldavia.home.databinding.HomeDialogSquareSendTextBinding;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseDialog;

public class HomeSquareSendDialog extends MVPBaseDialog {

    /**
     * Created in createContentView. bindListeners, initViews and sendText all read it, so they
     * depend on that having run first.
     */
    private HomeDialogSquareSendTextBinding binding;
    private int count;

    public HomeSquareSendDialog(@NonNull Context context, int count) {
        super(context);
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        this.count = count;
    }

    private void onCancelClick(View view) {
        dismissDialog();
    }

    private void onConfirmClick(View view) {
        sendText();
    }

    @Override
    public void bindListeners() {
        binding.cancelText.setOnClickListener(this::onCancelClick);
        // hintText serves as the confirm button here.
        binding.hintText.setOnClickListener(this::onConfirmClick);
    }

    @Override
    protected void initViews() {
        binding.sendText.setText(count + ResUtils.getText(R.string.square_send_count_suffix));
    }

    protected void onDestroy() {

    }

    @Override
    public View createContentView() {
        binding = HomeDialogSquareSendTextBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public void dismissDialog() {
        dismiss();
    }

    public void sendText() {
        String content = binding.inputText.getText().toString().trim();
        // Blank or whitespace-only input returns without sending and leaves the dialog open.
        if (TextUtils.isEmpty(content))
            return;
        SC.get(IHomeService.class).getHomeMgr().sendHeadMsg(content, count);
        dismiss();
    }
}
