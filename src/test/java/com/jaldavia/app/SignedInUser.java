package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.MainActivity;
import com.jaldavia.home.MainPresenter;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.bottom.RoomBottomView;
import com.jaldavia.room.audio.function.RoomAudioFuncDialog;
import com.jaldavia.room.function.FuncGroupAdapter;
import com.jaldavia.room.function.FuncItemAdapter;
import com.jaldavia.room.function.RoomFuncDialog;
import com.jaldavia.room.video.LiveActivity;
import com.jaldavia.service.api.chat.IChatSvr;
import com.jaldavia.service.api.connect.IConnectSvr;
import com.jaldavia.service.api.im.IChatModuleSvr;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.RoomUriProvider;
import com.jaldavia.service.api.room.VideoRoomFuncUtils;
import com.jaldavia.service.api.room.bean.FunctionGroup;
import com.jaldavia.service.api.room.bean.FunctionItem;
import com.jaldavia.service.api.room.manager.IRoomBasicMgr;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.bean.ThreeBindResult;
import com.jaldavia.service.impl.user.base.LoginCtrl;
import com.jaldavia.user.login.LoginActivity;
import com.jaldavia.user.setting.bind.UserBindActivity;
import com.jaldavia.user.main.UserInfoDetailActivity;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import backendstub.BackendServer;
import backendstub.Store;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

/**
 * The tests' signed-in setup as a rule: the backend and the app started before each test, users
 * signed up or in through the login controller (their user info then loaded as the main screen
 * does), and after the test the room left, the user signed out and the user service dropped (it
 * outlives the test, static), so the next test starts clean.
 */
public class SignedInUser extends ExternalResource {
    public Application app;
    public RoomEvent.OnGetRoomTypeSuccess roomType;
    public RoomEvent.OnEnterRoomFailed enterFailed;
    private volatile RoomEvent.OnEnterRoomSuccess entered;
    /** The last sign-in and the last refusal the login service sent (tests set them back to null before a try). */
    volatile UserEvent.OnLoginSuccess signedIn;
    volatile UserEvent.OnLoginFailed refused;
    private BackendServer server;
    private boolean inRoom;
    private ActivityController<RoomActivity> roomScreen;
    private ActivityController<LiveActivity> liveScreen;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private ActivityController<MainActivity> mainScreen;
    private final Object subscriber;
    private boolean chat;

    public SignedInUser() {
        this(null);
    }

    /** With the chat (the NIM kit started as App starts it, the chat signed out after the test). */
    public static SignedInUser withChat() {
        SignedInUser rule = new SignedInUser();
        rule.chat = true;
        return rule;
    }

    /** The test's own event subscriber, registered on the app's bus for the test's length. */
    public SignedInUser(Object subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    protected void before() {
        server = LocalBackend.start();
        app = LocalBackend.initApp();
        if (chat) SC.get(IChatModuleSvr.class).initNim(app);
        CoreUtils.register(this);
        if (subscriber != null) {
            CoreUtils.register(subscriber);
        }
    }

    @Override
    protected void after() {
        for (int i = screens.size() - 1; i >= 0; i--) if (!screens.get(i).get().isDestroyed()) screens.get(i).pause().stop().destroy();
        if (chat) SC.get(IChatSvr.class).logout();
        // The room screen's presenters and views stay subscribed on the app-wide event bus until it is destroyed.
        if (roomScreen != null && !roomScreen.get().isDestroyed()) {
            roomScreen.pause().stop().destroy();
        }
        if (liveScreen != null && !liveScreen.get().isDestroyed()) {
            liveScreen.pause().stop().destroy();
        }
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
        }
        // The login screen's destroy also drops its 3 s guard on a new sign-in (LimitUtils, timed by
        // SystemClock, which each test sets back).
        for (ActivityController<? extends Activity> screen : screens) {
            if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
        if (subscriber != null) {
            CoreUtils.unregister(subscriber);
        }
        CoreUtils.unregister(this);
        // The room's requests would go on after the user signs out; and a room the session still
        // holds makes the next test's enterRoomWithTicket leave it and enter 100 ms later on the room
        // worker's looper, a delay the paused clock never reaches (RoomFunctionPanelTest timed out).
        if (inRoom) {
            rooms().leaveRoom();
        }
        signOut();
        LocalBackend.settle();
        dropUserService();
        LocalBackend.clockAtEnd = SystemClock.elapsedRealtime();
    }

    /**
     * The user service dropped with the managers it put on the app-wide event bus (left there, each earlier test's heard
     * every later one's events and answered them).
     */
    static void dropUserService() {
        IUserService users = SC.getService(IUserService.class);
        CoreUtils.unregister(users.getMgr());
        CoreUtils.unregister(users.getTaskCtrl());
        SC.destroy(IUserService.class);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginSuccess(UserEvent.OnLoginSuccess event) {
        signedIn = event;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRefused(UserEvent.OnLoginFailed event) {
        refused = event;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRoomType(RoomEvent.OnGetRoomTypeSuccess event) {
        roomType = event;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEntered(RoomEvent.OnEnterRoomSuccess event) {
        entered = event;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEnterFailed(RoomEvent.OnEnterRoomFailed event) {
        enterFailed = event;
    }

    /** A new user, signed up as the login screen does; returns their uid. */
    public long signUp() {
        signedIn = null;
        SC.getService(IUserService.class).getMgr().getLoginCtrl().quickSignUp("secret1", null);
        waitFor(() -> signedIn != null);
        loadUserInfo();
        return uid();
    }

    /** Signs a user of signUp in again by their ID. */
    public void signIn(long uid) {
        signedIn = null;
        SC.getService(IUserService.class).getMgr().getLoginCtrl().loginByPassword(String.valueOf(uid), "secret1", 1);
        waitFor(() -> signedIn != null);
        loadUserInfo();
    }

    /** The main screen's step after each sign-in (its resume, MainPresenter.requestUserInfo): the profile's user info loaded. */
    private void loadUserInfo() {
        long uid = uid();
        new MainPresenter().requestUserInfo();
        waitFor(() -> SC.getService(IUserService.class).getProfile().getUserInfo().getUid() == uid);
    }

    /**
     * The account screen as its route opens it (/MGSet/BindAccount, from the settings), once its refresh of the bound
     * accounts has answered (a bind tapped before that answer would be drawn over by it); destroyed by the caller.
     */
    public ActivityController<UserBindActivity> openAccountScreen() {
        ThreeBindResult before = SC.getService(IUserService.class).getProfile().getThreeBindResult();
        RouterManager.INSTANCE.openPage("/MGSet/BindAccount", null);
        ActivityController<UserBindActivity> screen = Robolectric.buildActivity(UserBindActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitFor(() -> SC.getService(IUserService.class).getProfile().getThreeBindResult() != before);
        return screen;
    }

    /** The user's phone, as bound on the backend (the setup of jobs that need one); their user info reloaded. */
    public void bindPhone(String phone) throws ReflectiveOperationException {
        store().user(uid()).phone = phone;
        loadUserInfo();
        waitFor(() -> !SC.getService(IUserService.class).getProfile().getUserInfo().getMobile().isEmpty());
    }

    /** A new user, signed up after the last one's chat is signed out; returns their uid once the chat is signed in. */
    public long signUpWithChat() {
        SC.get(IChatSvr.class).logout();
        long uid = signUp();
        waitFor(() -> SC.get(IChatSvr.class).isLogin());
        return uid;
    }

    /**
     * Signs the user out (the chat too) and a user of signUp in again, the chat signed in: the chat service drops a
     * sign-in of an account within 3 s of its last (SystemClock, which the paused looper holds still), so the
     * clock is moved on first.
     */
    public void signInWithChat(long uid) {
        signOut();
        SC.get(IChatSvr.class).logout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        signIn(uid);
        waitFor(() -> SC.get(IChatSvr.class).isLogin());
    }

    public void signOut() {
        signOutNow();
    }

    /**
     * Signs the user out keeping the ticket (logout(true)) and waits for the device query that
     * follows (its answer, AppEvent.LoginOutInfo, writes the settings the login screen reads):
     * answered after the test, it would reach the next one.
     */
    static void signOutNow() {
        SignedOut listener = new SignedOut();
        CoreUtils.register(listener);
        try {
            ((LoginCtrl) SC.getService(IUserService.class).getMgr().getLoginCtrl()).logout(true);
            waitFor(() -> listener.answered);
        } finally {
            CoreUtils.unregister(listener);
        }
    }

    /** Hears the device query's answer after a sign-out. */
    public static final class SignedOut {
        volatile boolean answered;

        @Subscribe(threadMode = ThreadMode.POSTING)
        public void onSignedOut(com.jaldavia.service.api.app.AppEvent.LoginOutInfo event) {
            answered = true;
        }
    }

    public long uid() {
        return SC.getService(IUserService.class).getProfile().getUserAccount().getUid();
    }

    /** The backend's state, for what a test puts there or reads back. */
    public Store store() throws ReflectiveOperationException {
        Field field = BackendServer.class.getDeclaredField("store");
        field.setAccessible(true);
        return (Store) field.get(server);
    }

    /** A signed call through the app's request layer; fails unless it succeeds; its data as parsed (maps, lists). */
    public <T> T post(String url, Map<String, String> params) {
        AtomicReference<Object> done = new AtomicReference<>();
        RetrofitManager.getInstance().post(url, params, new RetrofitManager.MyCallBack<ServiceResult<T>>() {
            @Override
            public void onResponse(ServiceResult<T> response) {
                done.set(response.isSuccess() ? response : response.getMessage());
            }

            @Override
            public void onError(Exception e) {
                done.set(e);
            }
        });
        waitFor(() -> done.get() != null);
        assertTrue(String.valueOf(done.get()), done.get() instanceof ServiceResult);
        @SuppressWarnings("unchecked")
        ServiceResult<T> result = (ServiceResult<T>) done.get();
        return result.getData();
    }

    /** A family put on the backend: its owner first among its members. */
    public Store.Family putFamily(long familyId, String name, long owner, long... members) throws ReflectiveOperationException {
        Store.Family family = new Store.Family();
        family.familyId = familyId;
        family.name = name;
        family.ownerUid = owner;
        family.members.add(owner);
        for (long member : members) family.members.add(member);
        store().families.put(familyId, family);
        return family;
    }

    /** A private-chat gift from the signed-in user, sent as the chat's gift panel sends it. */
    public void sendChatGift(long targetUid, int giftId, int giftNum) {
        Map<String, String> gift = ParamUtil.getDefaultParam();
        gift.put("giftId", String.valueOf(giftId));
        gift.put("giftNum", String.valueOf(giftNum));
        gift.put("targetUid", String.valueOf(targetUid));
        post(UriProvider.getPrivateChatGiftUrl(), gift);
    }

    /**
     * A request of another user, as from their own device (the app holds one signed-in user): the
     * backend's path with a new session's ticket of theirs.
     */
    public HttpURLConnection requestAs(long uid, String path) throws ReflectiveOperationException, IOException {
        Store store = store();
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.backend.url") + path).openConnection();
        c.setRequestProperty("ticket", (String) store.openSession(store.user(uid), false).get("token"));
        return c;
    }

    /**
     * Another user enters a room from their own device (a room socket of theirs); the socket, to
     * send more routes on and to close after the test.
     */
    public WebSocket visit(long uid, long roomId) throws ReflectiveOperationException {
        Store store = store();
        WebSocket visit = HttpClient.newHttpClient().newWebSocketBuilder()
                .buildAsync(URI.create(System.getProperty("app.backend.ws") + "?ticket=" + store.openSession(store.user(uid), false).get("token")),
                        new WebSocket.Listener() { }).join();
        visit.sendText("{\"id\":1,\"route\":\"enterTheLiveRoom\",\"req_data\":{\"room_id\":\"" + roomId + "\"}}", true).join();
        waitFor(() -> store.rooms.get(roomId).members.contains(uid));
        return visit;
    }

    /** requestAs's call, its answer's code. */
    public int callAs(long uid, String path) throws ReflectiveOperationException, IOException {
        try (java.io.InputStream in = requestAs(uid, path).getInputStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))
                    .getAsJsonObject().get("code").getAsInt();
        }
    }

    /** Opens the user's voice room as the create-room request does (a tag if not null); returns its id. */
    public long openRoom(String title, String tagId) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("title", title);
        params.put("type", "3");
        if (tagId != null) params.put("tagId", tagId);
        Map<String, Object> room = post(RoomUriProvider.getCreateRoomV3Uri(), params);
        return ((Number) room.get("roomId")).longValue();
    }

    /** Opens the user's live (a video room, type 1) as the create screen's video tab requests it; returns its id. */
    public long openLive(String title) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("title", title);
        params.put("type", "1");
        Map<String, Object> room = post(RoomUriProvider.getCreateRoomV3Uri(), params);
        return ((Number) room.get("roomId")).longValue();
    }

    /**
     * Opens a live as a live card hands it on (IRoomModulesSvr.enterLiveRoom -> LiveActivity): the owner's own
     * live or, for anyone else, the pager on it; the screen is destroyed after the test if still open.
     */
    public ActivityController<LiveActivity> openLiveScreen(long owner, long roomId) {
        roomEntry();
        RoomTicket ticket = new RoomTicket();
        ticket.setRoomUid(owner);
        ticket.setRoomId(roomId);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SC.get(IRoomModulesSvr.class).enterLiveRoom(host, ticket);
        // A room the session still holds (entered by a tap in an earlier test) is left first and the enter follows
        // 100 ms later on the room's worker looper, which runs as the clock goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(101));
        liveScreen = Robolectric.buildActivity(LiveActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        screens.add(liveScreen); // each destroyed after the test (a test may open several)
        return liveScreen;
    }

    /**
     * In a live, a second later, the bottom bar's function button opens the function panel (RoomFuncDialog); its item of the
     * type is tapped. Fails if the panel does not offer it.
     */
    public static void pickLiveFunction(LiveActivity screen, int itemType) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button takes one tap a second
        screen.findViewById(com.jaldavia.room.R.id.room_iv_function).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickFromLivePanel(screen, itemType);
    }

    /** As pickLiveFunction, the button and the item each tapped at its middle on the screen. */
    public static void tapLiveFunction(LiveActivity screen, int itemType) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button takes one tap a second
        tapOnScreen(screen.findViewById(com.jaldavia.room.R.id.room_iv_function));
        tapOnScreen(livePanelItem(screen, itemType));
    }

    /** In the live's open function panel (RoomFuncDialog), its item of the type is tapped. Fails if the panel does not offer it. */
    public static void pickFromLivePanel(LiveActivity screen, int itemType) {
        livePanelItem(screen, itemType).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The open live function panel's (RoomFuncDialog) item of the type. Fails if the panel does not offer it. */
    private static View livePanelItem(LiveActivity screen, int itemType) {
        RoomFuncDialog panel = (RoomFuncDialog) screen.getSupportFragmentManager().findFragmentByTag("RoomFunctionDialog");
        List<RecyclerView> lists = find(panel.requireView(), RecyclerView.class);
        for (RecyclerView items : lists.subList(1, lists.size())) { // each group's items (a play list's by its game's id)
            if (!(items.getAdapter() instanceof FuncItemAdapter)) continue;
            List<FunctionItem> shown = ((FuncItemAdapter) items.getAdapter()).getData();
            for (int i = 0; i < shown.size(); i++) {
                if (VideoRoomFuncUtils.INSTANCE.getEffectiveItemType(shown.get(i)) == itemType) {
                    return row(items, i).itemView;
                }
            }
        }
        throw new AssertionError("the panel has no item " + itemType);
    }

    public IRoomBasicMgr rooms() {
        return SC.getService(IRoomService.class).getRoomBasicMgr();
    }

    /**
     * Readies a room entry: the room socket connected, the room service's controllers attached (on
     * its worker thread), and the clock idled past the room manager's 2 s guard on its last enter
     * (LocalBackend.idlePastLastRoomEnter). The room is left after the test.
     */
    public IRoomBasicMgr roomEntry() {
        IRoomBasicMgr rooms = rooms();
        waitFor(() -> SC.getService(IConnectSvr.class).isConnected() && rooms.getLevelSystemCtrl() != null);
        LocalBackend.idlePastLastRoomEnter();
        inRoom = true;
        return rooms;
    }

    /**
     * Opens the owner's voice room screen as the create screen hands it on (IRoomModulesSvr.enterAudioRoom
     * -> RoomActivity) and waits until the room is entered and the requests of its entry are answered (the room's PK
     * state among them: answered after another room's invitation, it dropped the invitation); the screen is destroyed
     * after the test.
     */
    public ActivityController<RoomActivity> openRoomScreen(long owner, long roomId) {
        entered = null;
        startRoomScreen(owner, roomId);
        waitFor(() -> entered != null && SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom());
        LocalBackend.settle();
        return roomScreen;
    }

    /** The room screen opened as openRoomScreen does, without waiting for the room's answer. */
    public ActivityController<RoomActivity> startRoomScreen(long owner, long roomId) {
        roomEntry();
        RoomTicket ticket = new RoomTicket();
        ticket.setRoomUid(owner);
        ticket.setRoomId(roomId);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SC.get(IRoomModulesSvr.class).enterAudioRoom(host, ticket);
        // A room the session still holds (entered by a tap in an earlier test) is left first and the enter follows
        // 100 ms later on the room's worker looper, which runs as the clock goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(101));
        roomScreen = Robolectric.buildActivity(RoomActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        screens.add(roomScreen);
        return roomScreen;
    }

    /** The screen a tap on from started, created as Android would; destroyed after the test. */
    @SuppressWarnings("unchecked")
    public Activity openStarted(android.content.ContextWrapper from) throws ClassNotFoundException {
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        ActivityController<Activity> screen = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        screens.add(screen);
        return screen.setup().get();
    }

    /** The first fragment of a type added under the manager, its children's managers searched too; null if none. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T found = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Opens the main screen as the splash hands a signed-in user on to it, and waits past its start
     * tasks (run 1.2 s after onCreate: the network listener, the sign-in query...); destroyed after the test.
     */
    public ActivityController<MainActivity> openMainScreen() {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        LocalBackend.awaitWorkers();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the main screen opened itself: a test reads the ones it opens next
        }
        return mainScreen;
    }

    /** A user's profile as the app opens it (showUserInfo, /MGMine/PersonalSpace), once it shows their nick; destroy it after. */
    public ActivityController<UserInfoDetailActivity> openProfile(long uid) {
        SC.get(IUserModuleSvr.class).showUserInfo(app, uid);
        ActivityController<UserInfoDetailActivity> profile = Robolectric.buildActivity(UserInfoDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TextView nick = profile.get().findViewById(R.id.user_tv_nick);
        waitFor(() -> nick.getText().length() > 0);
        return profile;
    }

    /**
     * After a room is asked for by its owner or its id with the main screen open (which opens it 80 ms
     * later, MainPresenter handing it the room's type), or tapped on a screen: the room screen started and the room
     * entered.
     */
    public void awaitRoomOpened(long roomId) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        assertEquals(RoomActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom());
        assertEquals(roomId, SC.getService(IRoomService.class).getRoomSession().getRoomInfo().getRoomId());
        inRoom = true; // left after the test, as a room the next test enters must not be held
    }

    /**
     * The login screen as the app opens it for a user who is not signed in (the user module's
     * startLogin, as the splash screen calls it); destroyed after the test.
     */
    public LoginActivity openLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SC.get(IUserModuleSvr.class).startLogin(host, 4, 15, "");
        return open(LoginActivity.class, shadowOf(host).getNextStartedActivity());
    }

    /**
     * A screen created from the intent that started it, shown; destroyed after the test. The screens
     * that finished meanwhile are destroyed first, as Android destroys them (Robolectric leaves them
     * alive, their presenters still on the bus).
     */
    public <T extends Activity> T open(Class<T> type, android.content.Intent intent) {
        destroyFinished();
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup().visible();
        screens.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** The screens that finished destroyed, as Android destroys them. */
    public void destroyFinished() {
        for (ActivityController<? extends Activity> finished : screens) {
            if (finished.get().isFinishing() && !finished.get().isDestroyed()) finished.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start a screen of the type (other starts passed over); the intent that starts it. */
    public static android.content.Intent started(Class<? extends Activity> type) {
        AtomicReference<android.content.Intent> found = new AtomicReference<>();
        waitFor(() -> {
            for (android.content.Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found.set(i);
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** The app from its launcher (the splash screen) with what this test left, as at its next start. */
    public Activity launch() throws ClassNotFoundException {
        android.content.Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /**
     * The page the screen started for a result (a sign-in service's stand-in), run as Android would
     * run it: created, and its answer handed back to the screen.
     */
    public static void answerStarted(Activity screen) throws ClassNotFoundException {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        Activity page = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
                .asSubclass(Activity.class), started.intent).setup().get();
        shadowOf(screen).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pager's tab tapped at its middle: its page (got again as the pager makes it) comes to lie whole on the screen (the pager's scroll runs on the display's frames). */
    public static void tapTab(Activity screen, View tab, java.util.function.Supplier<Fragment> page) {
        tapOnScreen(tab);
        waitFor(() -> {
            LiveStartTest.drawFrame(screen);
            Fragment shown = page.get();
            return shown != null && shown.getView() != null && VoiceRoomPkTest.whole(shown.getView());
        });
    }

    /**
     * A finger's tap (down, up) at the middle of the view where it lies in its window, handed on by the
     * window as a user's tap is: the view has a size, lies on the screen and its middle is not cut off by the lists or
     * pages that hold it (a touch there would not reach it).
     */
    public static void tapOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        android.graphics.Rect shown = new android.graphics.Rect();
        boolean middleShown = view.getGlobalVisibleRect(shown) && shown.contains((int) x, (int) y);
        assertTrue(view + " at " + x + "," + y + " in " + window.getWidth() + "x" + window.getHeight() + ", shown " + shown, view.getWidth() > 0
                && view.getHeight() > 0 && x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight() && middleShown);
        MessagesTabTest.tap(window, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The confirmation shown last (BaseCommonDialog): its cancel and its confirm read their words (null: the app's Cancel
     * and Confirm, where the caller sets none) and lie side by side, each whole on the screen; the one picked is tapped
     * at its middle.
     */
    public static void answerConfirmation(String cancelWord, String confirmWord, boolean confirm) {
        shadowOf(Looper.getMainLooper()).idle(); // laid out
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView cancel = dialog.findViewById(R.id.X2), ok = dialog.findViewById(R.id.W2);
        assertEquals(List.of(cancelWord != null ? cancelWord : dialog.getContext().getString(R.string.cancel),
                        confirmWord != null ? confirmWord : dialog.getContext().getString(R.string.confirm)),
                List.of(cancel.getText().toString(), ok.getText().toString()));
        assertTrue(cancel + " " + ok, VoiceRoomPkTest.whole(cancel) && VoiceRoomPkTest.whole(ok)
                && cancel.getTop() == ok.getTop() && cancel.getRight() <= ok.getLeft());
        tapOnScreen(confirm ? ok : cancel);
    }

    /**
     * A list's row at a position, scrolled into view first, as a user scrolls to it (laid out on a
     * phone-sized screen if the list holds it but was not); null while the list doesn't hold it.
     */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        if (list.findViewHolderForAdapterPosition(position) == null && list.getAdapter() != null
                && list.getAdapter().getItemCount() > position) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Opens the room's function panel from its bottom bar (RoomAudioFuncDialog) and taps, in the group of a type (1 the
     * functions, 2 the plays), the first item the test picks, once the panel shows it (the plays come from the backend):
     * the group scrolled to and its row swiped (by the lists' own scrolling: past 10 functions the row is a two-row grid
     * that scrolls sideways) until the item lies on the screen, found by its word (a function's text; a play's as its row
     * shows it) and tapped at its middle.
     */
    public static void tapFunction(RoomActivity room, int groupType, Predicate<FunctionItem> pick) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the button takes one tap in 500 ms
        tapOnScreen(find(room.getWindow().getDecorView(), RoomBottomView.class).get(0).findViewById(com.jaldavia.room.R.id.c0));
        RoomAudioFuncDialog panel = (RoomAudioFuncDialog) room.getSupportFragmentManager().findFragmentByTag("RoomAudioFuncDialog");
        RecyclerView groups = find(panel.requireView(), RecyclerView.class).get(0);
        for (int tries = 1; ; tries++) { // looked up again while an answer that came in bound the rows again (the item left the window)
            AtomicReference<RecyclerView> items = new AtomicReference<>();
            AtomicReference<View> picked = new AtomicReference<>();
            AtomicReference<CharSequence> text = new AtomicReference<>();
            waitFor(() -> { // the group's row and the item's as the lists show them now (an answer that comes in binds them again)
                List<FunctionGroup> shown = ((FuncGroupAdapter) groups.getAdapter()).getData();
                for (int g = 0; g < shown.size(); g++) {
                    if (shown.get(g).getGroupType() != groupType) continue;
                    groups.scrollToPosition(g);
                    shadowOf(Looper.getMainLooper()).idle();
                    RecyclerView.ViewHolder group = groups.findViewHolderForAdapterPosition(g);
                    if (group == null) return false;
                    items.set(find(group.itemView, RecyclerView.class).get(0));
                    List<FunctionItem> list = ((FuncItemAdapter) items.get().getAdapter()).getData();
                    for (int i = 0; i < list.size(); i++) {
                        if (!pick.test(list.get(i))) continue;
                        items.get().scrollToPosition(i);
                        shadowOf(Looper.getMainLooper()).idle();
                        RecyclerView.ViewHolder item = items.get().findViewHolderForAdapterPosition(i);
                        text.set(list.get(i).getItemText());
                        picked.set(item == null ? null : item.itemView);
                        return item != null;
                    }
                }
                return false;
            });
            String word = String.valueOf(text.get() != null ? text.get() : ((TextView) picked.get().findViewById(com.jaldavia.room.R.id.Zi)).getText());
            List<TextView> found = find(items.get(), TextView.class);
            found.removeIf(t -> !word.equals(t.getText().toString()));
            assertTrue(word, !word.isEmpty() && found.size() == 1);
            TextView target = found.get(0);
            MomentDetailTest.scrollWhole(target); // the rows scrolled until it lies whole in them
            if (!target.isAttachedToWindow() && tries < 3) continue;
            tapOnScreen(target);
            return;
        }
    }

    /**
     * The captcha dialog's page answers the app (androidJsObj.MGRouter, as the page gives it):
     * passed. Waits for the dialog to show; other dialogs may show after it (a screen left on the
     * bus from before shows its own).
     */
    public static void passCaptcha() {
        AtomicReference<android.webkit.WebView> web = new AtomicReference<>();
        waitFor(() -> {
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                List<android.webkit.WebView> pages = dialog.isShowing()
                        ? find(dialog.getWindow().getDecorView(), android.webkit.WebView.class) : List.of();
                if (!pages.isEmpty()) web.set(pages.get(0));
            }
            return web.get() != null;
        });
        ((com.jaldavia.mobile.ui.web.js.JSInterface) shadowOf(web.get()).getJavascriptInterface("androidJsObj")).MGRouter(
                "{\"skipType\":0,\"skipUrl\":\"\",\"attachment\":{\"randstr\":\"r1\",\"ticket\":\"passed\"}}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asks for an SMS code on the login screen's phone page (page 7: the number typed, the send
     * button, the captcha dialog passed); waits until the backend sent it, and returns it.
     */
    public String requestPhoneCode(com.jaldavia.user.databinding.UserFragmentLoginPhoneBinding phonePage, String phone)
            throws ReflectiveOperationException {
        phonePage.editTextThird.setText(phone);
        phonePage.textViewSixth.performClick();
        passCaptcha();
        Store store = store();
        waitFor(() -> store.smsCodes.containsKey(phone));
        return store.smsCodes.get(phone);
    }

    /** The views of a type under root, in layout order. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** Enters the owner's voice room as the room screen does: enterRoom, then its ticket; waits for its answer (a former entry's answers cleared first). */
    public void enterRoom(long owner) {
        roomType = null;
        entered = null;
        enterFailed = null;
        IRoomBasicMgr rooms = roomEntry();
        rooms.enterRoom(owner, 0, null);
        waitFor(() -> roomType != null);
        RoomTicket ticket = new RoomTicket();
        ticket.setRoomId(roomType.getRoomType().getRoomId());
        ticket.setRoomUid(owner);
        rooms.enterRoomWithTicket(ticket);
        waitFor(() -> entered != null || enterFailed != null);
    }
}
