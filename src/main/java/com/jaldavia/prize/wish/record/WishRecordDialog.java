/*
 * Shows wish records in a paged list with pull-to-refresh and load-more, inside a dialog anchored
 * to the bottom of the screen. onCreate requests page 1. A refresh resets to page 1, and load-more
 * works out the next page from how many records are held. Each showRecords call cuts records back
 * to the start of the requested page and then appends the new list, so records holds the loaded
 * pages in order.
 */
package com.jaldavia.prize.wish.record;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.prize.R;
import com.jaldavia.prize.databinding.PrizeWishDialogRecordViewBinding;
import com.jaldavia.service.api.prize.bean.WishRecord;
import com.jaldavia.ui.adapter.BaseAdapterHelper;
import com.jaldavia.ui.adapter.ListAdapter;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class WishRecordDialog extends MVPBaseDialog<IRecordView, WishRecordPresenter> implements IRecordView {
    private PrizeWishDialogRecordViewBinding binding;
    /**
     * Initial and refresh requests use page 1; load-more requests the page after the records held.
     */
    private int pageSize = 100;
    /**
     * The one-based page last requested; showRecords uses it to decide where the incoming list
     * belongs.
     */
    private int pageIndex = 1;
    /**
     * Holds every record loaded so far, across pages; the adapter receives copies of it.
     */
    private final List<WishRecord> records = new ArrayList<>();
    private ListAdapter<WishRecord> adapter;

    public WishRecordDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initData() {

    }

    @Override
    public View createContentView() {
        binding = PrizeWishDialogRecordViewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        if (presenter != null) {
            // Going back to page 1 makes showRecords drop every held record before it adds the new
            // list.
            pageIndex = 1;
            presenter.requestWishRecord(pageSize, pageIndex);
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // This uses integer division: 100 held gives page 2, and 150 held also gives page 2, so a
        // partial last page is fetched again rather than skipped; 0 held gives page 1.
        pageIndex = records.size() / pageSize + 1;
        presenter.requestWishRecord(pageSize, pageIndex);
    }

    @Override
    protected void initViews() {
        binding.titleView.setText(R.string.B);
    }

    private void onCloseClick(View view) {
        close();
    }

    @Override
    protected void initListeners() {
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        binding.closeButton.setOnClickListener(this::onCloseClick);
    }

    @NonNull
    @Override
    protected WishRecordPresenter createPresenter() {
        return new WishRecordPresenter();
    }

    public void close() {
        dismiss();
    }

    @Override
    public void finishLoading() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void showRecords(List<WishRecord> list, int totalCount) {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        // The first result creates the adapter; later results replace its items with all records held.
        records.subList((pageIndex - 1) * pageSize, records.size()).clear();
        records.addAll(list);
        if (adapter == null) {
            adapter = new ListAdapter<WishRecord>(R.layout.o, list) {
                @Override
                public void convert(BaseAdapterHelper helper, WishRecord item, int position) {
                    ImageView headView = helper.getView(R.id.S);
                    TextView titleView = helper.getView(R.id.E0);
                    TextView nameView = helper.getView(R.id.F0);
                    TextView timeView = helper.getView(R.id.G0);
                    ImageLoadUtils.loadImageAuto(WishRecordDialog.this.getContext(), item.getPicUrl(), headView);
                    titleView.setText(item.getItemName());
                    // The quantity is shown with an X prefix, so a num of 3 reads X3.
                    nameView.setText("X" + item.getNum());
                    // createTime goes through TimeUtils.formatTime with a pattern that gives the
                    // full date and time down to seconds.
                    timeView.setText(TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                }
            };
            binding.listView.setAdapter(adapter);
        } else {
            // The adapter gets a fresh copy, so later trimming of records does not change the list
            // it holds.
            adapter.replaceItems(new ArrayList<>(records));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.a);
        }
        // The first load uses page 1, the initial value of pageIndex.
        presenter.requestWishRecord(pageSize, pageIndex);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Each start re-applies bottom gravity, full width, the R.dimen.c height in pixels and
            // a transparent window background.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = getContext().getResources().getDimensionPixelSize(R.dimen.c);
            window.setAttributes(params);
            int color = ContextCompat.getColor(com.base.core.BaseApp.gContext, android.R.color.transparent);
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
    }
}
