/*
 * Multi-type mission list adapter: type 0 rows are bound with the mission icon, name, tips and a
 * status button, while type 1 rows use a separate layout and are left unbound. The status button's
 * text, background and arrow depend on the mission status.
 */
package com.jaldavia.user.task.center.grow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.bean.TaskData;
import com.jaldavia.user.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GrowCenterAdapter extends BaseMultiItemQuickAdapter<TaskData.CommonMissions, BaseViewHolder> {

    public GrowCenterAdapter(List<TaskData.CommonMissions> data) {
        super(data);

        addItemType(0, R.layout.f0);
        addItemType(1, R.layout.g0);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskData.CommonMissions item) {
        switch (item.getItemType()) {
            case 0:
                bindMission(helper, item);
                break;
            case 1:
                break;
        }
    }

    private void bindMission(BaseViewHolder helper, TaskData.CommonMissions item) {
        ImageView icon = helper.getView(R.id.k3);
        TextView name = helper.getView(R.id.g6);
        TextView tips = helper.getView(R.id.d6);
        LinearLayout btn = helper.getView(R.id.a4);
        TextView status = helper.getView(R.id.c6);
        ImageView arrow = helper.getView(R.id.j3);

        ImageLoadUtils.loadImage(icon.getContext(), item.getPicUrl(), icon);
        name.setText(item.getMissionName());
        tips.setText(item.getTips());

        // Status 1 shows a fixed label without the arrow, status 2 shows the reward as "+amount"
        // (20 becomes "+20") with the arrow, and status 3 clears the text and uses the other
        // background; since holders are recycled, any other status keeps what the row last
        // displayed.
        if (item.getMissionStatus() == 1) {
            arrow.setVisibility(View.GONE);
            status.setText(R.string.A);
            btn.setBackgroundResource(R.drawable.c);
        } else if (item.getMissionStatus() == 2) {
            arrow.setVisibility(View.VISIBLE);
            status.setText("+" + item.getMcoinAmount());
            btn.setBackgroundResource(R.drawable.c);
        } else if (item.getMissionStatus() == 3) {
            arrow.setVisibility(View.GONE);
            status.setText("");
            btn.setBackgroundResource(R.drawable.z);
        }
    }
}
