/*
 * Supplies state-saving pager pages by creating one BaseFragment per PagerContent entry through
 * reflection and attaching that entry's Bundle. Each created fragment is appended to mFragments.
 * destroyItem drops a fragment from that list before the superclass tears it down, so the list
 * holds only fragments that have not been destroyed. removeAllFragment removes the remaining
 * fragments from the FragmentManager with immediate commits, then notifies the pager. The page
 * count is the size of the contents list, or zero when that list is null.
 */
package com.jaldavia.mobile.base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavia.ui.baseview.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment state pager adapter that creates its pages from {@link PagerContent} entries.
 */
public class BaseFragmentStatePageAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fm;
    /**
     * Tracks fragments made by getItem and not yet passed to destroyItem. Entries follow the order
     * of creation, not page position.
     */
    private List<BaseFragment> mFragments;

    /**
     * One page entry: the fragment class, its arguments and a public title that this adapter does
     * not read.
     */
    public static class PagerContent {
        private Bundle arguments;
        private Class<? extends BaseFragment> fragmentClass;
        public String title;

        public PagerContent(Class<? extends BaseFragment> fragmentClass, Bundle arguments) {
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }

        public PagerContent(Class<? extends BaseFragment> fragmentClass, Bundle arguments, String title) {
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
            this.title = title;
        }
    }

    private List<PagerContent> mContents;

    public BaseFragmentStatePageAdapter(FragmentManager fm, List<PagerContent> contents) {
        super(fm);
        this.fm = fm;
        this.mContents = contents;
    }

    /**
     * 解决不能立即移除Fragment问题
     *
     * @param fragment fragment
     */
    private void removeFragmentInternal(Fragment fragment) {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.remove(fragment);
        // The synchronous commit makes sure each fragment has left the manager before
        // notifyDataSetChanged runs in removeAllFragment.
        fragmentTransaction.commitNow();
    }

    @Override
    public int getCount() {
        return mContents != null ? mContents.size() : 0;
    }

    public void removeAllFragment() {
        // Goes from the highest content index downward and handles only indices that exist in
        // mFragments. Because destroyItem shrinks the list, fewer fragments may be removed than
        // there are pages.
        for (int i = mContents.size() - 1; i >= 0; i--) {
            if (mFragments != null && i < mFragments.size()) {
                BaseFragment baseFragment = mFragments.get(i);
                mFragments.remove(baseFragment);
                removeFragmentInternal(baseFragment);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseFragment getItem(int position) {
        BaseFragment baseFragment = null;
        try {
            // An out-of-range position or a failed constructor call ends up as a RuntimeException
            // carrying the cause.
            PagerContent content = mContents.get(position);

            // A public no-arg constructor is required. Any reflection or argument error is rethrown
            // with its cause.
            baseFragment = content.fragmentClass.getConstructor().newInstance();
            baseFragment.setArguments(content.arguments);

            if (mFragments == null) {
                mFragments = new ArrayList<>();
            }
            mFragments.add(baseFragment);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return baseFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mFragments != null) {
            // Removing the destroyed fragment here keeps removeAllFragment from trying to remove
            // it again. This happens before super.destroyItem hands it to the manager.
            mFragments.remove(object);
        }
        super.destroyItem(container, position, object);
    }
}
