package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import backendstub.Store;

import com.jaldavia.core.service.SC;
import com.jaldavia.family.channel.red_envelope.RedEnvelopDetailActivity;
import com.jaldavia.mobile.family.api.IFamilyModuleSvr;
import com.jaldavia.service.api.family.IFamilyService;
import com.jaldavia.service.api.family.bean.FamilyConfigInfo;
import com.jaldavia.service.api.family.bean.RecvRedEnvelopeMember;
import com.jaldavia.service.api.user.IUserService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
}
