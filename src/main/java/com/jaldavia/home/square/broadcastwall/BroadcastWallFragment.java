/*
 * Shows the list of gift broadcasts with a head view for the headline record. onCreate creates the
 * head view and asks the presenter for history. The first showHistory builds the adapter, layout
 * manager, spacing, animator and header; later calls only replace the data. addBroadcast puts live
 * messages at the top and keeps the list at no more than 200 items. Live messages that arrive
 * before the first showHistory are dropped, because the adapter is still null then.
 */
package com.jaldavia.home.square.broadcastwall;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.BaseApp;
import com.base.core.im.custom.bean.message.BroadcastBean;
import com.jaldavia.home.databinding.HomeFragmentBroadcastWallBinding;
import com.jaldavia.home.square.broadcastwall.head.BroadcastHeadView;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration;
import com.jaldavia.service.api.home.bean.BroadcastHis;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BroadcastWallFragment extends MVPBaseFragment<IBroadcastView, BroadcastWallPresenter> implements IBroadcastView {

    /**
     * Null until the first showHistory call; addBroadcast checks for this.
     */
    private BroadcastAdapter adapter;
    private BroadcastHeadView headView;
    private HomeFragmentBroadcastWallBinding binding;

    @Override
    public void findView() {

    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public View getContentView() {
        binding = HomeFragmentBroadcastWallBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Does nothing when the fragment has no context, so headView can remain null after this call.
     */
    private void ensureHeadView() {
        if (headView == null && getContext() != null) {
            headView = new BroadcastHeadView(getContext());
        }
    }

    @Override
    public void initBefore() {

    }

    @NonNull
    @Override
    protected BroadcastWallPresenter createPresenter() {
        return new BroadcastWallPresenter();
    }

    private void setAdapter(List<BroadcastBean> data) {
        // A null record list becomes an empty list, so the adapter still exists and later live
        // messages can be added.
        if (data == null) {
            data = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new BroadcastAdapter(data);
            binding.recyclerView.setLayoutManager(new WrapContentLLManager(getContext(), RecyclerView.VERTICAL, false));
            binding.recyclerView.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.a(BaseApp.gContext, 15f)));
            BroadcastItemAnimator itemAnimator = new BroadcastItemAnimator();
            // New rows animate in over 200 ms.
            itemAnimator.setAddDuration(200);
            binding.recyclerView.setItemAnimator(itemAnimator);
            binding.recyclerView.setAdapter(adapter);
            // The header is added only once, when the adapter is created; later history updates
            // rebind the same head view.
            adapter.addHeaderView(headView);
        } else {
            // A later history call replaces the whole list, including any live messages added
            // before it.
            adapter.setNewData(data);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureHeadView();
        // The head view must exist before the request, because the reply arrives later through the
        // presenter's event handler and binds into it.
        presenter.requestHis();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setView() {

    }

    /**
     * @param bean
     * 收到全服礼物消息
     */
    @Override
    public void addBroadcast(BroadcastBean bean) {
        if (bean != null && adapter != null) {
            // A headline bean also refreshes the head view, and is still inserted into the list
            // below.
            if (bean.isHead()) {
                ensureHeadView();
                headView.bindData(bean);
            }
            List<BroadcastBean> data = adapter.getData();
            // The cap keeps the list at 200: with 200 rows, the last (oldest) one is removed, then
            // the new bean is inserted, giving 200 again.
            if (data.size() >= 200) {
                adapter.remove(data.size() - 1);
            }
            adapter.addData(0, bean);
        }
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    public void showHistory(BroadcastHis his) {
        if (his != null) {// 头条
            ensureHeadView();
            if (his.getHeadlinesRecord() != null) {
                // The headline is flagged as head before binding, so the bean carries that mark
                // wherever it is used later.
                his.getHeadlinesRecord().setHead(true);
                headView.bindData(his.getHeadlinesRecord());
            }
            setAdapter(his.getOrdinaryRecords());
        } else {
            // A null history still creates the adapter, with no rows, so addBroadcast can work
            // afterward.
            setAdapter(new ArrayList<>());
        }
    }

}
