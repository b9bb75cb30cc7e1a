/*
 * Nests two interfaces, WebKeys and WebLocalKeys, and neither declares any constant.
 */
package com.jaldavia.mobile.constant;

public interface Params {

    /**
     * 关于WebView链接的参数
     */
    interface WebKeys {

    }

    interface WebLocalKeys {

    }
}
