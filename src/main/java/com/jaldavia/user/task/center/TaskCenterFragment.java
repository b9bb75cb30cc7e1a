/*
 * Shows the weekly task page: onCreate asks the presenter for task data, and the presenter later
 * calls showTaskData, which copies the missions into fresh beans, feeds them to a horizontal
 * TaskCenterAdapter and shows the coin total. The received TaskData is kept in a field that the
 * sign dialog needs, so item clicks and the sign button show nothing until data has arrived. Four
 * buttons share one click handler that dispatches by view id to the rule dialog, the sign dialog,
 * the grow center or the task detail screen.
 */
package com.jaldavia.user.task.center;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.service.api.user.bean.TaskData;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserFragmentTaskCenterBinding;
import com.jaldavia.user.task.center.detail.TaskDetailActivity;
import com.jaldavia.user.task.center.grow.GrowCenterActivity;
import com.jaldavia.user.task.sign.UserTaskDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心
 */
public class TaskCenterFragment extends MVPBaseFragment<ITaskCenterView, TaskCenterPresenter> implements ITaskCenterView, View.OnClickListener {

    private UserFragmentTaskCenterBinding binding;

    private TaskData taskData;
    private TaskCenterAdapter adapter;

    @Override
    public View getContentView() {
        binding = UserFragmentTaskCenterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is sent before the view exists; the reply comes back through the presenter's
        // event handler, not as a return value.
        presenter.requestTask();
    }

    public void onViewPause() {
    }

    @Override
    public void findView() {
    }

    @Override
    protected TaskCenterPresenter createPresenter() {
        return new TaskCenterPresenter();
    }

    public void onViewResume() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void setListener() {
        binding.detailButton.setOnClickListener(this);
        binding.ruleButton.setOnClickListener(this);
        binding.growButton.setOnClickListener(this);
        binding.signButton.setOnClickListener(this);
    }

    @Override
    public void setView() {
        // The count 7 and a string resource are wrapped in a colored font tag, inserted into
        // another format string, then rendered as HTML so only that part is colored.
        String title = "<font color='#894DFF'> 7" + getString(R.string.s) + "</font>";
        title = getString(R.string.e0, title);
        binding.titleText.setText(Html.fromHtml(title));
    }

    private void bindAdapter(List<TaskData.WeeklyMissionsBean> data) {
        // The third item, index 2, is switched to type 1 so it uses the freebie layout; lists of
        // two or fewer items get no freebie row.
        if (data.size() > 2) {
            data.get(2).setItemType(1);
        }

        // The adapter and layout manager are set up only on the first call; later calls just
        // replace the adapter's data.
        if (adapter == null) {
            adapter = new TaskCenterAdapter(data);
            LinearLayoutManager manager = new WrapContentLLManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.recyclerView.setLayoutManager(manager);
            binding.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter, view, position) -> this.onItemClick(adapter, view, position));

        } else {
            adapter.setNewData(data);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        showUserTaskDialog();
    }

    @Override
    public void showTaskData(TaskData taskData) {
        // A null payload leaves the previous list, stored data and coin count untouched.
        if (taskData == null) return;

        List<TaskData.WeeklyMissionsBean> originData = taskData.getWeeklyMissions();
        List<TaskData.WeeklyMissionsBean> list = new ArrayList<>();
        for (int i = 0; i < originData.size(); i++) {
            // Each copy takes the listed fields but not an item type, so the type set in
            // bindAdapter lands on the copy, not on the bean held inside taskData.
            TaskData.WeeklyMissionsBean data = new TaskData.WeeklyMissionsBean();
            data.setCompleteDate(originData.get(i).getCompleteDate());
            data.setFreebiesDay(originData.get(i).getFreebiesDay());
            data.setFreebiesId(originData.get(i).getFreebiesId());
            data.setFreebiesType(originData.get(i).getFreebiesType());
            data.setFreebiesName(originData.get(i).getFreebiesName());
            data.setFreebiesUrl(originData.get(i).getFreebiesUrl());
            data.setScheme(originData.get(i).getScheme());
            data.setMcoinAmount(originData.get(i).getMcoinAmount());
            data.setMissionId(originData.get(i).getMissionId());
            data.setMissionName(originData.get(i).getMissionName());
            data.setMissionStatus(originData.get(i).getMissionStatus());
            list.add(data);
        }
        bindAdapter(list);
        if (originData.size() > 6) {
            originData.get(6).setItemType(1);
        }

        // Saved so showUserTaskDialog can pass the whole object to UserTaskDialog.
        this.taskData = taskData;
        binding.mcoinNum.setText(String.valueOf(taskData.getMcoinNum()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Ids not listed here are ignored.
        if (id == R.id.R6) {
            openTaskDetail();
        } else if (id == R.id.N3) {
            showRuleDialog();
        } else if (id == R.id.s4) {
            showUserTaskDialog();
        } else if (id == R.id.Y4) {
            openGrowCenter();
        }
    }

    public void showRuleDialog() {
        // Each action returns without doing anything when the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        TaskRuleDialog signTipDialog = new TaskRuleDialog(getActivity());
        signTipDialog.show();
    }

    public void showUserTaskDialog() {
        if (getActivity() == null) {
            return;
        }
        if (taskData != null) {
            UserTaskDialog userTaskDialog = new UserTaskDialog(getActivity(), taskData);
            userTaskDialog.show();
        }
    }

    public void openGrowCenter() {
        if (getActivity() == null) {
            return;
        }
        GrowCenterActivity.start(getActivity());
    }

    public void openTaskDetail() {
        if (getActivity() == null) {
            return;
        }
        TaskDetailActivity.start(getActivity());
    }
}
