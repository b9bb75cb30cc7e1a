package com.jaldavia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.couple.travel.CoupleTravelActivity;
import com.jaldavia.family.join.FamilyRecommendActivity;
import com.jaldavia.home.chat.HomeCommentNoticeActivity;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.message.activity.FansListActivity;
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.user.main.UserInfoDetailActivity;
import com.jaldavia.user.money.UserWalletActivity;
import com.jaldavia.user.setting.phone.PhoneBinderActivity;
import com.netease.nim.uikit.session.activity.ChatPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Deep links as push messages, banners and web pages hand them to the router (RouterManager.routeTo,
 * MgUniRouter.handle): a migo://HOST/EVENT link of each module's route service (/HOST/ModuleRouteService,
 * IModuleRouteService.action), followed on the main screen, reaches its page with the link's values (a room link:
 * the main screen opens the room, MainPresenter handing it the room's type); an unknown event is handed to the
 * service and ignored; a link whose value the action can't read opens nothing; http(s) links open the web page.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void eachModulesLinkReachesItsPage() {
        long uid = user.signUp();
        long roomId = user.openRoom("Link room", null);
        user.openMainScreen();

        assertEquals("https://example.org/help", route("migo://MGCommon/OpenWebPage?url=https%3A%2F%2Fexample.org%2Fhelp",
                CommonWebViewActivity.class).getStringExtra("url"));
        route("migo://MGWallet/Wallet", UserWalletActivity.class);
        assertEquals(uid, route("migo://MGMine/PersonalSpace?uid=" + uid, UserInfoDetailActivity.class).getLongExtra("uid", 0));
        route("migo://MGSet/BindPhone", PhoneBinderActivity.class);
        assertEquals(2, route("migo://MGHome/RankList?fromType=2", RankingListActivity.class).getIntExtra("fromType", 0));
        route("migo://MGMoment/MomentNotice", HomeCommentNoticeActivity.class);
        route("migo://MGFamily/RecommendFamily", FamilyRecommendActivity.class);
        route("migo://MGMessage/FansList", FansListActivity.class);
        route("migo://MGCouple/Travel", CoupleTravelActivity.class);
        route("migo://MGSession/SessionDetail?sessionId=" + uid, ChatPageActivity.class);
        // A room link: the main screen opens the room screen, and the room is entered.
        user.roomEntry();
        assertTrue(RouterManager.INSTANCE.routeTo("migo://MGRoom/ShowRoom?roomId=" + roomId + "&roomType=3&roomUid=" + uid));
        user.awaitRoomOpened(roomId);

        // An event the module doesn't register: the service takes the link and does nothing with it.
        assertTrue(RouterManager.INSTANCE.routeTo("migo://MGWallet/NoSuchEvent"));
        // A uid that is no number: the action fails, the router catches it, and nothing opens.
        assertFalse(RouterManager.INSTANCE.routeTo("migo://MGMine/PersonalSpace?uid=abc"));
        assertNull(shadowOf(user.app).getNextStartedActivity());

        assertEquals("https://example.org/event?id=7", route("https://example.org/event?id=7", CommonWebViewActivity.class).getStringExtra("url"));
        Intent single = route("https://example.org/event?isSinglePage=1", CommonWebViewActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, single.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Test
    public void singleChatLinkOpensOneChatPageWithItsGiftWindowOption() {
        long uid = user.signUp();
        user.openMainScreen();

        Intent chat = route("migo://MGSession/SessionDetail?sessionId=" + uid + "&sessionType=0&showGiftWindow=1",
                ChatPageActivity.class);
        assertTrue(chat.getBooleanExtra("showGiftWindow", false));
    }

    private Intent route(String link, Class<? extends Activity> page) {
        assertTrue(link, RouterManager.INSTANCE.routeTo(link));
        Intent opened = shadowOf(user.app).getNextStartedActivity();
        assertEquals(link, page.getName(), opened == null ? null : opened.getComponent().getClassName());
        assertNull(link + " opened more than its page", shadowOf(user.app).getNextStartedActivity());
        return opened;
    }
}
