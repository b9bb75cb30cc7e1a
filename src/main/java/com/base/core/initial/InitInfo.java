/*
 * Serializable holder pairing a face component with splash screen data; each getter returns what
 * the matching setter last stored, or null if it was never set.
 */
package com.base.core.initial;

import java.io.Serializable;

public class InitInfo implements Serializable {

    private FaceComponent faceJsonVO;
    private SplashComponent splashScreenVO;

    /**
     * 获取FaceJsonVo
     *
     * @return faceJsonVo
     */
    public FaceComponent getFaceJson() {
        return faceJsonVO;
    }

    /**
     * 获取闪屏页的数据
     *
     * @return 闪屏页的数据
     */
    public SplashComponent getSplashVo() {
        return splashScreenVO;
    }

    /**
     * 设置FaceJsonVo
     *
     * @param faceJsonVO FaceJsonVo
     */
    public void setFaceJson(FaceComponent faceJsonVO) {
        this.faceJsonVO = faceJsonVO;
    }

    /**
     * 设置闪屏页的数据
     *
     * @param splashVo 闪屏页的数据
     */
    public void setSplashVo(SplashComponent splashVo) {
        // The parameter is named splashVo, but it is stored in the splashScreenVO field that
        // getSplashVo reads.
        this.splashScreenVO = splashVo;
    }

    @Override
    public String toString() {
        // The labels faceJson and splashVo differ from the field names, and each component's own
        // toString supplies its text.
        return "InitInfo{" + "faceJson=" +
                faceJsonVO +
                ", splashVo=" +
                splashScreenVO +
                '}';
    }
}
