// Stand-in for the NIM SDK (com.netease.nimlib.sdk): what a message does besides arriving.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
}
