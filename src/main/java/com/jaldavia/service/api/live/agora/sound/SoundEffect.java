package com.jaldavia.service.api.live.agora.sound;

/**
 * A voice sound effect the live engine can apply; the engine keeps the list it offers.
 */
public class SoundEffect {
}
