package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.ui.me.user.activity.UserInfoModifyActivity;
import com.jaldavia.mobile.ui.me.user.activity.UserModifyPhotosActivity;
import com.jaldavia.mobile.ui.me.user.adapter.PhotosBannerAdapter;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.main.UserInfoDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;


/**
 * The photos page from one's own profile's edit screen (/MGMineCOMMON/ModifyWholeInfo's photos row opens
 * /MGMineCOMMON/ModifyUserTopBg, UserModifyPhotosActivity): two pictures picked (the system picker's answer),
 * uploaded by the file core and saved (uploadWithGif) show on the page, the backend and the profile; at nine the
 * add cell refuses; one deleted in the edit mode is gone from the page, the backend and the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhotosTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void twoPhotosAddedShowAndOneDeletedIsGone() throws Exception {
        long me = user.signUp();
        List<Map<String, Object>> album = user.store().user(me).photos;
        String kept = Uri.fromFile(picture("kept.png", 0xff808080)).toString();
        for (int i = 1; i <= 7; i++) album.add(Map.of("pid", 900L + i, "photoUrl", kept)); // seven photos the user had
        SC.get(IUserService.class).getMgr().requestUserInfo(me); // as the main screen loads it
        waitFor(() -> SC.get(IUserService.class).getProfile().getUserInfo().getPrivatePhoto().size() == 7);
        ActivityController<UserInfoDetailActivity> profile = user.openProfile(me);
        profile.get().findViewById(R.id.user_iv_more_edit).performClick();
        ActivityController<UserInfoModifyActivity> edit = Robolectric.buildActivity(UserInfoModifyActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
        edit.get().findViewById(R.id.A5).performClick(); // the photos row
        ActivityController<UserModifyPhotosActivity> page = Robolectric.buildActivity(UserModifyPhotosActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
        UserModifyPhotosActivity screen = page.get();
        GridView grid = screen.findViewById(R.id.gridview);
        shadowOf(user.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            waitFor(() -> grid.getCount() == 8); // the add cell and the seven
            pick(screen, grid, picture("sea.png", 0xff2060a0));
            waitFor(() -> album.size() == 8 && grid.getCount() == 9);
            pick(screen, grid, picture("hill.png", 0xff40a040));
            waitFor(() -> album.size() == 9 && grid.getCount() == 10);
            String sea = (String) album.get(7).get("photoUrl");
            assertTrue(sea, sea.startsWith("file:") && sea.endsWith(".png"));

            // Nine is the most: the add cell refuses a tenth and opens no picker.
            cell(grid, 0).findViewById(R.id.l5).performClick();
            assertTrue(ShadowToast.showedToast(screen.getString(R.string.photo_count_limit)));
            assertNull(pickerStarted(screen));

            // The title bar's edit shows the delete buttons; the first added photo's goes.
            View editButton = ((BaseToolBar) screen.findViewById(R.id.title_bar)).getTvRightTitle();
            assertTrue(editButton.isShown());
            editButton.performClick();
            View delete = cell(grid, 8).findViewById(R.id.d5);
            assertTrue(delete.isShown());
            delete.performClick();
            waitFor(() -> album.size() == 8 && grid.getCount() == 9);
            assertFalse(album.stream().anyMatch(p -> sea.equals(p.get("photoUrl"))));
        } finally {
            page.pause().stop().destroy();
            edit.pause().stop().destroy();
            profile.pause().stop().destroy();
        }

        // The profile shows the eight, the second added last.
        ActivityController<UserInfoDetailActivity> again = user.openProfile(me);
        try {
            PhotosBannerAdapter photos = (PhotosBannerAdapter) ((Banner) again.get().findViewById(R.id.user_banner_photos)).getViewPager().getAdapter();
            waitFor(() -> photos.getCount() == 8);
            assertEquals(album.get(7).get("photoUrl"), photos.getData().get(7).getPhotoUrl());
        } finally {
            again.pause().stop().destroy();
        }
    }

    /** The grid's cell at the position, laid out. */
    private static View cell(GridView grid, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    /** The add cell tapped, and the system picker answering with the picture, as a user's pick does. */
    private void pick(UserModifyPhotosActivity screen, GridView grid, File picture) {
        cell(grid, 0).findViewById(R.id.l5).performClick();
        answerPicker(screen, picture);
    }

    /** The system picker a screen's picker fragment started answers with the picture. */
    static void answerPicker(Activity screen, File picture) {
        AtomicReference<ShadowActivity.IntentForResult> picker = new AtomicReference<>();
        waitFor(() -> {
            picker.set(pickerStarted(screen));
            return picker.get() != null;
        });
        shadowOf(screen).receiveResult(picker.get().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** The system picker the page's picker fragment started (a result request; the pages' own starts have none), or null. */
    private static ShadowActivity.IntentForResult pickerStarted(Activity screen) {
        ShadowActivity.IntentForResult next;
        do next = shadowOf(screen).getNextStartedActivityForResult(); while (next != null && next.requestCode < 0);
        return next;
    }

    static File picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
