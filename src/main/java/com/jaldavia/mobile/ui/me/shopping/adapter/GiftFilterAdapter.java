/*
 * Binds gift filter options into a text list: type -1 rows get drawable G1 beneath the text, other
 * rows have their drawables cleared, and each view's tag holds its type.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.core.user.bean.GiftFilterBean;
import com.jaldavia.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GiftFilterAdapter extends BaseQuickAdapter<GiftFilterBean, BaseViewHolder> {


    public GiftFilterAdapter(@Nullable List<GiftFilterBean> data) {
        super(R.layout.L1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftFilterBean item) {
        TextView textView = helper.getView(R.id.Fa);
        if(item.getType() == -1){
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, textView.getResources().getDrawable(R.drawable.G1));
        }else {
            // Resets drawables a recycled view may still carry from a type -1 row.
            textView.setCompoundDrawables(null, null, null, null);
        }
        textView.setText(item.getName());
        textView.setTag(item.getType());
    }
}
