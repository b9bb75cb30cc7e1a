/*
 * Binds UserPhoto items into a RecyclerView and picks the item layout once per adapter from
 * viewStyle, not per item. showsAddTile decides whether the leading tile exists, and
 * onBindViewHolder and handleItemClick rely on it, while getItemCount repeats the same conditions.
 * Because all three follow one rule, the index shift stays consistent between counting, binding
 * and click reporting. Taps go to an ImageClickListener.
 */
package com.jaldavia.mobile.ui.me.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.mobile.glide.GlideApp;
import com.base.core.user.bean.UserPhoto;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Photo list. viewStyle 0 inflates one layout and any other value inflates the other. With
 * hasAddButton and fewer than 51 photos, position 0 is the add tile and the photos shift down by one.
 */
public class UserPhotoAdapter extends RecyclerView.Adapter<UserPhotoAdapter.UserPhotoViewHolder> {

    private List<UserPhoto> photos;
    private int viewStyle;
    // 首位显示添加按钮
    private boolean hasAddButton;
    private ImageClickListener listener;

    public UserPhotoAdapter(List<UserPhoto> photos, int viewStyle) {
        this.photos = photos;
        this.viewStyle = viewStyle;
    }

    @Override
    public UserPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // viewType is ignored, so every holder in one adapter uses the same layout.
        if (viewStyle == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.u2, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2, parent, false);
        }
        return new UserPhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserPhotoViewHolder holder, int position) {
        // The leading tile gets its own click handler, which reports onAddClick with no position.
        if (showsAddTile() && position == 0) {
            holder.image.setOnClickListener((v) -> handleAddClick(v));
            holder.image.setImageResource(R.drawable.F1);
            GlideApp.with(holder.image.getContext())
                    .load(R.drawable.F1)
                    .into(holder.image);
        } else {
            UserPhoto photo = null;
            // While the leading tile is shown, the photo index is the position shifted back by
            // one, e.g. position 1 reads photos.get(0).
            if (showsAddTile()) {
                photo = photos.get(position - 1);
            } else {
                photo = photos.get(position);
            }
            ImageLoadUtils.loadImageAuto(holder.image.getContext(), photo.getPhotoUrl(), holder.image);
            // An effectively final copy is needed for the lambda because photo is reassigned
            // above.
            UserPhoto finalPhoto = photo;
            holder.image.setOnClickListener((v) -> handleItemClick(position, finalPhoto, v));
        }
    }

    public void setHasAddButton(boolean hasAddButton) {
        this.hasAddButton = hasAddButton;
    }

    private boolean showsAddTile() {
        // The tile disappears once the list holds 51 or more photos, and a null list still shows
        // it.
        return hasAddButton && (photos == null || photos.size() < 51);
    }

    private void handleAddClick(View v) {
        if (listener != null) {
            listener.onAddClick();
        }
    }

    private void handleItemClick(int position, UserPhoto photo, View v) {
        if (listener != null) {
            // The reported index is the photo's index in the list, not the adapter position, e.g.
            // adapter position 4 is reported as 3 while the tile is shown.
            if (showsAddTile()) {
                listener.onItemClick(position - 1, photo);
            } else {
                listener.onItemClick(position, photo);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The null case is handled first so that the size checks below never read a null list.
        // When hasAddButton is false, the second condition stops before photos.size() is called.
        if (photos == null && hasAddButton) {
            return 1;
        } else if (hasAddButton && photos.size() < 51) {
            return photos.size() + 1;
        } else {
            return photos == null ? 0 : photos.size();
        }
    }

    public interface ImageClickListener {
        public void onAddClick();

        public void onItemClick(int position, UserPhoto photo);
    }


    public class UserPhotoViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;

        public UserPhotoViewHolder(View itemView) {
            super(itemView);
            image = (RoundedImageView) itemView.findViewById(R.id.l5);
        }
    }
}
