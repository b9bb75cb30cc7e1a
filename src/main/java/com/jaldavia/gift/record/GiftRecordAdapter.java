/*
 * Binds gift records to rows showing sender avatar, gift image, sender and receiver nicknames,
 * gift name, count and relative time. setDatas replaces the whole list and refreshes. Each row
 * keeps the sender uid as its tag, so a tap can open that user's info dialog and log a click
 * event.
 */
package com.jaldavia.gift.record;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.gift.GiftRecordInfo;
import com.jaldavia.core.service.SC;
import com.jaldavia.gift.R;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftRecordAdapter extends RecyclerView.Adapter<GiftRecordAdapter.GiftRecordViewHolder> {
    
    /**
     * Assigned only here; setDatas copies the caller's elements into it instead of holding the
     * caller's list.
     */
    private List<GiftRecordInfo> datas = new ArrayList<>();
    private Context context;
    
    public GiftRecordAdapter(Context context) {
        this.context = context;
    }
    
    private void onUserClicked(View view) {
        try {
            // Reads the uid stored as the row tag during binding; a missing tag fails the unboxing
            // cast, which the catch logs, and the event below is then skipped.
            long uid=(long)view.getTag();
            // A uid of 0 or less opens no dialog but still reaches the event log.
            if(uid>0) {
                SC.a(IUserModuleSvr.class).showUserInfoDialog(context,(long) view.getTag());
            }
            SC.a(IAppSvr.class).getLogCtrl().logEvents("100006",JsonParserUtil.d(new BaseLogAction("28")));
        } catch (Exception e){
            L.g("GiftRecordAdapter","uid is 0",e);

        }
    }
    
    @Override
    public void onBindViewHolder(@NonNull final GiftRecordViewHolder holder, int position) {
        final GiftRecordInfo bean = datas.get(position);
    
        ImageLoadUtils.loadImage(context, bean.getGiftPic(), holder.giftPicView);
        ImageLoadUtils.loadAvatar(context, bean.getSendAvatar(), holder.avatarView);
        // Read back by onUserClicked; rebinding a recycled row overwrites the previous sender's
        // uid.
        holder.itemLayout.setTag(bean.getSendUid());
        holder.sendNickView.setText(bean.getSendNick());
        holder.targetNickView.setText(bean.getTargetNick());
        holder.giftNameView.setText(bean.getGiftName());
        // A count of 3 shows as "x3".
        holder.giftNumView.setText("x" + bean.getGiftNum());
        // createTime is handed to DateUtils as epoch milliseconds and rendered relative to now,
        // e.g. "5 minutes ago".
        holder.timeView.setText(DateUtils.getRelativeTimeSpanString(bean.getCreateTime()).toString());
        holder.itemLayout.setOnClickListener(this::onUserClicked);
        
    }
    
    @NonNull
    @Override
    public GiftRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.x, parent, false);
        return new GiftRecordViewHolder(itemView);
    }
    
    @Override
    public int getItemCount() {
        return datas.size();
    }
    
    /**
     * 刷新数据
     *
     * @param datas 新数据
     */
    public void setDatas(List<GiftRecordInfo> datas) {
        // Null or empty input returns early, so rows already shown stay on screen rather than
        // being cleared.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // Always true, since the field is never reassigned.
        if (this.datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's child views once per inflated row so binding avoids repeated
     * findViewById calls.
     */
    static class GiftRecordViewHolder extends RecyclerView.ViewHolder {
    
        private RelativeLayout itemLayout;
        private ImageView avatarView;
        private ImageView giftPicView;
        private TextView sendNickView;
        private TextView targetNickView;
        private TextView giftNameView;
        private TextView giftNumView;
        private TextView timeView;
    
        GiftRecordViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.W1);
            avatarView = view.findViewById(R.id.X1);
            giftPicView = view.findViewById(R.id.N1);
            sendNickView = view.findViewById(R.id.k2);
            targetNickView = view.findViewById(R.id.m2);
            giftNameView = view.findViewById(R.id.j2);
            giftNumView = view.findViewById(R.id.l2);
            timeView = view.findViewById(R.id.n2);
        }
    }
}
