/*
 * Binds MyEquipmentDressUpBean items to rows that show an icon and the dress-up type name. It
 * handles no clicks of its own.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.user.bean.MyEquipmentDressUpBean;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_framework.util.util.StringUtils;

public class MyEquipmentDressUpAdapter extends BaseQuickAdapter<MyEquipmentDressUpBean, MyEquipmentDressUpAdapter.MyEquipmentDressUpViewHolder> {

    public MyEquipmentDressUpAdapter() {
        super(R.layout.E0);
    }

    static class MyEquipmentDressUpViewHolder extends BaseViewHolder {

        ImageView iconImage;
        TextView typeNameText;

        public MyEquipmentDressUpViewHolder(View view) {
            super(view);
            iconImage = view.findViewById(R.id.D2);
            typeNameText = view.findViewById(R.id.k5);
        }
    }

    @Override
    protected void convert(final MyEquipmentDressUpViewHolder helper, MyEquipmentDressUpBean item) {
        // A non-empty URL is loaded as a circular image. An empty one falls back to the bundled
        // drawable E. The else branch matters for recycled rows, which would otherwise keep the
        // previous item's picture.
        if (StringUtils.isNotEmpty(item.getDressUpUrl())) {
            ImageLoadUtils.loadCircleImage(helper.itemView.getContext(), item.getDressUpUrl(), helper.iconImage);
        } else {
            helper.iconImage.setImageResource(R.drawable.E);
        }

        helper.typeNameText.setText(item.getDressUpTypeName());
    }

}
