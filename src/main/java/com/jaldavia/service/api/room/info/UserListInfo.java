/*
 * Holds a room's member data in thread-safe collections: a list of members, three sorted sets of
 * uids and a first-in-first-out queue of members. Each getter hands back the collection itself
 * rather than a copy, so every caller reads and writes the same shared state.
 */
package com.jaldavia.service.api.room.info;

import com.base.core.bean.IMChatRoomMember;

import java.io.Serializable;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * description：房间用户列表数据
 */
public class UserListInfo implements Serializable {
    //用户列表
    private List<IMChatRoomMember> mUserList = new CopyOnWriteArrayList<>();
    //禁言用户列表
    private Set<Long> mMuteIdList = new ConcurrentSkipListSet<>();
    //在线用户列表
    private Set<Long> mOnlineUserRecord  = new ConcurrentSkipListSet<Long>();
    //上线用户列表
    private Set<Long> mOnLineAvailableUserList  = new ConcurrentSkipListSet<Long>();
    //用户进入消息队列
    private ConcurrentLinkedQueue<IMChatRoomMember> mMemberComeMsgQueue = new ConcurrentLinkedQueue<>();

    /**
     * Every field is built where it is declared, so a new instance already has five empty,
     * non-null collections.
     */
    public UserListInfo() {

    }

    /**
     * The queue does not block: poll returns null once it is empty, and offering a null member
     * throws.
     */
    public ConcurrentLinkedQueue<IMChatRoomMember> getMemberComeMsgQueue() {
        return mMemberComeMsgQueue;
    }

    public Set<Long> getMuteIdList() {
        return mMuteIdList;
    }

    public Set<Long> getOnLineAvailableUserList() {
        return mOnLineAvailableUserList;
    }

    public Set<Long> getOnlineUserRecords() {
        return mOnlineUserRecord;
    }

    /**
     * This is a CopyOnWriteArrayList, so each add copies the whole array, and an iterator sees the
     * list as it was when the iterator was made.
     */
    public List<IMChatRoomMember> getUserList() {
        return mUserList;
    }

    /**
     * The uid goes into a sorted set. A uid that is already there stays a single entry, and a null
     * Long throws NullPointerException.
     */
    public void addOnlineUserRecords(Long member) {
        this.mOnlineUserRecord.add(member);
    }

}
