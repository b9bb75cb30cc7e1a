package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static com.jaldavia.app.SignedInUser.tapOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.im.custom.bean.RoomMessage;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.bottom.RoomBottomView;
import com.jaldavia.room.audio.talk.RoomTalkView;
import com.jaldavia.room.audio.talk.adapter.RoomTalkAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backendstub.Store;

/**
 * The voice room's public screen: the owner taps the bottom bar's message entry (RoomBottomView ->
 * RoomAction.OnShowInputView), which opens the room's input; the line typed and sent goes through
 * RoomPresenter.sendMsg and TalkCtrl to the room socket (ConnectManager.sendChatMessage,
 * sendTextReport; its answer empties the input); the backend broadcasts it to the room's members,
 * and the push (ConnectService, RoomTalkEvent.OnChatMessageAccept) shows in the room's talk list
 * (RoomTalkView) with its sender.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aLineTypedInTheRoomIsBroadcastAndShowsInTheTalkList() throws Exception {
        long uid = user.signUp();
        long roomId = user.openRoom("chat test", null);
        RoomActivity room = user.openRoomScreen(uid, roomId).get();
        View decor = room.getWindow().getDecorView();

        View area = room.findViewById(R.id.yi), send = room.findViewById(R.id.dj);
        EditText input = room.findViewById(R.id.kh);
        assertEquals(View.GONE, area.getVisibility());
        tapOnScreen(find(decor, RoomBottomView.class).get(0).findViewById(R.id.Ik));
        assertEquals(View.VISIBLE, area.getVisibility());
        // the input area lies above the bottom bar; the send, beside the input, on the screen
        assertTrue(RoomUserCardTest.at(area).bottom <= RoomUserCardTest.at(room.findViewById(R.id.vi)).top
                && VoiceRoomPkTest.whole(input) && VoiceRoomPkTest.whole(send) && input.getRight() <= send.getLeft()
                && send.getParent() == input.getParent());
        tapOnScreen(send); // a blank line is refused: nothing is sent
        assertTrue(ShadowToast.showedToast(room.getString(R.string.p6)));
        input.setText("hello room");
        tapOnScreen(send);
        waitFor(() -> input.getText().length() == 0); // the socket's answer: sent (OnSendTextSuccess)

        RecyclerView talk = find(find(decor, RoomTalkView.class).get(0), RecyclerView.class).get(0);
        List<RoomMessage> shown = ((RoomTalkAdapter) talk.getAdapter()).getData();
        waitFor(() -> !shown.isEmpty() && "hello room".equals(shown.get(shown.size() - 1).getContent()));
        RoomMessage line = shown.get(shown.size() - 1);
        assertEquals(2, line.getRoomTalkType());
        assertEquals(uid, line.getImChatRoomMember().getUid());
        Store store = user.store();
        assertEquals("hello room", store.rooms.get(roomId).chat.get(0).get("content"));
        talk.scrollToPosition(shown.size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView content = talk.findViewHolderForAdapterPosition(shown.size() - 1).itemView.findViewById(R.id.il);
        assertEquals("hello room", content.getText().toString());
    }
}
