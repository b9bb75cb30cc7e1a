/*
 * A fragment on the shared MVP base that creates its own presenter and inflates its content
 * through a view binding. Every other lifecycle hook is empty, and it reports no container id, no
 * memory caching and no handling of back presses.
 */
package com.jaldavia.gift.shop.knapsack.dress;

import android.view.View;

import com.jaldavia.gift.databinding.GiftFragmentKnapsackDressBinding;
import com.jaldavia.ui.mvp.MVPBaseFragment;

public class KnapsackDressFragment extends MVPBaseFragment<IDressView, KnapsackDressPresenter> implements IDressView {
    private GiftFragmentKnapsackDressBinding binding;

    @Override
    protected KnapsackDressPresenter createPresenter() {
        return new KnapsackDressPresenter();
    }

    @Override
    public void initBefore() {

    }

    @Override
    public View getContentView() {
        binding = GiftFragmentKnapsackDressBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void setView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void findView() {

    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding after super.onDestroyView stops the fragment from holding views
        // that are already torn down; getContentView builds a new one the next time.
        binding = null;
    }
}
