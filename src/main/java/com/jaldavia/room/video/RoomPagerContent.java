/*
 * Describes one page of a room pager: the fragment class and arguments used to build it, plus the
 * LiveItemBean the page belongs to.
 */
package com.jaldavia.room.video;

import android.os.Bundle;

import com.jaldavia.mobile.base.BasePagerContent;
import com.jaldavia.service.api.room.bean.LiveItemBean;
import com.jaldavia.ui.baseview.BaseFragment;

public class RoomPagerContent extends BasePagerContent {

    /**
     * Copies of the constructor's class and arguments; the overridden getters return these rather
     * than whatever the superclass keeps.
     */
    private Class<? extends BaseFragment> fragmentClass2;
    private Bundle arguments2;
    private LiveItemBean liveItem;

    public RoomPagerContent(Class<? extends BaseFragment> fragmentClass, Bundle arguments, LiveItemBean liveItem) {
        super(fragmentClass, arguments);
        this.fragmentClass2 = fragmentClass;
        this.arguments2 = arguments;
        this.liveItem = liveItem;
    }

    @Override
    public Bundle getArguments() {
        return arguments2;
    }

    @Override
    public Class<? extends BaseFragment> getFragmentClass() {
        return fragmentClass2;
    }

    public LiveItemBean getLiveItem() {
        return liveItem;
    }

}
