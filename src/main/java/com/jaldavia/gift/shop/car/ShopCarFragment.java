/*
 * Backpack page that reads a tabId argument and asks its presenter for that tab's items when
 * created. Delivered items are shown in a three-column grid. The view binding is made in
 * getContentView, and showKnapsack ignores any result that arrives while the binding is still
 * null.
 */
package com.jaldavia.gift.shop.car;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.base.core.user.bean.KnapsackInfo;
import com.jaldavia.gift.R;
import com.jaldavia.gift.databinding.GiftFragmentShopCarBinding;
import com.jaldavia.mobile.ui.me.shopping.adapter.GiftKnapsackAdapter;
import com.jaldavia.ui.mvp.MVPBaseFragment;

import java.util.List;

public class ShopCarFragment extends MVPBaseFragment<ICarView, ShopCarPresenter> implements ICarView {
    
    private GiftFragmentShopCarBinding binding;
    
    /**
     * Stays 0 when no arguments are supplied; passed unchanged to the presenter.
     */
    private int tabId;
    
    @Override
    protected ShopCarPresenter createPresenter() {
        return new ShopCarPresenter();
    }
    
    @Override
    public void setView() {
        
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            tabId = getArguments().getInt("tabId");
        }
        // The query starts in onCreate, so results can arrive before the binding exists, hence the
        // null check in showKnapsack.
        mPresenter.queryCarInfo(tabId);
    }
    
    @Override
    public void setListener() {
        
    }
    
    @Override
    public int getContainerViewId() {
        return 0;
    }
    
    @Override
    public View getContentView() {
        binding = GiftFragmentShopCarBinding.c(getLayoutInflater());
        return binding.getRoot();
    }
    
    @Override
    public void initBefore() {
        
    }
    
    @Override
    public void findView() {
        
    }
    
    @Override
    public boolean needCacheInMemory() {
        return false;
    }
    
    /** The backpack gifts the presenter loaded, three a row (as the user's backpack lists them). */
    @Override
    public void showKnapsack(List<KnapsackInfo> gifts) {
        if (binding == null) return;
        // Each delivery builds a fresh adapter and grid, replacing whatever list was shown before.
        GiftKnapsackAdapter adapter = new GiftKnapsackAdapter(R.layout.G1);
        binding.queryCarInfo.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.queryCarInfo.setAdapter(adapter);
        adapter.setNewData(gifts);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
