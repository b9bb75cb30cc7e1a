package com.base.core.im_cache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the observers of the IM friend relations (friends added, updated or deleted; users put on
 * or taken off the black list).
 */
public class FriendDataCache {
    private static final FriendDataCache INSTANCE = new FriendDataCache();
    private final List<FriendDataChangedObserver> observers = new CopyOnWriteArrayList<>();

    public interface FriendDataChangedObserver {
        void onAddedOrUpdatedFriends(List<String> accounts);

        void onDeletedFriends(List<String> accounts);

        void onAddUserToBlackList(List<String> account);

        void onRemoveUserFromBlackList(List<String> account);
    }

    public static FriendDataCache getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the observer when register is true, else removes it; a null observer changes nothing.
     */
    public void registerFriendDataChangedObserver(FriendDataChangedObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }
}
