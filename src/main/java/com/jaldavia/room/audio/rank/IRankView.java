package com.jaldavia.room.audio.rank;

/**
 * The room rank screen: its pages take their data themselves, so the screen is told nothing.
 */
public interface IRankView {
}
