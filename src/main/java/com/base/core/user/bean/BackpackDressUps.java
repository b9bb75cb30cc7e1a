/*
 * Groups a user's backpack dress-up items into one serializable holder, with one public list of
 * DressUpBean per category. The lists have no accessors and no defaults, so any of them may be
 * null.
 */
package com.base.core.user.bean;

import java.io.Serializable;
import java.util.List;

public class BackpackDressUps implements Serializable {

    public List<DressUpBean> pretties;
    public List<DressUpBean> headdress;
    public List<DressUpBean> bubbles;
    public List<DressUpBean> taillights;
    public List<DressUpBean> entrances;
    public List<DressUpBean> cars;
    public List<DressUpBean> momentDressVos;
    public List<DressUpBean> floatingScreens;//VIP浮屏
    public List<DressUpBean> backgrounds;
    public List<DressUpBean> nickColors;
    public List<DressUpBean> roomFrames;

    public List<DressUpBean> soundWaveList;
    public List<DressUpBean> infoFrameList;
    public List<DressUpBean> colorNameList;

}
