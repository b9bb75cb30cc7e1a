/*
 * Shows the user's friends in a single-column list whose adapter receives the give action. The
 * list is read synchronously from IIMFriendCore.getMyFriends once in initiate. There is no paging
 * and no event callback, so the list does not refresh while the fragment is shown.
 */
package com.jaldavia.mobile.ui.me.shopping.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.im.friend.IIMFriendCore;
import com.jaldavia.app.BR;
import com.jaldavia.app.R;
import com.jaldavia.mobile.base.fragment.BaseFragment;
import com.jaldavia.mobile.ui.me.shopping.adapter.FriendListGiftAdapter;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.List;

/**
 * <p>赠送指定的用户列表 </>
 */
public class FriendListGiftFragment extends BaseFragment {

    /**
     * Copied into the adapter only in initiate, so it must be set before initiate runs.
     */
    public FriendListGiftAdapter.IGiveAction giveAction;
    private RecyclerView recyclerView;
    private FriendListGiftAdapter adapter;

    private void showFriendList(List<NimUserInfo> infos) {
        // A null or empty list changes nothing: hideStatus is not called and the adapter keeps its
        // empty view built from string s4.
        if (infos != null && infos.size() > 0) {
            hideStatus();
            adapter.setNewData(infos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.j1;
    }

    @Override
    public void initiate() {
        adapter = new FriendListGiftAdapter(R.layout.t2, BR.dataBinding);
        if (giveAction != null) {
            this.adapter.giveAction = giveAction;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setEmptyView(getEmptyView(recyclerView, getString(R.string.s4)));
        recyclerView.setAdapter(adapter);

        List<NimUserInfo> nimUserInfos = CoreManager.getCore(IIMFriendCore.class).getMyFriends();
        showFriendList(nimUserInfos);
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.m8);
    }


    @Override
    public void onSetListener() {

    }
}
