/*
 * Registers one row factory per room talk type with the TalkManager singleton. The chat adapter
 * reads that table and picks a factory by the message's room talk type in onCreateViewHolder. The
 * static flag turns every call after the first into a no-op.
 */
package com.jaldavia.room.audio.talk.manager;

import com.jaldavia.room.audio.talk.factory.CloverFactory;
import com.jaldavia.room.audio.talk.factory.CommonFactory;
import com.jaldavia.room.audio.talk.factory.CoupleEnterFactory;
import com.jaldavia.room.audio.talk.factory.FaceFactory;
import com.jaldavia.room.audio.talk.factory.FansFactory;
import com.jaldavia.room.audio.talk.factory.FollowTipsFactory;
import com.jaldavia.room.audio.talk.factory.FriendInviteFactory;
import com.jaldavia.room.audio.talk.factory.GiftFactory;
import com.jaldavia.room.audio.talk.factory.NotificationFactory;
import com.jaldavia.room.audio.talk.factory.RecallFactory;
import com.jaldavia.room.audio.talk.factory.RoomBoxContributionTipsFactory;
import com.jaldavia.room.audio.talk.factory.RoomRecommendFactory;
import com.jaldavia.room.audio.talk.factory.ScreenFactory;
import com.jaldavia.room.audio.talk.factory.TalkFactory;
import com.jaldavia.room.audio.talk.factory.TipFactory;
import com.jaldavia.room.audio.talk.factory.VipProActivateFactory;
import com.jaldavia.room.audio.talk.factory.hi.HiFactory;

public class TalkFactoryManager {
    /**
     * Set before registering, so later calls return at once; it is never cleared.
     */
    private static boolean initialized = false;

    public static void registerFactories() {
        if (initialized) {
            return;
        }
        initialized = true;

        // Keys are the room talk types returned by the adapter's getItemViewType; a type without
        // an entry renders as an empty placeholder row.
        TalkManager.getInstance().registerFactory(9, new TipFactory());

        TalkManager.getInstance().registerFactory(2, new TalkFactory());
        // 1003 is also the type the chat adapter treats as a gift when filtering its gift and text
        // tabs.
        TalkManager.getInstance().registerFactory(1003, new GiftFactory());
        TalkManager.getInstance().registerFactory(1007, new CommonFactory());
        TalkManager.getInstance().registerFactory(8, new NotificationFactory());
        TalkManager.getInstance().registerFactory(1005, new FaceFactory());
        TalkManager.getInstance().registerFactory(111, new FansFactory());
        TalkManager.getInstance().registerFactory(115, new ScreenFactory());
        TalkManager.getInstance().registerFactory(116, new FollowTipsFactory());
        TalkManager.getInstance().registerFactory(117, new RoomBoxContributionTipsFactory());
        TalkManager.getInstance().registerFactory(118, new CloverFactory());
        TalkManager.getInstance().registerFactory(119, new RecallFactory());
        TalkManager.getInstance().registerFactory(120, new HiFactory());
        TalkManager.getInstance().registerFactory(121, new VipProActivateFactory());
        TalkManager.getInstance().registerFactory(122, new RoomRecommendFactory());
        // 情侣房
        TalkManager.getInstance().registerFactory(123, new CoupleEnterFactory());
        // 邀请进房
        TalkManager.getInstance().registerFactory(124, new FriendInviteFactory());


    }
}
