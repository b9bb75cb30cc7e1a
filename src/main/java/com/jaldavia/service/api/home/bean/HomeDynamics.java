/*
 * Holds one home-feed post as a serializable bean: the poster's profile and level data, the post
 * text and counters, topic and room links, decoration items, and a nested moment-decoration class.
 * Nearly every member is a plain getter or setter over its own field. Callers fill it field by
 * field and read it back, and no value is checked. Theme colors are the exception: getColorId and
 * getColorNick read through one shared ColorTextVo, and setNickColor creates that object on
 * demand. The translation result and the translating flag are transient, so Java serialization
 * does not carry them.
 */
package com.jaldavia.service.api.home.bean;

import com.base.core.medal.bean.Medal;
import com.base.core.title.Title;
import com.base.core.translate.Translation;
import com.base.core.user.bean.ColorTextItem;
import com.base.core.user.bean.ColorTextVo;
import com.jaldavia.service.api.user.bean.UserBaseInfo;

import java.io.Serializable;
import java.util.List;

public class HomeDynamics implements Serializable {

    /**
     * Unlike the other String fields, this one starts non-null, so getArea returns a value even if
     * setArea is never called. setArea(null) can still make it null.
     */
    private String area = "";              // 地址
    private int adTop;
    private List<UserBaseInfo> atUsers;                // 被 @ 的用户
    private List<Attachment> attachments;         // 附件
    private String avatar;               // 动态用户的头像
    private int charmLevel;                    // 魅力等级
    /**
     * This is the one object behind getColorId, getColorNick, setNickColor and the ColorTextVo
     * accessors. It stays null until setColorTextVo or setNickColor assigns it.
     */
    private ColorTextVo colorTextVo;    // 各种主题色
    private int commentNum;                 // 评论数
    private String content;             // 动态内容
    private HomeMomentDress dressMoment;		//朋友圈装扮
    private Title dressTitleVo;			//称谓
    private List<Title> dressTitleVoList;			//称谓列表

    private long dynamicId;                        // 动态 ID
    private int experLevel;                    // 经验等级
    private long forwardDynamicId;                 // 转发的动态 Id
    private int gender;                 // 动态用户性别
    private String goUrl;            // 跳转 URL
    private boolean hasFollow;               // 是否关注
    private boolean hasPraise;    // 是否点赞
    private boolean hasRoom;       // 是否有房间
    private String headwearUrl;                   // 头饰
    private String headwearVggUrl;			//新版头饰，有可能为空
    /**
     * Exposed as getRoomId/setRoomId, so bean tools see a property named roomId. Field-based tools
     * see inRoomId. It is separate from roomUid.
     */
    private long inRoomId;         // 进入房间 ID
    private List<Medal> medals;
    /**
     * Transient, so it is skipped by Java serialization and reads as null on a deserialized copy
     * until setMsgTranslation runs again.
     */
    private transient Translation msgTranslation;    // 消息翻译
    private String nick;                 // 动态用户的昵称
    private int nobleLevel;                    // 贵族等级
    private int official;                 // 官方标签
    private int praiseNum;                   // 点赞数量
    private long releaseTime;               // 发布时间
    private long roomUid;         // 所在房间 Uid
    private String schemeRoute;  // scheme 跳转路由
    private String showTimeStr;          // 显示时间
    private int sourceTag;                   // 来源标签
    private int svipLevel;					// SVIP 等级
    private String svipLevelName;					// SVIP 等级名称
    private int topicId;

    private String topicTitle;          // 带 # topicTitle
    private HomeTopicInfo topicVo;
    private int type;                 // 动态类型
    private long uid;                    // 动态用户 ID
    private long userNo;
    private int vipPro;					//vip主题

    /**
     * Transient, so a deserialized copy always starts at false. The accessors are
     * isTranslating/setTranslating, which makes the bean property "translating".
     */
    private transient boolean isTranslating = false;          // 是否正在翻译中

    public int getAdTop() {
        return adTop;
    }

    public String getArea() {
        return area;
    }

    public List<UserBaseInfo> getAtUsers() {
        return atUsers;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    /**
     * Returns null when no ColorTextVo is set, so callers must handle null here. Otherwise it
     * returns whatever the shared object holds.
     */
    public ColorTextItem getColorId() {
        if (colorTextVo != null) {
            return colorTextVo.getColorId();
        }
        return null;
    }

    /**
     * Has the same null rule as getColorId. After setNickColor(c) on a fresh instance, this
     * returns c.
     */
    public ColorTextItem getColorNick() {
        if (colorTextVo != null) {
            return colorTextVo.getColorNick();
        }
        return null;
    }

    /**
     * Returns the held object itself, not a copy. Changes made through it show up in getColorId
     * and getColorNick.
     */
    public ColorTextVo getColorTextVo() {
        return colorTextVo;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public HomeMomentDress getDressMoment() {
        return dressMoment;
    }

    public Title getDressTitleVo() {
        return dressTitleVo;
    }

    public List<Title> getDressTitleVoList() {
        return dressTitleVoList;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public long getForwardDynamicId() {
        return forwardDynamicId;
    }

    public int getGender() {
        return gender;
    }

    public String getGoUrl() {
        return goUrl;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public String getHeadwearVggUrl() {
        return headwearVggUrl;
    }

    public List<Medal> getMedals() {
        return medals;
    }

    /**
     * Returns null on a deserialized copy because the field is transient.
     */
    public Translation getMsgTranslation() {
        return msgTranslation;
    }

    public String getNick() {
        return nick;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getOfficial() {
        return official;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    /**
     * Reads inRoomId, the room id, which is not the room owner's uid from getRoomUid.
     */
    public long getRoomId() {
        return inRoomId;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public String getSchemeRoute() {
        return schemeRoute;
    }

    public String getShowTimeStr() {
        return showTimeStr;
    }

    public int getSourceTag() {
        return sourceTag;
    }

    public int getSvipLevel() {
        return svipLevel;
    }

    public String getSvipLevelName() {
        return svipLevelName;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public HomeTopicInfo getTopicVo() {
        return topicVo;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public long getUserNo() {
        return userNo;
    }

    public int getVipPro() {
        return vipPro;
    }

    public boolean isHasFollow() {
        return hasFollow;
    }

    public boolean isHasPraise() {
        return hasPraise;
    }

    public boolean isHasRoom() {
        return hasRoom;
    }

    public boolean isTranslating() {
        return isTranslating;
    }

    public void setAdTop(int adTop) {
        this.adTop = adTop;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAtUsers(List<UserBaseInfo> atUsers) {
        this.atUsers = atUsers;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setColorTextVo(ColorTextVo colorTextVo) {
        this.colorTextVo = colorTextVo;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDressMoment(HomeMomentDress dressMoment) {
        this.dressMoment = dressMoment;
    }

    public void setDressTitleVo(Title dressTitleVo) {
        this.dressTitleVo = dressTitleVo;
    }

    public void setDressTitleVoList(List<Title> dressTitleVoList) {
        this.dressTitleVoList = dressTitleVoList;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setForwardDynamicId(long forwardDynamicId) {
        this.forwardDynamicId = forwardDynamicId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGoUrl(String goUrl) {
        this.goUrl = goUrl;
    }

    public void setHasFollow(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }

    public void setHasPraise(boolean hasPraise) {
        this.hasPraise = hasPraise;
    }

    public void setHasRoom(boolean hasRoom) {
        this.hasRoom = hasRoom;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setHeadwearVggUrl(String headwearVggUrl) {
        this.headwearVggUrl = headwearVggUrl;
    }

    public void setMedals(List<Medal> medals) {
        this.medals = medals;
    }

    public void setMsgTranslation(Translation msgTranslation) {
        this.msgTranslation = msgTranslation;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * Creates the ColorTextVo lazily, so a nick color can be set before any ColorTextVo exists.
     * The order of calls matters. If setColorTextVo(v) runs afterwards, it replaces the whole
     * object, and getColorNick then returns v's nick color, dropping this one. If this runs after
     * setColorTextVo(v), it writes into v itself.
     */
    public void setNickColor(ColorTextItem colorNick) {
        if (colorTextVo == null) {
            colorTextVo = new ColorTextVo();
        }
        this.colorTextVo.setColorNick(colorNick);
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    /**
     * The parameter is stored into inRoomId, the field behind getRoomId.
     */
    public void setRoomId(long inRoomId) {
        this.inRoomId = inRoomId;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setSchemeRoute(String schemeRoute) {
        this.schemeRoute = schemeRoute;
    }

    public void setShowTimeStr(String showTimeStr) {
        this.showTimeStr = showTimeStr;
    }

    public void setSourceTag(int sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setSvipLevel(int svipLevel) {
        this.svipLevel = svipLevel;
    }

    public void setSvipLevelName(String svipLevelName) {
        this.svipLevelName = svipLevelName;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public void setTopicVo(HomeTopicInfo topicVo) {
        this.topicVo = topicVo;
    }

    /**
     * Only flips the transient flag, so the value is not kept across Java serialization.
     */
    public void setTranslating(boolean isTranslating) {
        this.isTranslating = isTranslating;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserNo(long userNo) {
        this.userNo = userNo;
    }

    public void setVipPro(int vipPro) {
        this.vipPro = vipPro;
    }

    /**
     * A static nested class, so it can be built and deserialized without a HomeDynamics instance.
     * It is Serializable so it can travel inside the outer bean. Its fields are independent: the
     * day count and the expiry in milliseconds are not linked by any code here, and pic and svga
     * are both kept as given.
     */
    public static class HomeMomentDress implements Serializable {
        private int days;
        private int dressId;
        private long expireMs;
        private int ifSvga;
        private String pic;
        private String svga;
        private long uid;

        public int getDays() {
            return days;
        }

        public int getDressId() {
            return dressId;
        }

        public long getExpireMs() {
            return expireMs;
        }

        public int getIfSvga() {
            return ifSvga;
        }

        public String getPic() {
            return pic;
        }

        public String getSvga() {
            return svga;
        }

        public long getUid() {
            return uid;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setDressId(int dressId) {
            this.dressId = dressId;
        }

        public void setExpireMs(long expireMs) {
            this.expireMs = expireMs;
        }

        public void setIfSvga(int ifSvga) {
            this.ifSvga = ifSvga;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSvga(String svga) {
            this.svga = svga;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
