package com.jaldavia.gift.shop.car;

import android.os.Bundle;
import android.view.View;

import com.jaldavia.gift.databinding.GiftFragmentShopCarBinding;
import com.jaldavia.ui.mvp.MVPBaseFragment;

public class ShopCarFragment extends MVPBaseFragment<ICarView, ShopCarPresenter> implements ICarView {
    
    private GiftFragmentShopCarBinding binding;
    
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
        // Without arguments tabId stays 0, and the query below still runs with 0.
        if(getArguments()!=null){
            tabId = getArguments().getInt("tabId");
        }
        // ShopKnapsackActivity passes tabId 1 or 2 through the fragment arguments.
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
        // The binding is only valid after this call.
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
        // Not kept in the memory cache.
        return false;
    }
    
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
