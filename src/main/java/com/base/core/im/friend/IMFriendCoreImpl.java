package com.base.core.im.friend;

import com.base.core.friend.FriendEvent;
import com.dalvenix.core.CoreUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * IIMFriendCore over the IM friend service. Accounts put on the black list here are kept here as
 * well, since the IM service takes no black list changes from the client; so are those the user
 * service blocks or unblocks on the backend (its FriendEvent.OnDoBlackSuccess).
 */
public class IMFriendCoreImpl extends AbstractBaseCore implements IIMFriendCore {
    private final Set<String> blackList = ConcurrentHashMap.newKeySet();

    public IMFriendCoreImpl() {
        CoreUtils.register(this);
    }

    @Subscribe
    public void onDoBlackSuccess(FriendEvent.OnDoBlackSuccess event) {
        if (event.isAdd()) addToBlackList(event.getAccount()); else removeFromBlackList(event.getAccount());
    }

    @Override
    public boolean isMyFriend(String identifier) {
        return identifier != null && NIMClient.getService(FriendService.class).isMyFriend(identifier);
    }

    @Override
    public void addToBlackList(String imAccount) {
        if (imAccount != null) {
            blackList.add(imAccount);
        }
    }

    @Override
    public void removeFromBlackList(String imAccount) {
        if (imAccount != null) {
            blackList.remove(imAccount);
        }
    }

    @Override
    public boolean isUserInBlackList(String imAccount) {
        return imAccount != null
                && (blackList.contains(imAccount) || NIMClient.getService(FriendService.class).isInBlackList(imAccount));
    }

    /**
     * The IM friend service lists no friends to the client, so this is empty.
     */
    @Override
    public List<NimUserInfo> getMyFriends() {
        return new ArrayList<>();
    }
}
