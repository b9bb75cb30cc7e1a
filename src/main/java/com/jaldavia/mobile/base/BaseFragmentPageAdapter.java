/*
 * Supplies pager pages by creating one BaseFragment per PagerContent entry through reflection and
 * giving it that entry's Bundle as its arguments. Every fragment that getItem creates is appended
 * to mFragments. removeAllFragment walks that list and removes each fragment from the
 * FragmentManager with an immediate commit, then tells the pager the data changed. The page count
 * follows the contents list passed to the constructor, and a null list gives zero pages.
 */
package com.jaldavia.mobile.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavia.ui.baseview.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment pager adapter that creates its pages from {@link PagerContent} entries.
 */
public class BaseFragmentPageAdapter extends FragmentPagerAdapter {

    private FragmentManager fm;
    /**
     * Created on the first getItem call and appended in call order, so an index here matches a
     * page position only if pages were created in order.
     */
    private List<BaseFragment> mFragments;

    /**
     * Describes one page: the fragment class to create, its arguments and an optional public title
     * that this adapter never reads.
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

    public BaseFragmentPageAdapter(FragmentManager fm, List<PagerContent> contents) {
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
        // commitNow runs the removal synchronously, so the fragment is already gone from the
        // manager before removeAllFragment calls notifyDataSetChanged.
        fragmentTransaction.commitNow();
    }

    @Override
    public int getCount() {
        return mContents != null ? mContents.size() : 0;
    }

    public void removeAllFragment() {
        // Walks down from the last content index and touches only indices that mFragments still
        // holds. For example, with 3 contents and 2 fragments, i=2 is skipped, then i=1 and i=0
        // remove both fragments. Going downward keeps the lower indices valid after each removal.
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
            // A position outside mContents throws here, and the catch below wraps that in a
            // RuntimeException.
            PagerContent content = mContents.get(position);

            // The fragment class needs a public no-arg constructor. Any reflection or argument
            // failure is rethrown with its cause.
            baseFragment = content.fragmentClass.getConstructor().newInstance();
            baseFragment.setArguments(content.arguments);

            if (mFragments == null) {
                mFragments = new ArrayList<>();
            }
            // The list grows on every call, including calls that recreate a page.
            mFragments.add(baseFragment);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return baseFragment;
    }
}
