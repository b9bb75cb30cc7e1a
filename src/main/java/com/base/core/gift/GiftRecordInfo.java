/*
 * Holds one entry of gift history: the sender's avatar, nick and uid, the receiver's nick and uid,
 * the creation time, the count and the picture. The gift name is localized when read rather than
 * when stored. Every other accessor reads or writes its field directly.
 */
package com.base.core.gift;

import com.base.core.im.custom.bean.message.LanguageBean;
import com.base.core.utils.GiftUtl;

import java.io.Serializable;

public class GiftRecordInfo implements Serializable {


    private String sendAvatar;
    private String sendNick;
    private long sendUid;

    private String targetNick;
    private long targetUid;

    /**
     * Stored as a bare long; this class attaches no unit or time zone to it.
     */
    private long createTime;
    private int giftNum;
    private String giftPic;
    //礼物名字
    private String giftName;
    private LanguageBean language;

    public long getCreateTime() {
        return createTime;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public String getSendAvatar() {
        return sendAvatar;
    }

    public String getSendNick() {
        return sendNick;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public void setSendAvatar(String sendAvatar) {
        this.sendAvatar = sendAvatar;
    }

    public void setSendNick(String sendNick) {
        this.sendNick = sendNick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public long getSendUid() {
        return sendUid;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public LanguageBean getLanguage() {
        return language;
    }

    public void setLanguage(LanguageBean language) {
        this.language = language;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    /**
     * Delegates to GiftUtl.getGiftName with the stored language on every call. The result
     * therefore follows the latest setLanguage, whether it was called before or after setGiftName.
     */
    public String getGiftName() {
        return GiftUtl.getGiftName(giftName, language);
    }
}
