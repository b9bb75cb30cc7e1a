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

import com.jaldavia.core.service.SC;
import com.jaldavia.family.channel.red_envelope.RedEnvelopDetailActivity;
import com.jaldavia.family.channel.red_envelope.record.RedEnvelopeRecordActivity;
import com.jaldavia.family.channel.red_envelope.record.RedEnvelopeRecordListFragment;
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter;
import com.jaldavia.mobile.family.api.IFamilyModuleSvr;
import com.jaldavia.service.api.family.IFamilyService;
import com.jaldavia.service.api.family.bean.FamilyConfigInfo;
import com.jaldavia.service.api.family.bean.RecvRedEnvelopeMember;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.BaseToolBar;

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

/**
 * A family red envelope: a member sends one from the family chat's send dialog (its gold taken),
 * another member opens it from their device and gets a share, and the envelope's detail page
 * (FamilyModuleSvr's route /MGFamily/FamilyChannelRedEnvelopeDetail) lists them with it.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyRedEnvelopeTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aSentEnvelopeIsSharedAndItsDetailListsTheReceiver() throws Exception {
        long other = user.signUp();
        user.signOut();
        long uid = user.signUp();
        Store store = user.store();
        store.user(uid).gold = 500;
        Store.Family family = new Store.Family();
        family.familyId = 7171;
        family.ownerUid = uid;
        family.members.add(uid);
        family.members.add(other);
        store.families.put(family.familyId, family);
        // The user's family config, loaded as the me page does.
        SC.get(IFamilyService.class).getFamilyMgr().jumpToFamily(false);
        waitFor(() -> {
            FamilyConfigInfo config = SC.get(IFamilyService.class).getFamilyProfile().getFamilyConfigInfo();
            return config != null && config.getId() == family.familyId;
        });

        ActivityController<FragmentActivity> chat = Robolectric.buildActivity(FragmentActivity.class).setup();
        ActivityController<RedEnvelopDetailActivity> detail = null;
        try {
            // The family chat keyboard's envelope button.
            SC.get(IFamilyModuleSvr.class).startRedEnvelopeDialog(chat.get());
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment send = (DialogFragment) chat.get().getSupportFragmentManager().findFragmentByTag("SendRedEnvelopeDialog");
            ((EditText) send.getDialog().findViewById(com.jaldavia.family.R.id.t1)).setText("100"); // 100 coins in 20 shares
            send.getDialog().findViewById(com.jaldavia.family.R.id.confirm_tv).performClick();
            SignedInUser.answerConfirmation(null, null, true); // the send confirmation
            waitFor(() -> !send.isAdded());
            assertEquals(400, store.user(uid).gold);
            long envelope = family.envelopes.keySet().iterator().next();

            // The other member opens it from their own device.
            try (InputStream in = user.requestAs(other, "/family-center/family/redEnvelope/open?id=" + family.familyId
                    + "&redEnvelopeId=" + envelope + "&type=1").getInputStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"state\":2"));
            }
            long share = store.user(other).gold;
            assertTrue(share >= 1 && share <= 81);

            SC.get(IFamilyModuleSvr.class).startRedEnvelopeDetailPage(envelope, SC.get(IUserService.class).getProfile().getUserInfo());
            detail = Robolectric.buildActivity(RedEnvelopDetailActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
            List<RecvRedEnvelopeMember> receivers = detail.get().getItems();
            waitFor(() -> !receivers.isEmpty());
            assertEquals(other, receivers.get(0).getUid());
            assertEquals(share, receivers.get(0).getReceiveAmount());
        } finally {
            if (detail != null) detail.pause().stop().destroy();
            chat.pause().stop().destroy();
            SC.get(IFamilyService.class).getFamilyMgr().setInFamily(false);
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
        SC.get(IFamilyService.class).getFamilyMgr().jumpToFamily(false);
        waitFor(() -> SC.get(IFamilyService.class).getFamilyProfile().getFamilyConfigInfo() != null);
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
}
