package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backendstub.Store;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.base.core.im.custom.bean.RedEnvelopeAttachment;
import com.dalvenix.core.CoreUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldavia.core.service.SC;
import com.jaldavia.family.channel.red_envelope.RedEnvelopDetailActivity;
import com.jaldavia.family.channel.red_envelope.record.RedEnvelopeRecordActivity;
import com.jaldavia.family.channel.red_envelope.record.RedEnvelopeRecordListFragment;
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter;
import com.jaldavia.family.channel.red_envelope.RedEnvelopeInfoDialog;
import com.jaldavia.family.databinding.FamilyDialogRedEnvelopeInfoBinding;
import com.jaldavia.family.home.FamilyMainPageActivity;
import com.jaldavia.home.MainActivity;
import com.jaldavia.home.me.HomeMeFragment;
import com.jaldavia.mobile.family.api.IFamilyModuleSvr;
import com.jaldavia.service.api.app.HomeItemData;
import com.jaldavia.service.api.family.IFamilyService;
import com.jaldavia.service.api.family.OnSendRedEnvelopeEvent;
import com.jaldavia.service.api.family.bean.FamilyConfigInfo;
import com.jaldavia.service.api.family.bean.RecvRedEnvelopeMember;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.BaseToolBar;
import com.netease.nim.uikit.session.activity.ChatPageActivity;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nimlib.impl.IMMessageImpl;
import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A family red envelope: a member sends one from the family chat's send dialog (its gold taken); its message reaches the
 * family's team as the chat server delivers it, and another member opens the channel (Me tab, family item, the family
 * page's channel entry), taps the envelope and its coin in the info dialog (RedEnvelopeInfoDialog): their share is
 * paid once and the detail page (RedEnvelopDetailActivity) lists them with it. An envelope used up shows its notice,
 * and its close dismisses the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyRedEnvelopeTest {
    @Rule
    public final SignedInUser user = SignedInUser.withChat();
    private volatile OnSendRedEnvelopeEvent sent;

    @Before
    public void init() throws Exception {
        FamilyInfoPageTest.initRoutes(user.app);
    }

    /** The send's answer as the app hands it on (the team, the envelope, its failTimestamp). */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onSent(OnSendRedEnvelopeEvent event) {
        sent = event;
    }

    @Test
    public void aSentEnvelopeIsOpenedFromTheChannelAndItsDetailListsTheReceiver() throws Exception {
        long other = user.signUp();
        user.signOut();
        long third = user.signUp();
        user.signOut();
        long uid = user.signUp();
        Store store = user.store();
        store.user(uid).gold = 500;
        Store.Family family = user.putFamily(7171, "Red Lanterns", uid, other, third);
        // The user's family config, loaded as the me page does.
        SC.get(IFamilyService.class).getFamilyMgr().querySelfFamilyConfigInfo(false);
        waitFor(() -> {
            FamilyConfigInfo config = SC.get(IFamilyService.class).getFamilyProfile().getFamilyConfigInfo();
            return config != null && config.getId() == family.familyId;
        });

        ActivityController<FragmentActivity> chat = Robolectric.buildActivity(FragmentActivity.class).setup();
        CoreUtils.register(this);
        try {
            // The family chat keyboard's envelope button.
            SC.get(IFamilyModuleSvr.class).startRedEnvelopeDialog(chat.get());
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment send = (DialogFragment) chat.get().getSupportFragmentManager().findFragmentByTag("SendRedEnvelopeDialog");
            ((EditText) send.getDialog().findViewById(com.jaldavia.family.R.id.t1)).setText("100"); // 100 coins in 20 shares
            send.getDialog().findViewById(com.jaldavia.family.R.id.confirm_tv).performClick();
            SignedInUser.answerConfirmation(null, null, true); // the send confirmation
            waitFor(() -> !send.isAdded() && sent != null);
            assertEquals(400, store.user(uid).gold);
        } finally {
            CoreUtils.unregister(this);
            chat.pause().stop().destroy();
        }
        // A second one, of one share, from the sender's device; the third member takes it.
        JsonObject used;
        try (InputStream in = user.requestAs(uid, "/family-center/family/redEnvelope/send?id=7171&amount=50&number=1").getInputStream()) {
            used = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
        user.callAs(third, "/family-center/family/redEnvelope/open?id=7171&redEnvelopeId=" + used.get("id") + "&type=1");

        user.signInWithChat(other);
        deliver(sent.getGroupId(), store.user(uid), sent.getRedId(), sent.getExpiredTime());
        deliver(sent.getGroupId(), store.user(uid), used.get("id").getAsLong(), used.get("failTimestamp").getAsLong());
        MainActivity main = user.openMainScreen().get();
        SignedInUser.tapOnScreen(main.findViewById(R.id.b7)); // the Me tab
        waitFor(() -> SignedInUser.fragment(main.getSupportFragmentManager(), HomeMeFragment.class) != null);
        RecyclerView menu = SignedInUser.fragment(main.getSupportFragmentManager(), HomeMeFragment.class).requireView().findViewById(R.id.h4);
        LocalBackend.settle(); // the tab's own queries answered (its family among them)
        assertEquals(family.familyId, SC.get(IFamilyService.class).getFamilyProfile().getFamilyConfigInfo().getId());
        List<?> entries = ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData();
        for (int i = 0; i < entries.size(); i++) {
            if (((HomeItemData) entries.get(i)).getType() != 5) continue;
            View item = SignedInUser.row(menu, i).itemView;
            item.requestRectangleOnScreen(new android.graphics.Rect(0, 0, item.getWidth(), item.getHeight()), true); // scrolled to
            shadowOf(Looper.getMainLooper()).idle();
            SignedInUser.tapOnScreen(item);
        }
        FamilyMainPageActivity page = user.open(FamilyMainPageActivity.class, SignedInUser.started(FamilyMainPageActivity.class));
        TextView name = page.findViewById(com.jaldavia.family.R.id.S0);
        waitFor(() -> family.name.equals(name.getText().toString()));
        SignedInUser.tapOnScreen(page.findViewById(com.jaldavia.family.R.id.family_channel_entry_tv));
        ChatPageActivity group = user.open(ChatPageActivity.class, SignedInUser.started(ChatPageActivity.class));
        MessageFragment session = (MessageFragment) group.getSupportFragmentManager().findFragmentById(R.id.message_fragment_container);
        RecyclerView rows = session.requireView().findViewById(R.id.messageListView);
        LocalBackend.settle(); // the page's own queries answered

        // The used-up envelope: its notice, no coin; the close dismisses the dialog.
        RedEnvelopeInfoDialog info = openInfo(group, row(session, rows, used.get("id").getAsLong()));
        FamilyDialogRedEnvelopeInfoBinding shown = FamilyDialogRedEnvelopeInfoBinding.bind(info.requireView());
        assertTrue(VoiceRoomPkTest.whole(shown.noticeText) && shown.envelopeIcon.getVisibility() == View.GONE);
        assertEquals(group.getString(com.jaldavia.family.R.string.family_red_envelope_state3_tip), shown.noticeText.getText().toString());
        SignedInUser.tapOnScreen(shown.closeIv);
        waitFor(() -> !info.isAdded());

        // The open one: its coin, tapped, pays the member's share once and opens the detail page.
        RedEnvelopeInfoDialog open = openInfo(group, row(session, rows, sent.getRedId()));
        long gold = store.user(other).gold;
        View coin = FamilyDialogRedEnvelopeInfoBinding.bind(open.requireView()).envelopeIcon;
        assertTrue(VoiceRoomPkTest.whole(coin));
        SignedInUser.tapOnScreen(coin);
        RedEnvelopDetailActivity detail = user.open(RedEnvelopDetailActivity.class, SignedInUser.started(RedEnvelopDetailActivity.class));
        assertEquals(1, family.envelopes.get(sent.getRedId()).shares.size());
        long share = (Long) family.envelopes.get(sent.getRedId()).shares.get(0).get("receiveAmount");
        assertEquals(gold + share, store.user(other).gold);
        RecyclerView list = detail.findViewById(com.jaldavia.app.R.id.list_view);
        waitFor(() -> !detail.getItems().isEmpty());
        View row = SignedInUser.row(list, 1).itemView; // under the header
        TextView nick = row.findViewById(com.jaldavia.family.R.id.nameText), amount = row.findViewById(com.jaldavia.family.R.id.amountText);
        assertEquals(store.user(other).nick, nick.getText().toString());
        assertEquals(share + detail.getString(com.jaldavia.family.R.string.red_envelope_unit), amount.getText().toString());
        for (View v : List.<View>of(nick, amount, row.findViewById(com.jaldavia.family.R.id.avatarImage), row.findViewById(com.jaldavia.family.R.id.timeText))) {
            assertTrue(v.toString(), VoiceRoomPkTest.whole(v));
        }
    }

    @Test
    public void theRecordsListTheReceivedAndSentEnvelopes() throws Exception {
        long other = user.signUp();
        user.signOut();
        long uid = user.signUp();
        Store store = user.store();
        store.user(other).gold = 300;
        store.user(uid).gold = 200;
        Store.Family family = user.putFamily(7272, "Red Lanterns", uid, other);
        // Before: the other member sent 300 coins in 3 shares, which the user opened, and the user 200 in 2, which the other opened.
        String envelopes = "/family-center/family/redEnvelope/";
        user.requestAs(other, envelopes + "send?id=7272&amount=300&number=3").getResponseCode();
        long received = family.envelopes.keySet().iterator().next();
        user.requestAs(uid, envelopes + "open?id=7272&type=1&redEnvelopeId=" + received).getResponseCode();
        long share = store.user(uid).gold - 200;
        user.requestAs(uid, envelopes + "send?id=7272&amount=200&number=2").getResponseCode();
        long sent = family.envelopes.keySet().stream().filter(id -> id != received).findFirst().get();
        user.requestAs(other, envelopes + "open?id=7272&type=1&redEnvelopeId=" + sent).getResponseCode();
        SC.get(IFamilyService.class).getFamilyMgr().querySelfFamilyConfigInfo(false);
        waitFor(() -> {
            FamilyConfigInfo config = SC.get(IFamilyService.class).getFamilyProfile().getFamilyConfigInfo();
            return config != null && config.getId() == family.familyId; // not an earlier test's
        });
        try {
            // The sent envelope's detail page, once it lists its receiver: its more button, then the record entry.
            SC.get(IFamilyModuleSvr.class).startRedEnvelopeDetailPage(sent, SC.get(IUserService.class).getProfile().getUserInfo());
            RedEnvelopDetailActivity detail = user.open(RedEnvelopDetailActivity.class, SignedInUser.started(RedEnvelopDetailActivity.class));
            waitFor(() -> !detail.getItems().isEmpty());
            SignedInUser.tapOnScreen(SignedInUser.find(detail.getWindow().getDecorView(), BaseToolBar.class).get(0).getIvRight());
            VoiceRoomPkTest.tapWord(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(com.jaldavia.family.R.string.red_envelope_record));
            RedEnvelopeRecordActivity records = user.open(RedEnvelopeRecordActivity.class, SignedInUser.started(RedEnvelopeRecordActivity.class));
            // Each tab's row under its totals, whole on the screen (the tabs were blank, the rows empty frames): the
            // received share with its sender, and the sent envelope, 1 of its 2 shares taken, with its 200 coins.
            BaseIndicatorAdapter tabs = (BaseIndicatorAdapter) ((ViewPager) records.findViewById(com.jaldavia.family.R.id.T1)).getAdapter();
            String coin = records.getString(com.jaldavia.family.R.string.W0);
            List<List<String>> shown = List.of(List.of(store.user(other).nick, share + coin), List.of("200" + coin, "1/2"));
            for (int i = 0; i < 2; i++) {
                RedEnvelopeRecordListFragment tab = (RedEnvelopeRecordListFragment) tabs.getItem(i);
                if (i == 1) {
                    String word = records.getString(com.jaldavia.family.R.string.family_red_envelope_record_sent);
                    SignedInUser.tapTab(records, SignedInUser.find(records.getWindow().getDecorView(), TextView.class).stream()
                            .filter(t -> word.contentEquals(t.getText())).findFirst().get(), () -> tab);
                }
                waitFor(() -> tab.getDataList().size() == 1);
                View row = SignedInUser.row((RecyclerView) tab.getPageDelegate().getListView(), 1).itemView;
                TextView name = row.findViewById(com.jaldavia.family.R.id.A1), amount = row.findViewById(com.jaldavia.family.R.id.J1);
                assertTrue(VoiceRoomPkTest.whole(row) && VoiceRoomPkTest.whole(name) && VoiceRoomPkTest.whole(amount));
                assertEquals(shown.get(i), List.of(name.getText().toString(), amount.getText().toString()));
            }
        } finally {
            SC.get(IFamilyService.class).getFamilyMgr().setInFamily(false);
        }
    }

    /** An envelope's team message from the sender, delivered as the chat server delivers it (its attachment parsed by the app's parser). */
    private static void deliver(long team, Store.User from, long envelope, long expireTime) {
        IMMessage message = MessageBuilder.createCustomMessage(String.valueOf(team), SessionTypeEnum.Team, "", NimCore.get().getAttachmentParser()
                .parse("{\"first\":16,\"second\":16,\"data\":{\"id\":" + envelope + ",\"state\":1,\"expireTime\":" + expireTime + "}}"));
        message.setFromAccount(String.valueOf(from.uid));
        ((IMMessageImpl) message).setFromNick(from.nick);
        NIMClient.receiveMessage(message);
    }

    /** The chat's row of the envelope's message, once shown, scrolled to. */
    private static View row(MessageFragment session, RecyclerView rows, long envelope) {
        AtomicInteger at = new AtomicInteger(-1);
        waitFor(() -> {
            List<IMMessage> shown = session.getShownMessages();
            for (int i = 0; i < shown.size(); i++) {
                if (shown.get(i).getAttachment() instanceof RedEnvelopeAttachment && ((RedEnvelopeAttachment) shown.get(i).getAttachment()).getId() == envelope) at.set(i);
            }
            return at.get() >= 0;
        });
        return SignedInUser.row(rows, at.get()).itemView;
    }

    /**
     * The envelope's row tapped at its middle: its info dialog, whole on the screen, the sender's avatar and nick and
     * the close whole in its window.
     */
    private static RedEnvelopeInfoDialog openInfo(ChatPageActivity group, View row) {
        SignedInUser.tapOnScreen(row);
        waitFor(() -> group.getSupportFragmentManager().findFragmentByTag("RedEnvelopeInfoDialog") != null);
        RedEnvelopeInfoDialog info = (RedEnvelopeInfoDialog) group.getSupportFragmentManager().findFragmentByTag("RedEnvelopeInfoDialog");
        shadowOf(Looper.getMainLooper()).idle();
        View window = info.requireDialog().getWindow().getDecorView();
        android.util.DisplayMetrics screen = group.getResources().getDisplayMetrics();
        assertTrue(window.getWidth() + "x" + window.getHeight(), window.getWidth() <= screen.widthPixels && window.getHeight() <= screen.heightPixels);
        FamilyDialogRedEnvelopeInfoBinding shown = FamilyDialogRedEnvelopeInfoBinding.bind(info.requireView());
        assertTrue(shown.timeText.getText().length() > 0); // the nick
        for (View v : List.of(shown.avatarImage, shown.timeText, shown.closeIv)) assertTrue(v.toString(), VoiceRoomPkTest.whole(v));
        return info;
    }
}
