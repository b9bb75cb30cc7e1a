/*
 * Grid adapter for picking album images by URL, where each cell shows an image and a numbered
 * checkbox. stringList holds the picked URLs in pick order, and map gives each picked URL its
 * 1-based number, which convert shows as the checkbox text. A checkbox click goes through
 * CheckBoxImpl, which updates both structures together and then reports to CallbackListener. When
 * a pick would make more than one, it is undone and chooseMaxHint is called instead, so at most
 * one URL stays picked.
 */
package com.netease.nim.uikit.session.module.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> stringList;
    private CallbackListener callbackListener;

    private int mPhotoSize;

    public AlbumAdapter(RecyclerView recyclerView, @LayoutRes int layoutResId, List<String> data) {
        super(recyclerView, layoutResId, data);
        stringList = new ArrayList<>();
        // Cell image size for BGAImage.display is a quarter of what BGAPhotoPickerUtil.b()
        // returns, computed once per adapter.
        mPhotoSize = BGAPhotoPickerUtil.b() / 4;
        map = new HashMap();
    }

    /**
     * Drops every pick and its number without calling notifyDataSetChanged, so visible cells keep
     * their old checkbox state until they are next bound.
     */
    public void clearListData(){
        if(!ListUtils.isListEmpty(stringList)){
            stringList.clear();
        }
        if(map != null && map.size() > 0){
            map.clear();
        }
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    private Map<String, Integer> map;

    @Override
    protected void convert(BaseViewHolder helper, String url, int position, boolean isScrolling) {
        ImageView iv = helper.getView(R.id.iv);
        CheckBox checkBox = helper.getView(R.id.checkbox);
        // A new listener on each bind ties the click to this cell's current URL, so a recycled
        // view never acts on an earlier URL.
        checkBox.setOnClickListener(new CheckBoxImpl(url));
        boolean isCheck = !ListUtils.isListEmpty(stringList) && stringList.contains(url);
        checkBox.setChecked(isCheck);
        checkBox.setText(map.containsKey(url) ? String.valueOf(map.get(url)) : "");
        BGAImage.display(iv, R.drawable.nim_avatar_default, url, mPhotoSize);
    }

    private class CheckBoxImpl implements View.OnClickListener {

        private String url;

        public CheckBoxImpl(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            if (checkBox.isChecked()) {
                //选中
                stringList.add(url);
                // The number is the list size after adding, so the first pick gets 1.
                map.put(url,stringList.size());
                checkBox.setText(String.valueOf(stringList.size()));
            } else {
                //重新排序
                rearrangement();
                stringList.remove(url);
                checkBox.setText("");
            }

            // Example: with a already picked, checking b makes the list [a, b]; size 2 > 1, so the
            // hint fires, b is unchecked, its number is removed and b is dropped, leaving [a].
            if (!ListUtils.isListEmpty(stringList) && stringList.size() > 1) {
                if(callbackListener != null){
                    callbackListener.chooseMaxHint();
                }
                checkBox.setChecked(false);
                rearrangement();
                stringList.remove(url);
                checkBox.setText("");
            } else {
                if(callbackListener != null){
                    callbackListener.showChooseUI(stringList);
                }
            }
        }

        /**
         * Removes this URL's number and shifts every number at or above it down by one, e.g. {a:1,
         * b:2, c:3} with b removed becomes {a:1, c:2}; notifyDataSetChanged then rebinds all cells
         * so the new numbers show.
         */
        private void rearrangement(){
            int temp = map.remove(url);
            for (Map.Entry<String,Integer> entry : map.entrySet()) {
                String key = entry.getKey();
                int value = entry.getValue();
                if(value >= temp){
                    map.put(key,value - 1);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * showChooseUI receives the adapter's own stringList after each accepted change; chooseMaxHint
     * fires when a pick goes over the limit.
     */
    public interface CallbackListener{
        void showChooseUI(List<String> chooseUrlList);
        void chooseMaxHint();
    }

}
