/*
 * Binds weekly mission beans into rows using two layouts, chosen per item by its item type: type 0
 * uses the day layout and any other type the freebie layout. Both binders number the row from its
 * adapter position, and both switch between a completed view and a claim layout by the mission
 * status. The day binder also treats position 6 specially, showing a gift instead of a coin
 * amount.
 */
package com.jaldavia.user.task.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.utils.ResUtils;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.bean.TaskData;
import com.jaldavia.user.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 任务Adapter
 */
public class TaskCenterAdapter extends BaseMultiItemQuickAdapter<TaskData.WeeklyMissionsBean, BaseViewHolder> {

    public TaskCenterAdapter(List<TaskData.WeeklyMissionsBean> data) {
        super(data);
        // Types 0 and 1 must match the values convert checks and the value TaskCenterFragment
        // assigns to the freebie row.
        addItemType(0, R.layout.m0);
        addItemType(1, R.layout.n0);
    }

    private void convertDayItem(BaseViewHolder helper, TaskData.WeeklyMissionsBean item) {
        TextView day = helper.getView(R.id.P6);
        TextView num = helper.getView(R.id.T6);
        LinearLayout claimLayout = helper.getView(R.id.X3);
        View complete = helper.getView(R.id.Y1);
        ImageView coinIcon = helper.getView(R.id.M3);
        ImageView giftIcon = helper.getView(R.id.J3);
        TextView numUnit = helper.getView(R.id.S6);

        // The day label is the adapter position plus one, so the first row formats 1 and the
        // seventh formats 7.
        day.setText(String.format(ResUtils.getText(R.string.t), helper.getAdapterPosition() + 1));

        // Position 6, the seventh row, hides the coin icon and unit and shows the gift icon with
        // fixed text in place of the coin amount.
        if (helper.getAdapterPosition() == 6) {
            num.setText(ResUtils.getString(R.string.f0));
            numUnit.setVisibility(View.GONE);
            coinIcon.setVisibility(View.GONE);
            giftIcon.setVisibility(View.VISIBLE);
        } else {
            num.setText("+" + item.getMcoinAmount());
            numUnit.setVisibility(View.VISIBLE);
            coinIcon.setVisibility(View.VISIBLE);
            giftIcon.setVisibility(View.GONE);
        }

        // Status 3 shows the complete view and hides the claim layout; every other status does the
        // reverse.
        if (item.getMissionStatus() == 3) {
            complete.setVisibility(View.VISIBLE);
            claimLayout.setVisibility(View.GONE);
        } else {
            complete.setVisibility(View.GONE);
            claimLayout.setVisibility(View.VISIBLE);
        }
    }

    private void convertFreebieItem(BaseViewHolder helper, TaskData.WeeklyMissionsBean item) {
        TextView day = helper.getView(R.id.P6);
        TextView num = helper.getView(R.id.T6);
        ImageView icon = helper.getView(R.id.L3);
        TextView name = helper.getView(R.id.V6);
        TextView desc = helper.getView(R.id.W6);
        LinearLayout claimLayout = helper.getView(R.id.t4);
        View complete = helper.getView(R.id.g5);

        day.setText(String.format(ResUtils.getText(R.string.t), helper.getAdapterPosition() + 1));
        desc.setText(item.getFreebiesName());
        num.setText("+" + item.getMcoinAmount());
        ImageLoadUtils.loadImage(icon.getContext(), item.getFreebiesUrl(), icon);
        // The name line formats the item's freebie day into a string resource.
        name.setText(String.format(ResUtils.getText(R.string.u), item.getFreebiesDay()));

        if (item.getMissionStatus() == 3) {
            complete.setVisibility(View.VISIBLE);
            claimLayout.setVisibility(View.GONE);
        } else {
            complete.setVisibility(View.GONE);
            claimLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskData.WeeklyMissionsBean item) {
        if (item.getItemType() == 0) {
            convertDayItem(helper, item);
        } else {
            convertFreebieItem(helper, item);
        }
    }
}
