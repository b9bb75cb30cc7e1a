package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import backendstub.Store;

import com.base.core.im.custom.bean.nim.NimGiftAttachment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.core.service.SC;
import com.jaldavia.gift.dialog.GiftDialog;
import com.jaldavia.home.MainActivity;
import com.jaldavia.service.api.im.IChatModuleSvr;
import com.netease.nim.uikit.session.activity.ChatPageActivity;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/**
 * A gift in a private chat: the chat keyboard's gift button runs the session's GiftAction, whose
 * event the main screen's presenter hands to the main screen, which opens GiftDialog in chat mode
 * over the chat page; its send goes to the backend as a private chat gift and the gift's custom
 * message goes out in the conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGiftTest {
    @Rule
    public final SignedInUser user = SignedInUser.withChat();

    @Test
    public void aGiftSentFromTheChatPanelIsPaidReceivedAndShown() throws Exception {
        long receiver = user.signUp();
        user.signOut();
        long sender = user.signUpWithChat();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<ChatPageActivity> chat = null;
        try {
            // The main screen's delayed start tasks (the gift package claim among them) run 1.2 s
            // after onCreate: let them run before the wallet is set.
            long started = System.currentTimeMillis();
            waitFor(() -> System.currentTimeMillis() - started > 1500);
            Store.User me = user.store().user(sender);
            me.gold = 100000;
            SC.get(IChatModuleSvr.class).startP2PSession(user.app, String.valueOf(receiver));
            Intent opened = shadowOf(user.app).getNextStartedActivity();
            while (opened != null && !ChatPageActivity.class.getName().equals(opened.getComponent().getClassName())) {
                opened = shadowOf(user.app).getNextStartedActivity();
            }
            chat = Robolectric.buildActivity(ChatPageActivity.class, opened).setup();
            ChatPageActivity page = chat.get();
            shadowOf(Looper.getMainLooper()).idle();
            MessageFragment session = (MessageFragment) page.getSupportFragmentManager()
                    .findFragmentById(R.id.message_fragment_container);

            session.requireView().findViewById(R.id.rb_gift).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            GiftDialog dialog = (GiftDialog) page.getSupportFragmentManager().findFragmentByTag("GiftDialog");
            RecyclerView gifts = dialog.requireView().findViewById(com.jaldavia.gift.R.id.rv_gift);
            waitFor(() -> gifts.getAdapter() != null && !((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData().isEmpty());
            dialog.requireView().findViewById(com.jaldavia.gift.R.id.btn_send).performClick();

            // The conversation shows the gift's message, sent to the receiver.
            waitFor(() -> !session.getShownMessages().isEmpty()
                    && session.getShownMessages().get(0).getStatus() == MsgStatusEnum.success);
            List<IMMessage> shown = session.getShownMessages();
            assertEquals(1, shown.size());
            assertEquals(String.valueOf(receiver), shown.get(0).getSessionId());
            NimGiftAttachment gift = (NimGiftAttachment) shown.get(0).getAttachment();
            int giftId = gift.getGiftReceiveInfo().getGiftId();
            long price = user.store().gifts.get(giftId).goldPrice;

            // The backend: the sender paid the gift's price, the receiver holds its record.
            assertEquals(100000 - price, me.gold);
            List<Map<String, Object>> records = user.store().giftRecords.stream()
                    .filter(x -> Long.valueOf(sender).equals(x.get("uid"))).toList();
            assertEquals(1, records.size());
            assertEquals(receiver, records.get(0).get("targetUid"));
            assertEquals(giftId, records.get(0).get("giftId"));
        } finally {
            if (chat != null) chat.pause().stop().destroy();
            main.pause().stop().destroy();
        }
    }
}
