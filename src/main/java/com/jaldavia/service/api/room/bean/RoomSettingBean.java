/*
 * Collects the settings of one room as a mutable holder: text fields for description, label, name,
 * password and play info, six integer switch fields, and background ids. Every accessor stores or
 * returns its field unchanged. Only toString builds anything, and it prints just four switch
 * values.
 */
package com.jaldavia.service.api.room.bean;

public class RoomSettingBean {
    private String mDesc;           //房间描述
    private String mLabel;          //房间标签
    /**
     * mLabelId, the six int fields from mGiftSwitch to lianMaiSwitch, and bgId start at -1 instead
     * of Java's 0. A value of -1 therefore means no setter has changed the field, or -1 was set
     * explicitly.
     */
    private int mLabelId = -1;      //房间标签Id
    private String mName;           //房间名称
    private String mPsw;            //房间密码
    private int mGiftSwitch = -1;     //礼物开关
    private int mCarSwitch = -1;      //坐骑开关
    private int publicChatSwitch = -1;   //公屏发言开关
    private int contribution = -1;     //贡献榜开关
    private int charmSwitch = -1;      //魅力榜开关
    private int lianMaiSwitch = -1;     //连麦开关
    private long bgId = -1;           //房间背景Id
    private String playInfo;                    //麦上玩法信息
    private boolean isSettingBg;
    /**
     * Unlike bgId, customizeBg has no -1 default and starts at 0, so 0 is its unset value.
     */
    private long customizeBg;           //背景图id

    public long getBgId() {
        return bgId;
    }

    public int getCarSwitch() {
        return mCarSwitch;
    }

    public int getCharmSwitch() {
        return charmSwitch;
    }

    public int getContribution() {
        return contribution;
    }

    public long getCustomizeBg() {
        return customizeBg;
    }

    public String getDesc() {
        return mDesc;
    }

    public int getGiftSwitch() {
        return mGiftSwitch;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getLabelId() {
        return mLabelId;
    }

    public int getLianMaiSwitch() {
        return lianMaiSwitch;
    }

    public String getName() {
        return mName;
    }

    public String getPlayInfo() {
        return playInfo;
    }

    public String getPsw() {
        return mPsw;
    }

    public int getPublicChatSwitch() {
        return publicChatSwitch;
    }

    public boolean isSettingBg() {
        return isSettingBg;
    }

    public void setBgId(long bgId) {
        this.bgId = bgId;
    }

    public void setCarSwitch(int carSwitch) {
        mCarSwitch = carSwitch;
    }

    public void setCharmSwitch(int charmSwitch) {
        this.charmSwitch = charmSwitch;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public void setCustomizeBg(long customizeBg) {
        this.customizeBg = customizeBg;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setGiftSwitch(int giftSwitch) {
        mGiftSwitch = giftSwitch;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setLabelId(int labelId) {
        mLabelId = labelId;
    }

    public void setLianMaiSwitch(int lianMaiSwitch) {
        this.lianMaiSwitch = lianMaiSwitch;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPlayInfo(String playInfo) {
        this.playInfo = playInfo;
    }

    public void setPsw(String psw) {
        mPsw = psw;
    }

    public void setPublicChatSwitch(int publicChatSwitch) {
        this.publicChatSwitch = publicChatSwitch;
    }

    public void setSettingBg(boolean settingBg) {
        isSettingBg = settingBg;
    }

    @Override
    public String toString() {
        // Prints only the gift, car, public chat and lianMai switches, because the first appended
        // piece starts with a comma. With defaults the result is RoomSettingBean{, mGiftSwitch=-1,
        // mCarSwitch=-1, publicChatSwitch=-1, lianMaiSwitch=-1}. Text fields, label, background
        // ids, contribution and charmSwitch never appear.
        return "RoomSettingBean{" +
                ", mGiftSwitch=" + mGiftSwitch +
                ", mCarSwitch=" + mCarSwitch +
                ", publicChatSwitch=" + publicChatSwitch +
                ", lianMaiSwitch=" + lianMaiSwitch +
                '}';
    }
}
