/*
 * Backs a list of UserPhoto thumbnails for editing, optionally preceded by a fixed first cell and
 * optionally showing a delete button on every photo cell. getView reuses recycled views through a
 * holder stored as the view tag, rebinds both click listeners on each call, and reports photo and
 * delete taps to PhotoItemClickListener with the raw adapter position. The setters only change
 * flags and do not notify the adapter, so callers must trigger a refresh themselves before a
 * change shows.
 */
package com.jaldavia.mobile.ui.me.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.base.core.user.bean.UserPhoto;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;

import java.util.List;

public class UserModifyPhotosAdapter extends BaseAdapter {
    private Context context;
    private List<UserPhoto> photos;
    // 首位显示添加按钮
    private boolean hasAddButton = false;
    private PhotoItemClickListener listener;
    private boolean showDelete = false;

    public UserModifyPhotosAdapter(Context context, List<UserPhoto> photos, PhotoItemClickListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public void setHasAddButton(boolean hasAddButton) {
        this.hasAddButton = hasAddButton;
    }

    @Override
    public int getCount() {
        // The extra first cell is counted even when the list is null, e.g. null gives 1 and three
        // photos give 4.
        if (hasAddButton) {
            return photos == null ? 1 : photos.size() + 1;
        }
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserModifyPhotosViewHolder holder = null;
        // Only a fresh view is inflated and searched for its children; a recycled view already
        // carries its holder in the tag.
        if (convertView == null) {
            holder = new UserModifyPhotosViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.w2, null);
            holder.photoImage = (ImageView) convertView.findViewById(R.id.l5);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.d5);
            convertView.setTag(holder);
        } else {
            holder = (UserModifyPhotosViewHolder) convertView.getTag();
        }
        // Listeners are reset on every bind because a recycled view still holds the previous
        // position. The position passed on is the adapter position, so while the first cell is
        // shown the photo index is position minus one, e.g. position 3 maps to photos.get(2).
        holder.photoImage.setOnClickListener((v) -> handlePhotoClick(position, v));
        holder.deleteButton.setOnClickListener((v) -> handleDeleteClick(position, v));
        if (hasAddButton) {
            if (position == 0) {
                holder.photoImage.setImageResource(R.drawable.F1);
                // The first cell never shows the delete button, whatever showDelete is set to.
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                UserPhoto photo = photos.get(position - 1);
                ImageLoadUtils.loadImage200(context, photo.getPhotoUrl(), holder.photoImage, R.dimen.i);
                if (showDelete) {
                    holder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    holder.deleteButton.setVisibility(View.GONE);
                }
            }
        } else {
            UserPhoto photo = photos.get(position);
            ImageLoadUtils.loadImage200(context, photo.getPhotoUrl(), holder.photoImage, R.dimen.i);
            if (showDelete) {
                holder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                holder.deleteButton.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private void handlePhotoClick(int position, View v) {
        if (listener != null) {
            listener.onPhotoClick(position);
        }
    }

    private void handleDeleteClick(int position, View v) {
        if (listener != null) {
            listener.onDeleteClick(position);
        }
    }

    public interface PhotoItemClickListener {
        public void onPhotoClick(int position);

        public void onDeleteClick(int position);
    }

    class UserModifyPhotosViewHolder {
        private ImageView photoImage;
        private ImageView deleteButton;
    }
}
