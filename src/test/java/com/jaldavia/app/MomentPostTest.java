package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.jaldavia.core.service.SC;
import com.jaldavia.home.moment.find.moment.edit.MomentEditActivity;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.ui.BaseToolBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

import backendstub.Store;

/**
 * Posting a moment from the edit screen (route /MGMoment/MomentSend, MomentEditActivity): its send
 * counts content only with the backend's publish permission 2 or 3 (MomentMgr, whetherShow); an empty
 * text sends nothing, a typed one is posted and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentPostTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aTextTypedOnTheEditScreenIsPosted() throws Exception {
        long uid = user.signUp();
        Store store = user.store();
        RouterManager.INSTANCE.openPage("/MGMoment/MomentSend", null);
        ActivityController<MomentEditActivity> edit = Robolectric.buildActivity(MomentEditActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
        try {
            waitFor(() -> SC.get(IHomeService.class).getMomentMgr().getMomentCount() > 0);
            BaseToolBar bar = edit.get().findViewById(R.id.moment_edit_tool_bar);
            bar.getIvRight().performClick(); // nothing typed: nothing is sent
            assertFalse(edit.get().isFinishing());

            ((EditText) edit.get().findViewById(R.id.moment_edit_text)).setText("First light over the bay");
            bar.getIvRight().performClick();
            waitFor(() -> edit.get().isFinishing());
            List<String> posted = store.moments.values().stream().filter(m -> m.uid == uid).map(m -> m.content).collect(Collectors.toList());
            assertEquals(List.of("First light over the bay"), posted);
        } finally {
            edit.pause().stop().destroy();
        }
    }
}
