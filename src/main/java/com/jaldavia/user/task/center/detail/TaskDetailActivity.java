/*
 * Screen listing one day's task detail entries, starting with today and letting the user pick
 * another day from the toolbar's right button. Each date change formats the day as yyyy-MM-dd,
 * writes it into the header text and asks the presenter for that day, passing the same string as
 * start and end. Results come back through showDetails or showEmpty. The list adapter and the date
 * picker builder are created on first use and then reused.
 */
package com.jaldavia.user.task.center.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.service.api.user.bean.task.TaskDetailInfo;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.databinding.UserActivityTaskDetailBinding;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.List;

public class TaskDetailActivity extends MVPBaseActivity<IDetailView, TaskDetailPresenter> implements IDetailView {

    /**
     * Created on the first non-empty result and only refilled after that, so the layout manager
     * and adapter are attached to the list once.
     */
    private TaskDetailAdapter adapter;

    protected TimePickerDialog.Builder datePickerBuilder;

    /**
     * Last chosen day in epoch milliseconds; set to the current time in onCreate and overwritten
     * by each picker selection.
     */
    private long selectedTime;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TaskDetailActivity.class);
        context.startActivity(intent);
    }

    private UserActivityTaskDetailBinding binding;

    private void showDatePicker() {

        // The builder is kept across openings, so its callback and styling are set up once; each
        // opening still builds a new dialog from it.
        if (datePickerBuilder == null) {
            datePickerBuilder = new TimePickerDialog.Builder()
                    .setType(Type.YEAR_MONTH_DAY)
                    .setTitleStringId(ResUtils.getText(R.string.L))
                    .setThemeColor(getResources().getColor(R.color.p))
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.v))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.b))
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
                            selectedTime = millSeconds;

                            String date = TimeUtils.formatTime(selectedTime, "yyyy-MM-dd");

                            binding.e.setText(date);

                            // Passing the same date as both bounds requests a single day.
                            presenter.requestDetail(date, date);
                        }
                    });
        }

        // An exception while showing the dialog is caught and ignored, leaving the screen as it
        // was.
        try {
            datePickerBuilder.build().show(getSupportFragmentManager(), "year_month_day");
        } catch (Exception e) {

        }
    }

    @Override
    public void showEmpty() {
        binding.emptyText.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public View createContentView() {
        binding = UserActivityTaskDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListeners() {
        binding.toolBar.setOnLeftImgBtnClickListener(this::finish);
        binding.toolBar.setOnRightImgBtnClickListener(this::showDatePicker);
    }

    public void initView() {

    }

    @Override
    public void showDetails(List<TaskDetailInfo> taskDetails) {
        // A null list changes nothing, so the previous rows or empty state stay visible.
        if (taskDetails == null) return;

        if (taskDetails.size() > 0) {
            binding.emptyText.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);

            if (adapter == null) {
                adapter = new TaskDetailAdapter(taskDetails);
                LinearLayoutManager layoutManager = new WrapContentLLManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                binding.recyclerView.setLayoutManager(layoutManager);
                binding.recyclerView.setAdapter(adapter);
            } else {
                adapter.setNewData(taskDetails);
            }
        } else {
            // An empty list is handled like a failed load and shows the empty text instead of the
            // list.
            showEmpty();
        }

    }

    @NonNull
    @Override
    protected TaskDetailPresenter createPresenter() {
        return new TaskDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding must already exist at this point, so createContentView has to have run during
        // super.onCreate.
        selectedTime = System.currentTimeMillis();

        String date = TimeUtils.formatTime(selectedTime, "yyyy-MM-dd");

        binding.e.setText(date);

        presenter.requestDetail(date, date);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (datePickerBuilder != null) {
            // Clearing the callback drops the anonymous listener that refers to this activity and
            // its presenter.
            datePickerBuilder.setCallBack(null);
            datePickerBuilder = null;
        }
    }
}
