/*
 * Binds DressUpBean items to rows that show a circular icon from the dress-up URL and the item's
 * name, and marks the whole row as selected or not. The adapter handles no clicks itself. It
 * registers the C5 child view with BaseQuickAdapter's child-click mechanism, so the owner's
 * child-click listener receives those taps.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.user.bean.DressUpBean;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DressUpDeprecatedAdapter extends BaseQuickAdapter<DressUpBean, DressUpDeprecatedAdapter.DressUpDeprecatedViewHolder> {

    public DressUpDeprecatedAdapter() {
        super(R.layout.v0);
    }

    static class DressUpDeprecatedViewHolder extends BaseViewHolder {

        ImageView iconImage;
        TextView nameText;

        public DressUpDeprecatedViewHolder(View view) {
            super(view);
            iconImage = view.findViewById(R.id.D2);
            nameText = view.findViewById(R.id.j5);
            TextView clickView = view.findViewById(R.id.C5);
        }
    }

    @Override
    protected void convert(DressUpDeprecatedViewHolder helper, DressUpBean item) {
        ImageLoadUtils.loadCircleImage(helper.itemView.getContext(),
                item.getDressUpUrl(),
                helper.iconImage);
        helper.nameText.setText(item.getDressUpName());
        // The row's selected flag lets state-based backgrounds in the layout reflect the bean's
        // selection.
        helper.itemView.setSelected(item.isSelected());
        helper.addOnClickListener(R.id.C5);
    }

}
