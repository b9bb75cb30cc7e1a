/*
 * Adapter for a list or grid of faces; each FaceInfo2 is shown as an icon, a name and an optional
 * noble badge. getView reuses rows through a FaceViewHolder kept in the row tag, and stores the
 * face itself in the container tag. onClick reads the face back from that tag and hands it to the
 * OnFaceItemClickListener, so item lookup never goes through getItem.
 */
package com.jaldavia.mobile.room.face.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.Constants;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.highlight.util.ViewUtils;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.room.face.FaceInfo2;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.File;
import java.util.List;

public class DynamicFaceAdapter extends BaseAdapter implements View.OnClickListener {

    private List<FaceInfo2> faces;
    private OnFaceItemClickListener itemClickListener;
    private Context context;

    public DynamicFaceAdapter(Context context, List<FaceInfo2> faces) {
        this.faces = faces;
        this.context = context;
    }

    @Override
    public int getCount() {
        return faces == null ? 0 : faces.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null and id 0, because clicks reach the item through the container tag instead
        // of the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private static class FaceViewHolder {
        private ImageView icon;
        private TextView name;
        private ImageView vipBadge;
        private View container;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FaceViewHolder holder;
        // A new row is inflated only when there is no recycled view; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            holder = new FaceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.o2, null);
            holder.icon = convertView.findViewById(R.id.r3);
            holder.name = convertView.findViewById(R.id.t3);
            holder.vipBadge = convertView.findViewById(R.id.u3);
            holder.container = convertView.findViewById(R.id.s3);
            convertView.setTag(holder);
        } else {
            holder = (FaceViewHolder) convertView.getTag();
        }
        FaceInfo2 faceInfo = faces.get(position);
        // The tag is set again on every bind, because a recycled row may now show a different
        // face.
        holder.container.setTag(faceInfo);
        holder.container.setOnClickListener(this);

        File imageFile = new File(faceInfo.getFacePath(faceInfo.getIconImageIndex()));

        if (imageFile.exists()) {
            ImageLoadUtils.loadFile(BasicConfig.INSTANCE.getAppContext(), imageFile, holder.icon);
        } else {
            ImageLoadUtils.loadResource(BasicConfig.INSTANCE.getAppContext(), R.drawable.I, holder.icon);
        }

        holder.name.setText(faceInfo.getCNName());

        // The badge is hidden in audit mode, for faces that are not noble, and for noble ids
        // outside 1 to 9. Otherwise the resource is looked up from the id together with the
        // common_icon_face_vip name.
        if (Constants.isAuditMode() || !faceInfo.isNobleFace() || faceInfo.getNobleId() <= 0 || faceInfo.getNobleId() >= 10) {
            holder.vipBadge.setVisibility(View.GONE);
        } else {
            holder.vipBadge.setImageResource(ResUtils.getResId(faceInfo.getNobleId(), "common_icon_face_vip"));
            holder.vipBadge.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing and no bounce plays.
        if (itemClickListener != null) {
            FaceInfo2 faceInfo = (FaceInfo2) v.getTag();
            itemClickListener.onFaceItemClick(faceInfo);
            ViewUtils.playBounce(v);
        }
    }

    public interface OnFaceItemClickListener {

        void onFaceItemClick(FaceInfo2 faceInfo);
    }
}
