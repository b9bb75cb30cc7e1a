package com.jaldavia.service.impl.room.basicmgr.chair.pattern;

/**
 * Told by the chair controller of every seat change, so that the voice side can follow it.
 */
public interface IChairObserver {
    void joinChannel();

    void leaveChairAsSelf();

    void leaveChair(long uid);

    void onChairMute(boolean mute, long uid);

    void onChairPlayerChange(boolean isOnChair);

    void onChairPlayerEvent(long playerId, int eventType, String errMsg);

    void onSpeakOnOff(boolean isSpeakOnOff);

    void muteAllRemote(boolean mute);
}
