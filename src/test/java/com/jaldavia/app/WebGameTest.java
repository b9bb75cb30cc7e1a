package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;

import com.base.core.WebUrl;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.game.GameWebView;
import com.jaldavia.mobile.router.MgUniRouter;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.web.js.GameJsInterFace;
import com.jaldavia.mobile.ui.web.js.JoyGameJsInterface;
import com.jaldavia.mobile.ui.web.js.LingXianGameJsInterface;
import com.jaldavia.mobile.utils.StringUtils;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.video.game.LiveGameDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Web games in a voice room: a link with a window height, routed as a page or banner routes it
 * (MgUniRouter, CommonAction.OnShowGameView, RoomEventManager), opens RoomGameDialogFragment with that
 * height and GameWebView on the link, with the bridge its partner names; the bridges called as the
 * pages call them: the human game's config and recharge (the charge screen) and its destroy, the Joy
 * and LingXian games' close, each closing the game view; a game item of skip type 7 opens with the
 * backend's game token for the user. A link without a height opens as a web page.
 * The live room's game list (LiveGameDialog) lists the room's games from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class WebGameTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void linksWithAHeightOpenTheGameViewWhosePagesReachTheApp() throws Exception {
        long owner = user.signUp();
        long roomId = user.openRoom("web game room", null);
        user.signOut();
        user.signUp();
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        String base = System.getProperty("app.backend.url") + "/h5/game?windowHeight=400";

        GameWebView page = open(room, base + "&partner=4&showRechargeEntry=true");
        assertEquals(StringUtils.getDialogHeight(room, base), dialog(room).getDialog().getWindow().getAttributes().height);
        GameJsInterFace human = (GameJsInterFace) shadowOf(page).getJavascriptInterface("NativeBridge");
        human.getConfig("{\"jsCallback\":\"onConfig\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("javascript:onConfig("));
        human.gameRecharge("{}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent charge = shadowOf(room).getNextStartedActivity(); // the charge page (this build's pay type: the web one)
        assertEquals(CommonWebViewActivity.class.getName(), charge.getComponent().getClassName());
        assertTrue(charge.getExtras().toString().contains(WebUrl.getChargeUrl()));
        human.destroy("{}");
        waitFor(() -> dialog(room) == null);

        page = open(room, base + "&partner=6");
        ((JoyGameJsInterface) shadowOf(page).getJavascriptInterface("JSBridgeService")).newTppClose();
        waitFor(() -> dialog(room) == null);
        page = open(room, base + "&partner=7");
        ((LingXianGameJsInterface) shadowOf(page).getJavascriptInterface("LingxianAndroid")).closeGame();
        waitFor(() -> dialog(room) == null);

        // a game item of skip type 7 (GameManager.showGame): the backend's game token for the user joins the link
        CoreUtils.send(new CommonAction.OnBannerClicked(7, base + "&partner=4&gameId=4001", "HomeBanner"));
        waitFor(() -> dialog(room) != null);
        GameWebView tokened = SignedInUser.find(dialog(room).requireView(), GameWebView.class).get(0);
        waitFor(() -> shadowOf(tokened).getLastLoadedUrl() != null && shadowOf(tokened).getLastLoadedUrl().contains("&token="));
        String token = Uri.parse(shadowOf(tokened).getLastLoadedUrl()).getQueryParameter("token");
        assertEquals("4001", user.store().user(user.uid()).settings.get("game.code." + token));
        ((GameJsInterFace) shadowOf(tokened).getJavascriptInterface("NativeBridge")).destroy("{}");
        waitFor(() -> dialog(room) == null);

        // without a height: the web page, no game view
        MgUniRouter.INSTANCE.handle(System.getProperty("app.backend.url") + "/h5/game", -1, null, true);
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(room).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertNull(dialog(room));

        // the live room's games, as the room's audience sees them
        LiveGameDialog games = new LiveGameDialog(room);
        games.show();
        GridView grid = games.findViewById(R.id.b4);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
    }

    /** The link routed; the game dialog it opens, and its web view once it loads the link. */
    private static GameWebView open(RoomActivity room, String link) {
        MgUniRouter.INSTANCE.handle(link, -1, null, true);
        waitFor(() -> dialog(room) != null);
        GameWebView page = SignedInUser.find(dialog(room).requireView(), GameWebView.class).get(0);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(link));
        return page;
    }

    private static DialogFragment dialog(RoomActivity room) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomGameDialogFragment");
    }
}
