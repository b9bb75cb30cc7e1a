/*
 * Loads the bill records of one bill type a page at a time and groups them by day. loadBills
 * requests a page and hands RetrofitManager a callback typed at run time. onBillsLoaded turns the
 * records into adapter entities: a header (type 1) for each new day and one entry (type 2) per
 * record, which the subclass fills through setRecord. Page 1 replaces the list and later pages are
 * appended. The fields page and lastDay carry state from one page to the next, and refresh,
 * initiate and onReloadData all restart from page 1.
 */
package com.jaldavia.mobile.ui.me.bills.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.bills.bean.BillItemEntity;
import com.google.gson.internal.$Gson$Types;
import com.jaldavia.app.databinding.FragmentBillBinding;
import com.jaldavia.mobile.base.fragment.BaseFragment;
import com.jaldavia.mobile.ui.me.bills.adapter.BillBaseAdapter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One bill list: asks the backend for the records of its bill type page by page and shows them
 * under a date header for each day. The back button is handed to the hosting activity.
 */
public abstract class BillBaseFragment<T> extends BaseFragment {

    public interface OnBackBtnClick {
        void onBackBtnClick();
    }

    /**
     * Page size also marks the last page: a reply with fewer records than this ends load-more.
     */
    private static final int PAGE_SIZE = 20;

    private FragmentBillBinding binding;
    private BillBaseAdapter adapter;
    private OnBackBtnClick backBtnClick;
    private final int billType;
    private final Class<T> recordClass;
    /**
     * Last page that loaded successfully; load-more asks for page + 1. It changes only on success,
     * so a failed load-more retries the same page.
     */
    private int page = 1;
    /**
     * Day (yyyy-MM-dd) of the last header added. It is kept across pages so a day split over two
     * pages still gets one header, and it is cleared when page 1 loads.
     */
    private String lastDay;

    protected BillBaseFragment(int billType, Class<T> recordClass) {
        this.billType = billType;
        this.recordClass = recordClass;
    }

    protected abstract BillBaseAdapter createAdapter(List<BillItemEntity> data);

    protected abstract long getRecordTime(T record);

    /** Puts the record in the field of the entity the page's adapter reads. */
    protected abstract void setRecord(BillItemEntity item, T record);

    /**
     * Only stores the listener that the toolbar's back button calls.
     */
    public void onWithdrawClicked(OnBackBtnClick backBtnClick) {
        this.backBtnClick = backBtnClick;
    }

    @Override
    public View getContentView() {
        binding = FragmentBillBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onFindViews() {
        adapter = createAdapter(new ArrayList<>());
        binding.recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycleView.setAdapter(adapter);
    }

    @Override
    public void onSetListener() {
        binding.toolBar.setOnBackBtnListener(v -> {
            if (backBtnClick != null) {
                backBtnClick.onBackBtnClick();
            }
        });
        binding.refresh.setOnRefreshListener(() -> loadBills(1));
        adapter.setOnLoadMoreListener(() -> loadBills(page + 1), binding.recycleView);
    }

    @Override
    public void initiate() {
        loadBills(1);
    }

    @Override
    public void onReloadData() {
        loadBills(1);
    }

    private void loadBills(int pageNo) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("type", String.valueOf(billType));
        params.put("pageNum", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        RetrofitManager.MyCallBack<ServiceResult<List<T>>> callBack = new RetrofitManager.MyCallBack<ServiceResult<List<T>>>() {
            @Override
            public void onResponse(ServiceResult<List<T>> response) {
                if (response.isSuccess()) {
                    onBillsLoaded(pageNo, response.getData());
                } else {
                    onBillsFailed(response.getErrorMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                onBillsFailed(null);
            }
        };
        // T is erased at run time, so the callback's type is built from recordClass. For
        // ExpendInfo this gives ServiceResult<List<ExpendInfo>>, which lets the reply parse into
        // the subclass's record class.
        callBack.mType = $Gson$Types.newParameterizedTypeWithOwner(null, ServiceResult.class,
                $Gson$Types.newParameterizedTypeWithOwner(null, List.class, recordClass));
        RetrofitManager.getInstance().get(UriProvider.getBillRecord(), params, callBack);
    }

    private void onBillsLoaded(int pageNo, List<T> records) {
        // A reply can arrive after onDestroyView has cleared binding; the view is gone by then, so
        // the result is dropped.
        if (binding == null) {
            return;
        }
        binding.refresh.setRefreshing(false);
        page = pageNo;
        if (pageNo == 1) {
            lastDay = null;
        }
        List<BillItemEntity> items = new ArrayList<>();
        if (records != null) {
            for (T record : records) {
                long time = getRecordTime(record);
                String day = TimeUtils.formatTime(time, "yyyy-MM-dd");
                // Example: two records on one day followed by one record on the day before give
                // header, record, record, header, record.
                if (!day.equals(lastDay)) {
                    lastDay = day;
                    BillItemEntity header = new BillItemEntity(1);
                    // The header keeps the raw time of the first record of its day, not the
                    // formatted day.
                    header.time = String.valueOf(time);
                    items.add(header);
                }
                BillItemEntity item = new BillItemEntity(2);
                setRecord(item, record);
                items.add(item);
            }
        }
        if (pageNo == 1) {
            adapter.setNewData(items);
            // The empty state is shown only for page 1; an empty later page just ends load-more.
            if (items.isEmpty()) {
                showNoData();
            } else {
                hideStatus();
            }
        } else {
            adapter.addData(items);
        }
        // A short or null page ends load-more, while a full page of 20 keeps it open. So a list of
        // exactly 40 records needs a third, empty request before load-more ends.
        if (records == null || records.size() < PAGE_SIZE) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void onBillsFailed(String message) {
        if (binding == null) {
            return;
        }
        binding.refresh.setRefreshing(false);
        adapter.loadMoreFail();
        // With no rows shown, the whole screen shows the network error. Otherwise the rows stay,
        // and only a server message, if there is one, is toasted.
        if (adapter.getData().isEmpty()) {
            showNetworkErr();
        } else if (message != null) {
            toast(message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
