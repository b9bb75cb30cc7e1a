/*
 * Groups SvipGiftBean items into one public list per category, plus an int type. Every list starts
 * null until assigned, so callers check each before iterating. Fields are written and read
 * directly, with no accessors or logic.
 */
package com.base.core.user.bean;

import java.io.Serializable;
import java.util.List;

public class SvipBean implements Serializable {
   public List<SvipGiftBean> localData;
   public List<SvipGiftBean> bubbles;
   public List<SvipGiftBean> moment;
   public List<SvipGiftBean> specials;
   public List<SvipGiftBean> pretties;
   public List<SvipGiftBean> taillights;
   public List<SvipGiftBean> floatingScreens;
   public List<SvipGiftBean> gifts;
   public List<SvipGiftBean> gifAvatar;
   public List<SvipGiftBean> gifRoomCover;
   public List<SvipGiftBean> gifPhotoAlbum;
   public List<SvipGiftBean> entrances;
   public List<SvipGiftBean> roomFrame;
   public List<SvipGiftBean> roomPwd;
   public List<SvipGiftBean> cars;
   public List<SvipGiftBean> backgrounds;
   public List<SvipGiftBean> headdress;
   public List<SvipGiftBean> colorText;
   public int type;
}
