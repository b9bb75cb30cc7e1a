/*
 * Shows photos full screen in a pager built in code. onCreate fills urls, either from a serialized
 * list of UserPhoto when the intent holds a List or otherwise from the JSON string. A
 * FragmentStatePagerAdapter then makes a PhotoFragment for each URL, and the pager opens at the
 * requested position. The activity registers on the event bus in onCreate and unregisters in
 * onDestroy, and an OnCloseBitPhotoAction event finishes it.
 */
package com.jaldavia.mobile.ui.me.user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.core.user.bean.UserPhoto;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.base.activity.BaseActivity;
import com.jaldavia.mobile.ui.me.user.PhotoFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen photo viewer: one page per photo, opened at "position". The photos come as
 * "photoList" (a list of UserPhoto) or as "photoJsonData" (a JSON object whose keys "0", "1"...
 * hold each photo's JSON with its "photoUrl"). Tapping a photo closes the viewer.
 */
public class ShowPhotoActivity extends BaseActivity {

    private final List<String> urls = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int position = getIntent().getIntExtra("position", 0);
        Object list = getIntent().getSerializableExtra("photoList");
        // The list takes precedence: when photoList is a List, photoJsonData is never read. Items
        // that are not UserPhoto are skipped.
        if (list instanceof List) {
            for (Object photo : (List<Object>) list) {
                if (photo instanceof UserPhoto) {
                    urls.add(((UserPhoto) photo).getPhotoUrl());
                }
            }
        } else {
            readJsonPhotos(getIntent().getStringExtra("photoJsonData"));
        }

        ViewPager pager = new ViewPager(this);
        // The fragments the adapter adds need the pager to have a view id to attach to.
        pager.setId(View.generateViewId());
        pager.setBackgroundColor(Color.BLACK);
        setContentView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Each page is a new PhotoFragment that receives its URL in the "url" argument; only the
        // visible page is resumed.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                PhotoFragment fragment = new PhotoFragment();
                Bundle args = new Bundle();
                args.putString("url", urls.get(i));
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        // A position out of range, for example 5 with three photos, leaves the pager on the first
        // page.
        if (position >= 0 && position < urls.size()) {
            pager.setCurrentItem(position, false);
        }
        CoreUtils.register(this);
    }

    private void readJsonPhotos(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject photos = new JSONObject(json);
            // Keys are read from "0" upward and reading stops at the first gap, so keys 0, 1 and 3
            // load only two photos.
            for (int i = 0; photos.has(String.valueOf(i)); i++) {
                // Each value is itself a JSON string and is parsed again. A photo without photoUrl
                // adds an empty URL.
                JSONObject photo = new JSONObject(photos.getString(String.valueOf(i)));
                urls.add(photo.optString("photoUrl"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePhoto(CommonAction.OnCloseBitPhotoAction action) {
        finish();
    }

    @Override
    protected void onDestroy() {
        CoreUtils.unregister(this);
        super.onDestroy();
    }
}
