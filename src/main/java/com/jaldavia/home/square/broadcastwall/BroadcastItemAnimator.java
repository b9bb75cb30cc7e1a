package com.jaldavia.home.square.broadcastwall;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the broadcast wall: new broadcasts fade in (for the add duration the wall
 * sets); items rebound in place are not cross-faded.
 */
public class BroadcastItemAnimator extends DefaultItemAnimator {

    public BroadcastItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
