/*
 * Screen showing the user's coin balance and a mission list, reloaded from the presenter on every
 * resume. showTaskData flattens beginner missions, an optional divider row and daily missions into
 * one list for the adapter, and picks the header text by whether beginner missions exist. Tapping
 * a row either opens the page for a status-1 mission or asks the presenter to claim the coins of a
 * status-2 mission. Invite results are only stored.
 */
package com.jaldavia.user.task.center.grow;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.core.auth.IAuthCore;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.UIHelper;
import com.jaldavia.service.api.user.bean.InviteInfo;
import com.jaldavia.service.api.user.bean.TaskData;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserActivityGrowCenterBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.List;

public class GrowCenterActivity extends MVPBaseActivity<IGrowView, GrowCenterPresenter> implements IGrowView {

    /**
     * Built on the first result together with its layout manager and click listener; later results
     * only replace its data.
     */
    private GrowCenterAdapter adapter;

    private List<InviteInfo> invites;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GrowCenterActivity.class));
    }

    private UserActivityGrowCenterBinding binding;

    private void showMissions(List<TaskData.CommonMissions> missions) {

        if (adapter == null) {
            adapter = new GrowCenterAdapter(missions);
            LinearLayoutManager layoutManager = new WrapContentLLManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.c.setLayoutManager(layoutManager);
            binding.c.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Position indexes the adapter's current list, so it reflects the latest
                    // setNewData.
                    TaskData.CommonMissions mission = (TaskData.CommonMissions) adapter.getData().get(position);
                    // Status 1 navigates to where the mission is done, status 2 claims its coin
                    // reward, and any other status does nothing.
                    if (mission.getMissionStatus() == 1) {
                        navigateToMission(mission.getMissionId());
                    } else if (mission.getMissionStatus() == 2) {
                        presenter.getTaskGold(mission.getMissionId(), mission.getMcoinAmount());
                    }
                }
            });
        } else {
            adapter.setNewData(missions);
        }
    }

    @Override
    public void showTaskData(TaskData taskData) {
        if (taskData == null) return;

        // Concatenation with an empty string turns the numeric balance into text for setText.
        binding.d.setText("" + taskData.getMcoinNum());
        List<TaskData.CommonMissions> missions = new ArrayList<>();
        List<TaskData.CommonMissions> beginnerMissions = taskData.getBeginnerMissions();
        // Example: 2 beginner and 3 daily missions give 6 rows with the divider at index 2; with
        // no beginner missions only the 3 daily rows remain and no divider is added.
        if (beginnerMissions != null && beginnerMissions.size() > 0) {
            missions.addAll(beginnerMissions);
            TaskData.CommonMissions m = new TaskData.CommonMissions();
            // Item type 1 maps to the divider layout in GrowCenterAdapter, which binds nothing for
            // it.
            m.setItemType(1);
            missions.add(m);
            binding.e.setText(R.string.U);
        } else {
            binding.e.setText(R.string.r);
        }
        missions.addAll(taskData.getDailyMissions());

        showMissions(missions);
    }

    @Override
    public void showInvites(List<InviteInfo> inviteInfos) {
        // Stores the latest first-page invite list without updating any view.
        this.invites = inviteInfos;
    }

    @Override
    public View createContentView() {
        binding = UserActivityGrowCenterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListeners() {
        binding.b.setOnLeftImgBtnClickListener(new BaseToolBar.OnLeftImgBtnClickListener() {
            @Override
            public void onLeftImgBtnClick() {
                finish();
            }
        });
        binding.b.setOnRightImgBtnClickListener(new BaseToolBar.OnRightImgBtnClickListener() {
            @Override
            public void onRightImgBtnClick() {
            }
        });
    }

    public void initView() {

    }

    @NonNull
    @Override
    protected GrowCenterPresenter createPresenter() {
        return new GrowCenterPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requesting on each resume refreshes mission statuses after the user returns from a
        // mission page.
        presenter.requestTask();
    }

    // Opens the page where the mission with the given id can be completed.
    public void navigateToMission(int missionId) {
        // Mission ids 1, 3, 5 and 10 open the profile, phone binding, full-info editor and charge
        // pages; id 9 does nothing and any other id goes to the main page.
        switch (missionId) {
            case 1:
                SC.get(IUserModuleSvr.class).showUserInfo(this, CoreManager.getCore(IAuthCore.class).getCurrentUid());
                break;
            case 3:
                SC.get(IUserModuleSvr.class).startBindPhone(this);
                break;
            case 5:
                UIHelper.openModifyWholeInfo(this, CoreManager.getCore(IAuthCore.class).getCurrentUid());
                break;
            case 9:
                break;
            case 10:
                SC.get(IUserModuleSvr.class).startCharge(this);
                break;
            default:
                SC.get(IHomeModuleSvr.class).gotoMain(this);
                break;
        }
    }
}
