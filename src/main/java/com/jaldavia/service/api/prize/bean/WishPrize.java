/*
 * Carries the result of a draw as a Serializable value: a consume count, a timestamp, a type and a
 * list of RecordListBean entries, one per awarded item. Every accessor on the outer class stores
 * or returns its field unchanged. The only derived value is RecordListBean.getItemName, which
 * builds the name through GiftUtl using the entry's own LanguageBean. recordList stays null until
 * setRecordList is called, so code that iterates it must handle null.
 */
package com.jaldavia.service.api.prize.bean;

import com.base.core.im.custom.bean.message.LanguageBean;
import com.base.core.utils.GiftUtl;

import java.io.Serializable;
import java.util.List;

public class WishPrize implements Serializable {

    private int consume;  //消耗抽奖券
    private List<RecordListBean> recordList;
    private long timestamp;
    private int type;

    public int getConsume() {
        return consume;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }

    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * One awarded item in recordList. It is static, so it can be built without a WishPrize
     * instance, and its language belongs to the entry rather than to the parent.
     */
    public static class RecordListBean implements Serializable {

        private long createTime;
        private long goldPrice;
        private int itemId;
        private String itemName;
        private int itemType;
        private LanguageBean language;
        private int num;
        private String picUrl;
        private String vggUrl;

        public long getCreateTime() {
            return createTime;
        }

        public long getGoldPrice() {
            return goldPrice;
        }

        public int getItemId() {
            return itemId;
        }

        public String getItemName() {
            // Returns whatever GiftUtl.getGiftName yields for the stored itemName and language,
            // not the raw field, so the name a caller gets depends on both setItemName and
            // setLanguage; no getter exposes the unprocessed name.
            return GiftUtl.getGiftName(itemName, language);
        }

        public int getItemType() {
            return itemType;
        }

        public LanguageBean getLanguage() {
            return language;
        }

        public int getNum() {
            return num;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getVggUrl() {
            return vggUrl;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setGoldPrice(long goldPrice) {
            this.goldPrice = goldPrice;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setLanguage(LanguageBean language) {
            this.language = language;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setVggUrl(String vggUrl) {
            this.vggUrl = vggUrl;
        }

    }
}
