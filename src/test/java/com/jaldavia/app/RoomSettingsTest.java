package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.setting.RoomSettingActivity;
import com.jaldavia.service.api.room.bean.RoomCover;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.Store;

/**
 * The owner's room settings (RoomSettingActivity): the name, password and tag rows open their screens
 * (RoomNameActivity, RoomPwdActivity, RoomTagActivity); what is typed or picked there and saved with the
 * title bar's save button goes through RoomSettingVM and SettingCtrl.saveRoomSetting to the backend's room,
 * and each screen closes on the room's update; a blank name is not sent and its screen stays open. The cover
 * row's frame dialog lists the room's frames and a tapped one is the room's.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingsTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theOwnerRenamesLocksTagsAndFramesTheRoom() throws Exception {
        long owner = user.signUp();
        long roomId = user.openRoom("settings test", null);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        Store.Room stored = user.store().room(roomId);
        RoomSettingActivity.start(room);
        Activity settings = user.openStarted(room);

        Activity name = openRow(settings, R.id.room_setting_name);
        ((EditText) name.findViewById(R.id.et_name)).setText("   ");
        tapSave(name);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(name.isFinishing());
        ((EditText) name.findViewById(R.id.et_name)).setText("Late Night Talk");
        tapSave(name);
        waitFor(name::isFinishing);
        assertEquals("Late Night Talk", stored.title);

        Activity pwd = openRow(settings, R.id.room_setting_pwd);
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("2580");
        tapSave(pwd);
        waitFor(pwd::isFinishing);
        assertEquals("2580", stored.password);

        Activity tag = openRow(settings, R.id.room_setting_tag);
        RecyclerView tags = tag.findViewById(R.id.rv_list);
        waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        tapSave(tag);
        waitFor(tag::isFinishing);
        assertEquals(2, stored.tagId);
        assertEquals("Music", stored.tagName);

        // The cover row's frame dialog (RoomCoverDialog, RoomCoverVM): the room's frames; one tapped is the room's.
        settings.findViewById(R.id.room_setting_cover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment cover = ((FragmentActivity) settings).getSupportFragmentManager().findFragmentByTag("RoomCoverDialog");
        RecyclerView frames = cover.getView().findViewById(R.id.recycler_view);
        waitFor(() -> frames.getAdapter() != null && frames.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("DBG frames " + frames.getChildCount() + " " + frames.getWidth() + "x" + frames.getHeight() + " root=" + frames.getRootView().getWidth()+"x"+frames.getRootView().getHeight() + " parent=" + ((View) frames.getParent()).getWidth());
        frames.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "2".equals(stored.settings.get("frameId")));
        waitFor(() -> ((RoomCover) ((BaseQuickAdapter<?, ?>) frames.getAdapter()).getData().get(1)).isUse() == 1);
    }

    private Activity openRow(Activity settings, int row) throws ClassNotFoundException {
        settings.findViewById(row).performClick();
        return user.openStarted(settings);
    }

    /** The title bar's save button, as a user sees it: the shown text "Save". */
    private static void tapSave(Activity screen) {
        for (TextView t : find(screen.getWindow().getDecorView(), TextView.class)) {
            if (t.isShown() && "Save".contentEquals(t.getText())) {
                t.performClick();
                return;
            }
        }
        fail("no save button shows on " + screen);
    }
}
