// Stand-in for the NIM SDK (com.netease.nimlib.sdk): decides which incoming messages are ignored (not stored, counted or announced).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
