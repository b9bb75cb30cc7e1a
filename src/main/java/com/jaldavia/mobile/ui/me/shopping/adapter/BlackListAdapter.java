/*
 * Binds a list of Json records to rows that show a circular avatar from the "avatar" key and a
 * nickname from the "nick" key. Each bind attaches a click handler to the row's root view. A tap
 * sends that row's Json to the IBlackListItemClick listener, if one is present.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.activity.BaseActivity;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.util.Json;

public class BlackListAdapter extends BaseQuickAdapter<Json, BlackListAdapter.ViewHolder> {

    private BaseActivity activity;

    /**
     * Passes the tapped row's Json to the listener and does not pass on the clicked View. When no
     * listener is present, the tap is dropped without any effect.
     */
    private void onItemClick(Json json, View view){
        if (this.itemClickListener != null){
            this.itemClickListener.onItemClick(json);
        }
    }

    public class ViewHolder extends BaseViewHolder{

        ImageView avatarImage;

        TextView nickText;
        private View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.B2);
            nickText = itemView.findViewById(R.id.U4);
            rootView = itemView;
        }
    }

    @Override
    protected void convert(ViewHolder helper, Json json) {
        ImageLoadUtils.loadCircleImage(helper.itemView.getContext(),json.getString("avatar"),helper.avatarImage);
        helper.nickText.setText(json.getString("nick"));

        // The handler is set again on every bind, so a recycled row reports the Json it now shows,
        // not the one it was first bound with.
        helper.rootView.setOnClickListener((view) -> {
            onItemClick(json,view);
        });

    }

    protected BlackListAdapter() {
        super(0);
    }

    private IBlackListItemClick itemClickListener;

    public interface IBlackListItemClick{
        void onItemClick(Json json);
    }
}
