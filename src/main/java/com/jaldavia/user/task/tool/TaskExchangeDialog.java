/*
 * Confirmation dialog for one exchange item that shows its name, days, icon and coin price. The
 * close icon dismisses it. The exchange button sends the item's id and type to the task controller
 * and then dismisses. The window background is made transparent each time the dialog starts.
 */
package com.jaldavia.user.task.tool;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.base.core.BaseApp;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.task.ExchangeTool;
import com.jaldavia.user.R;

public class TaskExchangeDialog extends AppCompatDialog {
    public TaskExchangeDialog(Context context, ExchangeTool.MallItemVOListBean item) {
        super(context);
        bindBean(item);
    }

    private void bindBean(ExchangeTool.MallItemVOListBean item) {
        // A null item leaves the dialog without content or buttons, so nothing can be exchanged.
        if (item == null) {
            return;
        }
        // Content must be set before findViewById, which searches this layout; each view is
        // null-checked, so a missing one is simply skipped.
        setContentView(R.layout.G);
        ImageView ivClose = findViewById(R.id.S5);
        TextView tvName = findViewById(R.id.V5);
        TextView tvDay = findViewById(R.id.T5);
        ImageView ivIcon = findViewById(R.id.U5);
        TextView tvCoinValue = findViewById(R.id.O5);
        Button btExchange = findViewById(R.id.W1);
        if (tvName != null) {
            tvName.setText(item.getItemName());
        }
        if (tvDay != null) {
            tvDay.setText(item.getDays() + "");
        }
        if (ivIcon != null) {
            ImageLoadUtils.loadImage(getContext(), item.getItemUrl(), ivIcon);
        }
        if (tvCoinValue != null) {
            tvCoinValue.setText(item.getItemGoldPrice() + "");
        }
        if (ivClose != null) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (btExchange != null) {
            btExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses right after sending, without waiting for the exchange result.
                    SC.get(IUserService.class).getTaskCtrl().exchange(item.getItemId(), item.getItemType());
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Replaces the default window background with a transparent one, reapplied on every
            // start.
            int color = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent);
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
    }
}
