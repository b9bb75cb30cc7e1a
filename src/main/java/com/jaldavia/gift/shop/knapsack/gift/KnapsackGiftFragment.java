/*
 * A fragment on the shared MVP base that creates its own presenter and supplies its content as a
 * layout resource id rather than a binding. Every other hook is empty or returns a default: false
 * for back handling and caching, and zero for the container id.
 */
package com.jaldavia.gift.shop.knapsack.gift;

import com.jaldavia.gift.R;
import com.jaldavia.ui.mvp.MVPBaseFragment;

public class KnapsackGiftFragment extends MVPBaseFragment<IGiftView, KnapsackGiftPresenter> implements IGiftView {
    @Override
    protected KnapsackGiftPresenter createPresenter() {
        return new KnapsackGiftPresenter();
    }

    @Override
    public void initBefore() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.j;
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
}
