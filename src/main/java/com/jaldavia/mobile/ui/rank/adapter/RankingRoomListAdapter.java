/*
 * Lists room ranking entries from fourth place onward, each showing its rank number, avatar, title
 * and total. setNewData keeps the first three entries out of the data handed to the base adapter.
 * convert compensates by adding 4 to the row's position past any headers, so numbering resumes at
 * 4.
 */
package com.jaldavia.mobile.ui.rank.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.core.bean.RoomRankingInfo;
import com.base.core.utils.StringUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RankingRoomListAdapter extends BaseQuickAdapter<RoomRankingInfo, BaseViewHolder> {


    private Context context;
    private int mode;

    public RankingRoomListAdapter(int layoutResId, Context context,int mode) {
        super(layoutResId);
        this.context = context;
        this.mode = mode;
    }



    @Override
    protected void convert(BaseViewHolder helper, RoomRankingInfo item) {
        if (item == null) {
            return;
        }
        // 列表从第4名开始
        int position = helper.getAdapterPosition() - getHeaderLayoutCount() + 4;
        // The rank computed above subtracts the header rows and adds 4. With one header, the first
        // data row sits at adapter position 1, so 1 - 1 + 4 = 4.
        TextView textView = helper.getView(R.id.tv_rank_three);
        textView.setVisibility(View.VISIBLE);
        textView.setText(String.valueOf(position));

        ImageLoadUtils.loadAvatar(context,item.avatar, (ImageView) helper.getView(R.id.iv_avatar));
        TextView name = (TextView) helper.getView(R.id.tv_title);
        name.setText(item.title);

        TextView diamondText = (TextView) helper.getView(R.id.tv_diamond);
        long diamondNum;
        diamondNum = item.totalNum;
        // A total of zero is written as "0" rather than formatted.
        if( diamondNum == 0){
            diamondText.setText("0");
        }else {
            diamondText.setText(StringUtils.getGoldText(diamondNum));
        }
    }

    /**
     * A null list or one with three or fewer entries leaves the adapter empty. With five entries,
     * only those at indexes 3 and 4 are kept, and they show as ranks 4 and 5.
     */
    @Override
    public void setNewData(@Nullable List<RoomRankingInfo> data) {
        // 前三名不在此列表中显示
        List<RoomRankingInfo> listStar = new ArrayList<>();
        List<RoomRankingInfo> listOther = new ArrayList<>();
        if (data != null) {
            if (data.size() > 3) {
                listStar.addAll(data.subList(0, 3));
                listOther.addAll(data.subList(3, data.size()));
            } else {
                listStar.addAll(data);
            }
        }
        // The base adapter receives a new list holding only the entries from index 3 on.
        super.setNewData(listOther);
    }

    /**
     * Adds nothing beyond the base adapter's binding.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }
}
