/*
 * A TextWatcher that trims an EditText back to a maximum length after each edit and puts the caret
 * at the end. Only afterTextChanged does any work.
 */
package com.jaldavia.mobile.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Description: 限制最大长度的文本监听器
 */
public class MyTextWatcher implements TextWatcher {
    private EditText editText;
    private int maxLength;

    public MyTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            // Edits that keep the text within maxLength are left alone.
            if (editable.length() > maxLength) {
                // For example, with maxLength 10, pasting 15 characters keeps the first 10;
                // setText calls this watcher again, but the shorter text then passes the length
                // check.
                editText.setText(editable.subSequence(0, Math.min(maxLength, editText.getText().length())));
                // The caret goes to the end of the trimmed text, because setText would otherwise
                // move it.
                editText.setSelection(Math.min(maxLength, editText.getText().length()));
            }
        } catch (Exception e) {
        }
    }
}
