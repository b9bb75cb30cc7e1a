/*
 * Models one seat of a voice room for a multi-type list adapter: a seat key, an item type the
 * adapter reads, and a RoomQueue holding the seated member, the seat's mic state and couple-on-mic
 * data. ChairsInfo builds, pads and searches lists of these, matching members by account and
 * treating the entry keyed -1 as the owner seat.
 */
package com.jaldavia.service.api.room.info;

import com.base.core.bean.IMChatRoomMember;
import com.jaldavia.service.api.couple.CoupleOnMicInfo;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 座位信息
 */
public class ChairPlayer implements Serializable, MultiItemEntity {
    //麦位索引 -1为房主视觉在第一个位置, 从第2个位开始0
    private int key;
    /**
     * Exposed through MultiItemEntity so the adapter can choose a layout per entry; ChairsInfo
     * sets it to 1 or 0 on the first entry only.
     */
    private int itemType;
    //麦位中的用户信息
    private RoomQueue value;

    public int getItemType() {
        return this.itemType;
    }

    public int getKey() {
        return this.key;
    }

    /**
     * Reads the field named value, which stays null until setRoomQueue is called; seats padded by
     * ChairsInfo always get one.
     */
    public RoomQueue getRoomQueue() {
        return this.value;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setRoomQueue(RoomQueue roomQueue) {
        this.value = roomQueue;
    }

    public String toString() {
        return "ChairPlayer{key=" + this.key + ", value=" + this.value + '}';
    }


    /**
     * Each field may be null: padded seats carry only a MicInfo, and ChairsInfo treats a null
     * member as an empty seat.
     */
    public static class RoomQueue {
        private CoupleOnMicInfo coupleOnMicInfo;
        private IMChatRoomMember member;
        private MicInfo mic_info;
        private CoupleOnMicInfo recordCoupleOnMicInfo;

        public CoupleOnMicInfo getCoupleOnMicInfo() {
            return this.coupleOnMicInfo;
        }

        public IMChatRoomMember getMember() {
            return this.member;
        }

        public MicInfo getMicInfo() {
            return this.mic_info;
        }

        public CoupleOnMicInfo getRecordCoupleOnMicInfo() {
            return this.recordCoupleOnMicInfo;
        }

        public void setCoupleOnMicInfo(CoupleOnMicInfo coupleOnMicInfo) {
            this.coupleOnMicInfo = coupleOnMicInfo;
        }

        public void setMember(IMChatRoomMember member) {
            this.member = member;
        }

        public void setMicInfo(MicInfo micInfo) {
            this.mic_info = micInfo;
        }

        public void setRecordCoupleOnMicInfo(CoupleOnMicInfo coupleOnMicInfo) {
            this.recordCoupleOnMicInfo = coupleOnMicInfo;
        }

        /**
         * Both couple-on-mic fields are left out of this text.
         */
        public String toString() {
            return "RoomQueue{mic_info=" + this.mic_info + ", member=" + this.member + '}';
        }


        /**
         * For seats created by ChairsInfo padding, position equals the seat key, while micState
         * and posState stay at 0.
         */
        public static class MicInfo {
            private int micState;
            private int posState;
            private int position;

            public int getMicState() {
                return this.micState;
            }

            public int getPosState() {
                return this.posState;
            }

            public int getPosition() {
                return this.position;
            }

            public void setMicState(int micState) {
                this.micState = micState;
            }

            public void setPosState(int posState) {
                this.posState = posState;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String toString() {
                return "MicInfo{position=" + this.position + ", posState=" + this.posState + ", micState=" + this.micState + '}';
            }
        }
    }
}
