/*
 * Binds each task detail entry to a single-layout list row: icon image, item name, consume name,
 * cost shown as a negative amount with a unit label, and the entry time formatted as HH:mm:ss.
 */
package com.jaldavia.user.task.center.detail;

import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.utils.ResUtils;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.bean.task.TaskDetailInfo;
import com.jaldavia.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.List;

public class TaskDetailAdapter extends BaseQuickAdapter<TaskDetailInfo, BaseViewHolder> {

    public TaskDetailAdapter(List<TaskDetailInfo> data) {
        super(R.layout.a, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskDetailInfo item) {
        ImageView icon = helper.getView(com.jaldavia.app.R.id.d1);
        TextView title = helper.getView(com.jaldavia.app.R.id.B1);
        TextView type = helper.getView(com.jaldavia.app.R.id.b1);
        TextView cost = helper.getView(com.jaldavia.app.R.id.e1);
        TextView time = helper.getView(com.jaldavia.app.R.id.c1);

        ImageLoadUtils.loadImage(icon.getContext(), item.getItemPic(), icon);
        title.setText(item.getItemName());
        type.setText(item.getConsumeName());
        // Cost is always prefixed with a minus, so a cost of 50 renders as "-50" followed by a
        // space and the unit string.
        cost.setText("-" + item.getCost() + " " + ResUtils.getText(R.string.Q));
        // Only the time of day is shown, since each request covers a single day.
        time.setText(TimeUtils.formatTime(item.getTime(), "HH:mm:ss"));
    }
}
