/*
 * Lists room members who can be invited to a seat, 100 per page, with pull-to-refresh and
 * load-more, and sends an invite when one is tapped. onCreate calls reload, which resets paging
 * and asks the presenter for the first page. The presenter answers through showMembers or
 * showError. Each page is appended to the one members list the adapter uses, and offset tracks
 * where the last requested page began so a failed load can step back.
 */
package com.jaldavia.room.audio.chair.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.core.bean.IMChatRoomMember;
import com.base.core.utils.BellToast;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.databinding.RoomActivityInviteBinding;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.LogRoomMicInfoAction;
import com.jaldavia.service.api.app.log.LogUserInfo;
import com.jaldavia.ui.adapter.BaseAdapterHelper;
import com.jaldavia.ui.adapter.ListAdapter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_framework.util.NetworkUtil;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomInviteActivity extends MVPBaseActivity<IInviteView, RoomInvitePresenter> implements IInviteView {
    private RoomActivityInviteBinding binding;
    private ListAdapter<IMChatRoomMember> adapter;
    private String logTag = "RoomInviteActivity";
    /**
     * Start index of the latest requested page, moved in steps of pageSize: 0, 100, 200 and so on.
     */
    private int offset = 0;
    private int pageSize = 100;
    /**
     * Shared with the adapter: reload clears it in place, showMembers appends to it, and
     * replaceItems redraws it.
     */
    private List<IMChatRoomMember> members = new ArrayList<>();

    /**
     * Posts an invite action flagged setInVideo(true) and finishes, so one tap invites one member
     * and closes the screen.
     */
    private void invitePlayer(String account) {
        RoomAction.OnInvitePlayer player = new RoomAction.OnInvitePlayer(account);
        player.setInVideo(true);
        CoreUtils.send(player);
        finish();
    }

    @Override
    public void findView() {

    }

    @Override
    public View getContentView() {
        binding = RoomActivityInviteBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the first page as soon as the activity is created.
        reload();
    }

    @Override
    public void setListener() {
        binding.titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetworkAvailable(RoomInviteActivity.this)) {
                    binding.refreshLayout.finishLoadMore();
                    return;
                }
                // With nothing loaded there is no page to extend, so load-more only stops its
                // indicator, and a refresh must load the first page.
                if (members.size() == 0) {
                    binding.refreshLayout.finishLoadMore();
                    return;
                }
                // offset moves before the request and is rolled back in showError if the request fails.
                offset += pageSize;
                loadMembers(offset);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetworkAvailable(RoomInviteActivity.this)) {
                    binding.refreshLayout.finishRefresh();
                    return;
                }
                L.debug(logTag, "onRefresh");
                reload();
            }
        });

    }

    @Override
    public void setView() {
        binding.titleBar.setTitle(getString(com.jaldavia.room.R.string.M6));
        binding.titleBar.setImmersive(false);
        binding.titleBar.setTitleColor(getResources().getColor(com.jaldavia.room.R.color.a));
        binding.titleBar.setLeftImageResource(com.jaldavia.room.R.drawable.a);
    }

    @NonNull
    @Override
    protected RoomInvitePresenter createPresenter() {
        return new RoomInvitePresenter();
    }

    @Override
    public void showMembers(List<IMChatRoomMember> mList) {
        // An empty first page (offset 0) swaps the list for the empty image and hint. An empty
        // later page keeps the loaded list visible.
        if (mList.size() == 0) {
            if (offset == 0) {
                binding.image.setVisibility(View.VISIBLE);
                binding.hintText.setVisibility(View.VISIBLE);
                binding.inviteList.setVisibility(View.GONE);
            }
        } else {
            binding.inviteList.setVisibility(View.VISIBLE);
            binding.image.setVisibility(View.GONE);
            binding.hintText.setVisibility(View.GONE);
        }
        if (mList.size() > 0) {
            members.addAll(mList);
            // The adapter is built over members on the first non-empty page. Later pages only call
            // replaceItems with that same list.
            if (adapter == null) {
                adapter = new ListAdapter<IMChatRoomMember>(com.jaldavia.room.R.layout.J1, members) {

                    @Override
                    public void convert(BaseAdapterHelper helper, IMChatRoomMember item, int position) {
                        ImageView ivAvatar = helper.getView(com.jaldavia.room.R.id.hh);
                        ImageView ivSex = helper.getView(com.jaldavia.room.R.id.Ch);
                        TextView tvName = helper.getView(com.jaldavia.room.R.id.ej);
                        LevelView levelView = helper.getView(com.jaldavia.room.R.id.ii);
                        ImageView ivInvite = helper.getView(com.jaldavia.room.R.id.Bh);
                        levelView.setExperLevel(item.getExperLevel());
                        // Gender 1 shows one icon; any other value shows the other.
                        if (item.getGender() == 1) {
                            ivSex.setImageResource(com.jaldavia.room.R.drawable.e);
                        } else {
                            ivSex.setImageResource(com.jaldavia.room.R.drawable.f);
                        }
                        ImageLoadUtils.loadImage200(ivAvatar.getContext(), item.getAvatar(), ivAvatar, com.jaldavia.room.R.dimen.c);
                        tvName.setText(item.getNick());
                        ivInvite.setOnClickListener(v -> {
                            onInviteClick(item, v);
                        });
                    }

                    private void onInviteClick(IMChatRoomMember item, View v) {
                        // Logs the invite with the member's id, nick and the seat position the
                        // presenter finds for that id, then sends the invite.
                        SC.get(IAppSvr.class).getLogCtrl().logEvents("100006",
                                JsonParserUtil.toJson(
                                        new LogRoomMicInfoAction("16",
                                                new LogUserInfo(JavaUtil.toLong(item.getAccount()), item.getNick()), RoomInviteActivity.this.mPresenter.findPlayerPositionByChair(JavaUtil.toLong(item.getAccount())))));

                        invitePlayer(item.getAccount());
                    }
                };
                binding.inviteList.setAdapter(adapter);
            } else {
                adapter.replaceItems(members);
            }
        }
        // Both indicators are stopped because this one callback answers both refresh and load-more
        // requests.
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
    }

    /**
     * Opens the screen from the given activity with no extras.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, RoomInviteActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void showError(String error) {
        BellToast.showToast(error);
        // Steps back from the page a failed load-more moved to: from 200 it returns to 100, so the
        // next load-more asks for 200 again. A failed first page leaves offset at 0.
        if (offset > 0) {
            offset -= pageSize;
        }
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
    }

    public void reload() {
        // Resets offset and clears members in place so paging starts over. The adapter is told
        // about the cleared list at once.
        offset = 0;
        members.clear();
        if (adapter != null) {
            adapter.replaceItems(members);
        }
        loadMembers(offset);
    }

    /**
     * Passes the item offset and pageSize to the presenter. The result comes back later through
     * showMembers or showError.
     */
    private void loadMembers(int offset) {
        L.debugFormat(logTag, "loadData intoRoom: %d", offset);
        mPresenter.requestChatMemberByPage(offset, pageSize);
    }
}
