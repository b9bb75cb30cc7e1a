package com.jaldavia.room.audio.talk.manager;

import android.util.SparseArray;

import com.jaldavia.ui.recyclerview.AbsBaseViewHolder;

/**
 * The view-holder factories of the room's public screen, one per talk type. The talk adapter
 * takes the whole table; a later registration for a type replaces the earlier one.
 */
public class TalkManager {
    private static final TalkManager INSTANCE = new TalkManager();

    private final SparseArray<AbsBaseViewHolder.ViewHolderFactory> factories = new SparseArray<>();

    private TalkManager() {
    }

    public static TalkManager getInstance() {
        return INSTANCE;
    }

    public void registerFactory(int talkType, AbsBaseViewHolder.ViewHolderFactory factory) {
        factories.put(talkType, factory);
    }

    public SparseArray<AbsBaseViewHolder.ViewHolderFactory> getFactories() {
        return factories;
    }
}
