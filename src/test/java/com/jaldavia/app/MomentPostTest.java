package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.jaldavia.core.service.SC;
import com.jaldavia.home.moment.find.moment.edit.MomentEditActivity;
import com.jaldavia.home.moment.find.moment.edit.MomentEditPhoto;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.ui.BaseToolBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import backendstub.Store;

/**
 * Posting a moment from the edit screen (route /MGMoment/MomentSend, MomentEditActivity): its send
 * counts content only with the backend's publish permission 2 or 3 (MomentMgr, whetherShow); an empty
 * text sends nothing; two photos picked from the grid are uploaded (IFileCore) and posted with a typed text by the
 * toolbar's send, tapped on the screen (its image was set on another view than the one it listened on), and the screen closes.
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
            waitFor(() -> SC.get(IHomeService.class).getMomentMgr().getPublishPermission() > 0);
            BaseToolBar bar = edit.get().findViewById(R.id.moment_edit_tool_bar);
            SignedInUser.tapOnScreen(bar.getIvRight()); // the send, tapped with nothing typed: nothing is sent
            assertFalse(edit.get().isFinishing());

            // Two photos from the grid's add cell (the first through the photo-or-video choice), each uploaded.
            RecyclerView grid = edit.get().findViewById(R.id.moment_edit_second_list);
            shadowOf(user.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            for (int i = 0; i < 2; i++) {
                SignedInUser.row(grid, i).itemView.performClick();
                if (i == 0) {
                    String photo = edit.get().getString(R.string.x0);
                    SignedInUser.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class).stream()
                            .filter(t -> photo.contentEquals(t.getText())).findFirst().get().performClick();
                }
                ProfilePhotosTest.answerPicker(edit.get(), ProfilePhotosTest.picture(i + ".png", 0xff2060a0));
                int shown = i + 2;
                waitFor(() -> grid.getAdapter().getItemCount() == shown);
            }
            List<?> photos = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
            waitFor(() -> photos.stream().filter(p -> !((MomentEditPhoto) p).getPhotoUrl().isEmpty()).count() == 2);

            ((EditText) edit.get().findViewById(R.id.moment_edit_text)).setText("First light over the bay");
            SignedInUser.tapOnScreen(bar.getIvRight());
            waitFor(() -> edit.get().isFinishing());
            List<Store.Moment> posted = store.moments.values().stream().filter(m -> m.uid == uid).collect(Collectors.toList());
            assertEquals(1, posted.size());
            assertEquals("First light over the bay", posted.get(0).content);
            assertEquals(2, posted.get(0).files.size());
        } finally {
            edit.pause().stop().destroy();
        }
    }
}
