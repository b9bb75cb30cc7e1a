/*
 * Screen that asks its presenter for exchange records and shows them in a three-column grid, or an
 * empty-state layout when there are none. onCreate wires the toolbar and list, starts the request
 * and shows a progress dialog. The presenter answers through showExchangeRecords or
 * showExchangeError, and both close that dialog first.
 */
package com.jaldavia.mobile.ui.me.shopping.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.core.user.bean.ExchangeRecordsBean;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.app.databinding.ActivityExchangeRecordsBinding;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.common.dialog.BaseProgressDialog;
import com.jaldavia.mobile.presenter.shopping.ExchangeRecordsPresenter;
import com.jaldavia.mobile.ui.me.shopping.adapter.ExchangeRecordsAdapter;
import com.jaldavia.mobile.ui.me.shopping.view.IExchangeRecordsView;
import com.jaldavia.ui.mvp.MVPBaseActivity;

import java.util.List;

/**
 * 兑换记录
 */
@Route(path = "/MGMineCOMMON/MallExchangeRecord")
public class ExchangeRecordsActivity extends MVPBaseActivity<IExchangeRecordsView, ExchangeRecordsPresenter> implements IExchangeRecordsView {

    private ExchangeRecordsAdapter adapter;
    private BaseProgressDialog progressDialog;
    private ActivityExchangeRecordsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // binding is only assigned in getContentView, so that must have run by the time
        // super.onCreate returns. The init steps below dereference it.
        super.onCreate(savedInstanceState);
        initTitleBar();
        initRecyclerView();
        loadRecords();
        getProgressDialog().showWithMessage( ResUtils.getText(R.string.Q0));
        // The empty view stays hidden until a result arrives; showExchangeRecords then sets its
        // final state.
        setEmptyViewVisible(false);
    }

    /**
     * Created lazily on first use and then reused, so showing and dismissing always act on the
     * same dialog instance.
     */
    private BaseProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(this);
        }
        return progressDialog;
    }

    private void dismissDialog() {
        // Exceptions from dismiss are printed and swallowed, so the caller still goes on to update
        // the list or show the toast.
        try {
            getProgressDialog().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTitleBar() {
        binding.toolBar.setOnBackBtnListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadRecords() {
        presenter.getData();
    }

    private void initRecyclerView() {
        adapter = new ExchangeRecordsAdapter();
        binding.recyclerView.setLayoutManager(new GridWrapContentLLManager(this, 3));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void findView() {

    }

    @Override
    @NonNull
    protected ExchangeRecordsPresenter createPresenter() {
        return new ExchangeRecordsPresenter();
    }

    @Override
    public void setView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public View getContentView() {
        binding = ActivityExchangeRecordsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void showExchangeRecords(List<ExchangeRecordsBean> list, String errorMsg) {
        dismissDialog();
        // A null or empty list, or a missing adapter, shows the empty view. When the adapter
        // exists, its old items are cleared first so stale records are not left behind the empty
        // view.
        if (adapter == null || list == null ||list.size()<=0) {
            if (adapter!=null){
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            setEmptyViewVisible(true);
        } else {
            adapter.setNewData(list);
            setEmptyViewVisible(false);
        }

    }

    @Override
    public void showExchangeError(String errorMsg) {
        dismissDialog();
        BellToast.showToast(errorMsg);
    }

    public void setEmptyViewVisible(boolean isVisible) {
        binding.linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
