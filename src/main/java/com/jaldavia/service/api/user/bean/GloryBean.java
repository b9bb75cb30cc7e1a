/*
 * Holds collection data in three groups (cars, gift-wall entries and head wears). Each group has
 * two int counters on the outer class and a list of per-item beans from a static nested class. The
 * counters are stored apart from the lists: nothing here derives them from list sizes, so code
 * that sets one side must keep the other consistent itself. Every class is a plain mutable bean
 * with no validation. The outer class and all three nested classes implement Serializable, so a
 * whole GloryBean graph can go through Java serialization together.
 */
package com.jaldavia.service.api.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Until their setters run, the six counters read 0 and the three lists read null. Readers must
 * handle a null list and not assume an empty one.
 */
public class GloryBean implements Serializable {

    /**
     * carBuyNum and carTotal are a pair that no code here checks. Nothing enforces carBuyNum <=
     * carTotal or ties either value to cars.size(), so a bean holding 3 and 10 with a two-element
     * list is accepted as is.
     */
    private int carBuyNum;
    private int carTotal;
    /**
     * Same unchecked pairing as the car counters. giftReceiveNum is not compared with giftTotal or
     * with the length of giftWalls.
     */
    private int giftReceiveNum;
    private int giftTotal;
    /**
     * Same unchecked pairing again. headWearBuyNum and headWearTotal are independent of each other
     * and of headWears.
     */
    private int headWearBuyNum;
    private int headWearTotal;
    /**
     * The list fields are stored and returned by reference. setCars keeps the caller's list and
     * getCars hands back that same object, so an edit made through either side shows up in this
     * bean.
     */
    private List<CarsBean> cars;
    /**
     * For Java serialization to succeed, each list's runtime class and its elements must be
     * serializable. The element types here are, and so is java.util.ArrayList, but an arbitrary
     * List implementation passed to a setter may not be.
     */
    private List<GiftWallsBean> giftWalls;
    private List<HeadWearsBean> headWears;

    public int getCarBuyNum() {
        return carBuyNum;
    }

    public int getCarTotal() {
        return carTotal;
    }

    /**
     * Returns null, not an empty list, when setCars was never called or was called with null.
     */
    public List<CarsBean> getCars() {
        return cars;
    }

    public int getGiftReceiveNum() {
        return giftReceiveNum;
    }

    public int getGiftTotal() {
        return giftTotal;
    }

    public List<GiftWallsBean> getGiftWalls() {
        return giftWalls;
    }

    public int getHeadWearBuyNum() {
        return headWearBuyNum;
    }

    public int getHeadWearTotal() {
        return headWearTotal;
    }

    public List<HeadWearsBean> getHeadWears() {
        return headWears;
    }

    public void setCarBuyNum(int carBuyNum) {
        this.carBuyNum = carBuyNum;
    }

    public void setCarTotal(int carTotal) {
        this.carTotal = carTotal;
    }

    public void setCars(List<CarsBean> cars) {
        this.cars = cars;
    }

    public void setGiftReceiveNum(int giftReceiveNum) {
        this.giftReceiveNum = giftReceiveNum;
    }

    public void setGiftTotal(int giftTotal) {
        this.giftTotal = giftTotal;
    }

    public void setGiftWalls(List<GiftWallsBean> giftWalls) {
        this.giftWalls = giftWalls;
    }

    public void setHeadWearBuyNum(int headWearBuyNum) {
        this.headWearBuyNum = headWearBuyNum;
    }

    public void setHeadWearTotal(int headWearTotal) {
        this.headWearTotal = headWearTotal;
    }

    public void setHeadWears(List<HeadWearsBean> headWears) {
        this.headWears = headWears;
    }

    /**
     * One element of the cars list. Because the class is static, it can be built, stored and
     * serialized without an enclosing GloryBean instance.
     */
    public static class CarsBean implements Serializable {

        private int buyType;
        private int carId;
        private int carType;
        private int discount;
        private int effectiveTime;
        private int leftLevel;
        private int seqNo;
        /**
         * The price is a long while the ids and counts beside it are ints, so a price above
         * Integer.MAX_VALUE (2147483647) still fits here.
         */
        private long goldPrice;
        private boolean allowPurse;
        private String markPic;
        private String picUrl;
        /**
         * The field name starts with "is", so its accessors are isIsTimeLimit and setIsTimeLimit.
         * JavaBeans introspection turns those back into the property name isTimeLimit. Renaming
         * them to isTimeLimit() and setTimeLimit() would change the property name to timeLimit.
         */
        private boolean isTimeLimit;
        private String vggUrl;
        private boolean hasAdmission;
        private boolean hasVggPic;
        private String carName;

        public int getBuyType() {
            return buyType;
        }

        public int getCarId() {
            return carId;
        }

        public int getCarType() {
            return carType;
        }

        public int getDiscount() {
            return discount;
        }

        public int getEffectiveTime() {
            return effectiveTime;
        }

        public int getLeftLevel() {
            return leftLevel;
        }

        public int getSeqNo() {
            return seqNo;
        }

        public long getGoldPrice() {
            return goldPrice;
        }

        public boolean isAllowPurse() {
            return allowPurse;
        }

        public String getMarkPic() {
            return markPic;
        }

        public String getPicUrl() {
            return picUrl;
        }

        /**
         * The doubled prefix keeps the bean property name equal to the field name isTimeLimit; see
         * the field.
         */
        public boolean isIsTimeLimit() {
            return isTimeLimit;
        }

        public String getVggUrl() {
            return vggUrl;
        }

        /**
         * hasAdmission and hasVggPic keep their "has" prefix in the accessor names, so their
         * property names match their fields directly.
         */
        public boolean isHasAdmission() {
            return hasAdmission;
        }

        public boolean isHasVggPic() {
            return hasVggPic;
        }

        public String getCarName() {
            return carName;
        }

        public void setBuyType(int buyType) {
            this.buyType = buyType;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public void setCarType(int carType) {
            this.carType = carType;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public void setEffectiveTime(int effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public void setLeftLevel(int leftLevel) {
            this.leftLevel = leftLevel;
        }

        public void setSeqNo(int seqNo) {
            this.seqNo = seqNo;
        }

        public void setGoldPrice(long goldPrice) {
            this.goldPrice = goldPrice;
        }

        public void setAllowPurse(boolean allowPurse) {
            this.allowPurse = allowPurse;
        }

        public void setMarkPic(String markPic) {
            this.markPic = markPic;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setIsTimeLimit(boolean isTimeLimit) {
            this.isTimeLimit = isTimeLimit;
        }

        public void setVggUrl(String vggUrl) {
            this.vggUrl = vggUrl;
        }

        public void setHasAdmission(boolean hasAdmission) {
            this.hasAdmission = hasAdmission;
        }

        public void setHasVggPic(boolean hasVggPic) {
            this.hasVggPic = hasVggPic;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }
    }

    /**
     * One element of giftWalls. Unlike the other two item types, it holds eight boolean flags, all
     * read through is-prefixed getters. Its time-limit flag is named hasTimeLimit, while CarsBean
     * and HeadWearsBean use isTimeLimit, so code reading that flag across the three types must use
     * different property names.
     */
    public static class GiftWallsBean implements Serializable {

        /**
         * Four of the flags start with "is" and get doubled accessors (isIsDoubleHit,
         * isIsWeekStar, isIsExpressGift, isIsCanGive). This keeps each property name equal to its
         * field name.
         */
        private boolean isDoubleHit;
        private boolean hasLatest;
        private boolean isWeekStar;
        private boolean isExpressGift;
        private boolean hasVggPic;
        private boolean isCanGive;
        private boolean hasEffect;
        private boolean hasTimeLimit;
        private int giftId;
        private int giftStatus;
        /**
         * countNum is an int and goldPrice a long. The two are not multiplied or checked against
         * each other here.
         */
        private int countNum;
        private int giftType;
        private int seqNo;
        private long goldPrice;
        private String vggUrl;
        private String giftName;
        private String giftUrl;

        /**
         * The doubled prefix makes JavaBeans introspection report the property as isDoubleHit,
         * matching the field.
         */
        public boolean isIsDoubleHit() {
            return isDoubleHit;
        }

        public boolean isHasLatest() {
            return hasLatest;
        }

        public int getGiftId() {
            return giftId;
        }

        public String getVggUrl() {
            return vggUrl;
        }

        public int getGiftStatus() {
            return giftStatus;
        }

        public boolean isIsWeekStar() {
            return isWeekStar;
        }

        public int getCountNum() {
            return countNum;
        }

        public long getGoldPrice() {
            return goldPrice;
        }

        public int getGiftType() {
            return giftType;
        }

        public int getSeqNo() {
            return seqNo;
        }

        public boolean isIsExpressGift() {
            return isExpressGift;
        }

        public boolean isHasVggPic() {
            return hasVggPic;
        }

        public String getGiftName() {
            return giftName;
        }

        public boolean isIsCanGive() {
            return isCanGive;
        }

        public boolean isHasEffect() {
            return hasEffect;
        }

        public String getGiftUrl() {
            return giftUrl;
        }

        public boolean isHasTimeLimit() {
            return hasTimeLimit;
        }

        public void setIsDoubleHit(boolean isDoubleHit) {
            this.isDoubleHit = isDoubleHit;
        }

        public void setHasLatest(boolean hasLatest) {
            this.hasLatest = hasLatest;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setVggUrl(String vggUrl) {
            this.vggUrl = vggUrl;
        }

        public void setGiftStatus(int giftStatus) {
            this.giftStatus = giftStatus;
        }

        public void setIsWeekStar(boolean isWeekStar) {
            this.isWeekStar = isWeekStar;
        }

        public void setCountNum(int countNum) {
            this.countNum = countNum;
        }

        public void setGoldPrice(long goldPrice) {
            this.goldPrice = goldPrice;
        }

        public void setGiftType(int giftType) {
            this.giftType = giftType;
        }

        public void setSeqNo(int seqNo) {
            this.seqNo = seqNo;
        }

        public void setIsExpressGift(boolean isExpressGift) {
            this.isExpressGift = isExpressGift;
        }

        public void setHasVggPic(boolean hasVggPic) {
            this.hasVggPic = hasVggPic;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setIsCanGive(boolean isCanGive) {
            this.isCanGive = isCanGive;
        }

        public void setHasEffect(boolean hasEffect) {
            this.hasEffect = hasEffect;
        }

        public void setGiftUrl(String giftUrl) {
            this.giftUrl = giftUrl;
        }

        public void setHasTimeLimit(boolean hasTimeLimit) {
            this.hasTimeLimit = hasTimeLimit;
        }
    }

    /**
     * One element of headWears. createTime is held as a String, so no date parsing or format check
     * happens here. Its id and name fields are headwearId and headwearName, where CarsBean uses
     * carId and carName.
     */
    public static class HeadWearsBean implements Serializable {

        private String createTime;
        private boolean allowPurse;
        private boolean isTimeLimit;
        private boolean hasVggPic;
        private int buyType;
        /**
         * This is named type here but carType in CarsBean. Code that treats both item kinds alike
         * has to read different properties.
         */
        private int type;
        private int effectiveTime;
        private int leftLevel;
        private int seqNo;
        /**
         * The accessors follow this field's headdress spelling, so the property name is
         * headdressStatus and not a headwear form.
         */
        private int headdressStatus;
        private int headwearId;
        private long goldPrice;
        private String headwearName;
        private String markPic;
        private String picUrl;

        public String getCreateTime() {
            return createTime;
        }

        public int getBuyType() {
            return buyType;
        }

        public int getType() {
            return type;
        }

        public boolean isAllowPurse() {
            return allowPurse;
        }

        /**
         * As in CarsBean, the doubled prefix keeps the property name isTimeLimit.
         */
        public boolean isIsTimeLimit() {
            return isTimeLimit;
        }

        public int getEffectiveTime() {
            return effectiveTime;
        }

        public boolean isHasVggPic() {
            return hasVggPic;
        }

        public int getSeqNo() {
            return seqNo;
        }

        public int getLeftLevel() {
            return leftLevel;
        }

        public int getHeaddressStatus() {
            return headdressStatus;
        }

        public long getGoldPrice() {
            return goldPrice;
        }

        public int getHeadwearId() {
            return headwearId;
        }

        public String getHeadwearName() {
            return headwearName;
        }

        public String getMarkPic() {
            return markPic;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setBuyType(int buyType) {
            this.buyType = buyType;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setAllowPurse(boolean allowPurse) {
            this.allowPurse = allowPurse;
        }

        public void setIsTimeLimit(boolean isTimeLimit) {
            this.isTimeLimit = isTimeLimit;
        }

        public void setEffectiveTime(int effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public void setHasVggPic(boolean hasVggPic) {
            this.hasVggPic = hasVggPic;
        }

        public void setSeqNo(int seqNo) {
            this.seqNo = seqNo;
        }

        public void setLeftLevel(int leftLevel) {
            this.leftLevel = leftLevel;
        }

        public void setHeaddressStatus(int headdressStatus) {
            this.headdressStatus = headdressStatus;
        }

        public void setGoldPrice(long goldPrice) {
            this.goldPrice = goldPrice;
        }

        public void setHeadwearId(int headwearId) {
            this.headwearId = headwearId;
        }

        public void setHeadwearName(String headwearName) {
            this.headwearName = headwearName;
        }

        public void setMarkPic(String markPic) {
            this.markPic = markPic;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
