package com.jaldavia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.bottom.RoomBottomView;
import com.jaldavia.room.audio.function.RoomAudioFuncDialog;
import com.jaldavia.room.audio.setting.RoomSettingActivity;
import com.jaldavia.room.function.FuncGroupAdapter;
import com.jaldavia.room.function.FuncItemAdapter;
import com.jaldavia.service.api.room.bean.FunctionGroup;
import com.jaldavia.service.api.room.bean.FunctionItem;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
    private ActivityController<RoomActivity> screen;

    @After
    public void release() {
        // The room screen's presenters and views stay subscribed on the app-wide event bus until it is destroyed.
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void theOwnerOpensTheFunctionPanelInTheirVoiceRoomAndReachesTheRoomSettings() {
        long uid = user.signUp();
        long roomId = user.openRoom("panel test", null);
        screen = user.openRoomScreen(uid, roomId);
        RoomActivity room = screen.get();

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
        items.findViewHolderForAdapterPosition(settings).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(RoomSettingActivity.class.getName(), next.getComponent().getClassName());
    }

    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }
}
