/*
 * Keeps the seat layout of a voice room: a list of ChairPlayer entries, a SparseArray of per-seat
 * countdowns and a map of the latest charm values. Lookups walk the list and match a player by
 * comparing the decimal string of the id with the member's account; the entry keyed -1 is the
 * owner seat. getChairBeans pads the list up to the seat count from RoomChairMode and refreshes
 * the header item type, which reads room state through the service locator, so the room service
 * must be reachable then.
 */
package com.jaldavia.service.api.room.info;

import android.util.SparseArray;

import com.base.core.bean.IMChatRoomMember;
import com.base.core.bean.RoomCharmInfo;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomChairMode;
import com.jaldavia.service.api.room.VoiceRoomStyle;
import com.jaldavia.service.api.room.bean.ChairTime;
import com.jaldavia.service.api.user.IUserService;
import com.dalvenix.core.log.L;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChairsInfo implements Serializable {
    /**
     * Copy-on-write, so the loops here iterate a snapshot and never throw
     * ConcurrentModificationException, while each add or clear copies the backing array.
     */
    private List<ChairPlayer> mChairBeans;
    private SparseArray<ChairTime> mCountdown;
    /**
     * Null until setLatestCharm first runs, so getLatestCharm can return null.
     */
    private Map<String, RoomCharmInfo> mLatestCharm;


    public ChairsInfo() {
        this.mChairBeans = new CopyOnWriteArrayList<>();
        this.mCountdown = new SparseArray<>();
    }

    /**
     * Returns the list index of the first matching seat, not its key; when none matches, -1 if the
     * owner seat's member matches and -2 otherwise.
     */
    public int findChairIdByPlayerId(long playerId) {
        int size = this.mChairBeans.size();
        for (int i = 0; i < size; i++) {
            ChairPlayer chairPlayer = this.mChairBeans.get(i);
            if (chairPlayer.getRoomQueue().getMember() != null && String.valueOf(playerId).equals(chairPlayer.getRoomQueue().getMember().getAccount())) {
                return i;
            }
        }
        return (getOwnerBean() == null || getOwnerBean().getRoomQueue() == null || getOwnerBean().getRoomQueue().getMember() == null || !String.valueOf(playerId).equals(getOwnerBean().getRoomQueue().getMember().getAccount())) ? -2 : -1;
    }

    public String findChairNameByPlayerId(long playerId) {
        int size = this.mChairBeans.size();
        for (int i = 0; i < size; i++) {
            ChairPlayer chairPlayer = this.mChairBeans.get(i);
            if (chairPlayer.getRoomQueue().getMember() != null && String.valueOf(playerId).equals(chairPlayer.getRoomQueue().getMember().getAccount())) {
                return chairPlayer.getRoomQueue().getMember().getNick();
            }
        }
        // Fallback name when no seated member has the id.
        return "Ta";
    }

    public List<ChairPlayer> getChairBeans() {
        RoomChairMode chairMode = RoomChairMode.INSTANCE;
        if (this.mChairBeans.size() < chairMode.getSeatCount()) {
            int seatCount = chairMode.getSeatCount() - this.mChairBeans.size();
            L.m("ChairsInfo", "getChairBeans size: " + seatCount);
            for (int i = 0; i < seatCount; i++) {
                // The new key is the size before adding minus one, so with keys -1, 0 and 1
                // present the next seat gets key 2, continuing after the owner's -1.
                int size = this.mChairBeans.size() - 1;
                ChairPlayer chairPlayer = new ChairPlayer();
                chairPlayer.setKey(size);
                ChairPlayer.RoomQueue roomQueue = new ChairPlayer.RoomQueue();
                ChairPlayer.RoomQueue.MicInfo micInfo = new ChairPlayer.RoomQueue.MicInfo();
                micInfo.setPosition(size);
                roomQueue.setMicInfo(micInfo);
                chairPlayer.setRoomQueue(roomQueue);
                // Caps the list at 15 entries even when the seat count asks for more.
                if (this.mChairBeans.size() >= 15) {
                    break;
                }
                this.mChairBeans.add(chairPlayer);
            }
        }
        // Runs on every call, so the header type follows the current mode and style even when
        // nothing was padded.
        updateChairHeaderItemType();
        return this.mChairBeans;
    }

    /**
     * Returns the first seat with that key and a non-null queue, or null; the MicInfo it returns
     * may itself be null.
     */
    public ChairPlayer.RoomQueue.MicInfo getChairByKey(int key) {

        for (ChairPlayer chairPlayer : this.mChairBeans) {
            if (chairPlayer.getKey() == key && chairPlayer.getRoomQueue() != null) {
                return chairPlayer.getRoomQueue().getMicInfo();
            }
        }

        return null;
    }

    public ChairPlayer getChairPlayer(long playerId) {
        int size = this.mChairBeans.size();
        for (int i = 0; i < size; i++) {
            if (this.mChairBeans.get(i) != null) {
                ChairPlayer chairPlayer = this.mChairBeans.get(i);
                if (chairPlayer.getRoomQueue() != null && chairPlayer.getRoomQueue().getMember() != null && String.valueOf(playerId).equals(chairPlayer.getRoomQueue().getMember().getAccount())) {
                    return chairPlayer;
                }
            }
        }
        return null;
    }

    public SparseArray<ChairTime> getCountdown() {
        return this.mCountdown;
    }

    public Map<String, RoomCharmInfo> getLatestCharm() {
        return this.mLatestCharm;
    }

    /**
     * First entry keyed -1, or null when there is none.
     */
    public ChairPlayer getOwnerBean() {
        if (this.mChairBeans.size() > 0) {
            for (ChairPlayer chairPlayer : this.mChairBeans) {
                if (chairPlayer.getKey() == -1) {
                    return chairPlayer;
                }
            }
        }
        return null;
    }

    public boolean isOnChair(long playerId) {
        int size = this.mChairBeans.size();
        for (int i = 0; i < size; i++) {
            if (this.mChairBeans.get(i) != null) {
                ChairPlayer chairPlayer = this.mChairBeans.get(i);
                if (chairPlayer.getRoomQueue() != null && chairPlayer.getRoomQueue().getMember() != null && String.valueOf(playerId).equals(chairPlayer.getRoomQueue().getMember().getAccount())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isSelfOnChair() {
        // The current user's uid is read afresh on each call.
        long uid = SC.get(IUserService.class).getProfile().getUserInfo().getUid();
        for (ChairPlayer chairPlayer : this.mChairBeans) {
            if (chairPlayer.getRoomQueue() != null && chairPlayer.getRoomQueue().getMember() != null && String.valueOf(uid).equals(chairPlayer.getRoomQueue().getMember().getAccount())) {
                return true;
            }
        }
        return false;
    }

    public boolean isStartTime(int key) {
        // SparseArray.get gives null for an absent key, which counts as not started.
        ChairTime chairTime = this.mCountdown.get(key);
        return chairTime != null && chairTime.isState();
    }

    /**
     * Refills the same list instead of replacing it, so references taken from getChairBeans stay
     * current.
     */
    public void setChairBeans(List<ChairPlayer> chairBeans) {
        this.mChairBeans.clear();
        this.mChairBeans.addAll(chairBeans);
    }

    /**
     * Moves the member to the chair with the given key and returns the previous chair key plus one, or -1 if the
     * member was not seated.
     */
    public int setChairPlayer(IMChatRoomMember member, int key) {
        // The owner seat has key -1, so a member leaving it yields 0, and one at key 2 yields 3.
        int previousPosition = -1;
        for (ChairPlayer chairPlayer : this.mChairBeans) {
            if (chairPlayer.getRoomQueue() != null) {
                IMChatRoomMember seatedMember = chairPlayer.getRoomQueue().getMember();
                if (seatedMember != null && member != null && Objects.equals(seatedMember.getAccount(), member.getAccount())) {
                    chairPlayer.getRoomQueue().setMember(null);
                    previousPosition = chairPlayer.getKey() + 1;
                    break;
                }
            }
        }
        // With no entry at the target key the member ends up unseated; a null member clears the
        // target seat.
        for (ChairPlayer chairPlayer : this.mChairBeans) {
            if (chairPlayer.getKey() == key) {
                chairPlayer.getRoomQueue().setMember(member);
                break;
            }
        }
        return previousPosition;
    }

    public void setLatestCharm(Map<String, RoomCharmInfo> map) {
        // Reuses the existing map, so holders of it see the new contents; ConcurrentHashMap throws
        // on null keys or values in the argument.
        if (this.mLatestCharm == null) {
            this.mLatestCharm = new ConcurrentHashMap<>();
        } else {
            this.mLatestCharm.clear();
        }
        this.mLatestCharm.putAll(map);
    }

    public void updateChairHeaderItemType() {
        VoiceRoomStyle voiceRoomStyle = SC.get(IRoomService.class).getRoomSession().getRoomStateInfo().getVoiceRoomStyle();
        if (!this.mChairBeans.isEmpty()) {
            // Only audio mode zero with no style or the NORMAL style gives the header type 1;
            // every other case resets it to 0.
            if (RoomChairMode.INSTANCE.isAudioModeZero() && (voiceRoomStyle == null || voiceRoomStyle == VoiceRoomStyle.NORMAL)) {
                this.mChairBeans.get(0).setItemType(1);
            } else {
                this.mChairBeans.get(0).setItemType(0);
            }
        }
    }

}
