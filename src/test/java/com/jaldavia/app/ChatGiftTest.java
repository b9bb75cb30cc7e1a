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
import com.jaldavia.mobile.common.dialog.BaseDialog;
import com.jaldavia.service.api.im.IChatModuleSvr;
import com.netease.nim.uikit.session.activity.ChatPageActivity;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zyyoona7.lib.EasyPopup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import java.util.List;
import java.util.Map;

/**
 * A gift in a private chat: the chat keyboard's gift button runs the session's GiftAction, whose
 * event the main screen's presenter hands to the main screen, which opens GiftDialog in chat mode
 * over the chat page; its send goes to the backend as a private chat gift and the gift's custom
 * message goes out in the conversation; the panel's count picker sets how many go, and a send refused
 * for too little gold brings the main screen's recharge prompt (the chat's answer to GiftEvent.OnNeedRecharge).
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
            // The count picker, then 7 of the gift.
            dialog.requireView().findViewById(com.jaldavia.gift.R.id.rl_number_picker).performClick();
            Field picker = GiftDialog.class.getDeclaredField("popup");
            picker.setAccessible(true);
            ((EasyPopup) picker.get(dialog)).getView(com.jaldavia.gift.R.id.tv_number_7).performClick();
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

            // The backend: the sender paid seven times the gift's price, the receiver holds its record.
            assertEquals(100000 - 7 * price, me.gold);
            List<Map<String, Object>> records = user.store().giftRecords.stream()
                    .filter(x -> Long.valueOf(sender).equals(x.get("uid"))).toList();
            assertEquals(1, records.size());
            assertEquals(receiver, records.get(0).get("targetUid"));
            assertEquals(giftId, records.get(0).get("giftId"));
            assertEquals(7L, records.get(0).get("giftNum"));

            // With too little gold the backend refuses the gift, and the main screen offers the recharge.
            me.gold = 0;
            dialog.requireView().findViewById(com.jaldavia.gift.R.id.btn_send).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog && ShadowDialog.getLatestDialog().isShowing());
            assertEquals(1, user.store().giftRecords.stream().filter(x -> Long.valueOf(sender).equals(x.get("uid"))).count());
        } finally {
            if (chat != null) chat.pause().stop().destroy();
            main.pause().stop().destroy();
        }
    }
}
