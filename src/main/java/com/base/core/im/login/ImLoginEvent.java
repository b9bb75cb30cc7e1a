/*
 * Holds IM login event classes; OnKicout carries no data.
 */
package com.base.core.im.login;

public class ImLoginEvent {

    /**
     * 被踢出事件
     */
    public static class OnKicout {
    }
}
