// Stand-in for TimePickerDialog (com.jzxiang.pickerview): a dialog with a date picker that hands the picked day (start, in milliseconds) to its callback.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private Type type = Type.YEAR_MONTH_DAY;
    private String title;
    private int themeColor;
    private OnDateSetListener callBack;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DatePicker picker = new DatePicker(requireContext());
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (callBack == null) {
                        return;
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.clear();
                    calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    callBack.onDateSet(TimePickerDialog.this, calendar.getTimeInMillis());
                })
                .create();
        if (themeColor != 0) {
            dialog.setOnShowListener(d -> {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(themeColor);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(themeColor);
            });
        }
        return dialog;
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setType(Type type) {
            // Kept but never read: this stub always shows a platform DatePicker with year, month
            // and day, while the library's wheels show the fields the given type names.
            dialog.type = type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        /** The picker draws its own wheels; the colour of unpicked items is not applied. */
        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        /** The picker draws its own wheels; the colour of the picked item is not applied. */
        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
