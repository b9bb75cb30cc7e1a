package com.jaldavia.app;

import static com.jaldavia.app.SignedInUser.find;
import static com.jaldavia.app.SignedInUser.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.bottom.RoomBottomView;
import com.jaldavia.room.audio.function.RoomAudioFuncDialog;
import com.jaldavia.room.audio.setting.RoomSettingActivity;
import com.jaldavia.room.function.FuncGroupAdapter;
import com.jaldavia.room.function.FuncItemAdapter;
import com.jaldavia.service.api.room.bean.FunctionGroup;
import com.jaldavia.service.api.room.bean.FunctionItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The owner enters their voice room as the create screen hands it on (IRoomModulesSvr.enterAudioRoom
 * -> RoomActivity), opens the function panel from the room's bottom bar (RoomBottomView ->
 * RoomAudioFuncDialog, RoomAudioFuncVM) and picks its room-settings item.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomFunctionPanelTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theOwnerOpensTheFunctionPanelInTheirVoiceRoomAndReachesTheRoomSettings() {
        long uid = user.signUp();
        long roomId = user.openRoom("panel test", null);
        RoomActivity room = user.openRoomScreen(uid, roomId).get();

        RoomBottomView bar = find(room.getWindow().getDecorView(), RoomBottomView.class).get(0);
        bar.findViewById(com.jaldavia.room.R.id.c0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RoomAudioFuncDialog panel = (RoomAudioFuncDialog) room.getSupportFragmentManager()
                .findFragmentByTag("RoomAudioFuncDialog");
        assertNotNull(panel);

        // The functions group, as the room's owner sees it: room settings (106) among them.
        RecyclerView groups = find(panel.requireView(), RecyclerView.class).get(0);
        FunctionGroup functions = ((FuncGroupAdapter) groups.getAdapter()).getData().get(0);
        assertEquals(1, functions.getGroupType());
        List<Integer> types = new ArrayList<>();
        for (FunctionItem item : functions.getFuncList()) types.add(item.getItemType());
        assertTrue(types.toString(), types.contains(106));

        RecyclerView items = find(groups, RecyclerView.class).get(1);
        List<FunctionItem> shown = ((FuncItemAdapter) items.getAdapter()).getData();
        int settings = 0;
        while (shown.get(settings).getItemType() != 106) settings++;
        row(items, settings).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(RoomSettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
